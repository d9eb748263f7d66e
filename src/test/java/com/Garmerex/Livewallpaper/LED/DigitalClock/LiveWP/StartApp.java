package com.Garmerex.Livewallpaper.LED.DigitalClock.LiveWP;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app, with Robolectric standing in for the phone: mvn test -Dtest=StartApp.
 * It opens MainActivity as the launcher does, lets the wallpaper picker's engine draw a 1080x1920
 * frame, and writes both as PNG files under target/. It asserts nothing: it is not a test.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		// Real pixels come only from the NATIVE graphics mode set on the class; otherwise both
		// PNGs would be blank.
		View screen = Robolectric.buildActivity(MainActivity.class).setup().get().getWindow().getDecorView();
		// createBitmap rejects a zero size, so this relies on setup having laid out the window.
		Bitmap main = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(main));
		save(main, "main-screen.png");

		Bitmap wallpaper = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
		LedWPserviceTest.drawFrame(wallpaper);
		save(wallpaper, "wallpaper.png");
	}

	private static void save(Bitmap bitmap, String name) throws Exception {
		// The path is relative to the working directory, which is the project root under mvn.
		File file = new File("target", name);
		try (FileOutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so the quality argument of 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Wrote " + file.getAbsolutePath());
	}
}
