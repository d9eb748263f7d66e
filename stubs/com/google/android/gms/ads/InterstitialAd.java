// Stand-in for the Google Mobile Ads library (an ad service, not rebuilt here): no ad is ever served.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener adListener) {
	}

	/**
	 * Always false here; the real class returns true once an ad has loaded.
	 */
	public boolean isLoaded() {
		return false;
	}

	public void loadAd(AdRequest adRequest) {
	}

	public void show() {
	}
}
