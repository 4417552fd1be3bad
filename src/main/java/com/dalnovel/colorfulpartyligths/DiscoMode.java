/*
 * Disco page: configure sets six colors with equal weights and an off/on/off/on pattern, a 200 ms
 * step, and starts a frame animation of a ball sized to image_length.
 */
package com.dalnovel.colorfulpartyligths;

import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

import com.dalnovel.emergencylights.R;

public class DiscoMode extends ModeFragment {



	public DiscoMode() {
		// Equals the starting MainActivity.selectedPage of 1, so this page starts its light thread
		// when created unless another page was selected first.
		pageIndex=1;
		
	}

	@Override
	public void configure() {

		colors = new int[]{  Color.RED,Color.rgb(127, 255, 0), Color.YELLOW,    Color.BLUE,       Color.rgb(255, 127, 0),Color.rgb(190, 0, 191) };  
		weights = new double[]{ 1, 1, 1,  1,  1,   1 };  
		onOffPattern = new int[] { 0,  1, 0,  1,        0, 1 };  
		delayMs = 200;
		title = getString(R.string.disco);
		animView = (ImageView) getView().findViewById(R.id.imageView); 
		animView.setBackgroundResource(R.drawable.anim_frame_ball);
		animView.getLayoutParams().width =  getResources().getDimensionPixelSize(R.dimen.image_length);
		animView.getLayoutParams().height = getResources().getDimensionPixelSize(R.dimen.image_length);
		// The background set from the drawable is read back as an AnimationDrawable, so that
		// drawable must be a frame animation or this cast throws.
		frameAnim = (AnimationDrawable) animView.getBackground();
		frameAnim.start();
	}

}
