/*
 * Broadcast receiver that, for any intent it receives, constructs an Airpush client with the app's
 * id and key.
 */
package com.fenrania.kissingfacts;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.airpush.android.Airpush;

public class BootReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		new Airpush(context, "YOUR_AIRPUSH_APP_ID", "YOUR_AIRPUSH_API_KEY");

		
	}

}
