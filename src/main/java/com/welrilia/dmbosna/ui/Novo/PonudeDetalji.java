/*
 * Detail screen for a single offer. onCreate reads the offer fields from the launching intent's
 * extras, opens a ShopDataSource and records a detail view for the offer. It then fills the text
 * views, loads the image through a file-cached ImageLoader and wires the add-to-list and share
 * buttons. The share button is hidden when the link is null, empty or "0", and it gets a listener
 * only when the link parses as a URL. The data source is closed in onPause and opened again in
 * onResume.
 */
package com.welrilia.dmbosna.ui.Novo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrilia.dmbosna.R;
import com.welrilia.dmbosna.database.ShopDataSource;
import com.welrilia.dmbosna.discount.ImageLoader;
import com.welrilia.dmbosna.imaging.cache.FileCache;

import java.net.MalformedURLException;
import java.net.URL;

@SuppressWarnings("ALL")
public class PonudeDetalji extends Activity {

	private TextView naslovPon;
	private TextView cenaPon;
	private TextView opisPon;
	private TextView kolicinaPon;
	private ImageView slikaPonDetalji;
	private Button addToCart;
	private FileCache cache;
	public ImageLoader imageLoader;
	
	/**
	 * These hold the offer fields set by readExtras. AddToCartClickListener and
	 * ShareOfferClickListener, in this package, read idPon, naslov, cena, link and db directly.
	 */
	long idPon = 0;
	String naslov = "";
	String cena="";
	private String kolicina = "";
	private String opis="";
	private String slika="";
	String link = "";
	private boolean isNew = false;

	ShopDataSource db = null;
	
	private String baseUrl="http://www.store.example/mobile/";

	private boolean isValidUrl(String urlString)
    {
        try
        {
        	if (!urlString.contains("http://"))
        		urlString="http://" + urlString;
            URL url = new URL(urlString);
            Log.d("PonudeDetalji", "URL: " + url.toString());
            return true;
        }
        catch (MalformedURLException e)
        {
            return false;
        }
    }

    /**
     * Sends the link as plain text through the system chooser, with a subject and a chooser title
     * taken from string resources. The link is sent as given, without the prefix that isValidUrl
     * adds for its check.
     */
    final void shareText(String linkUrl)
    {
    	final Intent intent = new Intent(Intent.ACTION_SEND);
    	intent.setType("text/plain");
       intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
       intent.putExtra(Intent.EXTRA_SUBJECT,
    		   getString(R.string.novo_u_dm));
       intent.putExtra(Intent.EXTRA_TEXT, linkUrl);
    startActivity(Intent.createChooser(intent,getString(R.string.podeli_preko_info)));
    	
    }

    /**
     * When the intent has no extras at all, every field is reset to its empty default.
     */
    protected void readExtras()
    {
        Bundle bundle = getIntent().getExtras();

        if (bundle != null)
        {
            idPon = bundle.getLong("idPon");
            // Missing string keys give null, not "", so naslov and the others can be null even
            // when a bundle is present; opis falls back to "".
            naslov = bundle.getString("naslov");
            slika = bundle.getString("slika");
            // onCreate calls replace on opis, so this "" default keeps that call from throwing
            // when the key is absent.
            opis = bundle.getString("opis", "");
            cena = bundle.getString("cena");
            kolicina = bundle.getString("kolicina");
            link = bundle.getString("link");
            isNew = bundle.getBoolean("isNovo");

        }
        else
        {
            idPon = 0;
            naslov = "";
            cena = "";
            kolicina = "";
            opis="";
            slika="";
            link="";
            isNew = false;
        }
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.ponude_detalji);

        readExtras();

        // The data source is opened before the detail view is recorded. onResume runs after
        // onCreate and calls open as well.
        db = new ShopDataSource(this);
        db.open();
        db.addOrUpdateDetailView(idPon, "PON");

	    cache=new FileCache(getApplicationContext(), "PonudaD");
	    // Set up and init the imageLoader        
        imageLoader=new ImageLoader(getApplicationContext(), cache, true, R.drawable.poz_prazno_popusti);
		naslovPon = (TextView) findViewById(R.id.tvNaslovPon);
		cenaPon = (TextView) findViewById(R.id.tvCenaPon);
		opisPon = (TextView) findViewById(R.id.tvOpisPon);
		kolicinaPon = (TextView) findViewById(R.id.tvKolicinaPon);
		slikaPonDetalji = (ImageView) findViewById(R.id.ivSlikaPonDet);
		addToCart = (Button) findViewById(R.id.btnAddPon);
        // The image URL is the fixed base URL plus the slika path. If slika is null, the
        // concatenation inserts the text "null" after the base.
        imageLoader.displayImage(baseUrl + slika, slikaPonDetalji);
		naslovPon.setText(naslov);
		
		// The price gets a KM suffix, so "12,50" becomes "12,50 KM".
		cenaPon.setText(cena + " KM");
		// Turns literal backslash-n sequences from the data into real line breaks.
		opisPon.setText(opis.replace("\\n", "\n"));
		kolicinaPon.setText(kolicina);
		addToCart.setOnClickListener(new AddToCartClickListener(this));

        Button shareButton = (Button)findViewById(R.id.btnPodeli);

        if (link != null)
        {
            // compareTo returns 0 only for equal strings, so both "0" and "" count as no link and
            // hide the button.
            if (link.compareTo("0") == 0 || link.compareTo("") == 0)
                shareButton.setVisibility(View.GONE);
            else
            {
                // A link that fails to parse leaves the button visible but without a click
                // listener.
                boolean validUrl = isValidUrl(link);
                if (validUrl)
                {
                    shareButton.setOnClickListener(new ShareOfferClickListener(this));
                }
                else
                {
                    Log.d("PonudeDetalji", "URL is incorrect !!!");
                }
            }
        }
        else
        {
            shareButton.setVisibility(View.GONE);
        }

        View v = findViewById(R.id.viewDmNovo);
        // INVISIBLE keeps the view's space in the layout when the offer is not marked new, whereas
        // GONE would remove it.
        if (isNew)
            v.setVisibility(View.VISIBLE);
        else
            v.setVisibility(View.INVISIBLE);
	}

    /**
     * The data source is closed whenever the screen pauses, and onResume below opens it again.
     */
    @Override
    public void onPause()
    {
        super.onPause();
        db.close();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        db.open();
    }	
}
