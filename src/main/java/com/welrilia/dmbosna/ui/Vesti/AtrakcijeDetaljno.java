/*
 * Shows one news item or promo in detail: title, image, text and an optional web link, read from
 * the intent extras that ItemClickListener and PromoClickListener send under the same keys. Each
 * opening records a detail view for the item's id under "AKT" in the local database. The database
 * is opened in onCreate and closed in onDestroy.
 */
package com.welrilia.dmbosna.ui.Vesti;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrilia.dmbosna.R;
import com.welrilia.dmbosna.database.ShopDataSource;
import com.welrilia.dmbosna.discount.ImageLoader;
import com.welrilia.dmbosna.imaging.cache.FileCache;

public class AtrakcijeDetaljno extends Activity {
	private TextView txtNaslov;
	private TextView txtOpsirnije;
	private ImageView ivSlika;
	private Button btnWeb;
	
	private String naslov = ""; ///< Naslov akcije
	private String slika = ""; ///< Naziv slike
	
	
	private String opsirnije = ""; ///< Opširnije tekst
	/**
	 * "0" means no link; the web button is also hidden for "" and null.
	 */
	String link = "0"; ///< Link uz novost
	
	/// ID atrakcije u bazi
	private long id = 0;
	
	///< Keš snimanje slike
	private FileCache cache;
	
	private ShopDataSource db = null;
	public ImageLoader imageLoader; ///< Loader slike
	
	
	/**
	 * Čitanje extraskih podataka
	 */
	private void getData() {
		// Only a missing bundle triggers the defaults below; a bundle without a key leaves that
		// field null, except opsirnije, which falls back to "".
		Bundle extras = getIntent().getExtras();

		if (extras != null) 
		{
			naslov = extras.getString("naslov");
			slika = extras.getString("slika");
			opsirnije = extras.getString("opsirnije", "");
			link = extras.getString("link");
			// Gives 0 when the key is absent.
			id = extras.getLong("idAkt");
		}
		else {
			naslov = "";
			slika = "";
			opsirnije = "";
			link = "0";
			id = 0;
		}
	}
	
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aktuelno_detalji);
		
		// get data
        getData();
        
        cache = new FileCache(getApplicationContext(), "AtrakcijeD");
        imageLoader = new ImageLoader(getApplicationContext(), cache, true, R.drawable.dm_aktuelno_stub);
        
		
        txtNaslov = (TextView) findViewById(R.id.txtNaslovAktDet);
        txtOpsirnije = (TextView) findViewById(R.id.txtOpsAktDet);
        ivSlika = (ImageView) findViewById(R.id.ivSlikaAktDet);
        
        imageLoader.displayImage("http://www.retailer.example/mobile/"+slika, ivSlika);
        
        txtNaslov.setText(naslov);
        // Turns literal backslash-n pairs into line breaks, so the text "a\nb" with a real
        // backslash shows on two lines.
        txtOpsirnije.setText(opsirnije.replace("\\n", "\n"));
        
        
        
        db = new ShopDataSource(this);
		db.open();
		// With no extras the id is 0, so the view is recorded under id 0.
		db.addOrUpdateDetailView(id, "AKT");
        
		btnWeb = (Button) findViewById(R.id.btnAktWeb);


			if (link != null)
			{
				if (link.compareTo("0") != 0 && link.compareTo("") != 0)
				{
					btnWeb.setVisibility(View.VISIBLE);
					btnWeb.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							
							// Opens the activity registered for this action and passes the same
							// link under "link".
							Intent i = new Intent("com.welrilia.dmbosna.WEBPRIKAZ");
							i.putExtra("link", link);
							startActivity(i);
						}
					});
				}
				else
				{
					btnWeb.setVisibility(View.GONE);
				}
			}
			else
			{
				btnWeb.setVisibility(View.GONE);
			}
        
        
	}
    
    @Override
	protected void onDestroy() {
		super.onDestroy();
		db.close();
	}
}
