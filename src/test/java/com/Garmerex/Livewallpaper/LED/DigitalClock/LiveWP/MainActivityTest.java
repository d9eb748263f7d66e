/*
 * Robolectric test of the main screen's navigation. Each started intent is read back through
 * getNextStartedActivity, which returns them in order and consumes them. The three checks must
 * therefore follow the three actions one to one.
 */
package com.Garmerex.Livewallpaper.LED.DigitalClock.LiveWP;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;

import com.prisanex.adnetwork.ExitHelpActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void buttonsOpenTheWallpaperPreviewAndDateStylesAndBackOpensTheExitScreen() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		ShadowActivity shadow = shadowOf(activity);

		activity.findViewById(R.id.btnsetwallpaper).performClick();
		Intent preview = shadow.getNextStartedActivity();
		assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, preview.getAction());
		// ComponentName equality compares package and class, so this confirms the picker is
		// pointed at LedWPservice in this app's own package.
		assertEquals(new ComponentName(activity, LedWPservice.class),
				preview.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));

		activity.findViewById(R.id.btndatestyle).performClick();
		assertEquals(ChangeLedStyle.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

		activity.onBackPressed();
		assertEquals(ExitHelpActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
		// isFinishing shows that back also closed the main screen, not only opened the exit
		// screen.
		assertTrue(activity.isFinishing());
	}
}
