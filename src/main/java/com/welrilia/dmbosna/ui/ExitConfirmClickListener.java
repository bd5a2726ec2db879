/*
 * Confirms leaving the main screen: it clears the image cache, resets the application's data and
 * clears the other cache, then dismisses the dialog and finishes the activity.
 */
package com.welrilia.dmbosna.ui;

import android.app.Dialog;
import android.view.View;

import com.welrilia.dmbosna.DMBosna;

class ExitConfirmClickListener implements View.OnClickListener {
	final DMMainActivity activity;
	final Dialog dialog;
	
	ExitConfirmClickListener(DMMainActivity aActivity, Dialog aDialog) {
		activity = aActivity;
		dialog = aDialog;
	}
	
	public void onClick(View v) {
		activity.clearImageCache();
		((DMBosna) activity.getApplication()).reset();
		activity.clearCache();
		dialog.dismiss();
		activity.finish();
	}
}
