/*
 * Checks that a game-over tap starts AndroidLauncher with an explicit intent, and that each
 * delivery of that intent to the running launcher logs "ON NEW INTENT" and shows the interstitial
 * only when one has loaded. A second test plays two rounds back to back and checks that the saved
 * best score is one round's score.
 */
package com.cynetix.sushibird;

import static org.junit.Assert.assertEquals;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RestartTest
{
	/**
	 * Keeps the order of Robolectric's captured log across all the given tags, so the assertions
	 * also check how the tags interleave.
	 */
	private static List<String> logs(String... tags)
	{
		List<String> messages = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogs())
			if (List.of(tags).contains(item.tag))
				messages.add(item.msg);
		return messages;
	}

	@Test
	public void gameOverTapRestartsThroughTheLauncherWithAnAd()
	{
		Phone phone = new Phone(1080, 700);
		phone.tap();
		// With no flap, the sushi falls off the screen within these frames, which ends the round.
		phone.frames(60);
		phone.tap();
		phone.frames(1);
		Intent restart = phone.startedActivity();
		assertEquals(new ComponentName("com.cynetix.sushibird", "com.cynetix.sushibird.AndroidLauncher"), restart.getComponent());
		// Checks that the flags are exactly FLAG_ACTIVITY_NEW_TASK, with no others.
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, restart.getFlags());

		phone.deliver(restart);
		// This delivery comes straight after the first, with no frame between, so no new ad has
		// finished loading; frames(1) idles the main Looper, where the stub's loads complete, so
		// the third delivery shows an ad again.
		phone.deliver(restart);
		phone.frames(1);
		phone.deliver(restart);

		String shown = "Showing interstitial ad ca-app-pub-0000000000000000/0000000000";
		assertEquals(List.of("GAME ON PAUSE !!", "ON NEW INTENT", shown, "ON NEW INTENT",
				"The interstitial wasn't loaded yet.", "ON NEW INTENT", shown), logs("DEBUG", "Ads"));
	}

	@Test
	public void playGoesOnAtOnceFromScoreZero()
	{
		Phone phone = new Phone(1080, 700);
		phone.tap();
		phone.frames(1);
		// Each round scores 2 (see GameTest); the second starts with the game-over tap itself.
		for (int round = 0; round < 2; ++round) {
			phone.tapEvery(26, 14);
			phone.frames(30);
			phone.tap();
			phone.frames(1);
		}
		// One pause log for each round's end, and no "ON NEW INTENT", because the intent is never
		// delivered here.
		assertEquals(List.of("GAME ON PAUSE !!", "GAME ON PAUSE !!"), logs("DEBUG"));
		// A best score of 2 rather than 4 shows that the second round's score starts again from
		// zero.
		assertEquals(2, RuntimeEnvironment.getApplication().getSharedPreferences(SushiBird.SHARED_PREF, Context.MODE_PRIVATE).getInt("best_score", -1));
	}
}
