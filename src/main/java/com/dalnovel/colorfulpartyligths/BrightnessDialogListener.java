/*
 * Opens a four-item brightness list for a page when its brightness button is tapped, and hands the
 * pick to BrightnessChoiceListener.
 */
package com.dalnovel.colorfulpartyligths;

import android.app.AlertDialog;
import android.view.View;

class BrightnessDialogListener implements View.OnClickListener {

	final ModeFragment fragment;

	BrightnessDialogListener(ModeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		AlertDialog.Builder b = new AlertDialog.Builder(fragment.getActivity());
		// Order matters here: BrightnessChoiceListener reads only the chosen position, never the
		// label text.
		CharSequence[] values = {"100%", "70%", "30%", "0%"};
		b.setItems(values,  new BrightnessChoiceListener(this));
		AlertDialog dialog=b.create();
		dialog.show();

	}
}
