/*
 * Checks the background picker round trip. The settings button on Tip starts Background for a
 * result with request code 1. Background lists the five bg drawables in order, and clicking a row
 * finishes with RESULT_OK and that drawable id as a string extra. Feeding the result back to Tip
 * must set frmBg's background, and a newly launched Tip must show the same one, so the choice has
 * to outlast the activity.
 */
package com.fenrania.kissingfacts;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

@RunWith(RobolectricTestRunner.class)
public class BackgroundTest {

	/**
	 * Reads which drawable resource the frame's background was created from, using the shadow's
	 * record.
	 */
	private static int backgroundOf(Tip tip) {
		return shadowOf(tip.findViewById(R.id.frmBg).getBackground()).getCreatedFromResId();
	}

	@Test
	public void pickedBackgroundIsAppliedSavedAndShownOnNextLaunch() {
		Tip tip = Robolectric.buildActivity(Tip.class).setup().get();
		tip.findViewById(R.id.btnSetting).performClick();
		IntentForResult request = shadowOf(tip).getNextStartedActivityForResult();
		assertEquals(1, request.requestCode);
		assertEquals(Background.class.getName(), request.intent.getComponent().getClassName());

		Background background = Robolectric.buildActivity(Background.class, request.intent).setup().get();
		ListView list = background.findViewById(R.id.lstSelect);
		int[] rows = { R.drawable.bg1, R.drawable.bg2, R.drawable.bg3, R.drawable.bg4, R.drawable.bg5 };
		assertEquals(rows.length, list.getAdapter().getCount());
		for (int i = 0; i < rows.length; i++) {
			ImageView row = list.getAdapter().getView(i, null, list).findViewById(R.id.ImageView02);
			assertEquals(rows[i], shadowOf(row.getDrawable()).getCreatedFromResId());
		}
		// Position 2 is the third row, so bg3 is the expected result.
		list.performItemClick(null, 2, list.getAdapter().getItemId(2));
		assertEquals(Activity.RESULT_OK, shadowOf(background).getResultCode());
		Intent result = shadowOf(background).getResultIntent();
		assertEquals(String.valueOf(R.drawable.bg3), result.getStringExtra("bg_Id"));

		shadowOf(tip).receiveResult(request.intent, Activity.RESULT_OK, result);
		assertEquals(R.drawable.bg3, backgroundOf(tip));
		assertEquals(R.drawable.bg3, backgroundOf(Robolectric.buildActivity(Tip.class).setup().get()));
	}
}
