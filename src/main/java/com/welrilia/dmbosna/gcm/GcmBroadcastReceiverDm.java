/*
 * Filters incoming GCM broadcasts before any work is started. It reads the user's notification
 * switch from the "Podesavnja" preferences. Only when that switch is on, the action is the GCM
 * RECEIVE action and the "message" extra is non-empty does it forward the same intent to
 * GCMNotificationIntentServiceDm through startWakefulService, which keeps the device awake until
 * that service completes the intent.
 */
package com.welrilia.dmbosna.gcm;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.content.WakefulBroadcastReceiver;
import android.text.TextUtils;
import android.util.Log;

public class GcmBroadcastReceiverDm extends WakefulBroadcastReceiver
{
	
	/**
	 * Used as the fallback when no "Notifikacije" preference exists, so notifications are on by
	 * default.
	 */
	private boolean notificationsEnabled = true;

	public void loadNotificationSetting(Context context) {
		SharedPreferences prefs=context.getSharedPreferences("Podesavnja", Context.MODE_PRIVATE);
		
		// The current field value is the default, so a missing key keeps whatever was read last,
		// starting from true.
		notificationsEnabled=prefs.getBoolean("Notifikacije", notificationsEnabled);			
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		
		loadNotificationSetting(context);
		if(notificationsEnabled)
		{
			// The component is set on the received intent itself, so the service gets the original
			// GCM extras unchanged.
			ComponentName comp = new ComponentName(context.getPackageName(), 
					GCMNotificationIntentServiceDm.class.getName());
			String msg = intent.getStringExtra("message");
			Log.d("GcmBroadcastReceiverDm", "Primio notifikaciju - startWakefulService " + msg);			
			Log.d("GcmBroadcastReceiverDm", "Intent action: " + intent.getAction());
			String action = intent.getAction();		
			if (action.compareTo("com.google.android.c2dm.intent.RECEIVE")==0) {
				Log.d("GcmBroadcastReceiverDm", "RECEIVED MESSAGE");
				// Messages without text are dropped here, so the service never posts an empty
				// notification.
				if (!TextUtils.isEmpty(msg)) {					
						// Pozovi servis
						// Start the service, keeping the device awake while it is launching.
						startWakefulService(context, (intent.setComponent(comp)));					
				} 
			}
		}
		else
		{
			Log.d("GcmBroadcastReceiverDm", "Primio notifikaciju - ali notifikacije nisu dozvoljene!");
		}
	}
}
