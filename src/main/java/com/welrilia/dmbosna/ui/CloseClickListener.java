/*
 * Dismisses the load-error dialog and finishes the splash screen when its close button is tapped.
 */
package com.welrilia.dmbosna.ui;

import android.app.Dialog;
import android.view.View;

class CloseClickListener implements View.OnClickListener {
	final Splash splash;
	final Dialog dialog;
	
	CloseClickListener(Splash s, Dialog d) {
		splash = s;
		dialog = d;
	}
	
	public void onClick(View v) {
		dialog.dismiss();
		splash.finish();
	}
}
