/*
 * Tests that walk the six mode pages and watch the light show run. Each tab must toast its title
 * and show its own image. The glow view must step through colors while the torch turns on and off.
 * Taps on the glow must run the hide-and-show cycle. Surface and lifecycle callbacks must stop the
 * preview, the show and the camera without a late camera call. glowColors samples the static glow
 * view's background every 25 ms.
 */
package com.dalnovel.colorfulpartyligths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.support.design.widget.TabLayout;
import android.view.SurfaceView;
import android.view.View;

import com.dalnovel.emergencylights.R;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;

public class ModePagesTest extends AppTest {

	/** Taps tab after tab, then goes back to the first, whose page is built again (and toasts nothing). */
	@Test
	public void eachPageToastsItsTitleAndShowsItsOwnImageWhileTheLightsGoOn() throws Exception {
		launch();
		TabLayout tabs = (TabLayout) activity.findViewById(R.id.tabs);
		String[] titles = {"Police", "Halloween", "Flashlight", "Firefighter", "Disco", "Strobe"};
		// Tab 0 is selected at launch, so it is visited last, after a real change of tab.
		for (int i : new int[] {1, 2, 3, 4, 5, 0}) {
			tabs.getTabAt(i).select();
			run(50);
			ModeFragment page = page(i);
			assertEquals(i == 0 ? "Strobe" : titles[i], ShadowToast.getTextOfLatestToast());
			assertEquals(titles[i], page.title);
			assertSame(page.getView().findViewById(R.id.imageView), page.animView);
			// A page may carry its image as a drawable or as a background, so either one counts.
			assertTrue(page.animView.getDrawable() != null || page.animView.getBackground() != null);
			// glowView is one static field, so it must point at the page that was just selected.
			assertSame(page.getView().findViewById(R.id.my_view), ModeFragment.glowView);
			assertTrue(MainActivity.animating);
		}
		// This is back on the Police page at index 0.
		assertTrue(glowColors(600).contains(Color.BLUE));
	}

	@Test
	@Config(shadows = CopyingCamera.class)
	public void lightShowStepsThroughThePageColorsWithTheTorchFollowing() throws Exception {
		launch();
		Set<String> torch = new HashSet<String>();
		// Twenty samples taken 50 ms apart, about one second, catch the torch both on and off.
		for (int i = 0; i < 20; i++) {
			run(50);
			torch.add(flashMode());
		}
		assertTrue(torch.contains("torch") && torch.contains("off"));
		assertTrue(glowColors(600).containsAll(java.util.Arrays.asList(Color.BLUE, Color.RED)));

		// fab1 stops the show; once the loop has ended, the torch must be left off.
		activity.findViewById(R.id.fab1).performClick();
		endLightLoops();
		assertEquals("off", flashMode());
	}

	@Test
	public void tapsOnTheGlowHideControlsThenImageThenShowBoth() throws Exception {
		launch();
		ModeFragment police = page(0);
		// The first tap, at tapStep 1 with the show running, hides the controls and the app bar
		// but leaves the image.
		ModeFragment.glowView.performClick();
		assertEquals(View.INVISIBLE, police.toggleFab.getVisibility());
		assertEquals(View.INVISIBLE, MainActivity.appBar.getVisibility());
		assertEquals(View.VISIBLE, police.animView.getVisibility());
		ModeFragment.glowView.performClick();
		assertEquals(View.INVISIBLE, police.animView.getVisibility());
		ModeFragment.glowView.performClick();
		assertEquals(View.VISIBLE, police.toggleFab.getVisibility());
		assertEquals(View.VISIBLE, MainActivity.appBar.getVisibility());
		assertEquals(View.VISIBLE, police.animView.getVisibility());
	}

	@Test
	@Config(shadows = CopyingCamera.class)
	public void surfaceAndTeardownStopThePreviewTheLightsAndTheCamera() throws InterruptedException {
		launch();
		ShadowSurfaceView.FakeSurfaceHolder holder =
				shadowOf((SurfaceView) activity.findViewById(R.id.PREVIEW)).getFakeSurfaceHolder();
		assertTrue(holder.getCallbacks().contains(activity));
		// Destroying the surface stops the preview; creating it again makes this holder the
		// preview display, and the show keeps running.
		activity.surfaceDestroyed(holder);
		assertFalse(shadowOf(MainActivity.camera).isPreviewing());
		activity.surfaceCreated(holder);
		assertSame(holder, shadowOf(MainActivity.camera).getPreviewDisplay());
		assertTrue(MainActivity.animating);
		Camera camera = MainActivity.camera;
		// Teardown stops the show and releases the camera; usedAfterRelease then shows the loop
		// set no parameters on the released camera, even while it was ending.
		controller.pause().stop().destroy();
		assertFalse(MainActivity.animating);
		assertTrue(shadowOf(camera).isReleased());
		endLightLoops();
		assertFalse(((CopyingCamera) Shadow.extract(camera)).usedAfterRelease);
	}

	/** The colors the glow view shows over about ms milliseconds. */
	Set<Integer> glowColors(int ms) throws InterruptedException {
		Set<Integer> colors = new HashSet<Integer>();
		// For example, glowColors(600) takes 24 samples; a background that is not a ColorDrawable,
		// such as a gradient, adds nothing.
		for (int t = 0; t < ms; t += 25) {
			run(25);
			Drawable glow = ModeFragment.glowView.getBackground();
			if (glow instanceof ColorDrawable) {
				colors.add(((ColorDrawable) glow).getColor());
			}
		}
		return colors;
	}
}
