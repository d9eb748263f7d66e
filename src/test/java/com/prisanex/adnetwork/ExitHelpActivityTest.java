/*
 * Robolectric tests for the exit screen, which lists apps from an XML feed at Global.ExitURL.
 * AsyncTasks go to a PausedExecutorService, so nothing runs until runTasks drains it and idles the
 * main looper to deliver results. open builds the activity and runs one such round. Feeds are
 * files in a temporary folder, read through file: URIs, so no network access is needed.
 */
package com.prisanex.adnetwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.Garmerex.Livewallpaper.LED.DigitalClock.LiveWP.Global;
import com.Garmerex.Livewallpaper.LED.DigitalClock.LiveWP.MainActivity;
import com.Garmerex.Livewallpaper.LED.DigitalClock.LiveWP.R;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class ExitHelpActivityTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	/**
	 * Holds every AsyncTask submitted during a test until runAll is called, which fixes the order
	 * of background work relative to the assertions.
	 */
	private final PausedExecutorService executor = new PausedExecutorService();

	@Before
	public void runTasksOnlyWhenAskedAndReadNoFeedByDefault() {
		// Must happen before any activity is built, or its tasks would not be held by this
		// executor.
		ShadowPausedAsyncTask.overrideExecutor(executor);
		// The default feed points at a file that is never created, so tests that write no feed get
		// a read failure.
		Global.ExitURL = new File(folder.getRoot(), "missing.xml").toURI().toString();
	}

	private ExitHelpActivity open() {
		ExitHelpActivity activity = Robolectric.buildActivity(ExitHelpActivity.class).setup().get();
		runTasks();
		return activity;
	}

	private void runTasks() {
		// runAll runs the background parts and returns how many ran. Their onPostExecute callbacks
		// are posted to the main looper, so idle is needed to apply them.
		executor.runAll();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void listsTheFeedsAppsWithIconsAndOpensATappedOne() throws Exception {
		File icon = folder.newFile("icon.png");
		// A 3x2 image gives a width that can be checked once it reaches the row's ImageView.
		ImageIO.write(new BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB), "png", icon);
		String item = "<item><id>%1$d</id><name>App %1$d</name><Applink>market://details?id=app%1$d</Applink>"
				+ "<iconlink>" + icon.toURI() + "</iconlink><description>About %1$d</description></item>";
		File feed = folder.newFile("exit.xml");
		// Item 1 gets an empty description to check that its row shows an empty string.
		String bare = String.format(item, 1).replace("About 1", "");
		Files.write(feed.toPath(), ("<items>" + bare + String.format(item, 2) + "</items>").getBytes());
		Global.ExitURL = feed.toURI().toString();

		ExitHelpActivity activity = open();
		ListView list = (ListView) activity.findViewById(R.id.list);
		// getChildCount counts laid-out rows, which the layout pass during setup has produced for
		// both items.
		assertEquals(2, list.getChildCount());
		View row = list.getChildAt(1);
		assertEquals("App 2", ((TextView) row.findViewById(R.id.title)).getText().toString());
		assertEquals("About 2", ((TextView) row.findViewById(R.id.discription)).getText().toString());
		assertEquals("", ((TextView) list.getChildAt(0).findViewById(R.id.discription)).getText().toString());
		// The row icons are loaded by a second round of tasks started while the list was built, so
		// they appear only after this extra runTasks.
		runTasks();
		ImageView image = (ImageView) row.findViewById(R.id.list_image);
		// Width 3 shows that the bitmap decoded from icon.png is the one in the view.
		assertEquals(3, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());

		row.performClick();
		Intent view = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		// Tapping a row opens its Applink as an ACTION_VIEW intent.
		assertEquals("market://details?id=app2", view.getDataString());
	}

	@Test
	public void yesAndBackCloseTheScreenAndNoGoesBackToTheApp() {
		// Each case opens a fresh activity, so one screen finishing does not affect the next
		// check.
		ExitHelpActivity yes = open();
		yes.findViewById(R.id.btnyes).performClick();
		assertTrue(yes.isFinishing());

		ExitHelpActivity back = open();
		// Back is delivered through onKeyDown with KEYCODE_BACK rather than through onBackPressed.
		back.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(back.isFinishing());

		ExitHelpActivity no = open();
		no.findViewById(R.id.btnno).performClick();
		Intent main = shadowOf(no).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
		assertTrue(no.isFinishing());
	}

	@Test
	public void withNoNetworkNothingLoadsAndAnUnreadableFeedLeavesAnEmptyList() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The original network info is kept so it can be restored for the second half of the test.
		NetworkInfo network = cm.getActiveNetworkInfo();
		shadowOf(cm).setActiveNetworkInfo(null);
		Robolectric.buildActivity(ExitHelpActivity.class).setup();
		// No task ran and no dialog was created, so with no network the screen starts no loading
		// at all.
		assertEquals(0, executor.runAll());
		assertNull(ShadowDialog.getLatestDialog());

		shadowOf(cm).setActiveNetworkInfo(network);
		// With the network back, the feed at the missing file cannot be read. The list ends up
		// empty, and a dialog exists but is no longer showing.
		ExitHelpActivity activity = open();
		assertEquals(0, ((ListView) activity.findViewById(R.id.list)).getAdapter().getCount());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}
}
