/*
 * Static accessors for a private SharedPreferences file named after the package, which is a
 * different file from the default preferences the wallpaper engine reads. Each getter returns a
 * fixed default when its key was never written. Each setter commits synchronously, so the value is
 * on disk before the call returns.
 */
package com.Garmerex.Livewallpaper.LED.DigitalClock.LiveWP;

import android.annotation.SuppressLint;
import android.content.Context;

public class Pref_file {

	/**
	 * These are the preference keys. Changing one orphans any value already stored under the old
	 * key.
	 */
	private static String BACKGROUND = "background";
	private static String IMAGESTRING1 = "imagestring1";
	private static String SECOND = "second";
	private static String FONTPOSITION = "fontposition";
	private static String TOTAL = "total";
	private static String NOMONO = "nomono";

	public static int getBackground(Context context) {
		return context.getSharedPreferences(context.getPackageName(),
				Context.MODE_PRIVATE).getInt(BACKGROUND, 0);
	}

	@SuppressLint("NewApi")
	public static String getimage(Context context) {
		// Returns null until setimage has stored something.
		return context.getSharedPreferences(context.getPackageName(),
				Context.MODE_PRIVATE).getString(IMAGESTRING1, null);
	}

	public static int getfontposition(Context context) {
		return context.getSharedPreferences(context.getPackageName(),
				Context.MODE_PRIVATE).getInt(FONTPOSITION, 0);
	}

	public static int getnomono(Context context) {
		return context.getSharedPreferences(context.getPackageName(),
				Context.MODE_PRIVATE).getInt(NOMONO, 0);
	}

	/**
	 * Defaults to 1000 when no value has been stored.
	 */
	public static int getsecond(Context context) {
		return context.getSharedPreferences(context.getPackageName(),
				Context.MODE_PRIVATE).getInt(SECOND, 1000);
	}

	/**
	 * Reads the "total" key, which setsize writes, and defaults to 1.
	 */
	public static int getsize(Context context) {
		return context.getSharedPreferences(context.getPackageName(),
				Context.MODE_PRIVATE).getInt(TOTAL, 1);
	}

	/**
	 * commit() blocks the calling thread until the write finishes, unlike apply().
	 */
	public static void setBackground(Context context, int value) {
		context.getSharedPreferences(context.getPackageName(),
				Context.MODE_PRIVATE).edit().putInt(BACKGROUND, value).commit();
	}

	@SuppressLint("NewApi")
	public static void setimage(Context context, String image) {
		context.getSharedPreferences(context.getPackageName(),
				Context.MODE_PRIVATE).edit().putString(IMAGESTRING1, image)
				.commit();
	}

	public static void setfontposition(Context context, int value) {
		context.getSharedPreferences(context.getPackageName(),
				Context.MODE_PRIVATE).edit().putInt(FONTPOSITION, value)
				.commit();
	}

	public static void setnomono(Context context, int value) {
		context.getSharedPreferences(context.getPackageName(),
				Context.MODE_PRIVATE).edit().putInt(NOMONO, value).commit();
	}

	public static void setsecond(Context context, int value) {
		context.getSharedPreferences(context.getPackageName(),
				Context.MODE_PRIVATE).edit().putInt(SECOND, value).commit();
	}

	/**
	 * This writes the SECOND key, the same key as setsecond, so getsecond returns whichever of the
	 * two was called last.
	 */
	public static void setlength(Context context, int value) {
		context.getSharedPreferences(context.getPackageName(),
				Context.MODE_PRIVATE).edit().putInt(SECOND, value).commit();
	}

	public static void setsize(Context context, int value) {
		context.getSharedPreferences(context.getPackageName(),
				Context.MODE_PRIVATE).edit().putInt(TOTAL, value).commit();
	}

}
