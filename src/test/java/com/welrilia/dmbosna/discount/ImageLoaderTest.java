/*
 * Drives ImageLoader against the AppServer stub. A served image must reach the ImageView and the
 * FileCache. A missing one must leave the stub drawable in place and report failure through the
 * load callback. displayAndWait starts the load, registers the callback, then polls the main
 * looper until result is set.
 */
package com.welrilia.dmbosna.discount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.welrilia.dmbosna.R;
import com.welrilia.dmbosna.imaging.cache.FileCache;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.AppServer;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final FileCache cache = new FileCache(app, "Aktuelno");
	private final ImageView view = new ImageView(app);
	/**
	 * A Boolean rather than a boolean, so null can mean that no callback has come yet, which
	 * differs from a reported failure.
	 */
	private Boolean result;

	@BeforeClass
	public static void startServer() throws Exception {
		AppServer.start();
	}

	@AfterClass
	public static void stopServer() {
		AppServer.stop();
	}

	private void displayAndWait(ImageLoader loader, String url) throws InterruptedException {
		loader.displayImage(url, view);
		// set right after the call, as NoktiFragment and FrizureBoje do
		loader.setLoadCallback(new ImageLoadCallback() {
			public void onComplete(boolean success) {
				result = success;
			}
		});
		// Polls at most 500 times at 10 ms, about five seconds, idling the main looper each turn
		// so that the loader's posted result can run; result stays null if nothing reports.
		for (int i = 0; result == null && i < 500; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void serverImageReachesViewAndCache() throws Exception {
		String url = "http://www.retailer.example/mobile/images/news1.png";
		displayAndWait(new CachedImageLoader(app, cache), url);

		assertEquals(Boolean.TRUE, result);
		assertTrue(cache.getFileForKey(url).isFile());
		// The decoded bitmap in the view is 160 pixels wide, which shows the served image was
		// drawn and not a placeholder.
		assertEquals(160, ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth());
	}

	@Test
	public void missingImageShowsStubAndReportsFailure() throws Exception {
		String url = "http://www.retailer.example/mobile/images/missing.png";
		displayAndWait(new ImageLoader(app, cache, false, R.drawable.dm_stub_prom), url);

		assertEquals(Boolean.FALSE, result);
		// A failed download leaves no cache file under the URL's key.
		assertFalse(cache.getFileForKey(url).exists());
		assertEquals(R.drawable.dm_stub_prom, shadowOf(view.getDrawable()).getCreatedFromResId());
	}
}
