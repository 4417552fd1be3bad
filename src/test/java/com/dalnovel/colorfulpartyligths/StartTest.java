/*
 * Checks the first screen after launch in one pass: six tabs with their icons, exactly one promo
 * button, the title's script font, the Police page with an animated background, a loaded
 * interstitial, a flash that was found, and nine sound ids.
 */
package com.dalnovel.colorfulpartyligths;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.AnimationDrawable;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import com.dalnovel.emergencylights.R;

import org.junit.Test;

public class StartTest extends AppTest {

	@Test
	public void launchShowsTabsPromoTitleAndPolicePage() {
		launch();
		TabLayout tabs = (TabLayout) activity.findViewById(R.id.tabs);
		// Tab 3 reuses the police icon.
		int[] icons = {R.drawable.ic_police, R.drawable.ic_halloween, R.drawable.ic_flashlight,
				R.drawable.ic_police, R.drawable.ic_disco, R.drawable.ic_strobe};
		assertEquals(6, tabs.getTabCount());
		for (int i = 0; i < icons.length; i++) {
			assertEquals(icons[i], shadowOf(tabs.getTabAt(i).getIcon()).getCreatedFromResId());
		}
		int plus = activity.findViewById(R.id.plus).getVisibility();
		int rate = activity.findViewById(R.id.rate).getVisibility();
		// Applied to two booleans, != is exclusive or: exactly one of plus and rate shows, never
		// both and never neither.
		assertTrue((plus == View.VISIBLE) != (rate == View.VISIBLE));

		TextView title = (TextView) activity.findViewById(R.id.chic);
		assertEquals("Magnolia Script.otf", shadowOf(title.getTypeface()).getFontDescription().getFamilyName());

		assertEquals(PoliceEffect.class, page(0).getClass());
		assertEquals("Police", page(0).title);
		assertTrue(page(0).animView.getBackground() instanceof AnimationDrawable);
		assertTrue(MainActivity.interstitialAd.isLoaded());
		assertTrue(MainActivity.hasFlash);
		// The ids are compared as an array, so both their count and their order matter.
		assertArrayEquals(new int[] {1, 2, 3, 4, 5, 6, 7, 8, 9}, activity.soundIds);
	}

}
