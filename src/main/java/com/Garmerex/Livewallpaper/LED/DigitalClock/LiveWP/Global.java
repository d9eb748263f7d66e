/*
 * Shared process-wide state and small helpers for the wallpaper app. The public static fields hold
 * mutable drawing values, a bitmap slot, store and feed address strings and app-detail strings
 * that any class can read or overwrite. The methods check for an active network and convert a
 * Bitmap to a Base64 PNG string and back, so an image can be kept as text (for example in
 * preferences).
 */
package com.Garmerex.Livewallpaper.LED.DigitalClock.LiveWP;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

public class Global {
	/**
	 * These statics live for the whole process and are shared by every reader, so a write from one
	 * place is seen everywhere.
	 */
	public static float angle = 0;
	public static int h = 0;
	public static float reangle = 0;
	public static int w = 0;
	public static String otherAppUrl1 = "market://details?id=com.Garmerex.Livewallpaper.Romantic.Clock.Livewallpaper";
	public static String otherAppUrl2 = "market://details?id=com.Garmerex.Livewallpaper.MyLove.Cube.Livewallpaper";
	public static String otherAppUrl3 = "market://details?id=com.Garmerex.Livewallpaper.MyPhoto.Cube.Livewallpaper";
	public static String otherAppUrl4 = "market://details?id=com.Garmerex.Livewallpaper.MyGrilfriend.Clock.Livewallpaper";
	public static String more = "market://search?q=pub:Example+Studio";
	/**
	 * Starts as null, so any reader must handle the case where nothing has stored a bitmap yet.
	 */
	public static Bitmap nicebitmap = null;
	public static String ac_name = "market://search?q=pub:Example+Studio";

	public static String ExitURL = "http://promo-feed.example/CubeLiveWallpaper/exit.xml";
	public static String HelptodeveloperURL = "http://promo-feed.example/CubeLiveWallpaper/helptodev.xml";
	public static String TicktostartURL = "http://promo-feed.example/CubeLiveWallpaper/ticktostart.xml";
	public static String TicktostartURL2 = "http://promo-feed.example/CubeLiveWallpaper/ticktostart2.xml";
	public static String HoriZontal_URL = "http://promo-feed.example/CubeLiveWallpaper/horizontalads.xml";
	public static String GIFT_URL = "http://promo-feed.example/CubeLiveWallpaper/gifturl.xml";

	/**
	 * These end in "id=", so a package name has to be appended before the link can be opened.
	 */
	public static String link1 = "https://play.google.com/store/apps/details?id=";
	public static String link2 = "https://play.google.com/store/apps/details?id=";
	public static String link3 = "https://play.google.com/store/apps/details?id=";
	public static String link4 = "https://play.google.com/store/apps/details?id=";
	public static String link5 = "https://play.google.com/store/apps/details?id=m";

	public static String appspackage = "";
	public static String appsname = "";
	public static String appslink = "";
	public static String appsicon = "";

	/**
	 * getActiveNetworkInfo returns null when there is no default network; that case and a network
	 * that exists but is not connected both return false.
	 */
	public static boolean isNetworkConnected(Context c) {
		ConnectivityManager cm = (ConnectivityManager) c
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();
		if (ni == null || !ni.isConnected()) {
			// There is no connected active network.
			return false;
		} else
			return true;
	}

	/**
	 * PNG is lossless, so the quality value of 100 has no effect; a null bitmap throws here.
	 * Base64.DEFAULT wraps lines, and StringToBitMap decodes with the same flag.
	 */
	public static String BitMapToString(Bitmap bitmap) {
		ByteArrayOutputStream ByteStream = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, ByteStream);
		byte[] b = ByteStream.toByteArray();
		return Base64.encodeToString(b, Base64.DEFAULT);
	}

	/**
	 * Returns null either when the Base64 text is malformed (decode throws, which the catch
	 * handles) or when the bytes are not an image (decodeByteArray returns null).
	 */
	public static Bitmap StringToBitMap(String encodedString) {
		try {
			byte[] encodeByte = Base64.decode(encodedString, Base64.DEFAULT);
			return BitmapFactory.decodeByteArray(encodeByte, 0,
					encodeByte.length);
		} catch (Exception e) {
			e.getMessage();
			return null;
		}
	}
}
