// Stand-in for the Google Mobile Ads SDK's banner AdView, which no registry here serves.
// It fetches nothing: once an ad is loaded it shows a plain grey strip with the word "Ad"
// where the banner goes, and nothing before that or after destroy().
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.BLACK);
        setBackgroundColor(Color.LTGRAY);
        setMinHeight((int) (50 * getResources().getDisplayMetrics().density));
        setVisibility(GONE);
    }

    public void loadAd(AdRequest adRequest) {
        setText("Ad");
        setVisibility(VISIBLE);
    }

    /**
     * pause and resume do nothing here; the SDK's banner uses them to stop and restart its extra
     * work.
     */
    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
        setVisibility(GONE);
    }
}
