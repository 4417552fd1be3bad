/*
 * Changes the shared glow view's background to a new color, fading from the effect's last color
 * over the given duration in milliseconds when possible, otherwise setting it at once.
 */
package com.dalnovel.colorfulpartyligths;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.os.Build;

class ColorFadeTask implements Runnable {

    final ModeFragment effect;
    final int color;
    final int duration;

    ColorFadeTask(ModeFragment effect, int color, int duration) {
        this.effect = effect;
        this.color = color;
        this.duration = duration;
    }

    @Override
    public void run() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && effect.lastColor != -1) {
            ObjectAnimator colorFade = ObjectAnimator.ofObject(ModeFragment.glowView, "backgroundColor", new ArgbEvaluator(), effect.lastColor, color);
            colorFade.setDuration(duration);
            colorFade.start();
        } else {
            ModeFragment.glowView.setBackgroundColor(color);
        }
        // Recorded in both branches so the next task fades from this color.
        effect.lastColor = color;
    }
}
