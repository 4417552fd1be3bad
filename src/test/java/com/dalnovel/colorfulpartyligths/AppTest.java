/*
 * A base for the Robolectric tests of MainActivity. resetApp restores MainActivity's and
 * ModeFragment's static fields before each test, since they outlive the activity between tests in
 * one JVM. launch then builds the activity with setup(), which creates, starts and resumes it.
 * After each test, endLightLoops clears animating and waits for any thread running FlashLoop. run,
 * page and flashMode are helpers that the subclasses share, and the two shadows add recording to
 * the camera and the sound pool.
 */
package com.dalnovel.colorfulpartyligths;

import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;
import android.media.SoundPool;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.dalnovel.emergencylights.R;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSoundPool;

import java.util.concurrent.TimeUnit;

/**
 * Launches MainActivity as the phone does, its static state reset before and its light loop ended
 * after each test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppTest.RecordingSoundPool.class)
public abstract class AppTest {

	/**
	 * Hands out copies of its parameters, as a phone's camera does, so that the torch's state can be
	 * read, and notes a use after release, where a phone's camera throws. Tests that change the
	 * supported flash modes before launch go without it.
	 */
	@Implements(Camera.class)
	public static class CopyingCamera extends ShadowCamera {
		/**
		 * Once any setParameters call comes after release, this is set and never cleared, and
		 * tests read it after teardown.
		 */
		boolean usedAfterRelease;

		@Implementation
		protected Camera.Parameters getParameters() {
			return Camera.getParametersCopy(super.getParameters());
		}

		@Implementation
		protected void setParameters(Camera.Parameters params) {
			// With |=, the flag stays true after the first late call; the call still goes through
			// to the shadow.
			usedAfterRelease |= isReleased();
			super.setParameters(params);
		}
	}

	/** Counts autoPause and autoResume, which a phone's sound pool does natively. */
	@Implements(SoundPool.class)
	public static class RecordingSoundPool extends ShadowSoundPool {
		int pauses;
		int resumes;

		@Implementation
		protected void autoPause() {
			// This replaces ShadowSoundPool's own autoPause without calling it, so only the count
			// changes.
			pauses++;
		}

		@Implementation
		protected void autoResume() {
			resumes++;
		}
	}

	ActivityController<MainActivity> controller;
	MainActivity activity;

	@Before
	public void resetApp() {
		// Without this reset, state from one test, such as a running show or an open camera, would
		// carry into the next launch.
		MainActivity.animating = false;
		MainActivity.selectedPage = 1;
		MainActivity.torchOn = true;
		MainActivity.musicPlaying = false;
		MainActivity.soundPlaying = false;
		MainActivity.camera = null;
		ModeFragment.glowView = null;
	}

	@After
	public void endLightLoops() throws InterruptedException {
		// The joins below wait on every thread whose stack shows a FlashLoop frame; tests also
		// call this midway, after they stop the show.
		MainActivity.animating = false;
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			for (StackTraceElement frame : thread.getStackTrace()) {
				if (frame.getClassName().equals(FlashLoop.class.getName())) {
					// A thread is joined once for each matching frame; once the first join
					// returns, the others return at once because the thread has ended.
					thread.join();
				}
			}
		}
	}

	void launch() {
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
	}

	/** Lets the light loop run for about ms milliseconds, the main looper keeping pace. */
	void run(int ms) throws InterruptedException {
		// Time is rounded up to whole 25 ms steps. For example, run(60) steps at t = 0, 25 and 50,
		// which is 75 ms. The real sleep lets the background loop advance, while idleFor runs the
		// main-looper tasks that fall due in the same span.
		for (int t = 0; t < ms; t += 25) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idleFor(25, TimeUnit.MILLISECONDS);
		}
	}

	/** The page at a position, as the pager's adapter holds it. */
	ModeFragment page(int position) {
		ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager);
		return (ModeFragment) ((ModePagerAdapter) pager.getAdapter()).getItem(position);
	}

	String flashMode() {
		// This throws NullPointerException if no camera is open; under CopyingCamera each call
		// reads a fresh copy.
		return MainActivity.camera.getParameters().getFlashMode();
	}
}
