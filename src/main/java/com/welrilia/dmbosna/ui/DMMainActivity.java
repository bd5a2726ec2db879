/*
 * Main tabbed screen of the app. onCreate reads the "POP" and "SPL" launch extras and, if all
 * shared lists held by the DMBosna application are empty, fills them by parsing the cached ".data"
 * file with CatalogParser. It then builds nine tabs, each with an EmptyTabContentFactory as
 * content and one DMMainTabChangeListener for selection changes, styles them and chooses the
 * starting tab from the flags. Pressing Back opens a confirmation dialog instead of leaving
 * directly. Helper methods clear the app cache directory and eight named image caches.
 */
package com.welrilia.dmbosna.ui;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.welrilia.dmbosna.CatalogParser;
import com.welrilia.dmbosna.DMBosna;
import com.welrilia.dmbosna.EmptyTabContentFactory;
import com.welrilia.dmbosna.R;
import com.welrilia.dmbosna.imaging.cache.FileCache;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public class DMMainActivity extends BaseActivity {

	TabHost tabHost;
	HorizontalScrollView tabScrollView;
	private boolean popFlag = false;
	private boolean splashFlag = false;

	/**
	 * Resolves the file inside the FileCache directory for aDirectory and returns null when it
	 * does not exist, so callers test for null instead of catching a missing file.
	 */
	private File getDataFile(String aDirectory, String aFileName)
	{
		FileCache fc = new FileCache(this, aDirectory);
		String path = fc.getDirectory().getPath();
		File f = new File(path + File.separator +aFileName);
		if(!f.exists())          // Try to locate the file in the cache directory
		{
			return null;
		}
		else
		{
			return f;
		} 
	} 

	/**
	 * Deletes depth first: children go before their directory, because a non-empty directory
	 * cannot be deleted. It stops and returns false at the first child that fails to delete.
	 */
	private boolean deleteRecursive(File fileOrDirectory)
	{
		// list() may return null on an I/O error, which would throw.
		if (fileOrDirectory != null && fileOrDirectory.isDirectory())
			for (String child : fileOrDirectory.list())
				if(!deleteRecursive(new File(fileOrDirectory, child)))
				{
					return false;
				}

		// Reached for plain files and for directories whose children were all removed.
		return fileOrDirectory.delete();
	}

	/**
	 * Bundle.getBoolean yields false for an absent key, so a launch without a flag behaves the
	 * same as a launch with the flag set to false.
	 */
	private void readIntentFlags() 
	{
		Bundle extras = getIntent().getExtras(); 
		if(extras != null)
		{
			popFlag = extras.getBoolean("POP");
			splashFlag = extras.getBoolean("SPL");
			Log.d("DMMainActivity","IS POP DM MAIN" + Boolean.toString(popFlag));       
			Log.d("DMMainActivity","Preuzeo");
		}
		else
		{
			popFlag = false;
			splashFlag = false;
		}

	}

	/**
	 * Each line read is followed by '\n', including the last one, so a file holding "a", "b"
	 * returns "a\nb\n". A missing file or a read error returns null, which is passed straight to
	 * the parser.
	 */
	private String readDataFile()
	{
		File dataFile = getDataFile("Data", ".data");
		if (dataFile != null)
		{
			//Read text from file
			StringBuilder text = new StringBuilder();
			try {
				BufferedReader br = new BufferedReader(new FileReader(dataFile));
				String line;
				while ((line = br.readLine()) != null) {
					text.append(line);
					text.append('\n');
				}
				br.close();
				return text.toString();
			}
			catch (IOException e) {
				return null;
			}
		}
		else
		{
			return null;
		}
	}

	/**
	 * Any failure while deleting is swallowed, so clearing the cache never interrupts the caller.
	 */
	final void clearCache()
	{
		try
		{
			File dir = getCacheDir();
			if(dir!=null && dir.isDirectory())
			{
				deleteRecursive(dir);
			}
		}
		catch (Exception e){} 
	}

	/**
	 * Each FileCache is built only to clear its directory. The eight names cover the image
	 * sections of the catalogue.
	 */
	final void clearImageCache()
	{
		Log.d("DMMainActivity","Pozvao onDestroy BRISEM SLIKE!!!");
		FileCache pc;
		pc = new FileCache(getApplicationContext(), "AtrakcijeD");
		pc.clear();  
		pc = new FileCache(getApplicationContext(), "Aktuelno");
		pc.clear();
		pc = new FileCache(getApplicationContext(), "Ponuda");
		pc.clear();
		pc = new FileCache(getApplicationContext(), "PonudaD");
		pc.clear();
		pc = new FileCache(getApplicationContext(), "Popusti");
		pc.clear();
		pc = new FileCache(getApplicationContext(), "Frizure");
		pc.clear();
		pc = new FileCache(getApplicationContext(), "Nokti");
		pc.clear();
		pc = new FileCache(getApplicationContext(), "Promocije");
		pc.clear();
	}

	// Create exit dialog to give the user the last chance to cancel exit
	private void showExitDialog()
	{
		String title = getResources().getString(R.string.izlaz);
		String message = getResources().getString(R.string.sigurni);
		// The window background is made transparent so only the dialog_opsti_opsti layout's own
		// background shows.
		Dialog dialog = new Dialog(this, R.style.FullHeightDialog);  
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));       
		dialog.setContentView(R.layout.dialog_opsti_opsti);             
		dialog.setCancelable(true);	    
		TextView titleTextView = (TextView) dialog.findViewById(R.id.dialogNaslovFix);        
		TextView messageTextView = (TextView) dialog.findViewById(R.id.txtDialogPoruka);    
		titleTextView.setText(title);        
		messageTextView.setText(message);
		// Dialog ok button listener
		Button okButton = (Button) dialog.findViewById(R.id.bmessageDialogRefresh);
		okButton.setText(R.string.da);
		// Confirm and dismiss are handled by separate listener classes that get this activity and
		// the dialog.
		okButton.setOnClickListener(new ExitConfirmClickListener(this, dialog));
		// Dialog cancel button listener
		Button cancelButton = (Button) dialog.findViewById(R.id.bmessageDialogClose);
		cancelButton.setText(R.string.ne1);
		cancelButton.setOnClickListener(new DismissClickListener(this, dialog));
		dialog.show();
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory(); 
		Log.d("DMMainActivity","OnLowMemory called!!!");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Each tab is one fifth of the screen width, so about five of the nine tabs fit and the rest
	 * are reached through the horizontal scroll view. For example, a 1080 px wide screen with
	 * density 3 gives tabs 216 px wide and 180 px high, which is 60 dp.
	 */
	public void styleTabs(TabHost host) {
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		int screenWidth = displaymetrics.widthPixels;
		float density = displaymetrics.density; 

		for(int i=0; i<host.getTabWidget().getChildCount(); i++) {
			host.getTabWidget().getChildAt(i).setBackgroundResource(R.drawable.tab);
			host.getTabWidget().getChildAt(i).setLayoutParams(new LinearLayout.LayoutParams(screenWidth/5,(int)(60*density)));
			TextView tv = (TextView) host.getTabWidget().getChildAt(i).findViewById(android.R.id.title);
			// The title text is made unfocusable so focus and clicks stay with the tab view.
			tv.setFocusable(false);
			tv.setTextColor(this.getResources().getColorStateList(R.color.tab_text_selector));
        
		} 
	}

	@Override
	public void onBackPressed()
	{
		// super is not called, so Back never closes the activity by itself; leaving goes through
		// the dialog's confirm button.
		showExitDialog();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_dmmain); 

		this.tabHost = (TabHost) findViewById(android.R.id.tabhost);
		this.tabHost.setup();
		tabScrollView = (HorizontalScrollView) tabHost.findViewById(R.id.hsv); 
		readIntentFlags();
		Log.d("DMMainActivity","IS FROM SPLASH" + Boolean.toString(splashFlag));

		// Parse the stored data only when the lists are all still empty; a catalogue with an empty
		// section is not parsed again on top of itself.
		if(((DMBosna) this.getApplication()).getNewsItems().size() == 0 && ((DMBosna) this.getApplication()).getDiscounts().size() == 0 
				&& ((DMBosna) this.getApplication()).getOffers().size() == 0 && ((DMBosna) this.getApplication()).getLocations().size() == 0 
				&& ((DMBosna) this.getApplication()).getNailBrands().size() == 0 && ((DMBosna) this.getApplication()).getPromotions().size() == 0
				&& ((DMBosna) this.getApplication()).getHairBrands().size() == 0)
		{
			Log.d("DMMainActivity","PARSER PARSE");
			CatalogParser parser = new CatalogParser (((DMBosna) this.getApplication()).getNewsItems() 			, ((DMBosna) this.getApplication()).getDiscounts(), 
					((DMBosna) this.getApplication()).getOffers() 	, ((DMBosna) this.getApplication()).getLocations(),
					((DMBosna) this.getApplication()).getBanner() , ((DMBosna) this.getApplication()).getNailBrands(), 
					((DMBosna) this.getApplication()).getPromotions() , ((DMBosna) this.getApplication()).getHairBrands(), ((DMBosna) this.getApplication()).getCatalog(), ((DMBosna) this.getApplication()).getWorkingHoursPdf(), this);
			// readDataFile returns null when there is no cached data or it cannot be read, and
			// that null is passed to parseXml as is.
			parser.parseXml(readDataFile());
		}	

		// The listener is registered before any tab is added, so it also sees the initial
		// selection when the first tab is added.
		TabHost.OnTabChangeListener tabChangeListener = new DMMainTabChangeListener(this);
		tabHost.setOnTabChangedListener(tabChangeListener);

		TabHost.TabSpec vesti = tabHost.newTabSpec("Vesti");
		vesti.setIndicator(getString(R.string.vesti),getResources().getDrawable(R.drawable.vesti_selector));
		vesti.setContent(new EmptyTabContentFactory(getBaseContext()));

		TabHost.TabSpec popusti = tabHost.newTabSpec("Popusti");
		popusti.setIndicator(getString(R.string.popusti),getResources().getDrawable(R.drawable.popusti_selector));
		popusti.setContent(new EmptyTabContentFactory(getBaseContext()));

		TabHost.TabSpec novo = tabHost.newTabSpec("Novo");
		novo.setIndicator(getString(R.string.novo),getResources().getDrawable(R.drawable.novo_selector));
		novo.setContent(new EmptyTabContentFactory(getBaseContext()));

		TabHost.TabSpec lokacije = tabHost.newTabSpec("Lokacije");
		lokacije.setIndicator(getString(R.string.lokacije),getResources().getDrawable(R.drawable.lokacije_selector));
		lokacije.setContent(new EmptyTabContentFactory(getBaseContext()));

		TabHost.TabSpec shop = tabHost.newTabSpec("Shop");
		shop.setIndicator(getString(R.string.shop),getResources().getDrawable(R.drawable.shop_selector));
		shop.setContent(new EmptyTabContentFactory(getBaseContext()));

		TabHost.TabSpec kosa = tabHost.newTabSpec("Kosa");
		kosa.setIndicator(getString(R.string.kosa),getResources().getDrawable(R.drawable.frizure_selector));
		kosa.setContent(new EmptyTabContentFactory(getBaseContext()));

		TabHost.TabSpec nokti = tabHost.newTabSpec("Nokti");
		nokti.setIndicator(getString(R.string.nokti),getResources().getDrawable(R.drawable.nokti_selector));
		nokti.setContent(new EmptyTabContentFactory(getBaseContext()));

		TabHost.TabSpec info = tabHost.newTabSpec("Info");
		info.setIndicator(getString(R.string.info),getResources().getDrawable(R.drawable.info_selector));
		info.setContent(new EmptyTabContentFactory(getBaseContext()));
		
		TabHost.TabSpec promocije = tabHost.newTabSpec("Promocije");
		promocije.setIndicator(getString(R.string.promocije),getResources().getDrawable(R.drawable.promo_selector));
		promocije.setContent(new EmptyTabContentFactory(getBaseContext()));

		// The order of the addTab calls sets the tab indexes: Vesti 0, Popusti 1, Novo 2,
		// Promocije 3, Kosa 4, Nokti 5, Lokacije 6, Shop 7, Info 8.
		tabHost.addTab(vesti);
		tabHost.addTab(popusti);
		tabHost.addTab(novo);
		tabHost.addTab(promocije);
		tabHost.addTab(kosa);
		tabHost.addTab(nokti);
		tabHost.addTab(lokacije);
		tabHost.addTab(shop);
		tabHost.addTab(info);

		styleTabs(tabHost);
		tabHost.getTabWidget().setStripEnabled(false);

		// With "POP" set, the screen opens on Popusti (index 1). Without it and without "SPL", it
		// opens on Nokti (index 5). Arriving with only "SPL" set leaves the first tab, Vesti,
		// selected.
		if(popFlag)
			tabHost.setCurrentTab(1);
		else
			if(!splashFlag)
				tabHost.setCurrentTab(5);

	}

	@Override
	protected void onPause() {
		super.onPause();

	}



}
