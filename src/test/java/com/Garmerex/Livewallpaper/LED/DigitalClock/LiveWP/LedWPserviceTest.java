/*
 * Robolectric tests for the wallpaper engine. drawFrame builds a real engine from LedWPservice,
 * sizes its surface and calls its private draw method by reflection. The tests then read back the
 * texts and paints recorded on the ShadowCanvas. ChangeLedStyleTest and StartApp reuse drawFrame
 * and now, and any preference a test depends on is written before drawFrame is called.
 */
package com.Garmerex.Livewallpaper.LED.DigitalClock.LiveWP;

import static org.hamcrest.CoreMatchers.anyOf;
import static org.hamcrest.CoreMatchers.is;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThat;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LedWPserviceTest {

	/** Draws one frame of the engine that the service hands the wallpaper picker, as its surface would. */
	static Canvas drawFrame(Bitmap bitmap) throws Exception {
		WallpaperService.Engine engine = Robolectric.setupService(LedWPservice.class).onCreateEngine();
		// The engine is told the bitmap's size first, in the same order a real surface goes
		// through before any frame is drawn.
		engine.onSurfaceChanged(engine.getSurfaceHolder(), 0, bitmap.getWidth(), bitmap.getHeight());
		Canvas canvas = new Canvas(bitmap);
		// draw is private to the engine class, so getDeclaredMethod plus setAccessible(true) are
		// needed. Renaming that method or changing its parameters makes this throw
		// NoSuchMethodException.
		Method draw = engine.getClass().getDeclaredMethod("draw", Canvas.class);
		draw.setAccessible(true);
		draw.invoke(engine, canvas);
		return canvas;
	}

	static ShadowCanvas drawFrame() throws Exception {
		// The returned ShadowCanvas records every drawText call in order, which is what the
		// index-based assertions rely on.
		return shadowOf(drawFrame(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)));
	}

	static String now(String pattern) {
		// Formats with the default locale and time zone, the same ones the assertions expect the
		// engine's output to match.
		return new SimpleDateFormat(pattern).format(new Date());
	}

	@Test
	public void drawsTheTimeWithGlowDaySecondsAndDateInGreenByDefault() throws Exception {
		// The time is read both before and after drawing and either value is accepted, so a minute
		// ticking over in between cannot fail the test. For example, before 09:59 and after 10:00
		// both match.
		String before = now("HH:mm");
		ShadowCanvas frame = drawFrame();
		// With every option at its default, eight texts are drawn. The checks pin index 4 as the
		// time, 5 as the date, 6 as the weekday and 7 as the seconds, and leave indexes 0 to 3
		// unchecked.
		assertEquals(8, frame.getTextHistoryCount());
		assertThat(frame.getDrawnTextEvent(4).text, anyOf(is(before), is(now("HH:mm"))));
		assertEquals(Color.GREEN, frame.getDrawnTextEvent(4).paint.getColor());
		assertEquals(now("d/MM/yyyy"), frame.getDrawnTextEvent(5).text);
		assertEquals(now("EEEE"), frame.getDrawnTextEvent(6).text);
		// Seconds are checked only by shape, 00 to 59, since their value can change during the
		// test.
		assertTrue(frame.getDrawnTextEvent(7).text.matches("[0-5][0-9]"));
	}

	@Test
	public void drawsOnlyTheTwelveHourTimeAndAmPmWhenTheRestIsOff() throws Exception {
		// commit() writes synchronously, so the engine built next sees these values.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean("checkboxhourformat", false).putBoolean("checkboxshowglow", false)
				.putBoolean("checkboxshowdate", false).putBoolean("checkboxshowday", false)
				.putBoolean("checkboxshowsecond", false).putInt("changeledcolor", Color.RED).commit();
		String before = now("hh:mm a");
		ShadowCanvas frame = drawFrame();
		// With glow, date, day and seconds off, two texts remain: the hh:mm time and the AM/PM
		// marker. They are joined with a space to compare against hh:mm a, so 07:05 and PM give
		// 07:05 PM.
		assertEquals(2, frame.getTextHistoryCount());
		assertThat(frame.getDrawnTextEvent(0).text + " " + frame.getDrawnTextEvent(1).text,
				anyOf(is(before), is(now("hh:mm a"))));
		assertEquals(Color.RED, frame.getDrawnTextEvent(0).paint.getColor());
	}

	@Test
	public void redrawsEvery200msWhileVisibleAndStopsWhenHiddenOrDestroyed() {
		WallpaperService.Engine engine = Robolectric.setupService(LedWPservice.class).onCreateEngine();
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		looper.idle();
		// After the first frame, the next draw is queued exactly 200 ms ahead on the main looper's
		// paused clock.
		assertEquals(SystemClock.uptimeMillis() + 200, looper.getNextScheduledTaskTime().toMillis());
		engine.onVisibilityChanged(false);
		// Duration.ZERO means nothing is queued, so hiding the wallpaper must cancel the pending
		// redraw, and destroying the surface must do the same.
		assertEquals(Duration.ZERO, looper.getNextScheduledTaskTime());
		engine.onVisibilityChanged(true);
		looper.idle();
		engine.onSurfaceDestroyed(engine.getSurfaceHolder());
		assertEquals(Duration.ZERO, looper.getNextScheduledTaskTime());
	}

	@Test
	public void getDateWritesThirteenStylesAndFallsBackToDayMonthYear() {
		LedWPservice service = Robolectric.setupService(LedWPservice.class);
		// There are fifteen positions but thirteen distinct patterns. d/MM/yyyy is expected at 0,
		// at 6 and at 14, the last being the fallback the test name refers to.
		String[] patterns = { "d/MM/yyyy", "d MMMM yyyy", "MMMM d,yyyy", "d MMM yyyy", "MMM d,yyyy",
				"MM/d/yyyy", "d/MM/yyyy", "yyyy/MM/d", "MM-d-yyyy", "d-MM-yyyy", "yyyy-MM-d", "MM.d.yyyy",
				"d.MM.yyyy", "yyyy.MM.d", "d/MM/yyyy" };
		for (int position = 0; position < patterns.length; position++) {
			// The message names the position because several positions share a pattern, so the
			// pattern alone would not show which one failed.
			assertEquals("style " + position, now(patterns[position]), service.get_date(position));
		}
	}
}
