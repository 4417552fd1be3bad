package com.dalnovel.colorfulpartyligths;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.dalnovel.emergencylights.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * Starts the app in its host, Robolectric, as a phone would: MainActivity runs about a second of
 * the light show, then the screen is saved to target/start-screen.png and what it shows is printed.
 * Run it with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity activity = controller.get();
		for (int i = 0; i < 10; i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
		}

		View screen = activity.getWindow().getDecorView();
		Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(picture));
		try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}

		TabLayout tabs = (TabLayout) activity.findViewById(R.id.tabs);
		ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager);
		ModeFragment shown = (ModeFragment) ((ModePagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
		System.out.println("Screen " + screen.getWidth() + " x " + screen.getHeight() + " saved to target/start-screen.png");
		System.out.println("Tabs: " + tabs.getTabCount() + ", selected " + tabs.getSelectedTabPosition());
		System.out.println("Page shown: " + shown.title + ", lights running: " + MainActivity.animating
				+ ", flash found: " + MainActivity.hasFlash);
		Drawable glow = ModeFragment.myView.getBackground();
		System.out.println("Glow: " + (glow instanceof ColorDrawable
				? String.format("#%08X", ((ColorDrawable) glow).getColor()) : glow));
		System.out.println("Toasts shown: " + ShadowToast.shownToastCount() + ", latest: " + ShadowToast.getTextOfLatestToast());
		MainActivity.animating = false;
		controller.pause().stop().destroy();
	}
}
