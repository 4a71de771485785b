// Stand-in for the ad SDK's banner view (an ad service, not rebuilt here): an empty View that
// takes the place of the banner in the layout and loads no ad.
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View {

	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		// adSize and adUnitId are ignored here, unlike the real banner, which uses them.
		super(activity);
	}

	public void loadAd(AdRequest request) {
	}
}
