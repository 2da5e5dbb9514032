package com.cynetix.sushibird;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Waiting, play, score, tubes and the best score, on a 1080x700 surface: the tube gap then stays at
 * 100..600 and the sushi starts at y 302. A game-over tap is seen as the launcher activity it starts.
 */
@RunWith(RobolectricTestRunner.class)
public class GameTest
{
	/**
	 * Robolectric gives each test a fresh application, so no best score carries over from another
	 * test.
	 */
	private static SharedPreferences preferences()
	{
		return RuntimeEnvironment.getApplication().getSharedPreferences(SushiBird.SHARED_PREF, Context.MODE_PRIVATE);
	}

	/** Starts play and flaps every 26 frames, 14 times, then lets go until the round is over. */
	private static void playTwoTubes(Phone phone)
	{
		// This tap only starts play, and the next frame is the one that sees it.
		phone.tap();
		phone.frames(1);
		phone.tapEvery(26, 14);
		// Thirty frames without a flap are enough for the sushi to fall off and end the round.
		phone.frames(30);
	}

	@Test
	public void playWaitsForTheFirstTap()
	{
		Phone phone = new Phone(1080, 700);
		// Three hundred frames without a tap: the sushi must wait here, or the later taps would
		// meet a finished round.
		phone.frames(300);
		phone.tap();
		phone.frames(5);
		phone.tap();
		phone.frames(1);
		assertNull("still in play, the tap flapped", phone.startedActivity());

		// Sixty frames of falling without a flap take the sushi off the screen.
		phone.frames(60);
		phone.tap();
		phone.frames(1);
		assertNotNull("the fall ended the round", phone.startedActivity());
	}

	@Test
	public void eachTubePassingTheMiddleScores()
	{
		Phone phone = new Phone(1080, 700);
		playTwoTubes(phone);

		// A flap (-27, then +2 a frame) brings the sushi back to y 302 after 26 frames, inside the gap;
		// after 14 flaps (364 frames) it falls off the bottom within 10 frames. Tube i starts at
		// 1540 + 1080 i and passes the middle (540) after (1000 + 1080 i) / 7 frames: 143, 297, 452.
		assertEquals(2, preferences().getInt("best_score", -1));
	}

	@Test
	public void touchingATubeEndsTheRound()
	{
		Phone phone = new Phone(1080, 700);
		phone.tap();
		phone.frames(1);
		// Flaps 20 and 24 frames apart lift the sushi by 168 px; from then on it rises and falls
		// between y 470 and 639, on the screen and mostly above the gap (its hitbox meets the top tube
		// above y 524), until the first tube reaches it at frame 163.
		phone.tapEvery(20, 1);
		phone.tapEvery(24, 1);
		phone.tapEvery(26, 5);
		assertNull(phone.startedActivity());

		// The round has ended at the tube, so this is the game-over tap that starts the launcher.
		phone.tap();
		phone.frames(1);
		assertNotNull(phone.startedActivity());
	}

	@Test
	public void aLowerScoreLeavesTheSavedBestScore()
	{
		// Seeded above the 2 that playTwoTubes scores, so an overwrite would read back as 2.
		preferences().edit().putInt("best_score", 3).commit();
		Phone phone = new Phone(1080, 700);
		playTwoTubes(phone);
		assertEquals(3, preferences().getInt("best_score", -1));
	}
}
