/*
 * Halloween page: configure alternates four colors with black, marks each color on and each black
 * off, steps every 200 ms, and starts a frame animation at 1.1 times image_length.
 */
package com.dalnovel.colorfulpartyligths;

import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

import com.dalnovel.emergencylights.R;

public class HalloweenMode extends ModeFragment {


	public HalloweenMode() {
		pageIndex=15;
		 
	}

	@Override
	public void configure() {

		int colorOrange = Color.rgb(255, 154, 0);
		int colorGreen = Color.rgb(9, 255, 0);
		int colorLight = Color.rgb(251, 250, 244);
		int colorPurple = Color.rgb(201, 0, 255);
		int colorBlack = Color.BLACK;


		// Eight entries: even positions hold a color and odd positions black, and onOffPattern
		// below matches with 1 at even and 0 at odd positions.
		colors = new int[]{colorPurple, colorBlack,  colorOrange,  colorBlack, colorGreen,  colorBlack,  colorLight,   colorBlack  };
		weights = new double[]{ 1, 1,  1, 1,   1, 1,   1, 1 };
		onOffPattern = new int[] { 1, 0, 1, 0, 1, 0, 1, 0};
		delayMs = 200;
		title = getString(R.string.halloween);
		animView = (ImageView) getView().findViewById(R.id.imageView);
		animView.setBackgroundResource(R.drawable.anim_frame_halloween);
		// Example: an image_length of 250 px gives 250 * 1.1, truncated by the cast to 275 px for
		// both sides.
		animView.getLayoutParams().width = (int)(getResources().getDimensionPixelSize(R.dimen.image_length)*1.1);
		animView.getLayoutParams().height = (int)(getResources().getDimensionPixelSize(R.dimen.image_length)*1.1);
		frameAnim = (AnimationDrawable) animView.getBackground();
		frameAnim.start();

	}




}
