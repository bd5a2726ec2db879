/*
 * Shows one store's details, all taken from intent extras, with buttons to call the store or open
 * it on a map. onCreate reads the extras, opens ShopDataSource and calls addOrUpdateDetailView
 * with the id before it fills the views. The database is opened in onCreate and again in every
 * onResume, and closed in every onPause. MapButtonListener reads database, idLokacija, latitude,
 * longitude, city and street directly, so these fields must stay visible to the package.
 */
package com.welrilia.dmbosna.ui.Lokacije;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.welrilia.dmbosna.R;
import com.welrilia.dmbosna.database.ShopDataSource;

public class LokacijeDetaljno extends Activity {
		
	/**
	 * Store id from the idLok extra, 0 when no extras arrived.
	 */
	long idLokacija = 0;
	
	String street = "";
	String city = "";
	String phone = "";
	private String weekdayHours = "";
	private String saturdayHours = "";
	private String sundayHours = "";
	private String manager="";
	private String storeNumber = "";
	String latitude = "";
	String longitude = "";
	
	private String closedNote = "";
	ShopDataSource database = null;

	/**
	 * Copies every field from the extras. Only when the whole bundle is absent does it fall back
	 * to empty strings, id 0 and coordinates "0.0", which still parse as numbers.
	 */
	private void loadExtras(){
		Bundle extras = this.getIntent().getExtras();
		
		if (extras != null) {
			
			idLokacija = extras.getLong("idLok");
			
			street = extras.getString("ulica");
			city = extras.getString("grad");
			phone = extras.getString("brTel");
			weekdayHours = extras.getString("radVreme");
			latitude = extras.getString("latituda");
			longitude = extras.getString("longituda");
			
			saturdayHours = extras.getString("radSub");
			sundayHours = extras.getString("radNed");
			manager = extras.getString("posl");
			storeNumber = extras.getString("brProd");
			closedNote = extras.getString("neRadi");
		}
		else
		{
			idLokacija = 0;
			
			street = "";
			city = "";
			phone = "";
			weekdayHours = "";
			latitude = "0.0";
			longitude = "0.0";
			
			saturdayHours = "";
			sundayHours = "";
			manager = "";
			storeNumber = "";
			closedNote = "";
		}
		
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lokacije_detaljno);
		
		loadExtras();
		
		// Otvaranje baze...
		database = new ShopDataSource(this);
		database.open();
		
		// Uses the "LOK" tag, the same tag MapButtonListener passes to addMapView.
		database.addOrUpdateDetailView(idLokacija, "LOK");
		
		 // Stavljanje vrednosti u polja
	     TextView txtUlicaIBroj = (TextView) findViewById(R.id.ulicaIBroj);
	     TextView txtGrad = (TextView) findViewById(R.id.grad);
	     TextView txtPoslovodja = (TextView) findViewById(R.id.poslovodja);
	     TextView txtPoslovodjaFix = (TextView) findViewById(R.id.poslovodjaFix);
	     TextView txtBrojProdavnice = (TextView) findViewById(R.id.brProdavnice);
	     TextView txtPon = (TextView) findViewById(R.id.txtLokDetPon);
	     TextView txtSub = (TextView) findViewById(R.id.txtLokDetSub);
	     TextView txtNed = (TextView) findViewById(R.id.txtLokDetNed);

	     TextView txtNeRadi = (TextView) findViewById(R.id.txtNeRadi);
	     
	     Button btnMapa = (Button) findViewById(R.id.btnLokMapa);
	     Button btnPoz = (Button) findViewById(R.id.btnLokTel);
	     
	     btnPoz.setOnClickListener(new PhoneClickListener(this));
	     btnMapa.setOnClickListener(new MapButtonListener(this));
	     
	      
	     txtUlicaIBroj.setText(street);
	     txtGrad.setText(city);
	     
	     // An empty manager hides both the value and its fixed label, so the label never appears
	     // alone.
	     if(manager.compareTo("")==0){
	    	 txtPoslovodja.setVisibility(View.GONE);
		     txtPoslovodjaFix.setVisibility(View.GONE);
	     }
	     else
	     {
	      txtPoslovodja.setVisibility(View.VISIBLE);
	      txtPoslovodjaFix.setVisibility(View.VISIBLE);
	      txtPoslovodja.setText(manager);
	     }
	     
	     txtBrojProdavnice.setText(getString(R.string.broj_prodavnice)+ storeNumber);
	 	 String notWork = getResources().getString(R.string.ne_radi);
	     
	     // Each empty hours string is shown as the ne_radi text rather than left blank.
	     if(weekdayHours.compareTo("")==0)
	    	 txtPon.setText(notWork);
	     else 
	    	 txtPon.setText(weekdayHours); 
	     if(saturdayHours.compareTo("")==0)
	    	 txtSub.setText(notWork);
	     else 
	    	 txtSub.setText(saturdayHours); 
	     if(sundayHours.compareTo("")==0)
	    	 txtNed.setText(notWork);
	     else 
	    	 txtNed.setText(sundayHours); 
	     
	     // With no phone the call button is hidden; otherwise its label is the telefon string
	     // followed by the number.
	     if(phone.compareTo("") == 0){
	    	btnPoz.setVisibility(View.GONE);
	     }
	     else
	     {
	    	 String btnPhone = getString(R.string.telefon) + phone; 
	         btnPoz.setVisibility(View.VISIBLE);
	         btnPoz.setText(btnPhone);
	     }
	     
	     // With no closed note the view is cleared and hidden.
	     if(closedNote.compareTo("") == 0){
	    	 txtNeRadi.setText("");
	    	 txtNeRadi.setVisibility(View.GONE);
	     }
	     else
	     {
	      txtNeRadi.setText(closedNote);
	      txtNeRadi.setVisibility(View.VISIBLE);
	     }
		
	}
	
	
	@Override
	protected void onPause() {
		super.onPause();
		// Pairs with the open in onResume, which also runs right after onCreate has already opened
		// the database.
		database.close();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		database.open();
	}

}
