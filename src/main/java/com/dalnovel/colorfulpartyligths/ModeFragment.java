/*
 * Base page for one light mode: a subclass fills colors, weights, onOffPattern, delayMs, title and
 * its animation in configure, and this class drives the rest. The page whose pageIndex equals
 * MainActivity.selectedPage binds the shared glow view and starts a background light thread, and
 * runStep lets that thread post a color change to the UI thread and then sleep.
 * MainActivity.animating is the one run switch for all pages; the floating buttons flip it, show
 * the speed bar and pick screen brightness. setUserVisibleHint records the current page and
 * replays the run state when the user swipes to it.
 */
package com.dalnovel.colorfulpartyligths;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Toast;

import com.dalnovel.colorfulpartyligths.a.ViewUtils;
import com.dalnovel.emergencylights.R;

public class ModeFragment extends Fragment {


	/**
	 * Static, so all pages share it. It points at the glow view of whichever page last called
	 * setupGlowView.
	 */
	protected static View glowView = null;

	/**
	 * True from the moment this page is reported visible until it is reported hidden.
	 */
	boolean visible = false;
	/**
	 * Reset to 1 each time this page becomes visible.
	 */
	int tapStep = 1;
	protected int[] colors;
	/**
	 * An id compared with MainActivity.selectedPage; subclasses set it in their constructors, and
	 * it defaults to 1.
	 */
	int pageIndex = 1;
	FloatingActionButton toggleFab;
	FloatingActionButton seekBarFab;
	FloatingActionButton brightnessFab;
	ImageView animView;
	SeekBar speedBar;
	boolean seekBarShown = false;
	protected double[] weights;
	protected int[] onOffPattern;
	protected int delayMs;
	String title;
	/**
	 * Both stay null for a mode without that kind of animation, and every start or stop call
	 * checks for null first.
	 */
	AnimationDrawable frameAnim = null;
	Animation animation = null;
	int lastColor = -1;

	public ModeFragment() {
		Log.d("orden", "Constructor");
		// An empty array, not null, until configure fills it.
		colors = new int[0];
	}

	private void postUiUpdate(int nextColor, int durationMs) {
		// Needs the fragment attached, since getActivity() supplies the UI thread that runs the
		// fade.
		getActivity().runOnUiThread(new ColorFadeTask(this, nextColor, durationMs));
	}

	public void startAnimating() {
		MainActivity.animating = true;
		// Each call starts a new thread; clearing the shared flag is the only stop signal, since
		// stopAnimating neither interrupts nor joins it.
		new Thread(new FlashLoop(this)).start();
	}

	public void stopAnimating() {
		MainActivity.animating = false;
	}

	public void setupGlowView() {
		// Moves the static glowView to this page's view, resets its background to circleSize and
		// routes its taps to this page.
		glowView = getView().findViewById(R.id.my_view);
		ViewUtils.setGlowBackground(glowView, MainActivity.circleSize);
		glowView.setOnClickListener(new GlowClickListener(this));
	}

	public int delayFor(double speed) {
		// Example: speed 0 gives 1000 ms, speed 1 gives 500 ms, and speed 100 gives 1000 / 101,
		// truncated to 9 ms.
		return (int) (1000.0 / (1.0 + speed));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Log.d("orden", "onCreateView");
		return inflater.inflate(R.layout.fragment_mode, container, false);
	}

	public void configure() {

	}

	public void setScreenBrightness(float brightness) {
		// Applies to the whole activity window, so the chosen level stays when the user moves to
		// another page.
		WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
		lp.screenBrightness = brightness;
		getActivity().getWindow().setAttributes(lp);
	}

	/**
	 * Posts the UI change, then blocks the calling thread for durationMs milliseconds.
	 */
	public void runStep(int nextColor, int durationMs) {
		postUiUpdate(nextColor, durationMs);
		try {
			// An interrupt ends the sleep early and only prints the trace, so that step is just
			// cut short.
			Thread.sleep(durationMs);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d("orden", "onCreate");

	}

	public void setDelay(int delay) {
		delayMs = delay;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {

		super.onActivityCreated(savedInstanceState);

		Log.d("orden", "onActivityCreated");
		// The page is filled first, so that its light loop finds the colors.
		configure();
		// Only the selected page binds the glow view and starts a thread here; other pages just
		// get their controls wired below.
		if (MainActivity.selectedPage == pageIndex) {
			setupGlowView();
			startAnimating();
		}

		speedBar = (SeekBar) getView().findViewById(R.id.seekBar);
		speedBar.setOnSeekBarChangeListener(new SpeedSeekListener(this));

		toggleFab = (FloatingActionButton) getView().findViewById(R.id.fab1);
		toggleFab.setOnClickListener(new ToggleClickListener(this));

		seekBarFab = (FloatingActionButton) getView().findViewById(R.id.fab2);
		seekBarFab.setOnClickListener(new SeekBarToggleListener(this));

		brightnessFab = (FloatingActionButton) getView().findViewById(R.id.fab3);
		brightnessFab.setOnClickListener(new BrightnessDialogListener(this));

	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		Log.d("orden", "setUserVisibleHint");
		// Can run before the view exists, even before the fragment is attached. The getView() check
		// then skips all view work and the interstitial chance, which needs the resources.
		if (isVisibleToUser) {
			MainActivity.selectedPage = pageIndex;

			visible = true;
			tapStep = 1;
			if (getView() != null) {
				// The percentage is a string resource parsed with Integer.valueOf, so a
				// non-numeric value throws NumberFormatException; e.g. a value of 10 shows a
				// loaded ad when randomInt returns 1 to 10.
				if (ViewUtils.randomInt(1, 100) <= Integer.valueOf(getResources().getString(
						R.string.probability_interstitial_move))) {
					if (MainActivity.interstitialAd.isLoaded()) {
						MainActivity.interstitialAd.show();
					}
				}
				// If lights were running, the page now shown starts its own thread and animations;
				// if not, its animations are halted so it stays still.
				if (MainActivity.animating) {
					startAnimating();
					if (animation != null)
						animation.start();

					if (frameAnim != null)
						frameAnim.start();
				} else {
					if (animation != null)
						animation.cancel();

					if (frameAnim != null)
						frameAnim.stop();

				}

				Toast.makeText(getActivity().getApplicationContext(), title,
						Toast.LENGTH_SHORT).show();
				ViewUtils.showControls(toggleFab, seekBarFab, brightnessFab,
						animView);
				// Called last, so the static glowView now points at the page just shown.
				setupGlowView();

			}
		} else {
			visible = false;

			// Resets whatever view glowView points at, which may already be the page being shown.
			if (glowView != null)
				ViewUtils.setGlowBackground(glowView, MainActivity.circleSize);

		}
	}

	@Override
	public void onDestroy() {
		// Clearing the shared flag stops the light loop of every page, not only this one.
		stopAnimating();
		super.onDestroy();
	}

}
