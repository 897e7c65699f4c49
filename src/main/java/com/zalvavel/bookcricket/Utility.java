/*
 * Builds an interstitial ad for one activity, with its ad unit taken from a string resource, and
 * shows it from the load callback. The ad therefore appears only after a load has completed, and a
 * load that never completes shows nothing.
 */
package com.zalvavel.bookcricket;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Utility {

    /**
     * Loads an interstitial ad for the given activity and shows it as soon as it has loaded.
     */
    public static void initializeInterstitialAds(Activity activity) {
        final InterstitialAd interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(activity.getString(R.string.interstitialAds));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                interstitialAd.show();
            }
        });
        // The listener is set before loading so that the load callback finds it when it fires.
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
