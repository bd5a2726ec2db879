/*
 * Retries the download from the load-error dialog after closing it.
 */
package com.welrilia.dmbosna.ui;

import android.app.Dialog;
import android.view.View;

import com.welrilia.dmbosna.DMBosna;

class RetryLoadClickListener implements View.OnClickListener {
	final Splash splash;
	final Dialog dialog;
	
	RetryLoadClickListener(Splash s, Dialog d) {
		splash = s;
		dialog = d;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		// A new task is built because an AsyncTask runs only once; no retry happens if news items
		// are already loaded.
		if(((DMBosna)splash.getApplication()).getNewsItems().size() == 0) {
			splash.loadTask = new DataLoadTask(splash);
			splash.loadTask.execute();
		}
	}
}
