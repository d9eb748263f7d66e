/*
 * Robolectric tests for the date-style screen. Tapping a style must save it in the default
 * SharedPreferences and change the date the wallpaper draws, and the banner must collapse when
 * there is no network.
 */
package com.Garmerex.Livewallpaper.LED.DigitalClock.LiveWP;

import static com.Garmerex.Livewallpaper.LED.DigitalClock.LiveWP.LedWPserviceTest.now;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChangeLedStyleTest {

	@Test
	public void tappingAStyleSavesItAndTheWallpaperDrawsTheDateInIt() throws Exception {
		ChangeLedStyle activity = Robolectric.buildActivity(ChangeLedStyle.class).setup().get();
		// Style 3 is checked end to end: it is saved under changeleddatestyle, and the wallpaper's
		// text at index 5, the date in the default layout, follows the d MMM yyyy pattern that
		// get_date uses for position 3.
		activity.findViewById(R.id.txtstyle3).performClick();
		assertEquals(3, PreferenceManager.getDefaultSharedPreferences(activity).getInt("changeleddatestyle", 0));
		assertEquals("Date Style Change Successfully", ShadowToast.getTextOfLatestToast());
		assertEquals(now("d MMM yyyy"), LedWPserviceTest.drawFrame().getDrawnTextEvent(5).text);
	}

	@Test
	public void theBannerHasNoHeightWhenTheNetworkIsDown() {
		// The connection is cleared before the activity is built, so its setup already sees no
		// network. The banner container's height is then expected to be 0.
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		ChangeLedStyle activity = Robolectric.buildActivity(ChangeLedStyle.class).setup().get();
		assertEquals(0, activity.findViewById(R.id.mainLayout1).getLayoutParams().height);
	}
}
