package com.welrilia.dmbosna;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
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
			// Idles before each check, so a condition met by already posted work returns without
			// sleeping.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return true;
			}
			// The condition is checked at least once, even with a zero timeout.
			if (System.currentTimeMillis() > end) {
				return false;
			}
			Thread.sleep(10);
		}
	}

	/** Whether this process still holds the file open (Linux lists each open descriptor in /proc). */
	public static boolean heldOpen(String path) throws IOException {
		String file = new File(path).getCanonicalPath();
		// Works only where /proc/self/fd exists; elsewhere newDirectoryStream throws.
		try (DirectoryStream<Path> descriptors = Files.newDirectoryStream(Paths.get("/proc/self/fd"))) {
			for (Path descriptor : descriptors) {
				// A descriptor closed between the listing and this read throws and is skipped.
				try {
					// Descriptor links point to resolved paths, hence the canonical path above.
					if (Files.readSymbolicLink(descriptor).toString().equals(file)) {
						return true;
					}
				} catch (IOException closedMeanwhile) {
				}
			}
		}
		return false;
	}
}
