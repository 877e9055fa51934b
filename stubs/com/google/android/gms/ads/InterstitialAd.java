// Stand-in for the mobile ads library, which no registry here serves: no ad is fetched or drawn.
package com.google.android.gms.ads;

import android.content.Context;

/**
 * Loaded once loadAd is called; show() has nothing to show, so it reports onAdOpened, then
 * onAdClosed.
 */
public class InterstitialAd {
	private AdListener listener;
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		loaded = true;
		if (listener != null)
			listener.onAdLoaded();
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		loaded = false;
		if (listener != null) {
			listener.onAdOpened();
			listener.onAdClosed();
		}
	}
}
