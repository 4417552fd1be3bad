// Stand-in for the Google Mobile Ads library, which no registry here serves: only the members this
// app calls. No network and no ad content.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** An empty banner area that the layout sizes. */
public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This does nothing here; the real AdView requests and shows a banner.
     */
    public void loadAd(AdRequest request) {
    }
}
