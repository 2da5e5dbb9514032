/*
 * Runs the game as a libGDX Android activity and adds a Mobile Ads interstitial around it.
 * onCreate starts the ads SDK, begins loading one interstitial, then hands a SushiBird to
 * initialize and keeps the listener it produces. When a new intent reaches this activity, showAds
 * shows the interstitial if it has loaded. Closing it requests the next ad and resumes the game
 * listener.
 */
package com.cynetix.sushibird;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class AndroidLauncher extends AndroidApplication
{
	private InterstitialAd mInterstitialAd;
	private ApplicationListener mAppListener;

	@Override
	protected void onCreate (Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		MobileAds.initialize(this, new OnInitializationCompleteListener()
		{
			@Override
			public void onInitializationComplete(InitializationStatus initializationStatus) {}
		});

		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		// The first request is made here so that an ad may already be loaded by the first game
		// over; until then showAds only logs.
		mInterstitialAd.loadAd(new AdRequest.Builder().build());

		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		initialize(new SushiBird(this.getApplicationContext()), config);

		// Read after initialize, because only then does the application hold the SushiBird
		// listener that onAdClosed resumes.
		mAppListener = getApplicationListener();

			mInterstitialAd.setAdListener(new AdListener()
			{
				@Override
				public void onAdLoaded()
				{
				}

				@Override
				public void onAdFailedToLoad(int errorCode) { }

				@Override
				public void onAdOpened() {}

				@Override
				public void onAdLeftApplication() { }

				@Override
				public void onAdClosed()
				{ 
						// A new request is made so that the next showAds call has an ad to show,
						// and then the game listener is resumed.
						mInterstitialAd.loadAd(new AdRequest.Builder().build());
						mAppListener.resume();
				}

				@Override
				public void onAdClicked() {}
			});
	}

	@Override
	protected void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);

		Log.d("DEBUG", "ON NEW INTENT");
		showAds();
	}

	public void showAds()
	{
		if (mInterstitialAd.isLoaded())
			mInterstitialAd.show();
		else 
			Log.d("DEBUG", "The interstitial wasn't loaded yet.");
	}
}
