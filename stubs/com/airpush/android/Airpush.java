// Stand-in for the push-ad SDK (an ad service, not rebuilt here): shows no ads, only logs its start.
package com.airpush.android;

import android.content.Context;
import android.util.Log;

public class Airpush {

	public Airpush(Context context, String appId, String apiKey) {
		Log.i("Airpush", "started for " + appId);
	}
}
