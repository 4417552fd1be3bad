/*
 * Turns the speed bar position into the page's step delay through delayFor.
 */
package com.dalnovel.colorfulpartyligths;

import android.widget.SeekBar;

class SpeedSeekListener implements SeekBar.OnSeekBarChangeListener {
	final ModeFragment fragment;
	double speed;

	SpeedSeekListener(ModeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {

		// Example: progress 0 gives 0, so 1000 ms; progress 9 gives 1 * 0.5 = 0.5, so 666 ms;
		// progress 99 gives 2 * 50 = 100, so 9 ms.
		speed = Math.log10(progress + 1)
				* (((progress + 1) * (progress + 1)) / 200.0);

		fragment.setDelay(fragment.delayFor(speed));

	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

		// Re-applies the speed last computed in onProgressChanged.
		fragment.setDelay(fragment.delayFor(speed));

	}
}
