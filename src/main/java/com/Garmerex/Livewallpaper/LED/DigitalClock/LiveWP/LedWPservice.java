/*
 * Live wallpaper service that draws an LED-style digital clock. Each engine runs a Handler loop:
 * drawRunner calls draw(), which locks the surface, paints one frame with draw(Canvas) and reposts
 * itself 200 ms later while visible, so about five frames a second. Every frame re-reads the
 * default SharedPreferences for background colour, LED colour and size, glow, 12/24-hour mode,
 * date style and which extras to show. A preference change therefore appears on the next frame,
 * even though the listener does nothing. get_date builds the date line from outer-class fields.
 */
package com.Garmerex.Livewallpaper.LED.DigitalClock.LiveWP;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class LedWPservice extends WallpaperService {

	@Override
	public Engine onCreateEngine() {
		// The system may request more than one engine at a time, and each one runs its own draw
		// loop.
		return new ClockWallpaperEngine();
	}

	private class ClockWallpaperEngine extends Engine implements
			SharedPreferences.OnSharedPreferenceChangeListener {

		private Paint paint = new Paint();
		/**
		 * The no-argument Handler binds to the constructing thread's looper, so every frame runs
		 * on that thread.
		 */
		private final Handler handler = new Handler();
		private final Runnable drawRunner = new Runnable() {
			@Override
			public void run() {
				draw();
			}
		};
		private int width;
		private int height;
		String string_month;
		String string_year;
		String string_day;
		int int_day;
		int int_24hr;
		int int_12hr;
		int int_minute;
		int int_second;
		String am_pm;

		/**
		 * draw() only reschedules while this is true. It starts true, so the post in the
		 * constructor begins the loop.
		 */
		private boolean onvisibal = true;
		int ledsize = 120;
		private SharedPreferences cube_sp;
		int bgno = 0;
		String bgno1 = null;
		String string_minutelike = null, string_12hrlike = null,
				string_24hrlike = null, string_secondlike = null;
		Rect localRect;
		int textHalfWidth, textHalfHeight;
		float xPosition;
		float yPosition;
		Paint paint2;
		Bitmap bg;
		
		Paint timePaint;
		Paint paintglow;
		String time24hr, time12hr;

		/**
		 * The first frame is posted before any surface exists. lockCanvas then returns null and
		 * nothing is painted, but draw() still reschedules, so the loop keeps running until the
		 * surface appears.
		 */
		public ClockWallpaperEngine() {

			cube_sp = PreferenceManager
					.getDefaultSharedPreferences(LedWPservice.this);
			cube_sp.registerOnSharedPreferenceChangeListener(this);
			paint.setAntiAlias(true);
			paint.setFilterBitmap(true);
			paint.setDither(true);
			handler.post(drawRunner);

		}

		/**
		 * Hiding removes the pending frame. Showing posts one at once, and draw() removes any
		 * duplicate before it reposts.
		 */
		public void onVisibilityChanged(boolean visible) {
			onvisibal = visible;
			if (visible) {
				handler.post(drawRunner);
			} else {
				handler.removeCallbacks(drawRunner);
			}
		}

		/**
		 * Stops the loop and unregisters the listener. After this only a later
		 * onVisibilityChanged(true) would post frames again.
		 */
		public void onSurfaceDestroyed(SurfaceHolder holder) {
			super.onSurfaceDestroyed(holder);
			onvisibal = false;
			handler.removeCallbacks(drawRunner);
			cube_sp.unregisterOnSharedPreferenceChangeListener(this);
		}

		/**
		 * draw(Canvas) centres everything on these sizes. Until this is first called both are 0,
		 * so frames would centre on the origin.
		 */
		public void onSurfaceChanged(SurfaceHolder holder, int format,
				int width, int height) {

			this.width = width;
			this.height = height;
			super.onSurfaceChanged(holder, format, width, height);
		}

		/**
		 * The canvas is unlocked in finally so the surface is posted even if painting throws.
		 * removeCallbacks before postDelayed keeps at most one frame pending.
		 */
		private void draw() {
			SurfaceHolder holder = getSurfaceHolder();
			Canvas canvas = null;
			try {
				canvas = holder.lockCanvas();
				if (canvas != null) {
					draw(canvas);
				}
			} finally {
				if (canvas != null) {
					holder.unlockCanvasAndPost(canvas);
				}
			}
			handler.removeCallbacks(drawRunner);
			if (onvisibal) {
				handler.postDelayed(drawRunner, 200);
			}

		}

		@SuppressLint("SimpleDateFormat")
		private void draw(Canvas canvas) {

			// Filling the whole canvas with the theme colour (black by default) erases the
			// previous frame.
			canvas.drawColor(cube_sp.getInt("changeledtheme", Color.BLACK));

			Calendar cal = Calendar.getInstance();
			SimpleDateFormat month_date = new SimpleDateFormat("MM");

			string_month = month_date.format(cal.getTime());
			string_year = (String) android.text.format.DateFormat.format(
					"yyyy", new java.util.Date());

			string_day = (String) android.text.format.DateFormat.format("EEEE",
					new java.util.Date());

			int_day = cal.get(Calendar.DAY_OF_MONTH);
			int_24hr = cal.get(Calendar.HOUR_OF_DAY);
			// Calendar.HOUR runs 0 to 11, so both noon and midnight read as 0 here.
			int_12hr = cal.get(Calendar.HOUR);

			int_minute = cal.get(Calendar.MINUTE);
			int_second = cal.get(Calendar.SECOND);
			am_pm = null;
			if (cal.get(Calendar.AM_PM) == Calendar.AM) {
				am_pm = "AM";
			} else if (cal.get(Calendar.AM_PM) == Calendar.PM) {
				am_pm = "PM";
			}

			string_minutelike = null;
			string_12hrlike = null;
			string_24hrlike = null;
			string_secondlike = null;

			// Single digits get a leading zero, for example 9:05 gives "09" and "05". HOUR 0
			// becomes "00", which is replaced with "12" so 12:30 shows as 12:30 and not 00:30.
			if (int_12hr < 10) {
				string_12hrlike = 0 + "" + cal.get(Calendar.HOUR);
				if (string_12hrlike.equalsIgnoreCase("00")) {
					string_12hrlike = "12";
				}
			} else {
				string_12hrlike = "" + cal.get(Calendar.HOUR);
			}

			if (int_24hr < 10) {
				string_24hrlike = 0 + "" + cal.get(Calendar.HOUR_OF_DAY);
			} else {
				string_24hrlike = "" + cal.get(Calendar.HOUR_OF_DAY);
			}

			if (int_minute < 10) {
				string_minutelike = 0 + "" + cal.get(Calendar.MINUTE);
			} else {
				string_minutelike = "" + cal.get(Calendar.MINUTE);
			}

			if (int_second < 10) {
				string_secondlike = 0 + "" + cal.get(Calendar.SECOND);
			} else {
				string_secondlike = "" + cal.get(Calendar.SECOND);
			}

			// The stored size is offset by 60, so the default of 20 gives 80 dp.
			ledsize = cube_sp.getInt("changeledsize", 20) + 60;

			// The rect is never filled with text bounds, so both half sizes are 0. The time is
			// anchored at x = width/2 − 20 and y = height/2, for example x = 520 on a
			// 1080-pixel-wide surface.
			localRect = new Rect();
			textHalfWidth = Math.abs(localRect.width()) / 2;
			textHalfHeight = Math.abs(localRect.height()) / 2;

			xPosition = (width / 2) - textHalfWidth - 20;

			yPosition = textHalfHeight + (height / 2);

			paint2 = new Paint();
			paint2.setAntiAlias(true);
			// Converts dp to pixels. At density 2.625, a size of 80 gives (int)(0.5 + 210) = 210
			// px.
			paint2.setTextSize(getScaledTextSize(ledsize));
			paint2.setTextAlign(Paint.Align.CENTER);
			// createFromAsset throws if fonts/minedigit.ttf is not in the app's assets.
			Typeface typeface = Typeface.createFromAsset(getApplicationContext()
					.getAssets(), "fonts/minedigit.ttf");
			paint2.setTypeface(typeface);
			paint2.setColor(cube_sp.getInt("changeledcolor", Color.GREEN));

			// timePaint and paint2 are the same object, so the size change made for the small text
			// further down also changes timePaint. The time is drawn before that change.
			timePaint = paint2;

			// The glow paint copies the colour, font and size, then strokes the glyph outlines
			// through a 6-pixel blur. Drawing it four times builds up the halo's opacity before
			// the solid text goes on top.
			paintglow = new Paint();
			paintglow.set(timePaint);
			paintglow.setTextAlign(Paint.Align.CENTER);
			paintglow.setStyle(Paint.Style.STROKE);
			paintglow.setStrokeJoin(Paint.Join.ROUND);
			paintglow.setStrokeCap(Paint.Cap.ROUND);
			paintglow.setMaskFilter(new BlurMaskFilter(6f,
					BlurMaskFilter.Blur.NORMAL));

			time24hr = string_24hrlike + ":" + string_minutelike +"";
			time12hr = string_12hrlike + ":" + string_minutelike +"";
			// glowPass is fixed at 0 here, so the four-pass glow branch is the one taken.
			int glowPass = 0;
			// time
			if (cube_sp.getBoolean("checkboxshowglow", true)) {
				if (cube_sp.getBoolean("checkboxhourformat", true)) {
					if (glowPass == 0) {
						canvas.drawText(time24hr, xPosition, yPosition, paintglow);
						canvas.drawText(time24hr, xPosition, yPosition, paintglow);
						canvas.drawText(time24hr, xPosition, yPosition, paintglow);
						canvas.drawText(time24hr, xPosition, yPosition, paintglow);
					} else if (glowPass == 1) {

					} else {
						canvas.drawText(time24hr, xPosition, yPosition, paintglow);
						canvas.drawText(time24hr, xPosition, yPosition, paintglow);
						canvas.drawText(time24hr, xPosition, yPosition, paintglow);
						canvas.drawText(time24hr, xPosition, yPosition, paintglow);
					}
					canvas.drawText(time24hr, xPosition, yPosition, timePaint);
				}else {
					if (glowPass == 0) {
						canvas.drawText(time12hr, xPosition, yPosition, paintglow);
						canvas.drawText(time12hr, xPosition, yPosition, paintglow);
						canvas.drawText(time12hr, xPosition, yPosition, paintglow);
						canvas.drawText(time12hr, xPosition, yPosition, paintglow);
					} else if (glowPass == 1) {

					} else {
						canvas.drawText(time12hr, xPosition, yPosition, paintglow);
						canvas.drawText(time12hr, xPosition, yPosition, paintglow);
						canvas.drawText(time12hr, xPosition, yPosition, paintglow);
						canvas.drawText(time12hr, xPosition, yPosition, paintglow);
					}
					canvas.drawText(time12hr, xPosition, yPosition, timePaint);
				}
			} else {
				if (cube_sp.getBoolean("checkboxhourformat", true)) {
					canvas.drawText(time24hr, xPosition, yPosition, timePaint);
				} else {
					canvas.drawText(time12hr, xPosition, yPosition, timePaint);
				}
			}
			
			// The day, date, seconds and AM/PM use a quarter of the LED size, for example 80 / 4 =
			// 20 dp.
			paint2.setTextSize(getScaledTextSize(ledsize / 4));
			paint2.setTextAlign(Paint.Align.CENTER);
			if (cube_sp.getBoolean("checkboxshowdate", true)) {
				// Style 6 is the default. The line sits below the centre by the scaled
				// ledsize/2.2, for example (int)(80/2.2) = 36 dp.
				canvas.drawText(get_date(cube_sp.getInt("changeleddatestyle", 6)),
						width / 2, textHalfHeight
								+ (height / 2)
								+ getScaledTextSize((int) (ledsize / 2.2)),
						paint2);
			}
			// Above the centre by the full scaled LED size, so the day name clears the large
			// digits.
			if (cube_sp.getBoolean("checkboxshowday", true)) {
				canvas.drawText(
						string_day,
						width / 2,
						(height / 2) - textHalfHeight
								- getScaledTextSize(ledsize / 1), paint2);
			}
			// x = width/2 − 20 + scaled((int)(80/0.8) + 5 = 105 dp), to the right of the time. y
			// is the centre minus scaled(40 dp).
			if (cube_sp.getBoolean("checkboxshowsecond", true)) {
				canvas.drawText(
						string_secondlike,
						textHalfWidth + (width / 2) - 20
								+ getScaledTextSize((int) (ledsize / 0.8) + 5),
						(float) (((height / 2.0) - getScaledTextSize((float) (ledsize / 2.0)))),
						paint2);
			}
			// AM/PM is drawn only in 12-hour mode, at the same x as the seconds and on the centre
			// line. am_pm is always set, because AM_PM is either AM or PM.
			if (!cube_sp.getBoolean("checkboxhourformat", true)) {
				canvas.drawText(
						am_pm,
						textHalfWidth + (width / 2) - 20
								+ getScaledTextSize((int) (ledsize / 0.8) + 5),
						(height / 2), paint2);
			}
		}

		/**
		 * Left empty because draw(Canvas) reads every preference on each frame, so a change shows
		 * within about 200 ms.
		 */
		@Override
		public void onSharedPreferenceChanged(
				SharedPreferences sharedPreferences, String key) {

		}
	}

	/**
	 * Adding 0.5 before the int cast rounds to the nearest pixel rather than truncating.
	 */
	private int getScaledTextSize(float f) {
		float density = getResources().getDisplayMetrics().density;
		return (int) (0.5F + density * f);
	}

	@SuppressLint("SimpleDateFormat")
	public String get_date(int position) {
		Calendar cal = Calendar.getInstance();

		SimpleDateFormat df = new SimpleDateFormat("M");
		SimpleDateFormat df1 = new SimpleDateFormat("MM");
		SimpleDateFormat df2 = new SimpleDateFormat("MMM");
		SimpleDateFormat df3 = new SimpleDateFormat("MMMM");

		day1 = cal.get(Calendar.DAY_OF_MONTH);
		 day = "" + day1;
		monthNumber = df.format(cal.getTime());
		monthNumberPadded = df1.format(cal.getTime());
		monthShortName = df2.format(cal.getTime());
		monthFullName = df3.format(cal.getTime());
		year = (String) android.text.format.DateFormat.format("yyyy",
				new java.util.Date());

		if (position == 1) {
			final_String = day + " " + monthFullName + " " + year;
		} else if (position == 2) {
			final_String = monthFullName + " " + day + "," + year;
		} else if (position == 3) {
			final_String = day + " " + monthShortName + " " + year;
		} else if (position == 4) {
			final_String = monthShortName + " " + day + "," + year;
		} else if (position == 5) {
			final_String = monthNumberPadded + "/" + day + "/" + year;
		} else if (position == 6) {
			final_String = day + "/" + monthNumberPadded + "/" + year;
		} else if (position == 7) {
			final_String = year + "/" + monthNumberPadded + "/" + day;
		} else if (position == 8) {
			final_String = monthNumberPadded + "-" + day + "-" + year;
		} else if (position == 9) {
			final_String = day + "-" + monthNumberPadded + "-" + year;
		} else if (position == 10) {
			final_String = year + "-" + monthNumberPadded + "-" + day;
		} else if (position == 11) {
			final_String = monthNumberPadded + "." + day + "." + year;
		} else if (position == 12) {
			final_String = day + "." + monthNumberPadded + "." + year;
		} else if (position == 13) {
			final_String = year + "." + monthNumberPadded + "." + day;
		} else {
			final_String = day + "/" + monthNumberPadded + "/" + year;
		}

		return final_String;
	}

	/**
	 * Written by get_date on each call. Because they are fields of the service, every engine it
	 * creates shares them.
	 */
	int day1;
	String monthNumberPadded;
	String monthNumber;
	String year;
	String day;
	String monthFullName;
	String monthShortName;
	String final_String;
}
