/*
 * Turns a pick in the brightness list into a window brightness for the page held by the dialog
 * listener that built the list.
 */
package com.dalnovel.colorfulpartyligths;

import android.content.DialogInterface;

class BrightnessChoiceListener implements android.content.DialogInterface.OnClickListener {
	final BrightnessDialogListener parent;

	BrightnessChoiceListener(BrightnessDialogListener parent) {
		this.parent = parent;

	}

	@Override
	public void onClick(DialogInterface dialog, int which) { 
 
		// which is the list position, so 0 to 3 map in label order to 1.0, 0.7, 0.3 and 0.1; any
		// other value changes nothing.
		switch (which) {
		case 0: 
			parent.fragment.setScreenBrightness(1.0f);
	        break;
		case 1: 
			parent.fragment.setScreenBrightness(0.7f);
	        break;
		case 2: 
			parent.fragment.setScreenBrightness(0.3f);
	        break;
		case 3: 
			// the "0%" choice still keeps a dim screen
			parent.fragment.setScreenBrightness(0.1f);
	        break;
		}
		 
		
	}
 
}
