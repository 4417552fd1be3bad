package com.dalnovel.colorfulpartyligths;

import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

import com.dalnovel.emergencylights.R;

public class PoliceEffect extends ModeFragment {

    public PoliceEffect() {
        this.pageIndex = 11;
    }

    @Override
    public void configure() {
        colors = new int[]{Color.BLUE, Color.RED};
        weights = new double[]{1.0, 1.0};
        onOffPattern = new int[]{1, 0};
        delayMs = 200;
        title = getString(R.string.police);

        animView = (ImageView) getView().findViewById(R.id.imageView);
        animView.setBackgroundResource(R.drawable.anim_frame_police_blue);
        // Both sides become 1.5 times the image_length dimension, e.g. 100 px becomes 150 px.
        animView.getLayoutParams().width = (int) (getResources().getDimensionPixelSize(R.dimen.image_length) * 1.5);
        animView.getLayoutParams().height = (int) (getResources().getDimensionPixelSize(R.dimen.image_length) * 1.5);
        // The cast needs the background resource to be an AnimationDrawable.
        frameAnim = (AnimationDrawable) animView.getBackground();
        frameAnim.start();
        frameAnim.setOneShot(false); //don't stop the animation
    }
}
