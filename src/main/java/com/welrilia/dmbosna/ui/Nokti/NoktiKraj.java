/*
 * Shows one chosen colour as the screen background with its name and the manufacturer logo, using
 * values read from the intent extras first. An ImageLoader on the shared "Nokti" file cache loads
 * the logo once the layout has been measured. A ScreenshotCallback on that loader receives the
 * completion together with the hidden watermark view and the layout.
 */
package com.welrilia.dmbosna.ui.Nokti;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrilia.dmbosna.R;
import com.welrilia.dmbosna.discount.ImageLoader;
import com.welrilia.dmbosna.imaging.cache.FileCache;

public class NoktiKraj extends Activity {
	
	private String colorName="";
	String logoUrl="";
	private int colorValue = 0;
	boolean isShared = false;

	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.layout_nokti_kraj);
		readIntentExtras();
		
		View viewBcg = findViewById(R.id.viewNoktiKraj);
		ImageView proizvodjacLogo = (ImageView) findViewById(R.id.ivProizvodjac);
		ImageView proizvodjacLogoWater = (ImageView) findViewById(R.id.ivWater);
		proizvodjacLogoWater.setVisibility(View.INVISIBLE);
		TextView tvNazivBoje = (TextView) findViewById(R.id.tvNazivBoje);
		

		//Color value
		if(colorValue!=0)
			viewBcg.setBackgroundColor(colorValue);

		//Color name
		tvNazivBoje.setText(colorName);
		
		
		FileCache fileCache = new FileCache(this, "Nokti");

		ImageLoader imageLoader = new ImageLoader(this, fileCache, false,
				R.drawable.dm_stub_prom);

		LinearLayout layout = (LinearLayout) findViewById(R.id.laySnimi);

		layout.getViewTreeObserver().addOnGlobalLayoutListener(
				new ImageLayoutListener(this, layout, imageLoader, proizvodjacLogo));

		imageLoader
		.setLoadCallback(new ScreenshotCallback(this, proizvodjacLogoWater, layout));
	}

	private void readIntentExtras() {

		Bundle extras = getIntent().getExtras();
		// Without extras, the fields are reset to their defaults. With extras, getString returns
		// null for a missing key, so colorName or logoUrl can become null.
		if (extras != null) {
		
			logoUrl = extras.getString("Logo");
			colorValue=extras.getInt("Boja");
			colorName=extras.getString("NazivBoje");
			isShared = extras.getBoolean("isShare");
		}
		else{
			logoUrl="";
			colorName="";
			colorValue=0;
			isShared = false;
		}
	}
}
