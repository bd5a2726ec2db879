/*
 * Sends the owner's current regId to the server through ServerClient.registerDevice on a
 * background thread. Back on the UI thread, onPostExecute clears the owner's serverTask field and
 * only logs the result.
 */
package com.welrilia.dmbosna.gcm;

import android.os.AsyncTask;
import android.util.Log;

class ServerRegisterTask extends AsyncTask<Void, Void, String>{
	final GcmRegistrar owner;
	
	ServerRegisterTask (GcmRegistrar aOwner)
	{
		owner = aOwner;
	}

	protected String sendToServer (Void... params)
	{
		return owner.server.registerDevice(owner.appContext, owner.regId);
	}
	
	protected void onServerResponse(String result)
	{
		// Clearing the owner's reference marks that no server registration is in flight.
		owner.serverTask = null;
		Log.d("RegisterGcm", "registerInBackgroundServer() - Server register result: " + result);
	}

	@Override
	protected String doInBackground(Void... params) {
		return sendToServer(params);	
	}

	@Override
	protected void onPostExecute(String result) 
	{
		onServerResponse(result);		
	}
}
