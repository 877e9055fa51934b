// Stand-in for the mobile ads library, which no registry here serves: no ad is fetched or drawn.
package com.google.android.gms.ads;

/**
 * Receives the ad events; every event does nothing unless overridden.
 */
public abstract class AdListener {
	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}

	public void onAdOpened() {
	}

	public void onAdClosed() {
	}

	public void onAdLeftApplication() {
	}
}
