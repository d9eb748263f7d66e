/*
 * Lets the user pick one of thirteen date styles and saves the choice, with ads shown around it.
 * onCreate makes the window full screen, preloads an interstitial ad, then either loads or
 * collapses a banner depending on connectivity. It also wires each of thirteen text views to write
 * its own number under the preference key "changeleddatestyle". The interstitial is shown when the
 * user leaves with Back, and each time one closes another is requested, so one can be ready for
 * the next exit. The banner's pause, resume and destroy calls follow the activity lifecycle.
 */
package com.Garmerex.Livewallpaper.LED.DigitalClock.LiveWP;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class ChangeLedStyle extends Activity {
	/**
	 * Created once in onCreate and reused; showInterstitial and requestNewInterstitial rely on it
	 * having been created.
	 */
	private InterstitialAd mInterstitialAd;
	TextView txtstyle1,txtstyle2,txtstyle3,txtstyle4,txtstyle5,txtstyle6,txtstyle7,txtstyle8,txtstyle9,txtstyle10,txtstyle11,txtstyle12,txtstyle13;
	/**
	 * The app's default shared preferences, obtained in onCreate and written by every style
	 * listener.
	 */
	SharedPreferences cube_sp;
	private AdView mAdView;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, because Android rejects window features requested after
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.changeledstyle);
		
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId(getString(R.string.ad_unit_id));
		// Reloading after each close keeps an ad queued for the next Back press.
		mInterstitialAd.setAdListener(new AdListener() {
		    @Override
		    public void onAdClosed() {
		        requestNewInterstitial();
		    }
		});
		// Initial preload, so an ad may already be ready the first time the user presses Back.
		requestNewInterstitial();
		// An exception in the banner setup, such as a null view from findViewById, is caught below
		// so the style list is still wired up.
		try {
			if (Global.isNetworkConnected(getApplicationContext())) {
				mAdView = (AdView) findViewById(R.id.mainLayout1);
				// The emulator is registered as a test device, so runs on it receive test ads.
				AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
				mAdView.loadAd(adRequest);
			} else {
				mAdView = (AdView) findViewById(R.id.mainLayout1);
				LayoutParams params = mAdView.getLayoutParams();
				// With no network, the banner's height is set to zero so it takes no space. This
				// runs before the first layout pass, so the changed params are used without being
				// set again.
				params.height = 0;
			}
		} catch (Exception e) {
		}
		
		

		cube_sp = PreferenceManager.getDefaultSharedPreferences(this);

		txtstyle1=(TextView)findViewById(R.id.txtstyle1);
		txtstyle2=(TextView)findViewById(R.id.txtstyle2);
		txtstyle3=(TextView)findViewById(R.id.txtstyle3);
		txtstyle4=(TextView)findViewById(R.id.txtstyle4);
		txtstyle5=(TextView)findViewById(R.id.txtstyle5);
		txtstyle6=(TextView)findViewById(R.id.txtstyle6);
		txtstyle7=(TextView)findViewById(R.id.txtstyle7);
		txtstyle8=(TextView)findViewById(R.id.txtstyle8);
		txtstyle9=(TextView)findViewById(R.id.txtstyle9);
		txtstyle10=(TextView)findViewById(R.id.txtstyle10);
		txtstyle11=(TextView)findViewById(R.id.txtstyle11);
		txtstyle12=(TextView)findViewById(R.id.txtstyle12);
		txtstyle13=(TextView)findViewById(R.id.txtstyle13);

		
		// Each of the thirteen listeners stores its own index; for example, tapping txtstyle7
		// stores 7. The saved value is therefore always between 1 and 13, and the last tap wins.
		// commit writes synchronously, so the value is saved before the toast appears.
		txtstyle1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				SharedPreferences.Editor edit = cube_sp.edit();
				edit.putInt("changeleddatestyle", 1);
				edit.commit();
				Toast.makeText(getApplicationContext(),"Date Style Change Successfully",Toast.LENGTH_LONG).show();
			}
		});
		txtstyle2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				SharedPreferences.Editor edit = cube_sp.edit();
				edit.putInt("changeleddatestyle", 2);
				edit.commit();
				Toast.makeText(getApplicationContext(),"Date Style Change Successfully",Toast.LENGTH_LONG).show();
			}
		});
		txtstyle3.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				SharedPreferences.Editor edit = cube_sp.edit();
				edit.putInt("changeleddatestyle", 3);
				edit.commit();
				Toast.makeText(getApplicationContext(),"Date Style Change Successfully",Toast.LENGTH_LONG).show();
			}
		});
		txtstyle4.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				SharedPreferences.Editor edit = cube_sp.edit();
				edit.putInt("changeleddatestyle", 4);
				edit.commit();
				Toast.makeText(getApplicationContext(),"Date Style Change Successfully",Toast.LENGTH_LONG).show();
			}
		});
		txtstyle5.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				SharedPreferences.Editor edit = cube_sp.edit();
				edit.putInt("changeleddatestyle", 5);
				edit.commit();
				Toast.makeText(getApplicationContext(),"Date Style Change Successfully",Toast.LENGTH_LONG).show();
			}
		});
		txtstyle6.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				SharedPreferences.Editor edit = cube_sp.edit();
				edit.putInt("changeleddatestyle", 6);
				edit.commit();
				Toast.makeText(getApplicationContext(),"Date Style Change Successfully",Toast.LENGTH_LONG).show();
			}
		});
		txtstyle7.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				SharedPreferences.Editor edit = cube_sp.edit();
				edit.putInt("changeleddatestyle", 7);
				edit.commit();
				Toast.makeText(getApplicationContext(),"Date Style Change Successfully",Toast.LENGTH_LONG).show();
			}
		});
		txtstyle8.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				SharedPreferences.Editor edit = cube_sp.edit();
				edit.putInt("changeleddatestyle", 8);
				edit.commit();
				Toast.makeText(getApplicationContext(),"Date Style Change Successfully",Toast.LENGTH_LONG).show();
			}
		});
		txtstyle9.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				SharedPreferences.Editor edit = cube_sp.edit();
				edit.putInt("changeleddatestyle", 9);
				edit.commit();
				Toast.makeText(getApplicationContext(),"Date Style Change Successfully",Toast.LENGTH_LONG).show();
			}
		});
		txtstyle10.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				SharedPreferences.Editor edit = cube_sp.edit();
				edit.putInt("changeleddatestyle", 10);
				edit.commit();
				Toast.makeText(getApplicationContext(),"Date Style Change Successfully",Toast.LENGTH_LONG).show();
			}
		});
		txtstyle11.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				SharedPreferences.Editor edit = cube_sp.edit();
				edit.putInt("changeleddatestyle", 11);
				edit.commit();
				Toast.makeText(getApplicationContext(),"Date Style Change Successfully",Toast.LENGTH_LONG).show();
			}
		});
		txtstyle12.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				SharedPreferences.Editor edit = cube_sp.edit();
				edit.putInt("changeleddatestyle", 12);
				edit.commit();
				Toast.makeText(getApplicationContext(),"Date Style Change Successfully",Toast.LENGTH_LONG).show();
			}
		});
		txtstyle13.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				SharedPreferences.Editor edit = cube_sp.edit();
				edit.putInt("changeleddatestyle", 13);
				edit.commit();
				Toast.makeText(getApplicationContext(),"Date Style Change Successfully",Toast.LENGTH_LONG).show();
			}
		});
	}
	/**
	 * Back finishes the activity first, then tries to show the interstitial, or requests one if
	 * none is ready.
	 */
	public void onBackPressed() {
		super.onBackPressed();
		showInterstitial();
	}
	private void showInterstitial()
	{
		// The null check guards calls made before onCreate has built the ad object.
		if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();
		}
		else
		{
			requestNewInterstitial();
		}
	}
	private void requestNewInterstitial() {
		// Requests only when no ad is loaded, which keeps a ready ad waiting to be shown.
		if (!mInterstitialAd.isLoaded()) {
			AdRequest adRequest = new AdRequest.Builder().build();
			mInterstitialAd.loadAd(adRequest);
		}
	}
	@Override
	public void onPause() {
		// The banner is paused before the activity and resumed after it, so it never runs while
		// the activity is inactive.
		if (mAdView != null) {
			mAdView.pause();
		}
		super.onPause();
	}
	@Override
	public void onResume() {
		super.onResume();
		if (mAdView != null) {
			mAdView.resume();
		}
	}
	@Override
	public void onDestroy() {
		// Releases the banner's resources before the activity is torn down; mAdView stays null if
		// the banner view was never looked up.
		if (mAdView != null) {
			mAdView.destroy();
		}
		super.onDestroy();
		
	}
}
