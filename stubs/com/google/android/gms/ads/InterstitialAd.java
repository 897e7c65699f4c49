// Stand-in for the Google Mobile Ads SDK's InterstitialAd, which no registry here serves.
// It fetches nothing: loading reports "loaded" to the listener on the main thread, as a fill
// would, and show() puts up a plain dialog with the word "Ad".
package com.google.android.gms.ads;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {

    private final Context context;
    private AdListener adListener;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        // The stand-in fetches nothing, so it needs no ad unit.
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }

    /**
     * This always puts up the dialog, even before any load, while the SDK shows nothing unless an
     * ad has loaded.
     */
    public void show() {
        new AlertDialog.Builder(context).setMessage("Ad").show();
    }
}
