/*
 * Captures the started app for a look by hand. After launch and about a second of the show, the
 * decor view is drawn into a bitmap and written as a PNG file, and then the tab, page, light and
 * toast state is printed. NATIVE graphics mode makes draw produce real pixels.
 */
package com.dalnovel.colorfulpartyligths;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.design.widget.TabLayout;
import android.view.View;

import com.dalnovel.emergencylights.R;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;

/**
 * Starts the app in its host, Robolectric, as a phone would: MainActivity runs about a second of
 * the light show, then the screen is saved to target/start-screen.png and what it shows is printed.
 * Run it with: mvn -q test -Dtest=StartApp
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {

	@Test
	public void start() throws Exception {
		launch();
		run(1000);

		View screen = activity.getWindow().getDecorView();
		// The bitmap is sized from the laid-out decor view; createBitmap throws if either side is
		// 0.
		Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(picture));
		// try-with-resources closes the file even if compress fails; the stream throws if the
		// target folder does not exist.
		try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}

		TabLayout tabs = (TabLayout) activity.findViewById(R.id.tabs);
		ModeFragment shown = page(tabs.getSelectedTabPosition());
		System.out.println("Screen " + screen.getWidth() + " x " + screen.getHeight() + " saved to target/start-screen.png");
		System.out.println("Tabs: " + tabs.getTabCount() + ", selected " + tabs.getSelectedTabPosition());
		System.out.println("Page shown: " + shown.title + ", lights running: " + MainActivity.animating
				+ ", flash found: " + MainActivity.hasFlash);
		Drawable glow = ModeFragment.glowView.getBackground();
		// A flat color prints as #AARRGGBB, and any other drawable prints by its toString.
		System.out.println("Glow: " + (glow instanceof ColorDrawable
				? String.format("#%08X", ((ColorDrawable) glow).getColor()) : glow));
		System.out.println("Toasts shown: " + ShadowToast.shownToastCount() + ", latest: " + ShadowToast.getTextOfLatestToast());
		// Teardown stops the show and releases the camera before AppTest's @After waits on the
		// loop.
		controller.pause().stop().destroy();
	}
}
