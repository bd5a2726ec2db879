package com.welrilia.dmbosna;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Helpers shared by the tests. */
public class TestUtil {

	/**
	 * Idles the main looper until the condition holds (work of real background threads, such as
	 * an AsyncTask's doInBackground, posts its result there). Returns false after the timeout.
	 */
	public static boolean waitFor(BooleanSupplier condition, long timeoutMillis) throws InterruptedException {
		long end = System.currentTimeMillis() + timeoutMillis;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return true;
			}
			if (System.currentTimeMillis() > end) {
				return false;
			}
			Thread.sleep(10);
		}
	}
}
