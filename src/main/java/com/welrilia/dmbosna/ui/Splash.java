package com.welrilia.dmbosna.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.welrilia.dmbosna.DMBosna;
import com.welrilia.dmbosna.Models.Offer;
import com.welrilia.dmbosna.Models.WorkingHoursPdf;
import com.welrilia.dmbosna.Models.Banner;
import com.welrilia.dmbosna.Models.Promotion;
import com.welrilia.dmbosna.Models.Catalog;
import com.welrilia.dmbosna.Models.ColorGroup;
import com.welrilia.dmbosna.Models.Discount;
import com.welrilia.dmbosna.Models.StoreLocation;
import com.welrilia.dmbosna.Models.ManufacturerInfo;
import com.welrilia.dmbosna.Models.NewsItem;
import com.welrilia.dmbosna.R;
import com.welrilia.dmbosna.imaging.cache.FileCache;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

/**
 * Splash Activity of the application. Shows a logo of the app and while that
 * it tries to download the data file from the server and save it. If that
 * fails, then an error dialog is shown. If succeeds then it passes the
 * processing to DMMain activity
 *
 */
public class Splash extends Activity {

	/* Indicate if mobile device has a network connection */
	private boolean networkAvailable = false;
	
	/* Task that will do some work on the background. Work includes communication to server */
	DataLoadTask loadTask = null;
	
	/* Flag used to check if loading is cancelled by the user */
	boolean loadCancelled = false;
	
	/* Flag indicating that the data was downloaded successfully */
	boolean downloadSucceeded = false;
	
	/* Data version read from the preferences */
	int newVersion = 0;
	
	/* Old version stored for comparison */
	int oldVersion = 0;
	
	/* Value of the POP extra, passed on to DMMain activity */
	boolean popFlag = false;
	
	/* Thread that opens DMMain activity after a short delay when the data is already loaded */
	SplashDelayThread delayThread = null;
	
	/**
	 * Used to download the xml data file from the given URL address.
	 * It creates a simple DefaultHttpClient which sends an HTTP GET request
	 * to the given address. After response is delivered then the stream is read and converted
	 * to String and saved to text file for later use
	 * 
	 * @return
	 * 		<p>1 if the data was downloaded and saved <br>
	 *         0 if processing failed or was cancelled
	 *         </p>
	 */
	final int downloadData(String urlAdress, ArrayList<NewsItem> newsData, ArrayList<Discount> discountData,
			ArrayList<Offer> alertData, ArrayList<StoreLocation> locationsData, Banner locationDescription,
			ArrayList<ManufacturerInfo> manufacturerData, ArrayList<Promotion> locationBanners, ArrayList<ColorGroup> discountColors, 
			Catalog catalog, WorkingHoursPdf appInfo){
		/* Flag used to notify if everything ended successfully. 
		 * 0=failed
		 * 1=ok
		 * */
		int dataStatus = 0;		
		HttpClient httpclient = null;
		
		// The list and model arguments are never filled here; only the raw response text is saved,
		// to ".data" in the "Data" cache directory.
		try {
			BasicHttpParams httpParams = new BasicHttpParams();
			// Both the connect and the read timeout are 30000 ms, so a stalled server fails the
			// load after at most about 30 s per blocking step.
			HttpConnectionParams.setConnectionTimeout(httpParams, 30000);
			HttpConnectionParams.setSoTimeout(httpParams, 30000);

			httpclient = new DefaultHttpClient(httpParams);
			HttpGet httpget = new HttpGet(urlAdress);
			

			// loadCancelled is checked between each blocking step because the flag may be set from
			// the UI thread while this runs on the background thread.
			if(!loadCancelled) {
				HttpResponse response = httpclient.execute(httpget);
				if(!loadCancelled) {				
					BufferedReader in = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
					if(!loadCancelled) {
						StringBuilder sb = new StringBuilder();
						String line = null;
						while ((line = in.readLine()) != null) {
							sb.append(line).append(System.getProperty("line.separator"));
							
							// Breaking here leaves line non-null, which the check below uses to
							// tell a cancelled read from a complete one.
							if(loadCancelled) break;
						}				
		
						/* whole stream was read */
						if(line == null) {
							// Only a fully read stream is saved; a partial read after cancel
							// leaves the previous file untouched.
							saveFile(".data", sb.toString());
						
							dataStatus=1;
						}
					}
				}
			}
		} catch (Exception e) {
			// Any failure, including a missing entity or an I/O error mid-read, reports 0 so the
			// caller shows the retry dialog.
			e.printStackTrace();

			dataStatus=0;
			Log.v("Splash", "Greska Nema konekcije");
		} finally {
			// Closes the connection and its response stream, also after a cancel or a failure.
			if(httpclient != null) httpclient.getConnectionManager().shutdown();
		}
		return dataStatus;
	}


	/**
	 * Clear as much views and bitmaps as possible
	 * @param v view 
	 */
	private void releaseViews(View v) {
		// Detaching drawable callbacks drops the references from backgrounds back to their views,
		// so the views can be collected.
		if (v.getBackground() != null)
			v.getBackground().setCallback(null);
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				releaseViews(((ViewGroup) v).getChildAt(i));
			}
			((ViewGroup) v).removeAllViews();
		}
	}
	
	/**
	 * 
	 * @param dirName 
	 * 		directory to store the data
	 * @param filename 
	 * 		file to store the data 
	 * @return file to read data from or to store data to 
	 */
	private File prepareDataFile(String dirName, String filename){
		/* get directory */
		FileCache dir = new FileCache(this, dirName);		
		String pathToDir = dir.getDirectory().getPath();
	
		/* get inner file and delete any previous file with that name */
		File f = new File(pathToDir + File.separator + filename);
		// An existing file is deleted first so the new data never mixes with an older copy.
		if(f.exists()) {
			f.delete();
		}
		
		/* file is ready to read data from or to store data to */
		return f;
	}
	
	private void readPopFlag() {
		Bundle b = getIntent().getExtras();
		if(b != null) {
			// A missing "POP" extra reads as false, the same as no extras at all.
			popFlag = b.getBoolean("POP");
		} else {
			popFlag = false;
		}
		
		Log.d("Splash", "IS POP" + Boolean.toString(popFlag));
	}
	
	/**
	 * Method that is used to show a dialog if there is no internet connection on the device
	 */
	private void showNoConnectionDialog() {

		String naslov = getResources().getString(R.string.nema_int);
		String poruka = getResources().getString(R.string.konekcija_por);

		final Dialog dialog = new Dialog(this, R.style.FullHeightDialog);
		// A transparent background leaves only the dialog layout itself visible.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		dialog.setContentView(R.layout.dialog_opsti_opsti);
		// Not cancelable, so the user must pick settings or exit; back cannot leave the splash
		// stuck.
		dialog.setCancelable(false);
		TextView naslovDialog = (TextView) dialog.findViewById(R.id.dialogNaslovFix);
		TextView txtDialogPoruka = (TextView) dialog.findViewById(R.id.txtDialogPoruka);
		naslovDialog.setText(naslov);
		txtDialogPoruka.setText(poruka);		
		
		Button refresh = (Button) dialog.findViewById(R.id.bmessageDialogRefresh);
		refresh.setOnClickListener(new WirelessSettingsClickListener(this, dialog));
		
		Button cancel = (Button) dialog.findViewById(R.id.bmessageDialogClose);
		cancel.setOnClickListener(new FinishClickListener(this, dialog));

		dialog.show();
	}
	
	/**
	 * Shows a dialog when loading the data fails
	 */
	final void showLoadErrorDialog() {
		final Dialog dialog = new Dialog(this, R.style.FullHeightDialog); 
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		
		dialog.setContentView(R.layout.dialog_opsti);
		dialog.setCancelable(false);
		Button refresh = (Button) dialog.findViewById(R.id.bmessageDialogRefresh);
		refresh.setOnClickListener(new RetryLoadClickListener(this, dialog));
		
		Button cancel = (Button) dialog.findViewById(R.id.bmessageDialogClose);
		cancel.setOnClickListener(new CloseClickListener(this, dialog));

		dialog.show();
	}

	final void loadVersion() {
		SharedPreferences settings = getSharedPreferences("Podesavnja", Context.MODE_PRIVATE);
		// The current newVersion is the default, so a missing key keeps the previous value.
		newVersion = settings.getInt("VER_FRI", newVersion);
	}
	
	public void saveFile (String fileName, String dataToSave) throws IOException {
		try {
			File f = prepareDataFile("Data",fileName);
			/* Object used to write text data to the file */
			FileWriter fw = new FileWriter(f);
			
			try {
				fw.append(dataToSave);
				fw.flush();
			} finally {
				fw.close();
			}
			
		} catch (IOException e) {
			e.printStackTrace();
			// A failed write reaches downloadData, which then returns 0.
			throw e;
		}
	}
	
	/**
	 * Checks if mobile device is connected to the Internet
	 * 
	 * @return 
	 * 		True if device is connected
	 * 		False if it's not connected
	 */
	public boolean isNetworkAvailable() {
	    ConnectivityManager connectivityManager 
	          = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
	    // A network that exists but is not connected counts as unavailable.
	    return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}
	
	/* HANDLERS REGION START */
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		if(loadTask != null) {
			// cancel(true) also interrupts the background thread; the flag below covers code that
			// ignores the interrupt.
			loadTask.cancel(true);
		}
		loadCancelled = true;
		Log.d("Splash", "Back PRESSED!!!");
	}
	
	/* HANDLERS REGION END */
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		readPopFlag();
		loadVersion();
		// Saved before any download so the version read after a successful load can be compared
		// with it.
		oldVersion = newVersion;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		releaseViews(findViewById(R.id.layoutSplash));
		System.gc();
		Runtime.getRuntime().gc();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		/* get connection ability data */
		networkAvailable = isNetworkAvailable();
		
		/* load data from server in background on separate thread */
		if(networkAvailable) {	
			
			
			// A download runs if any one of these lists is empty; otherwise the data is already
			// loaded and only the short delay runs.
			if(((DMBosna)getApplication()).getNewsItems().size() == 0 || ((DMBosna)getApplication()).getDiscounts().size() == 0 ||
			   ((DMBosna)getApplication()).getOffers().size() == 0 || ((DMBosna)getApplication()).getLocations().size() == 0 ||
			   ((DMBosna)getApplication()).getNailBrands().size() == 0 || ((DMBosna)getApplication()).getPromotions().size() == 0 ||
			   ((DMBosna)getApplication()).getHairBrands().size() == 0) {
				/* reads the data from the server, unless a download still runs from before a pause */
				if(loadTask == null || loadTask.getStatus() == AsyncTask.Status.FINISHED) {
					loadTask = new DataLoadTask(this);
					loadTask.execute();
				}
				
				Log.d("Splash", "Startujem START!!!");
			} else {
				// Started once; a resume within the delay leaves the running thread to switch to
				// the main screen.
				if(delayThread == null) {
					delayThread = new SplashDelayThread(this);
					delayThread.start();
				}
				Log.d("Splash", "Ne Startujem preuzimanje NOT START!!!");
			}
		} else if(!networkAvailable){
			// Shown on each resume without network, including return from the wireless settings.
			showNoConnectionDialog();
		}
		
	}
	
	
	@Override
	public void onStart() {
		super.onStart();
	}
}
