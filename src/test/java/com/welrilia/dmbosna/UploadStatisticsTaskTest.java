/*
 * Checks that the statistics upload sends the stored rows to the AppServer stub and empties the
 * statistics table only when the reply is accepted. Each test seeds one detail-view row through
 * ShopDataSource and runs UploadStatisticsTask to completion. It then reopens the data source to
 * read what is left. The stub server runs for the whole class.
 */
package com.welrilia.dmbosna;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.welrilia.dmbosna.database.ShopDataSource;

import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.AppServer;

@RunWith(RobolectricTestRunner.class)
public class UploadStatisticsTaskTest {

	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	private final ShopDataSource db = new ShopDataSource(activity);

	@BeforeClass
	public static void startServer() throws Exception {
		AppServer.start();
	}

	@AfterClass
	public static void stopServer() {
		AppServer.stop();
	}

	@Before
	public void oneStatisticsRow() {
		db.open();
		db.addOrUpdateDetailView(101, "AKT");
	}

	/** Runs the task as AktuelnoFragment.sendStatistics does, until onPostExecute is done. */
	private void upload(String json) throws Exception {
		// get waits only for the background work; onPostExecute is posted to the main looper, so
		// idling that looper next is what lets the task finish before the checks.
		new UploadStatisticsTask(json, activity, db, "upload_stats.php").execute().get(10, TimeUnit.SECONDS);
		shadowOf(Looper.getMainLooper()).idle();
		// Reopens the data source so getAllStats can run, whatever state the task left it in.
		db.open();
	}

	@Test
	public void okReplyClearsTheTable() throws Exception {
		// Counted before the upload so the check holds whatever other tests have already sent to
		// the shared stub.
		int uploaded = AppServer.stats.size();
		upload("[{\"id\":101,\"kat\":\"AKT\",\"brPrik\":1}]");

		assertEquals(uploaded + 1, AppServer.stats.size());
		assertTrue(db.getAllStats().isEmpty());
		db.close();
	}

	@Test
	public void errorReplyKeepsTheTable() throws Exception {
		// A bare object instead of an array gets a reply that is not accepted, so the one seeded
		// row must stay.
		upload("{\"id\":101}");

		assertEquals(1, db.getAllStats().size());
		db.close();
	}
}
