package com.dalnovel.colorfulpartyligths;

import android.graphics.Color;
import android.widget.ImageView;

import com.dalnovel.emergencylights.R;

public class StrobeEffect extends ModeFragment {

    public StrobeEffect() {
        this.pageIndex = 2;
    }

    @Override
    public void configure() {
        // White with the torch on, then black with it off, 50 ms each, so one flash cycle takes
        // 100 ms.
        colors = new int[]{Color.WHITE, Color.BLACK};
        weights = new double[]{1.0, 1.0};
        onOffPattern = new int[]{1, 0};
        delayMs = 50;
        title = getString(R.string.strobe);

        animView = (ImageView) getView().findViewById(R.id.imageView);
        animView.setImageResource(R.drawable.strobe);
    }
}
