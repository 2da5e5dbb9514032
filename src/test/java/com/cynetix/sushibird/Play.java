package com.cynetix.sushibird;

import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: plays two rounds of SushiBird from AndroidLauncher, on a surface 1080 wide and -Dheight
 * high (1920), and prints the program's own log lines. The first round flaps -Dflaps times (40), 26
 * frames apart, then falls; the game-over tap restarts through the launcher; the second round only
 * falls. Run by `mvn -q test -Dtest=Play`; it asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class Play
{
	@Test
	public void play()
	{
		// Robolectric keeps log lines to itself unless they are streamed; this prints them with
		// the program's output.
		ShadowLog.stream = System.out;
		Phone phone = new Phone(1080, Integer.getInteger("height", 1920));

		phone.frames(30);
		phone.tap();
		phone.frames(1);
		// Integer.getInteger reads a -D system property and falls back to the default when it is
		// unset or not a number.
		phone.tapEvery(26, Integer.getInteger("flaps", 40));
		phone.frames(200);
		printBestScore("first round");

		phone.tap();
		phone.frames(1);
		// Robolectric only records the started activity, so the test hands it back to the launcher
		// itself.
		Intent restart = phone.startedActivity();
		phone.deliver(restart);
		System.out.println("Restart intent delivered: " + restart);
		phone.frames(200);
		printBestScore("second round");
	}

	private static void printBestScore(String round)
	{
		// Gives 0 when nothing has been saved yet.
		int best = RuntimeEnvironment.getApplication().getSharedPreferences(SushiBird.SHARED_PREF, Context.MODE_PRIVATE).getInt("best_score", 0);
		System.out.println("Best score saved after the " + round + ": " + best);
	}
}
