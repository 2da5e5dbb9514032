package com.cynetix.sushibird;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest
{
	@Test
	public void launchRequestsAnAdAndCreatesTheGame()
	{
		Phone phone = new Phone(1080, 1920);
		// Drawing frames also idles the main Looper, which completes the ad load queued at launch.
		phone.frames(3);

		// create() ran on the committed assets and font, with the surface's size.
		assertEquals("1080.0", ShadowLog.getLogsForTag("width").get(0).msg);
		// The interstitial requested at launch has loaded, so it can be shown.
		phone.launcher.showAds();
		// One log line means show() found the ad loaded.
		assertEquals(1, ShadowLog.getLogsForTag("Ads").size());
	}
}
