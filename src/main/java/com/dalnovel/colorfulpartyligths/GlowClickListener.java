/*
 * A click handler that advances the page's tapStep cycle. It reads and writes tapStep, speedBar,
 * seekBarShown and the page's controls on the ModeFragment it is given, together with the static
 * MainActivity.animating flag. When the lights are not animating, a tap at step 1 or 2 only hides
 * the speed bar.
 */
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
        // This runs on every tap, whatever the step, so the speed bar and its seekBarShown flag
        // always end up hidden together.
        effect.speedBar.setVisibility(View.INVISIBLE);
        effect.seekBarShown = false;
        // tapStep cycles 1 → 2 → 3 → 1. The first tap hides the controls, the second hides the
        // animation image, and the third restores both. The first two steps only happen while
        // animating.
        if (effect.tapStep == 1 && MainActivity.animating) {
            effect.tapStep = 2;
            ViewUtils.hideControls(effect.toggleFab, effect.seekBarFab, effect.brightnessFab, effect.speedBar);
        } else if (effect.tapStep == 2 && MainActivity.animating) {
            effect.tapStep = 3;
            ViewUtils.hideView(effect.animView);
        } else if (effect.tapStep == 3) {
            effect.tapStep = 1;
            ViewUtils.showControls(effect.toggleFab, effect.seekBarFab, effect.brightnessFab, effect.animView);
        }
    }
}
