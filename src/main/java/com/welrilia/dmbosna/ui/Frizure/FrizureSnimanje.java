/*
 * Shows the finished hairstyle picture with its mask on top, along with the chosen color name and
 * the producer's logo, using values taken from the launching intent. In onCreate, loadExtras fills
 * the fields before anything reads them, and the producer id picks an entry from the application's
 * hair brand list. An ImageLoader on the Kamera file cache is handed, with the logo view, to a
 * global layout listener on the save layout. The loader's load callback is a LayoutSnapshotSaver
 * built on that same layout.
 */
package com.welrilia.dmbosna.ui.Frizure;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrilia.dmbosna.DMBosna;
import com.welrilia.dmbosna.Models.ColorGroup;
import com.welrilia.dmbosna.R;
import com.welrilia.dmbosna.discount.ImageLoader;
import com.welrilia.dmbosna.imaging.cache.FileCache;

public class FrizureSnimanje extends Activity {

	private String path = "";
	private String maskPath = "";
	private int proizvodjId = -1;
	boolean snimi = false;
	private String colorName = "";
	ColorGroup model = null;

	/**
	 * Without extras, every field falls back to its default: no paths, producer -1, no color name
	 * and snimi false.
	 */
	private void loadExtras() {

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			path = extras.getString("Putanja");
			maskPath = extras.getString("PutanjaMaska");
			proizvodjId = extras.getInt("ProizvodjId");
			colorName = extras.getString("NazivBoje");
			snimi = extras.getBoolean("isSnimi");

		} else {
			path = "";
			maskPath = "";
			proizvodjId = -1;
			colorName = "";
			snimi = false;
		}

	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.frizure_snimanje);
		loadExtras();
		// The producer id is used as a list index, so the brand is looked up only when an id was
		// passed and the list is not empty.
		if (proizvodjId != -1 && ((DMBosna) getApplication()).getHairBrands().size() > 0) {
			model = ((DMBosna) getApplication()).getHairBrands()
					.get(proizvodjId);
		}
		ImageView frizureImage = (ImageView) findViewById(R.id.frizureSlika);
		ImageView maskImage = (ImageView) findViewById(R.id.frizureMaska);
		// An empty path skips decoding and leaves that image view as the layout set it; the mask
		// path is handled the same way below.
		if (path.compareTo("") != 0)
			frizureImage.setImageBitmap(BitmapFactory
					.decodeFile(path));
		if (maskPath.compareTo("") != 0)
			maskImage.setImageBitmap(BitmapFactory
					.decodeFile(maskPath));
		ImageView producerLogo = (ImageView) findViewById(R.id.ivProizvodjac);
		TextView colorLabel = (TextView) findViewById(R.id.tvNazivBoje);
		FileCache logoFileCache = new FileCache(this, "Kamera");
		ImageLoader imageLoader = new ImageLoader(this, logoFileCache, false, R.drawable.dm_stub_prom);
		// The color name is shown only when a brand was found for the producer id.
		if (model != null)
			colorLabel.setText(colorName);

		final RelativeLayout snimiLayout = (RelativeLayout) findViewById(R.id.layoutSnimi);
		ViewTreeObserver viewTrObs = snimiLayout.getViewTreeObserver();
		viewTrObs.addOnGlobalLayoutListener(new LogoLayoutListener(this, snimiLayout, imageLoader, producerLogo));

		imageLoader.setLoadCallback(new LayoutSnapshotSaver(this, snimiLayout));
	}
}
