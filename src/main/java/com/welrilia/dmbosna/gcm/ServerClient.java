package com.welrilia.dmbosna.gcm;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

/**
 * Sends the GCM registration id to the app server and keeps its reply in the "Registracija"
 * preferences.
 */
class ServerClient {

	/**
	 * Posts regId as the form field "regId" and returns the reply, or "error" when the request
	 * fails. Only the reply "OK" is stored as "server_res"; otherwise "error" stays there, so the
	 * id is sent again on a later start.
	 */
	String registerDevice(Context ctx, String regId) {
		// A new client is made on each call, so no connection or cookie state carries over between
		// registrations.
		HttpClient client = new DefaultHttpClient();
		HttpPost post = new HttpPost("http://www.retailer.example/mobile/register.php");
		List<NameValuePair> namePair = new ArrayList<NameValuePair>(1);
		namePair.add(new BasicNameValuePair("regId", regId));
		try {
			post.setEntity(new UrlEncodedFormEntity(namePair));
			HttpResponse response = client.execute(post);
			BufferedReader reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
			StringBuilder builder = new StringBuilder();
			try {
				// Line breaks are dropped, so a reply of "OK\n" still matches "OK".
				for (String line = null; (line = reader.readLine()) != null;) {
					builder.append(line);
				}
			} finally {
				reader.close();
			}
			String reply = builder.toString();
			// The match is exact and case-sensitive: "ok" or " OK" is returned but not stored.
			if (reply.compareTo("OK") == 0) {
				SharedPreferences.Editor editor = ctx.getSharedPreferences("Registracija", Context.MODE_PRIVATE).edit();
				editor.putString("server_res", reply);
				editor.commit();
			}
			return reply;
		} catch (IOException e) {
			Log.d("RegisterGcm", "Server registration failed: " + e);
			return "error";
		}
	}
}
