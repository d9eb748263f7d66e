/*
 * Main screen of the live wallpaper app. One button opens the system live-wallpaper picker already
 * pointed at LedWPservice, and the other opens the ChangeLedStyle screen. Pressing back goes to
 * ExitHelpActivity instead of leaving directly.
 */
package com.Garmerex.Livewallpaper.LED.DigitalClock.LiveWP;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.prisanex.adnetwork.ExitHelpActivity;

public class MainActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		findViewById(R.id.btnsetwallpaper).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The component extra makes the picker open a preview of this app's wallpaper
				// rather than the general list of installed wallpapers.
				Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
				intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
						new ComponentName(MainActivity.this, LedWPservice.class));
				startActivity(intent);
			}
		});
		findViewById(R.id.btndatestyle).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(MainActivity.this, ChangeLedStyle.class));
			}
		});
	}

	@Override
	public void onBackPressed() {
		// Finishing right after starting the exit screen takes this screen off the back stack, so
		// leaving the exit screen does not land back here.
		startActivity(new Intent(this, ExitHelpActivity.class));
		finish();
	}
}
