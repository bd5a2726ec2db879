/*
 * Closes the given dialog when its button is tapped and leaves the main activity open.
 */
package com.welrilia.dmbosna.ui;

import android.app.Dialog;
import android.view.View;

class DismissClickListener implements View.OnClickListener {
	final DMMainActivity activity;
	final Dialog dialog;
	
	DismissClickListener(DMMainActivity aActivity, Dialog aDialog) {
		activity = aActivity;
		dialog = aDialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
