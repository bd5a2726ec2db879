/*
 * Receives GCM message intents handed over by GcmBroadcastReceiverDm and turns each data message
 * into a status-bar notification, working on the IntentService worker thread. onHandleIntent asks
 * GoogleCloudMessaging for the message type and, for "gcm" messages, passes the "message" extra to
 * showNotification. It then releases the wake lock that the receiver acquired. Tapping the
 * notification opens Splash with the boolean extra "POP" set to true.
 */
package com.welrilia.dmbosna.gcm;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.welrilia.dmbosna.R;
import com.welrilia.dmbosna.ui.Splash;

public class GCMNotificationIntentServiceDm extends IntentService {
	private NotificationManager notificationManager;

	public GCMNotificationIntentServiceDm() {
		// The string only names the worker thread that IntentService creates for onHandleIntent.
		super("GcmIntentService");	
	}

	/** 
	 * Prikazuje notifikaciju koju je preuzeo.
	 * 
	 * @param locationMessage This parameter specifies message send from server
	 */
	private void showNotification(String locationMessage)
	{
		Log.d("GCMNotIntentService", "Preparing to send notification...: " + locationMessage);
		// The manager is fetched again on every call, so the field holds no state that is carried
		// between messages.
		notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
		Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
		Intent i = new Intent(this, Splash.class);
		i.putExtra("POP", true);
		// set intent so it does not start a new activity
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
				Intent.FLAG_ACTIVITY_SINGLE_TOP);
		// Request code 0 with FLAG_CANCEL_CURRENT cancels any earlier pending intent for the same
		// Splash intent and creates a new one, so the current extras are always delivered.
		PendingIntent intent = PendingIntent.getActivity(this, 0, i,PendingIntent.FLAG_CANCEL_CURRENT);

		NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
		.setSmallIcon(R.drawable.btn_notification_normal)
		.setContentTitle(getString(R.string.popusti_notifikacije))
		.setStyle(new NotificationCompat.BigTextStyle().bigText(locationMessage))
		.setAutoCancel(true)
		.setSound(soundUri)
		.setContentText(locationMessage);
		notificationBuilder.setContentIntent(intent);
		Notification n = notificationBuilder.build();

		// DEFAULT_SOUND is added to the built notification after setSound has already set the
		// default notification ringtone.
		n.defaults |= Notification.DEFAULT_SOUND;

		// The fixed id 1 means each new message replaces the notification that is already shown
		// instead of stacking a second one.
		notificationManager.notify(1,n);
		Log.d("GCMNotIntentService", "Notification sent successfully.");
	}

	/**
	 * IntentService Events
	 */
	@Override
	protected void onHandleIntent(Intent intent) {
		Bundle extras = intent.getExtras();
		GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
		String messageType = gcm.getMessageType(intent);
		if (!extras.isEmpty()) { // has effect of unparcelling Bundle
			// The "send_error" and "deleted_messages" types are recognised but produce no
			// notification; only "gcm" messages reach showNotification.
			if ("send_error".equals(messageType)) {
			} else if ("deleted_messages".equals(messageType)) {
			} else if ("gcm".equals(messageType)) {
				Log.i("GCMNotIntentService", "Completed work @ " + SystemClock.elapsedRealtime());
				showNotification(extras.getString("message"));
				Log.i("GCMNotIntentService", "Received: " + extras.toString());

			}
		}
		// Release the wake lock provided by the WakefulBroadcastReceiver.
		GcmBroadcastReceiverDm.completeWakefulIntent(intent);
	}
}
