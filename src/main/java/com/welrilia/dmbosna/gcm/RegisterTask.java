/*
 * Runs GCM registration for a GcmRegistrar off the UI thread. doInBackground calls the blocking
 * GoogleCloudMessaging.register, writes the new id into the owner's regId field and saves it with
 * storeRegId, and returns "OK" or "Error". onPostExecute runs on the UI thread and, on "OK",
 * starts the server registration when the server result still reads "error". Because storeRegId
 * has just reset that value, this normally happens.
 */
package com.welrilia.dmbosna.gcm;

import android.os.AsyncTask;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;

class RegisterTask extends AsyncTask<Void, Void, String>
{	
	final GcmRegistrar owner;
	
	RegisterTask (GcmRegistrar aOwner)
	{
		owner = aOwner;
	}
	
	protected String registerWithGcm(Void... params) {
		String msg = "";
		if (owner.gcm == null) {
			owner.gcm = GoogleCloudMessaging.getInstance(owner.appContext);
		}
		try {
			// register blocks on the network, which is why it runs in doInBackground. On
			// IOException regId keeps its previous value and nothing is stored.
			owner.regId = owner.gcm.register("YOUR_GCM_SENDER_ID");
			Log.d("RegisterGcm", "registerInBackground() - regId: " + owner.regId);
			msg = "OK";		
			owner.storeRegId(owner.appContext, owner.regId);
		} catch (IOException ex) {
			msg = "Error";
			Log.d("RegisterGcm", "RegisterActivity Error: " + msg);
		}	
		Log.d("RegisterGcm", "registerInBackground() - doInBackground completed: " + msg);
		return msg;
	}
	
	protected void onRegistrationResult(String result) 
	{
		if (result.compareTo("OK")==0)
		{ 
			// 1. Saljem ID serveru
            Log.d("RegisterGcm", "registerInBackground() - Registered with GCM Server: " + result);
            
            // The check is normally true right after storeRegId, because that method writes
            // "error" into server_res.
            if (owner.getServerResult(owner.appContext).compareTo("error") == 0)
			{
				owner.registerOnServer();
				Log.d("RegisterGcm", "registerInBackground() - onPostExecute(): Saljem serveru, google upravo registrovao");
			}           
		
		}
		 else
		 {
			 Log.d("RegisterGcm", "registerInBackground() - onPostExecute(): Servis je nedostupan");
		 }	
	}
	
	@Override
	protected String doInBackground(Void... params) {
		return registerWithGcm(params);	
		
	}

	@Override
	protected void onPostExecute(String result) {
		onRegistrationResult(result);		
	}

}
