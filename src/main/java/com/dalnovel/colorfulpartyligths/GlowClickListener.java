package com.dalnovel.colorfulpartyligths;

import android.view.View;

import com.dalnovel.colorfulpartyligths.a.ViewUtils;

class GlowClickListener implements View.OnClickListener {

    final ModeFragment effect;

    GlowClickListener(ModeFragment effect) {
        this.effect = effect;
    }

    @Override
    public void onClick(View view) {
        effect.speedBar.setVisibility(View.INVISIBLE);
        effect.seekBarShown = false;
        // resumeCount cycles 1 → 2 → 3 → 1. The first tap hides the controls, the second hides the
        // animation image, and the third restores both. The first two steps only happen while
        // animating.
        if (effect.resumeCount == 1 && MainActivity.animating) {
            effect.resumeCount = 2;
            ViewUtils.hideControls(effect.toggleFab, effect.seekBarFab, effect.brightnessFab, effect.speedBar);
        } else if (effect.resumeCount == 2 && MainActivity.animating) {
            effect.resumeCount = 3;
            ViewUtils.hideView(effect.animView);
        } else if (effect.resumeCount == 3) {
            effect.resumeCount = 1;
            ViewUtils.showControls(effect.toggleFab, effect.seekBarFab, effect.brightnessFab, effect.animView);
        }
    }
}
