// Stand-in for the Google Mobile Ads SDK's MobileAds, which no registry here serves.
// The stand-in ads need no set-up and reach no network, so initialising does nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    public static void initialize(Context context, String applicationCode) {
    }
}
