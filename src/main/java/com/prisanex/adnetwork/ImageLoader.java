/*
 * Downloads a bitmap from a URL in the background and, on the main thread, puts it into the given
 * ImageView. The constructor keeps no state, so each DisplayImage call is an independent task.
 */
package com.prisanex.adnetwork;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

public class ImageLoader {

	public ImageLoader(Context context) {
	}

	public void DisplayImage(String url, final ImageView imageView) {
		// THREAD_POOL_EXECUTOR lets several images download at once instead of queueing one after
		// another on AsyncTask's serial executor.
		new AsyncTask<String, Void, Bitmap>() {
			@Override
			protected Bitmap doInBackground(String... Url) {
				try {
					InputStream in = new URL(Url[0]).openStream();
					try {
						return BitmapFactory.decodeStream(in);
					} finally {
						in.close();
					}
				} catch (Exception e) {
					Log.e("ImageLoader", "" + e);
					return null;
				}
			}

			@Override
			protected void onPostExecute(Bitmap bitmap) {
				// A null bitmap comes from a failed download or from data BitmapFactory cannot
				// decode, and it leaves the view's current image untouched.
				if (bitmap != null) {
					imageView.setImageBitmap(bitmap);
				}
			}
		}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url);
	}
}
