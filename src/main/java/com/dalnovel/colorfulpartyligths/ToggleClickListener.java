/*
 * Play/stop button of a page. Starting resumes music or pool sound and then starts the light
 * thread and animations; stopping pauses both kinds of sound, gives an interstitial a chance,
 * halts the animations, clears the run flag and resets the shared glow view.
 */
package com.dalnovel.colorfulpartyligths;

import android.content.Intent;
import android.view.View;

import com.dalnovel.colorfulpartyligths.a.ViewUtils;
import com.dalnovel.emergencylights.R;

class ToggleClickListener implements View.OnClickListener {
	final ModeFragment fragment;

	ToggleClickListener(ModeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (!MainActivity.animating) {

			// togglepause is sent only when music was chosen and nothing is playing, so a player
			// already running is left alone; otherwise paused pool clips are resumed.
			if (MainActivity.musicPlaying && !MainActivity.audioManager.isMusicActive()) {
				Intent i = new Intent("com.android.music.musicservicecommand");
				i.putExtra("command", "togglepause");
				fragment.getActivity().sendBroadcast(i); 
			} else if (MainActivity.soundPlaying) {
				MainActivity.soundPool.autoResume();
			}
			fragment.startAnimating();

			if (fragment.animation != null)
				fragment.animation.start();

			if (fragment.frameAnim != null)
				fragment.frameAnim.start();

		} else {

			if (MainActivity.musicPlaying) {

				Intent i = new Intent("com.android.music.musicservicecommand");
				i.putExtra("command", "pause");
				fragment.getActivity().sendBroadcast(i);
			}

			if (MainActivity.soundPlaying) {
				MainActivity.soundPool.autoPause();
			}

			// The percentage comes from probability_interstitial_stop, and the ad shows only if
			// one is loaded.
			if (ViewUtils.randomInt(1, 100) <= Integer.valueOf(fragment.getResources().getString(R.string.probability_interstitial_stop))) {
				if (MainActivity.interstitialAd.isLoaded()) {
					MainActivity.interstitialAd.show();
				}

			}

			if (fragment.animation != null)
				fragment.animation.cancel();

			if (fragment.frameAnim != null)
				fragment.frameAnim.stop();

			fragment.stopAnimating();
			// Resets the static glowView, which belongs to whichever page last called
			// setupGlowView.
			ViewUtils.setGlowBackground(ModeFragment.glowView, MainActivity.circleSize);

		}

	}
}
