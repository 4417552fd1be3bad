/*
 * Acts on a choice from the sound list: position 0 opens the music player, 1 silences, and 2 and
 * up loop a preloaded clip. Every choice then gets a chance to show an interstitial.
 */
package com.dalnovel.colorfulpartyligths;

import android.content.DialogInterface;
import android.content.Intent;

import com.dalnovel.colorfulpartyligths.a.ViewUtils;
import com.dalnovel.emergencylights.R;

class SoundDialogListener implements android.content.DialogInterface.OnClickListener {

	final MainActivity activity;

	SoundDialogListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		// Any choice but the player first sends a stop command to the music service and clears
		// musicPlaying.
		if (which != 0) {

			Intent commandIntent = new Intent("com.android.music.musicservicecommand");
			commandIntent.putExtra("command", "stop");
			activity.sendBroadcast(commandIntent);
			MainActivity.musicPlaying = false;
		}

		// Choosing the music player pauses the pool so its clips do not play over the music.
		if (which == 0) {
			MainActivity.soundPlaying = false;
			MainActivity.soundPool.autoPause();
		}

		switch (which) {
		case 0:

			Intent intent = new Intent(android.provider.MediaStore.INTENT_ACTION_MUSIC_PLAYER);

			activity.startActivity(intent);
			MainActivity.musicPlaying = true;

			break;
		case 1:

			if (MainActivity.soundPlaying) {
				MainActivity.soundPlaying = false;
				MainActivity.soundPool.autoPause();

			}

			if (MainActivity.musicPlaying) {
				Intent commIntent = new Intent("com.android.music.musicservicecommand");
				commIntent.putExtra("command", "stop");
				activity.sendBroadcast(commIntent);
				MainActivity.musicPlaying = false;
			}
			break;
		default:

			// Position p plays soundIds[p - 2] on a loop of -1, which repeats until paused or
			// stopped; a clip still loading plays nothing and soundPlaying is left unchanged.
			if (activity.soundLoaded[which - 2] ) {
				MainActivity.soundPool.play(activity.soundIds[which - 2], 1, 1, 1, -1,
						1);

				MainActivity.soundPlaying = true;

			}

		}

		// Same chance check as elsewhere, with the percentage taken from
		// probability_interstitial_music.
		if (ViewUtils.randomInt(1, 100) <= Integer.valueOf(activity
				.getResources().getString(
						R.string.probability_interstitial_music))) {
			if (MainActivity.interstitialAd.isLoaded()) {
				MainActivity.interstitialAd.show();
			}
		}

	}
}
