/*
 * Handles the download dialog's cancel button by asking the task's fragment to cancel the
 * download.
 */
package com.welrilia.dmbosna.ui.Lokacije;

import android.view.View;

class DownloadCancelListener implements View.OnClickListener {
	
	final DownloadPdfTask task;
	DownloadCancelListener(DownloadPdfTask task) {
		this.task=task;
	}
	@Override
	public void onClick(View v) {
	
		task.fragment.cancelPdfTask();
		
	}
}
