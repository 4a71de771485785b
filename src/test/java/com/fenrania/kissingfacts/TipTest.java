/*
 * Drives the Tip activity through Robolectric. Each test launches a fresh Tip, acts on its views,
 * sensors, menu or keys, and then reads text1 to see which of the five tips is shown. The text
 * changes only at the end of the slide animation, so every action helper advances the main looper
 * by a second before anything is read. The tests cover first launch and stored tips without
 * copies, wrap-around navigation by buttons, taps and flings, shakes across a pause, the email
 * chooser, the store links, and the back key.
 */
package com.fenrania.kissingfacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenrania.data.TipslData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowSensor;

import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class TipTest {

	/**
	 * Listed in the order the app loads them: index 0 is shown on launch, and navigation wraps at
	 * both ends.
	 */
	static final String[] TIPS = {
			"The science of kissing is called philematology.",
			"Most people tilt their head to the right when they kiss.",
			"A kiss can make your heart beat faster.",
			"The average person spends about two weeks of their life kissing.",
			"Kissing uses many muscles of the face at once." };

	private ActivityController<Tip> controller;
	private Tip tip;

	@Before
	public void launch() {
		// setup drives the activity to the resumed state, so its views and tips are ready when
		// each test starts.
		controller = Robolectric.buildActivity(Tip.class).setup();
		tip = controller.get();
	}

	private String shown() {
		return ((TextView) tip.findViewById(R.id.text1)).getText().toString();
	}

	/** Lets the slide animation run to its end, where the tip text changes. */
	private static void slide() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	private void click(int id) {
		tip.findViewById(id).performClick();
		slide();
	}

	/** Drags across text1 from fromX to toX in 100 ms, dropping dy on the way. */
	private void fling(float fromX, float toX, float dy) {
		View text = tip.findViewById(R.id.text1);
		// Event times are offsets from the current uptime, so the whole drag spans 100 ms and
		// yields a fling velocity. For example, x going from 400 to 100 is a 300 px move to the
		// left.
		long down = SystemClock.uptimeMillis();
		text.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, fromX, 300, 0));
		text.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_MOVE,
				(fromX + toX) / 2, 300 + dy / 2, 0));
		text.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_UP, toX, 300 + dy, 0));
		slide();
	}

	@Test
	public void launchShowsFirstTipAndRelaunchKeepsOneCopyOfEach() {
		assertEquals(TIPS[0], shown());
		assertEquals("Kissing Facts", ((TextView) tip.findViewById(R.id.txtTitleName)).getText().toString());
		assertEquals(1, ((ViewGroup) tip.findViewById(R.id.lnrLayout)).getChildCount());

		// A second launch reads the tips again, and the count check below shows that insertData
		// ignored the repeats.
		Robolectric.buildActivity(Tip.class).setup();
		// DBHelper opens the same named database file from any Context, so the activity serves
		// here.
		DBHelper db = new DBHelper(tip);
		db.open();
		ArrayList<TipslData> stored = db.getAllTips();
		assertEquals(TIPS.length, stored.size());
		for (int i = 0; i < TIPS.length; i++)
			assertEquals(TIPS[i], stored.get(i).getTip_name());
		db.close();
	}

	@Test
	public void tapRightButtonAndLeftFlingShowNextAndLastWrapsToFirst() {
		// A tap on the tip text advances, just as the right button does.
		click(R.id.text1);
		assertEquals(TIPS[1], shown());
		fling(400, 100, 0);
		assertEquals(TIPS[2], shown());
		click(R.id.btnRight);
		click(R.id.btnRight);
		assertEquals(TIPS[4], shown());
		click(R.id.btnRight);
		assertEquals(TIPS[0], shown());
	}

	@Test
	public void leftButtonAndRightFlingShowPreviousAndFirstWrapsToLast() {
		// Going back from index 0 wraps around to index 4.
		click(R.id.btnLeft);
		assertEquals(TIPS[4], shown());
		fling(100, 400, 0);
		assertEquals(TIPS[3], shown());
	}

	@Test
	public void flingsOffPathOrTooShortFlipNothing() {
		// A 300 px vertical drop takes the drag off the horizontal path, and a 50 px move is too
		// short, so neither one flips.
		fling(400, 100, 300);
		fling(400, 350, 0);
		assertEquals(TIPS[0], shown());
	}

	@Test
	public void shakeFlipsOnceWhileResumedAndStillReadingsDoNot() {
		ShadowSensorManager sensors = shadowOf((SensorManager) tip.getSystemService(Context.SENSOR_SERVICE));
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		sensors.addSensor(accelerometer);
		// The accelerometer is added after launch, so a pause and resume is needed for
		// ShakeListener.resume to find it through getDefaultSensor and register.
		controller.pause().resume();

		// A reading of exactly gravity gives 1 g, which is under the 2.5 g threshold.
		sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer,
				new float[] { 0, 0, SensorManager.GRAVITY_EARTH }).build());
		slide();
		assertEquals(TIPS[0], shown());

		// Each of these readings is about 3.4 g, so ShakeListener fires three times, yet the test
		// expects a single flip.
		for (int i = 0; i < 3; i++)
			sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer,
					new float[] { 30, 12, SensorManager.GRAVITY_EARTH }).build());
		slide();
		assertEquals(TIPS[1], shown());

		// After pause the listener is unregistered, so the same strong reading must change
		// nothing.
		controller.pause();
		sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer,
				new float[] { 30, 12, SensorManager.GRAVITY_EARTH }).build());
		slide();
		assertEquals(TIPS[1], shown());
	}

	@Test
	public void emailSendsShownTipInChooserAndTouchSwapsButtonBackground() {
		click(R.id.text1);
		View email = tip.findViewById(R.id.btnEmail);
		// DOWN swaps in the pressed drawable. After UP the normal drawable is back and the share
		// chooser has been started.
		email.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
		assertEquals(R.drawable.btnclickedemail, shadowOf(email.getBackground()).getCreatedFromResId());
		email.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 5, 5, 0));
		slide();
		assertEquals(R.drawable.btnemail, shadowOf(email.getBackground()).getCreatedFromResId());

		Intent chooser = shadowOf(tip).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the ACTION_SEND intent, which carries the shown tip as plain text;
		// that is index 1 after the tap above.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals(TIPS[1], send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void similarMenuItemOpensEachScreensStorePage() {
		// Tip and Background each handle the similar item, and each puts its own package into the
		// store link.
		Activity[] screens = { tip, Robolectric.buildActivity(Background.class).setup().get() };
		String[] apps = { "com.example.similarapp", "com.example.lovecalculator" };
		for (int i = 0; i < screens.length; i++) {
			RoboMenu menu = new RoboMenu(screens[i]);
			screens[i].onCreateOptionsMenu(menu);
			screens[i].onOptionsItemSelected(menu.findItem(R.id.similar));
			Intent market = shadowOf(screens[i]).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, market.getAction());
			assertEquals("market://details?id=" + apps[i], market.getDataString());
		}
	}

	@Test
	public void backFinishesWithResultOk() {
		// Only ACTION_DOWN is sent, so Tip must finish on the key down itself.
		tip.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(tip.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(tip).getResultCode());
	}
}
