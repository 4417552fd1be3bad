// Stand-in for the Google Mobile Ads library, which no registry here serves: only the members this
// app calls. No network and no ad content.
package com.google.android.gms.ads;

import android.content.Context;

/** loadAd makes it loaded; show() on a loaded one closes it at once and tells the listener. */
public final class InterstitialAd {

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
        // The ad is loaded at once here; the real one loads asynchronously, so isLoaded stays
        // false until the ad arrives.
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        if (listener != null) {
            listener.onAdClosed();
        }
    }
}
