// Stand-in for the Google Mobile Ads library, which no registry here serves: only the members this
// app calls. No network and no ad content.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {

    private MobileAds() {
    }

    /**
     * This does nothing here; the real call starts the ads SDK.
     */
    public static void initialize(Context context, String applicationCode) {
    }
}
