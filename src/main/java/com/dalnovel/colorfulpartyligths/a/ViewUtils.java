package com.dalnovel.colorfulpartyligths.a;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.dalnovel.colorfulpartyligths.MainActivity;

import java.util.Random;

public class ViewUtils {
    /**
     * Returns a value from min to max inclusive, e.g. min 1 and max 3 gives nextInt(3) plus 1, so
     * 1 to 3; max below min makes the bound non-positive and Random throws.
     */
    public static int randomInt(int min, int max) {
        return new Random().nextInt((max - min) + 1) + min;
    }

    /**
     * The three buttons and the image may be null and are then skipped; the activity's static
     * buttons and app bar are always shown.
     */
    public static void showControls(FloatingActionButton toggleFab, FloatingActionButton seekBarFab,
                                    FloatingActionButton brightnessFab, ImageView imageView) {
        if (toggleFab != null) {
            toggleFab.setVisibility(View.VISIBLE);
        }
        if (seekBarFab != null) {
            seekBarFab.setVisibility(View.VISIBLE);
        }
        if (brightnessFab != null) {
            brightnessFab.setVisibility(View.VISIBLE);
        }
        MainActivity.promoButton.setVisibility(View.VISIBLE);
        MainActivity.settingButton.setVisibility(View.VISIBLE);
        MainActivity.musicButton.setVisibility(View.VISIBLE);
        MainActivity.flashButton.setVisibility(View.VISIBLE);
        if (imageView != null) {
            imageView.setVisibility(View.VISIBLE);
        }

        MainActivity.appBar.setVisibility(View.VISIBLE);
    }

    /**
     * Unlike showControls, no argument is checked, so each must be non-null; this also hides the
     * speed bar.
     */
    public static void hideControls(FloatingActionButton toggleFab, FloatingActionButton seekBarFab,
                                    FloatingActionButton brightnessFab, SeekBar speedBar) {
        toggleFab.setVisibility(View.INVISIBLE);
        seekBarFab.setVisibility(View.INVISIBLE);
        brightnessFab.setVisibility(View.INVISIBLE);
        MainActivity.promoButton.setVisibility(View.INVISIBLE);
        MainActivity.settingButton.setVisibility(View.INVISIBLE);
        MainActivity.flashButton.setVisibility(View.INVISIBLE);
        MainActivity.musicButton.setVisibility(View.INVISIBLE);
        speedBar.setVisibility(View.INVISIBLE);
        MainActivity.appBar.setVisibility(View.INVISIBLE);
    }

    public static void setGlowBackground(View view, int radius) {
        // Radii up to 10 get the plain color; larger ones get a radial gradient from that color at
        // the view's center to black at the given radius.
        if (radius <= 10) {
            view.setBackgroundColor(Color.parseColor("#412365"));
        } else {
            GradientDrawable gradient = new GradientDrawable(GradientDrawable.Orientation.TL_BR,
                    new int[] {Color.parseColor("#412365"), Color.BLACK});
            gradient.setGradientType(GradientDrawable.RADIAL_GRADIENT);
            gradient.setGradientRadius(radius);
            gradient.setGradientCenter(0.5f, 0.5f);
            view.setBackgroundDrawable(gradient);
        }
    }

    public static void hideView(ImageView view) {
        view.setVisibility(View.INVISIBLE);
    }
}
