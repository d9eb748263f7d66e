// Stand-in for the Google Mobile Ads library (an ad service, not rebuilt here): no ad is ever served.
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdClosed() {
	}
}
