/*
 * Shows a list of five background drawables and hands the one the user taps back to the calling
 * activity. onCreate adds a banner ad, copies the static color array into a list for
 * CustomListAdapter, and sets a click listener that puts the tapped resource id, as a decimal
 * string, into the result intent under "bg_Id" before finishing. The options menu opens a market
 * page, and onStart and onStop open and close an analytics session.
 */
package com.fenrania.kissingfacts;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class Background extends Activity {

	/**
	 * The click handler indexes this array by list position, so its order must match the adapter's
	 * list.
	 */
	static Integer color[] = { 
			R.drawable.bg1, R.drawable.bg2,
			R.drawable.bg3, R.drawable.bg4, R.drawable.bg5 };
	int i;
	ListView listcolor;
	private AdView adView;
	private AdRequest request;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.background);
		
		FlurryAgent.onPageView();
		listcolor = (ListView) findViewById(R.id.lstSelect);

		// Boxed copies of the ids in array order, so row n shows color[n].
		List<Integer> ilist=new ArrayList<Integer>();
		// The banner is added to lnrLayout before the request starts loading it.
		adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
        LinearLayout layout = (LinearLayout) findViewById(R.id.lnrLayout);
        layout.addView(adView);
		request = new AdRequest();
    	adView.loadAd(request);
		for(i=0;i<color.length;i++)
		{
			ilist.add(color[i]);
			Log.e("color_pos", color[i].toString());
		}

		listcolor.setAdapter(new CustomListAdapter(this,ilist));

		listcolor.setOnItemClickListener(new OnItemClickListener() {
			

			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// For example, tapping the third row reads color[2], the bg3 id, and returns it as
				// a string.
				String bgId = String.valueOf(color[position]);
				Log.e("bgId", bgId);
				Intent i = new Intent();
				i.putExtra("bg_Id", bgId);
				// The extra goes back to whichever activity started this one for a result; finish
				// then closes this screen.
				setResult(RESULT_OK, i);
				finish();

			}

		});

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu, menu);
		return (super.onCreateOptionsMenu(menu));
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Only this item opens the market page, but every item still falls through to the
		// superclass.
		if (item.getItemId() == R.id.similar) {
			Intent goToMarket = new Intent(Intent.ACTION_VIEW)
			.setData(Uri.parse("market://details?id=com.example.lovecalculator"));
	startActivity(goToMarket);
		}

		return (super.onOptionsItemSelected(item));
	}

	public void doToast(String s) {
		Toast.makeText(this, s, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Maps each Integer drawable id to one background_row view that shows that image.
	 */
	class CustomListAdapter extends BaseAdapter {

		private List<Integer> datarow = null;
		private Activity activity;

		public CustomListAdapter(Activity activity, List<Integer> data)

		{
			super();
			this.activity = activity;
			this.datarow = data;
		}

		public int getCount() {
			return datarow.size();
		}

		public Object getItem(int position) {
			return datarow.get(position);
		}

		/**
		 * Integer.hashCode is the value itself, so each item id equals its drawable id.
		 */
		public long getItemId(int location) {
			return datarow.get(location).hashCode();
		}

		public View getView(int position, View view, ViewGroup vg) {
			try {
				// A recycled row is reused when one is passed in; a new row is inflated only when
				// none exists.
				if (view == null)

				{
					LayoutInflater inflate = (LayoutInflater) activity
							.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					view = inflate.inflate(R.layout.background_row, null);

				}

				Integer data = (Integer) this.getItem(position);

				if (data != null)

				{

					ImageView cimage = (ImageView) view
							.findViewById(R.id.ImageView02);

					cimage.setImageResource(data);

				}

			} catch (Exception e)

			{
				// A failure while binding a row is shown as a toast, and the row is still
				// returned, possibly without its image set.
				Toast.makeText(getApplicationContext(), e.toString(),

				Toast.LENGTH_SHORT).show();

			}

			return view;
		}
	}
	
	
	@Override
	public void onStart() {
	// This is called when the Activity becomes visible.
	super.onStart();
	// This session is closed by onEndSession in onStop.
	FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
	}
	
	@Override
	public void onStop() {
	// This is called when the Activity is no longer visible.
	super.onStop();
	FlurryAgent.onEndSession(this);
	}
	

}
