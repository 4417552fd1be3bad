package com.dalnovel.colorfulpartyligths;

import com.google.android.gms.ads.AdListener;

/**
 * Each close of an interstitial requests a new interstitial through the activity.
 */
class ActivityAdListener extends AdListener {

	final MainActivity activity;

	ActivityAdListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAdClosed() {
		activity.loadInterstitialAd();
	}
}
