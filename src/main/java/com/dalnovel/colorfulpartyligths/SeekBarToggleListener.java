/*
 * Shows or hides a page's speed bar on each tap, with seekBarShown recording which state it is in.
 */
package com.dalnovel.colorfulpartyligths;

import android.view.View;

class SeekBarToggleListener implements View.OnClickListener {

	final ModeFragment fragment;

	SeekBarToggleListener(ModeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (!fragment.seekBarShown) {
			fragment.speedBar.setVisibility(View.VISIBLE);
			fragment.seekBarShown = true;
		} else {
			// INVISIBLE keeps the bar's space in the layout, so the page does not shift.
			fragment.speedBar.setVisibility(View.INVISIBLE);
			fragment.seekBarShown = false;
		}

	}
}
