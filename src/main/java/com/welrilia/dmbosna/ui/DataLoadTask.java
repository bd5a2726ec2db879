/*
 * Runs the data download for the splash screen on a background thread while a cancellable loading
 * dialog is shown. onPreExecute builds and shows the dialog. doInBackground clears the
 * application's lists, calls Splash.downloadData and stores the outcome in
 * splash.downloadSucceeded. onPostExecute dismisses the dialog and then either opens the main
 * screen or shows the error dialog. Cancelling sets splash.loadCancelled, which downloadData
 * checks between its steps.
 */
package com.welrilia.dmbosna.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;

import com.welrilia.dmbosna.DMBosna;
import com.welrilia.dmbosna.R;

class DataLoadTask extends AsyncTask<Void, Void, Void> {
	final Splash splash;
	
	DataLoadTask(Splash s) {
		splash = s;
	}
	/* Dialog view that will serve as a progress loading */
	private Dialog progressDialog = null;
	
	/**
	 * Lists are emptied first so a retry does not add to data left from an earlier attempt;
	 * banner, catalog and PDF objects are only passed on, not cleared.
	 */
	protected Void loadData(Void... params) {
		((DMBosna) splash.getApplication()).getNewsItems().clear();
		((DMBosna) splash.getApplication()).getDiscounts().clear();
		((DMBosna) splash.getApplication()).getOffers().clear();
		((DMBosna) splash.getApplication()).getLocations().clear();
		((DMBosna) splash.getApplication()).getNailBrands().clear();
		((DMBosna) splash.getApplication()).getPromotions().clear();
		((DMBosna) splash.getApplication()).getHairBrands().clear();
		
		// downloadData returns 1 only when the whole response was read and saved; a cancel or any
		// exception gives 0.
		if(splash.downloadData("http://www.store-data.example/mobile/Data/data.xml", 
				  			   ((DMBosna) splash.getApplication()).getNewsItems(),
							   ((DMBosna) splash.getApplication()).getDiscounts(), 
							   ((DMBosna) splash.getApplication()).getOffers(),
							   ((DMBosna) splash.getApplication()).getLocations(),
							   ((DMBosna) splash.getApplication()).getBanner(),
							   ((DMBosna) splash.getApplication()).getNailBrands(),
							   ((DMBosna) splash.getApplication()).getPromotions(),
							   ((DMBosna) splash.getApplication()).getHairBrands(),
							   ((DMBosna) splash.getApplication()).getCatalog(),
							   ((DMBosna) splash.getApplication()).getWorkingHoursPdf()) 
													== 1) {
			splash.downloadSucceeded = true;
		} else {
			splash.downloadSucceeded = false;
		}
		return null;
	}
	
	/**
	 * Runs on the UI thread after doInBackground, so progressDialog from onPreExecute is set by
	 * then.
	 */
	protected void finishLoading(Void result) {
		super.onPostExecute(result);
		
		progressDialog.dismiss();
		
		if(splash.downloadSucceeded) {
			// Refreshes newVersion from preferences; oldVersion was captured in Splash.onCreate,
			// so the two log lines show any change.
			splash.loadVersion();
			Log.d("Splash", "Stara verzija: " + Integer.toString(splash.oldVersion));
			Log.d("Splash", "Nova verzija: " + Integer.toString(splash.newVersion));
			
			Intent openDMMain = new Intent("com.welrilia.dmbosna.DMMAIN");
			
			openDMMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			
            /* Bundle used to deliver data to next Activity */
            Bundle b = new Bundle();
            // POP forwards the flag the splash itself received; SPL tells the main screen it was
            // opened from the splash.
            b.putBoolean("POP", splash.popFlag);
            b.putBoolean("SPL", true);
            openDMMain.putExtras(b);
                        
            splash.startActivity(openDMMain);
            // Finishing the splash keeps back on the main screen from returning here.
            splash.finish();
		} else if(!splash.downloadSucceeded) {				
			splash.showLoadErrorDialog();
		}
	}
	
	protected void updateProgress(Void... values) {
		super.onProgressUpdate(values);
	}
	
	@Override
	protected Void doInBackground(Void... params) {
		return loadData(params);
	}
	
	@Override
	protected void onCancelled() {
		super.onCancelled();
		// When cancelled, onPostExecute is not called, so the dialog has to be dismissed here.
		progressDialog.dismiss();
		splash.loadCancelled = true;		
	}
	
	@Override
	protected void onPostExecute(Void result) {
		finishLoading(result);
	}
	
	@Override
	protected void onPreExecute() {
		splash.loadCancelled = false;				
		
		progressDialog = new Dialog(splash, 
				 					android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		progressDialog.setContentView(R.layout.loading);
		// Cancelable, so back on the dialog reaches LoadCancelListener and stops the task.
		progressDialog.setCancelable(true);
		progressDialog.getWindow().getAttributes().windowAnimations = 
				R.style.Animations_SmileWindow;
		Window popupWindow = progressDialog.getWindow();	
		WindowManager.LayoutParams wlp = popupWindow.getAttributes();
		
		progressDialog.setOnCancelListener(new LoadCancelListener(this));
		
		
		// Places the loading view at the bottom centre of the screen.
		wlp.gravity = Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL;
		// Without dimming, the splash layout stays fully visible behind the loader.
		progressDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		
		View progressImg = progressDialog.findViewById(R.id.loading_icon);
		progressImg.startAnimation(AnimationUtils.loadAnimation(splash, R.anim.rotate360));
		
		progressDialog.show();
		
		super.onPreExecute();
	}
	
	@Override
	protected void onProgressUpdate(Void... values) {
		updateProgress(values);
	}
}
