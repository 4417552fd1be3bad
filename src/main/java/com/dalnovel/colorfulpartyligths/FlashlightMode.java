/*
 * Flashlight page: three white entries all marked on, a 1000 ms step, and a still image instead of
 * a frame animation.
 */
package com.dalnovel.colorfulpartyligths;

import android.graphics.Color;
import android.widget.ImageView;

import com.dalnovel.emergencylights.R;

public class FlashlightMode extends ModeFragment {


 
	public FlashlightMode() {
		pageIndex=3;
	}
	
	@Override
	public void configure() {
		
		colors = new int[]{ Color.WHITE, Color.WHITE, Color.WHITE };  
		weights = new double[]{ 1, 1, 1 };  
		onOffPattern = new int[] { 1, 1, 1};  
		delayMs = 1000;
		title = getString(R.string.flashlight);
		animView = (ImageView) getView().findViewById(R.id.imageView); 
		
		// frameAnim stays null, so the null checks in the toggle and visibility code skip starting
		// or stopping it for this page.
		animView.setImageResource(R.drawable.flashlight);
		
	}

}
