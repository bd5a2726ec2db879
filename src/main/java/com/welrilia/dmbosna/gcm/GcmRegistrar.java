/*
 * Keeps a device registered in two stages: it first obtains a GCM registration id, then sends that
 * id to the app's own server through ServerClient. State is kept in the "Registracija" preferences
 * as "regId", "appVersion" and "server_res". ensureRegistered starts the chain whenever
 * getServerResult reports "error". registerGcm either launches RegisterTask, which stores a new id
 * and then calls registerOnServer, or calls registerOnServer directly when a stored id is still
 * valid. A change of app version makes both the stored id and the server result count as missing.
 */
package com.welrilia.dmbosna.gcm;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;

public class GcmRegistrar {
	Context appContext;
	ServerClient server;
	String regId;
	GoogleCloudMessaging gcm;
	AsyncTask<Void, Void, String> serverTask;
	
	public GcmRegistrar(Context context)
	{
		appContext = context;
		server = new ServerClient();
		// The stored id is loaded at once, but registerGcm reads it again before deciding what to
		// do.
		regId = getStoredRegId(appContext);
	}
	
	
	private String getStoredRegId(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("Registracija", 0);
		String registrationId = prefs.getString("regId", "");
		if (TextUtils.isEmpty(registrationId)) {
			Log.i("RegisterGcm", "Registration not found.");
			return "";
		}
		// Check if app was updated; if so, it must clear the registration ID
		// since the existing regID is not guaranteed to work with the new
		// app version.
		int registeredVersion = prefs.getInt("appVersion", Integer.MIN_VALUE);
		if (registeredVersion != getAppVersion(context)) {
			Log.i("RegisterGcm", "App version changed.");
			return "";
		}
		return registrationId;
	}
	
	final void storeRegId(Context context, String regId) {
		final SharedPreferences prefs = context.getSharedPreferences("Registracija", Context.MODE_PRIVATE);
		int appVersion = getAppVersion(context);
		Log.i("RegisterGcm", "Saving regId on app version " + appVersion);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("regId", regId);
		editor.putInt("appVersion", appVersion);
		// A freshly stored id has not been sent to the server yet, so the server result is reset
		// to "error". This makes RegisterTask's follow-up check trigger registerOnServer.
		editor.putString("server_res", "error");
		// commit writes synchronously, so the reset is visible when RegisterTask's onPostExecute
		// checks getServerResult.
		editor.commit();
	}
	
	private String registerGcm() {		
		gcm = GoogleCloudMessaging.getInstance(appContext);
		regId = getStoredRegId(appContext);		
		if (TextUtils.isEmpty(regId)) {
			// Registration is not present, register now with GCM			
			registerInBackground();	
			// The task runs asynchronously, so regId logged and returned here is still the empty
			// stored value, not the new id.
			Log.d("RegisterGcm", "egisterGCM() - successfully registered with GCM server - regId: " + regId);

		}
		else
		{
			Log.d("RegisterGcm", "registerGCM() RegId already available. RegId: " + regId);
			// Treba ispitati da li je na serveru uspjesno registrovan
			if (getServerResult(appContext).compareTo("error") == 0)
			{
				registerOnServer();
				Log.d("RegisterGcm", "registerGCM() - Registruj se: Saljem serveru, google registrovao ranije!");
			}
			else
			{
				Log.d("RegisterGcm", "registerGCM() - Registracija: Svuda registrovan!");
			}
		}
		return regId;
	}
	
	final String getServerResult(Context context)
	{
		SharedPreferences prefs = context.getSharedPreferences("Registracija", 0);
		String serverResult= prefs.getString("server_res", "error");
		// Check if app was updated; if so, the server registration
		// has to be repeated for the new app version.
		int registeredVersion = prefs.getInt("appVersion", Integer.MIN_VALUE);
		// Same version guard as getStoredRegId: after an update the server result reads as "error"
		// and the server registration is repeated.
		if (registeredVersion != getAppVersion(context)) {
			Log.i("RegisterGcm", "App version changed.");
			return "error";
		}

		return serverResult;
	}
	
	private static int getAppVersion(Context context) {
		try {
			PackageInfo packageInfo = context.getPackageManager()
					.getPackageInfo(context.getPackageName(), 0);
			return packageInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			Log.d("RegisterActivity",
					"I never expected this! Going down, going down!" + e);
			// A missing own package is treated as fatal, and the checked exception is rethrown
			// unchecked.
			throw new RuntimeException(e);
		}
	}
	
	private void registerInBackground() {
		Log.d("RegisterGcm", "Registration in background called");
		new RegisterTask(this).execute(null, null, null);
	}
	
	final void registerOnServer()
	{
		// The task is kept in serverTask until ServerRegisterTask clears the field in
		// onPostExecute.
		serverTask = new ServerRegisterTask(this);
		serverTask.execute(null, null, null);
	}
	
	public void ensureRegistered()
	{
		if (getServerResult(appContext).compareTo("error") == 0)
		{
			registerGcm();
		}
		else
		{
			Log.d("RegisterGcm", "Registracija GCM. Uredjaj vec registrovan!!!");
		}
		
	}
	
	
}
