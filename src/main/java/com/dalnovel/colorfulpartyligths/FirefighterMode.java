/*
 * Firefighter page: configure sets orange then red, with the pattern 1 then 0, a 200 ms step, and
 * a frame animation scaled to 1.5 times image_length.
 */
package com.dalnovel.colorfulpartyligths;

import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

import com.dalnovel.emergencylights.R;

public class FirefighterMode extends ModeFragment {

	public FirefighterMode() {
		pageIndex=14;
		
	}

	@Override
	public void configure() {
		
			colors = new int[]{  Color.rgb(255,168, 0),Color.RED,      };  
			weights = new double[]{ 1, 1, };  
			onOffPattern = new int[] {1, 0,};  
			delayMs = 200;
			title = getString(R.string.firefighter);
			animView = (ImageView) getView().findViewById(R.id.imageView); 
			animView.setBackgroundResource(R.drawable.anim_frame_firefighter);
			// Scaling happens before the int cast truncates, e.g. an image_length of 201 px gives
			// 301.5, stored as 301 px.
			animView.getLayoutParams().width = (int) (getResources().getDimensionPixelSize(R.dimen.image_length)*1.5);
			animView.getLayoutParams().height = (int)(getResources().getDimensionPixelSize(R.dimen.image_length)*1.5);
			frameAnim = (AnimationDrawable) animView.getBackground();
			frameAnim.start();
				 
	}

}
