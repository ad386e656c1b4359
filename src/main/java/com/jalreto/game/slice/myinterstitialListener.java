/*
 * Interstitial ad listener that does nothing on most events. On dismissal it logs an error-level
 * marker and requests an ad preload with argument 0, so the next ad can load in advance.
 */
package com.jalreto.game.slice;

import android.util.Log;

import com.elrinix.AdInterstitialListener;
import com.elrinix.AdInterstitialSlot;
import com.elrinix.AdManager;

public class myinterstitialListener extends AdInterstitialListener {
	@Override
	public void onReceiveAd(AdInterstitialSlot slot) { }

	@Override
	public void onFailedToReceiveAd(AdInterstitialSlot slot) {	}

	@Override
	public void onLeaveApplication(AdInterstitialSlot slot) { }

	@Override
	public void onPresentScreen(AdInterstitialSlot slot) {}

	@Override
	public void onDismissScreen(AdInterstitialSlot slot) {
		Log.e("======================", "plop");
		//Preload the Next Ad
		AdManager.preloadInterstitialAd(0);
		
	}
}
