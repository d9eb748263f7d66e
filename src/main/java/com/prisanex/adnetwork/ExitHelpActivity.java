/*
 * Shows an exit prompt with a list of promoted apps read from an XML feed. onCreate starts a
 * DownloadXML task only when Global.isNetworkConnected reports a connection. The task parses the
 * feed off the main thread into the nodelist field. Its onPostExecute then turns each item element
 * into a helptodevloper in the static arr_tick, and Setdata binds that list to the ListView
 * through Tickstest. The yes button just finishes, while the no button relaunches MainActivity in
 * a fresh task, and tapping a row opens that entry's app link.
 */
package com.prisanex.adnetwork;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.Garmerex.Livewallpaper.LED.DigitalClock.LiveWP.Global;
import com.Garmerex.Livewallpaper.LED.DigitalClock.LiveWP.MainActivity;
import com.Garmerex.Livewallpaper.LED.DigitalClock.LiveWP.R;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class ExitHelpActivity  extends Activity{

	ListView list;
	ProgressDialog pDialog;
	NodeList nodelist;
	/**
	 * Shared static list: onCreate resets it, onPostExecute replaces it with the parsed entries,
	 * and Setdata hands it to the adapter.
	 */
	public static ArrayList<helptodevloper> arr_tick;
	Tickstest adapter;

	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.adview_layout_exit);

		arr_tick = new ArrayList<helptodevloper>();

		// Without a connection no task runs, so no dialog appears and the list never gets an
		// adapter.
		if ((Global.isNetworkConnected(this))) {
			new DownloadXML().execute(Global.ExitURL);
		}

		Button btnno = (Button) findViewById(R.id.btnno);
		Button btnyes = (Button) findViewById(R.id.btnyes);

		btnyes.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		btnno.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent ExitHelp = new Intent(getApplicationContext(),
						MainActivity.class);
				// CLEAR_TASK with NEW_TASK drops every activity in the current task before
				// MainActivity starts, so back will not return here.
				ExitHelp.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(ExitHelp);
				finish();
			}
		});

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		 // Only the first back event finishes the screen; returning false leaves it unconsumed,
		 // and held-key repeats go to the default handling.
		 if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() ==
		 0) {
		 finish();
		 return false;
		 }
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// the download may still run: close its dialog with the screen
		if (pDialog != null) {
			pDialog.dismiss();
		}
		super.onDestroy();
	}

	/**
	 * The fetch runs in doInBackground, while onPreExecute and onPostExecute run on the UI thread,
	 * so the dialog and list are touched only there.
	 */
	private class DownloadXML extends AsyncTask<String, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(ExitHelpActivity.this);
			pDialog.setMessage("Loading...");
			pDialog.setIndeterminate(false);
			pDialog.show();
		}

		@Override
		protected Void doInBackground(String... Url) {
			try {
				URL url = new URL(Url[0]);
				DocumentBuilderFactory dbf = DocumentBuilderFactory
						.newInstance();
				// Refuse DOCTYPE declarations where the parser supports it
				try {
					dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
				} catch (ParserConfigurationException ignored) {
				}
				// Leaves entity references as nodes instead of replacing them with their text.
				dbf.setExpandEntityReferences(false);
				DocumentBuilder db = dbf.newDocumentBuilder();
				InputStream in = url.openStream();
				Document doc;
				// The finally closes the stream even when parsing throws; that exception still
				// reaches the outer catch, leaving nodelist unset.
				try {
					doc = db.parse(new InputSource(in));
				} finally {
					in.close();
				}
				doc.getDocumentElement().normalize();
				// Collects every item element in the document, at any depth.
				nodelist = doc.getElementsByTagName("item");
			} catch (Exception e) {
				Log.e("Error", "" + e.getMessage());
				e.printStackTrace();
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void args) {

			// Builds a fresh list rather than appending, so arr_tick holds only this feed's
			// entries.
			arr_tick = new ArrayList<helptodevloper>();

			// nodelist stays null when the download or parsing failed
			if (nodelist != null) {
				for (int temp = 0; temp < nodelist.getLength(); temp++) {
					Node nNode = nodelist.item(temp);

					helptodevloper helpdev = new helptodevloper();
					// getElementsByTagName returns only elements, so this cast holds.
					Element eElement = (Element) nNode;

					helpdev.id = getNode("id", eElement);
					helpdev.name = getNode("name", eElement);
					helpdev.Applink = getNode("Applink", eElement);
					helpdev.iconlink = getNode("iconlink", eElement);
					helpdev.description = getNode("description", eElement);
					arr_tick.add(helpdev);
				}
			}
			// Runs even when there are no entries, binding an empty list.
			Setdata();
			pDialog.dismiss();
		}

	}

	/**
	 * Reads the first descendant named sTag and returns its first child's value, e.g.
	 * <name>Clock</name> gives "Clock"; a first child that is itself an element yields null.
	 */
	private static String getNode(String sTag, Element eElement) {
		Node nTag = eElement.getElementsByTagName(sTag).item(0);
		// a missing tag or an empty element reads as an empty value
		if (nTag == null || !nTag.hasChildNodes()) {
			return "";
		}
		NodeList nlList = nTag.getChildNodes();
		Node nValue = nlList.item(0);
		return nValue.getNodeValue();
	}

	private void Setdata() {

		list = (ListView) findViewById(R.id.list);

		// A new adapter is built on each call, wrapping the current arr_tick list.
		adapter = new Tickstest(arr_tick, ExitHelpActivity.this);
		list.setAdapter(adapter);
	}

	/**
	 * Draws one row per helptodevloper, loading icons through ImageLoader and opening the entry's
	 * app link when a row is tapped.
	 */
	public class Tickstest extends ArrayAdapter<helptodevloper> {

		public ImageLoader imageLoader;
		private Context context;
		private List<helptodevloper> CntList;
		private List<helptodevloper> OrgContactList;
		private LayoutInflater.Filter ContactFilter;

		/**
		 * CntList and OrgContactList both refer to the same list passed to the ArrayAdapter
		 * superclass.
		 */
		public Tickstest(List<helptodevloper> cntList, Context ctx) {
			super(ctx, R.layout.adview_listitem_exit, cntList);
			this.CntList = cntList;
			this.context = ctx;
			this.OrgContactList = cntList;
			imageLoader = new ImageLoader(getApplicationContext());
		}

		public int getCount() {
			return CntList.size();
		}

		public helptodevloper getItem(int position) {
			return CntList.get(position);
		}

		public long getItemId(int position) {
			// Ids come from each entry object's hashCode.
			return CntList.get(position).hashCode();
		}

		/**
		 * Each call inflates a fresh row and ignores a recycled convertView, which is returned
		 * unchanged only if an exception hits before inflation.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = convertView;
			String iconlink = "";
			String Applink= "";
			String name = "";
			String Dis = "";

			try {
				helptodevloper c = CntList.get(position);
				name = c.name;
				iconlink = c.iconlink;
				Applink = c.Applink;
				Dis = c.description;
				LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				view = vi.inflate(R.layout.adview_listitem_exit, null);
				TextView title = (TextView) view.findViewById(R.id.title);
				TextView discription = (TextView) view
						.findViewById(R.id.discription);

				ImageView thumb_image = (ImageView) view
						.findViewById(R.id.list_image);

				// An entry whose Applink equals Global.appspackage, case ignored, is shown with
				// the name, text and icon from Global instead of its own.
				if (Applink
						.equalsIgnoreCase(Global.appspackage)) {
					title.setText(Global.appsname);
					discription.setText("Cool Try " + Global.appsname
							+ " App");
					imageLoader.DisplayImage(
							Global.appsicon,
							thumb_image);
				} else {
					title.setText(name);
					discription.setText(Dis);
					imageLoader.DisplayImage(iconlink, thumb_image);
				}

				// The entry is stored on the row so the click listener reads the tapped item back
				// from the view.
				view.setTag(c);

				view.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						helptodevloper temp = (helptodevloper) v.getTag();
						// Global's own entry opens Global.appslink; any other entry opens its own
						// Applink.
						if (temp.Applink
								.equalsIgnoreCase(Global.appspackage)) {
							try {
								Intent goToMarket = new Intent(
										Intent.ACTION_VIEW,
										Uri.parse(Global.appslink));
								startActivity(goToMarket);
							} catch (Exception e) {
								try {

									String link = Global.appslink
											.replace(
													"market://details?id=",
													"https://play.google.com/store/apps/details?id=");
									Intent goToMarket = new Intent(
											Intent.ACTION_VIEW,
											Uri.parse(link));
									startActivity(goToMarket);
								} catch (Exception ex) {
									// Reached only when both the market and the web intent fail to
									// start.
									Toast.makeText(
											getApplicationContext(),
											"Opps.. Something Wrong..!!!",
											Toast.LENGTH_LONG).show();
								}
							}

						} else {
							try {
								Intent goToMarket = new Intent(
										Intent.ACTION_VIEW,
										Uri.parse(temp.Applink));
								startActivity(goToMarket);
							} catch (Exception e) {
								try {

									// Same web-address fallback, applied to the entry's own link.
									String link = temp.Applink
											.replace(
													"market://details?id=",
													"https://play.google.com/store/apps/details?id=");
									Intent goToMarket = new Intent(
											Intent.ACTION_VIEW,
											Uri.parse(link));
									startActivity(goToMarket);
								} catch (Exception ex) {
									Toast.makeText(
											getApplicationContext(),
											"Opps.. Something Wrong..!!!",
											Toast.LENGTH_LONG).show();
								}
							}
						}
					}
				});
			} catch (Exception ex) {
				System.out.println(ex.toString());
			}
			return view;
		}
	}

}
