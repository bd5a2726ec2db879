/*
 * Covers push handling inside Robolectric. A RECEIVE broadcast reaches the app's receiver, which
 * starts GCMNotificationIntentServiceDm, and the service posts a notification that opens Splash on
 * the discounts. The tests also check that an empty message, or notifications turned off, starts
 * no service, and that a failed server registration stores an error result.
 */
package com.welrilia.dmbosna.gcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.welrilia.dmbosna.ui.Splash;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.AppServer;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

	private final Application app = RuntimeEnvironment.getApplication();

	/** Delivers a push message as the host's push service would, and returns the service intent. */
	private Intent push(String message) {
		// The category is the app's package and the text travels in the message extra; idling the
		// looper then delivers the broadcast to the receiver.
		app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").addCategory("com.welrilia.dmbosna")
				.putExtra("message", message));
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(app).getNextStartedService();
	}

	@Test
	public void pushMessageNotifiesAndOpensDiscounts() {
		Intent intent = push("Novi popusti: -30% na kremu");
		// The started intent is handed to onHandleIntent directly, because Robolectric only
		// records started services and does not run them.
		Robolectric.buildService(GCMNotificationIntentServiceDm.class, intent).create().get().onHandleIntent(intent);

		// Notification id 1. The title is the text before the colon: "Novi popusti: -30% na kremu"
		// gives "Novi popusti", and the full message becomes the body.
		Notification n = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
		assertEquals("Novi popusti", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("Novi popusti: -30% na kremu", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		Intent open = shadowOf(n.contentIntent).getSavedIntent();
		assertEquals(Splash.class.getName(), open.getComponent().getClassName());
		assertTrue(open.getBooleanExtra("POP", false));
	}

	@Test
	public void switchedOffOrEmptyMessageStartsNothing() {
		assertNull(push(""));
		// Notifikacije set to false in Podesavnja is the opt-out; commit writes it at once so the
		// next broadcast already sees it.
		app.getSharedPreferences("Podesavnja", 0).edit().putBoolean("Notifikacije", false).commit();
		assertNull(push("Novi popusti"));
	}

	@Test
	public void serverErrorLeavesRegistrationToRetry() throws Exception {
		AppServer.start();
		try {
			GcmRegistrar registrar = new GcmRegistrar(app);
			// With an empty id and the stub running, registerDevice answers ERROR and the
			// registrar keeps "error" as its server result.
			registrar.storeRegId(app, "");
			assertEquals("ERROR", new ServerClient().registerDevice(app, ""));
			assertEquals("error", registrar.getServerResult(app));
		} finally {
			AppServer.stop();
		}
	}
}
