// Stand-in for the Google Mobile Ads library, which no registry here serves: only the members this
// app calls. No network and no ad content.
package com.google.android.gms.ads;

public abstract class AdListener {

    /** Told when a shown interstitial is closed. */
    public void onAdClosed() {
    }
}
