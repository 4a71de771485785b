/*
 * Launches Tip through the full setup lifecycle and prints the title and the first tip to standard
 * output. It asserts nothing, so it passes whenever the launch does not throw.
 */
package com.fenrania.kissingfacts;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as a launcher does and prints what its screen shows. Not a test: run it with
 * mvn test -Dtest=TipStart
 */
@RunWith(RobolectricTestRunner.class)
public class TipStart {

	@Test
	public void start() {
		Tip tip = Robolectric.buildActivity(Tip.class).setup().get();
		System.out.println("Title: " + ((TextView) tip.findViewById(R.id.txtTitleName)).getText());
		System.out.println("Tip:   " + ((TextView) tip.findViewById(R.id.text1)).getText());
	}
}
