/*
 * Closes the no-connection dialog and opens the system wireless settings; the splash stays open,
 * so returning to it runs the onResume connection check again.
 */
package com.welrilia.dmbosna.ui;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

class WirelessSettingsClickListener implements View.OnClickListener {
	final Splash splash;
	final Dialog dialog;

	WirelessSettingsClickListener(Splash s, Dialog d) {
		splash = s;
		dialog = d;
	}
	
	public void onClick(View v) {
		dialog.dismiss();
		
		/* Open the wireless settings */
		Intent settings = new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS);
		
		splash.startActivity(settings);
	}
}
