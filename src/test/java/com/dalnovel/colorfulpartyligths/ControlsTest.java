/*
 * Tests that tap MainActivity's controls and read the effects back from Robolectric's shadows:
 * sound-pool pause and resume counts, broadcast music commands, started intents, toasts, window
 * attributes and camera parameters. Helpers at the bottom open the sound menu, tap a promo button
 * and then one of its dialog's buttons, and register a fake Google Play app with the package
 * manager so that store links resolve as on a phone that has it.
 */
package com.dalnovel.colorfulpartyligths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.GradientDrawable;
import android.hardware.Camera;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;

import com.dalnovel.emergencylights.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class ControlsTest extends AppTest {

	/**
	 * This path is shared by the market and https forms of the app's store link; the package in it
	 * is the app's runtime package name, which differs from this test's Java package.
	 */
	static final String STORE_PAGE = "details?id=com.dalnovel.emergencylights";

	@Test
	public void startStopPausesAndResumesTheSampleAndResetsTheGlow() throws Exception {
		launch();
		// Shadow.extract returns the RecordingSoundPool that AppTest's @Config installs.
		RecordingSoundPool pool = Shadow.extract(MainActivity.soundPool);
		// The sample is marked loaded so that choosing item 4 plays it; an unloaded one is not
		// played, as the sound menu test shows.
		pool.notifyResourceLoaded(R.raw.city, true);
		chooseSound(4);
		View toggle = page(0).toggleFab;
		// The show is running after launch, so this first tap stops it.
		toggle.performClick();
		assertFalse(MainActivity.animating);
		assertEquals(1, pool.pauses);
		// After 300 ms stopped, the glow's background is a gradient rather than a flat color.
		run(300);
		assertTrue(ModeFragment.glowView.getBackground() instanceof GradientDrawable);

		// The old loop's thread is waited out so that the restart below does not run alongside it.
		endLightLoops();
		toggle.performClick();
		assertTrue(MainActivity.animating);
		assertEquals(1, pool.resumes);
	}

	@Test
	public void startStopPausesAndTogglesTheMusicPlayer() {
		launch();
		// With item 0 chosen, start and stop go to the music player as broadcasts, and
		// lastMusicCommand reads the newest one.
		chooseSound(0);
		page(0).toggleFab.performClick();
		assertEquals("pause", lastMusicCommand());
		page(0).toggleFab.performClick();
		assertEquals("togglepause", lastMusicCommand());
	}

	@Test
	public void speedButtonTogglesTheBarWhichSetsTheStepDelay() {
		launch();
		ModeFragment police = page(0);
		police.seekBarFab.performClick();
		assertEquals(View.VISIBLE, police.speedBar.getVisibility());
		// Progress 9 must give a step delay of 666 ms.
		police.speedBar.setProgress(9);
		assertEquals(666, police.delayMs);
		police.seekBarFab.performClick();
		assertEquals(View.INVISIBLE, police.speedBar.getVisibility());
	}

	@Test
	public void brightnessChoiceSetsTheWindowBrightness() {
		launch();
		page(0).brightnessFab.performClick();
		((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 2, 2);
		// Item 2 of the brightness list gives 0.3; the comparison uses a tolerance because
		// screenBrightness is a float.
		assertEquals(0.3f, activity.getWindow().getAttributes().screenBrightness, 0.001f);
	}

	@Test
	@Config(shadows = CopyingCamera.class)
	public void torchButtonSwapsItsIconAndTakesTheTorchOutOfTheShow() throws Exception {
		launch();
		ImageView flash = (ImageView) activity.findViewById(R.id.flash);
		flash.performClick();
		// getCreatedFromResId tells which drawable resource the icon was built from.
		assertEquals(R.drawable.button_metal_noflash, shadowOf(flash.getDrawable()).getCreatedFromResId());
		assertEquals("off", flashMode());
		// The torch is still off after 500 ms of the show, so the loop leaves the torch alone
		// while it is switched out.
		run(500);
		assertEquals("off", flashMode());

		flash.performClick();
		assertEquals(R.drawable.button_metal_flash, shadowOf(flash.getDrawable()).getCreatedFromResId());
		assertTrue(MainActivity.torchOn);
	}

	@Test
	public void torchButtonWithoutAUsableFlashToastsNoFlashFound() {
		// Camera 0 is given "off" as its only flash mode and then released before launch, so the
		// app opens a camera it must report as having no usable flash.
		Camera camera = Camera.open(0);
		Camera.Parameters params = camera.getParameters();
		((ShadowCamera.ShadowParameters) Shadow.extract(params)).setSupportedFlashModes("off");
		camera.setParameters(params);
		camera.release();
		launch();
		assertFalse(MainActivity.hasFlash);
		ShadowToast.reset();
		activity.findViewById(R.id.flash).performClick();
		assertEquals("No Flash Found", ShadowToast.getTextOfLatestToast());
		camera = MainActivity.camera;
		// The camera is held in a local first, so the check below reads the same camera after
		// teardown.
		controller.pause().stop().destroy();
		assertTrue(shadowOf(camera).isReleased());
	}

	@Test
	public void soundMenuOpensThePlayerLoopsLoadedSamplesAndSilences() {
		launch();
		chooseSound(0);
		// Item 0 starts the music player app instead of playing a sample.
		assertEquals(MediaStore.INTENT_ACTION_MUSIC_PLAYER, shadowOf(activity).getNextStartedActivity().getAction());

		RecordingSoundPool pool = Shadow.extract(MainActivity.soundPool);
		chooseSound(4);
		// Before loading is reported, choosing item 4 plays nothing.
		assertFalse(pool.wasResourcePlayed(R.raw.city));
		pool.notifyResourceLoaded(R.raw.city, true);
		chooseSound(4);
		List<ShadowSoundPool.Playback> plays = pool.getResourcePlaybacks(R.raw.city);
		// A loop of -1 is SoundPool's value for repeating until stopped.
		assertEquals(-1, plays.get(0).loop);
		assertTrue(MainActivity.soundPlaying);

		int pauses = pool.pauses;
		// Item 1 silences: soundPlaying goes false, and autoPause runs exactly once more.
		chooseSound(1);
		assertFalse(MainActivity.soundPlaying);
		assertEquals(pauses + 1, pool.pauses);
	}

	@Test
	public void interstitialIsLoadedAtLaunchAndAgainAfterItCloses() {
		launch();
		assertTrue(MainActivity.interstitialAd.isLoaded());
		// The stub unloads the ad on show and calls onAdClosed, so isLoaded is true again only if
		// the app's listener loads a new one.
		MainActivity.interstitialAd.show();
		assertTrue(MainActivity.interstitialAd.isLoaded());
	}

	@Test
	public void plusDialogOpensThePublisherPageInPlayOrOverHttps() {
		launch();
		assertEquals("https://play.google.com/store/apps/developer?id=Sample+Studio",
				answer(R.id.plus, R.id.btn_yes).getDataString());
		// The first answer had no Play app and fell back to https; once one is registered for the
		// exact market link, the intent is pinned to its package.
		addPlayStore("market://search?q=pub:\"+Sample+Studio");
		assertEquals("com.android.vending", answer(R.id.plus, R.id.btn_yes).getComponent().getPackageName());
		// No only dismisses, so nothing was started.
		assertNull(answer(R.id.plus, R.id.btn_no));
	}

	@Test
	public void rateDialogOpensThisAppsStorePage() {
		launch();
		assertEquals("https://play.google.com/store/apps/" + STORE_PAGE, answer(R.id.rate, R.id.btn_yes).getDataString());
		// With a Play app registered, resolveActivity finds it, and the market link is kept as it
		// is.
		addPlayStore("market://" + STORE_PAGE);
		assertEquals("market://" + STORE_PAGE, answer(R.id.rate, R.id.btn_yes).getDataString());
		assertNull(answer(R.id.rate, R.id.btn_no));
	}

	@Test
	public void shareOffersAChooserWithSubjectTextAndStoreLink() {
		launch();
		// The setting button must start a chooser that wraps an ACTION_SEND whose text ends in the
		// store link and two newlines.
		activity.findViewById(R.id.setting).performClick();
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(activity.getString(R.string.subject_share), send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(activity.getString(R.string.text_share) + "https://play.google.com/store/apps/"
				+ STORE_PAGE + "\n\n", send.getStringExtra(Intent.EXTRA_TEXT));
	}

	/** Opens the sound menu and picks the item at position which. */
	void chooseSound(int which) {
		activity.findViewById(R.id.music).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, which, which);
	}

	String lastMusicCommand() {
		List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		// This throws IndexOutOfBoundsException if nothing has been broadcast yet.
		return sent.get(sent.size() - 1).getStringExtra("command");
	}

	/** Taps a promo button, then a button of its dialog; returns what that started, if anything. */
	Intent answer(int promo, int button) {
		activity.findViewById(promo).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(button).performClick();
		// Every button of both dialogs must dismiss.
		assertFalse(dialog.isShowing());
		// getNextStartedActivity also removes the intent from the queue, so each call sees only
		// what this answer started, or null.
		return shadowOf(activity).getNextStartedActivity();
	}

	/** Makes the Google Play app take the given link, as on a phone that has it. */
	void addPlayStore(String link) {
		ResolveInfo play = new ResolveInfo();
		play.activityInfo = new ActivityInfo();
		// PlusDialog matches Play by applicationInfo.packageName and builds its component from the
		// package and this name, so all of them must be filled.
		play.activityInfo.name = "com.android.vending.AssetBrowserActivity";
		play.activityInfo.packageName = "com.android.vending";
		play.activityInfo.applicationInfo = new ApplicationInfo();
		play.activityInfo.applicationInfo.packageName = "com.android.vending";
		// The fake app is registered for an intent with the same action and data as the one the
		// dialog sends.
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
				new Intent(Intent.ACTION_VIEW, Uri.parse(link)), play);
	}
}
