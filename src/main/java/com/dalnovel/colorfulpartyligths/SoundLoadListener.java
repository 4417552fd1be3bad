/*
 * Marks each clip as playable once the pool reports its load finished.
 */
package com.dalnovel.colorfulpartyligths;

import android.media.SoundPool;
import android.util.Log;

class SoundLoadListener implements SoundPool.OnLoadCompleteListener {

	final MainActivity activity;

	SoundLoadListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {

		// Status 0 means success; sample id n marks soundLoaded[n - 1], so ids 1 to 9 cover the
		// nine clips.
		if (status == 0) {

			Log.i("Sound", "Loaded Sound " + sampleId );
			activity.soundLoaded[sampleId - 1] = true;
		}
	}
}
