/*
 * When the loading dialog is cancelled, this cancels the splash's download task, closes the dialog
 * and finishes the splash.
 */
package com.welrilia.dmbosna.ui;

import android.content.DialogInterface;

class LoadCancelListener implements DialogInterface.OnCancelListener {
	final DataLoadTask task;
	LoadCancelListener(DataLoadTask t) {
		task = t;
	}
	
	@Override
	public void onCancel(DialogInterface dialog) {
		task.splash.loadTask.cancel(true);
		dialog.dismiss();
		task.splash.finish();
	}

}
