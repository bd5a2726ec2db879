/*
 * Shows a map with two markers: the user's last stored position, and a shop whose coordinates,
 * street and city come from intent extras. onCreate must run restorePosition before readExtras,
 * because readExtras falls back to the user's position when no extras arrived; it then calls
 * setupMap. setupMap configures the map only once, on the first call where getMap returns
 * non-null, and onResume calls it again so that a map not ready at creation is set up later.
 * Coordinates are kept as strings and parsed only in addMarkers.
 */
package com.welrilia.dmbosna.ui.Lokacije;

import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.widget.Toast;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.welrilia.dmbosna.R;

public class Mapa extends FragmentActivity implements GoogleMap.OnInfoWindowClickListener
                              , 
		                                GoogleMap.OnMarkerClickListener
		                       ,
		                                GoogleMap.OnMarkerDragListener
	{
	
	/**
	 * Used only in onMarkerClick, as the screen reference for the animation's start point.
	 */
	static final LatLng defaultCenter = new LatLng(43.316155, 21.882945);
	
	 GoogleMap map;
	 Marker myMarker;
	 
	 /**
	  * onMarkerClick starts the bounce animation only for this marker.
	  */
	 private Marker targetMarker;
	 
	 Marker flagMarker;
	 
	 private SharedPreferences prefs;
	 
	 /**
	  * User coordinates as strings, stored in Podesavnja under Latituda and Longituda.
	  */
	 String myLatitude = "";
	 String myLongitude = "";
	 
	 private String shopStreet = "";
     private String shopCity = "";
     
	 String shopLatitude = "";
	 String shopLongitude = "";

	 
	 
	 /**
	  * Once map is non-null, later calls do nothing, so listeners and markers are added only once.
	  */
	 private void setupMap(){
		 
		  if(map==null)
		  {
	 
		  
			  map = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(
		      R.id.map)).getMap() ;
		  
		      if(map!=null)
		      {
		  	   configureMap();
		      } 
		  }
	 }
	 
	 
	 private void configureMap(){
		 
		  map.getUiSettings().setZoomControlsEnabled(true);

		  // Dodaj markere za moju i destinacionu poziciju.
		  addMarkers();
		  
		  map.setInfoWindowAdapter(new MapInfoWindowAdapter(this));
		  
		  // Listener kada se klikne na marker.
		  map.setOnMarkerClickListener(this);
		  
		  // Listener kada se klikne na info prozor.
		  map.setOnInfoWindowClickListener(this);
		  
		  // Listener za prevlacenje markera
		  map.setOnMarkerDragListener(this);
		  
		  
		  // Gives the map's view to MapBoundsLayoutListener so that work needing its size waits
		  // for layout; the listener is added only while the view tree observer is alive.
		  View mapView = getSupportFragmentManager().findFragmentById(R.id.map).getView();
		  if (mapView.getViewTreeObserver().isAlive()) {
			  mapView.getViewTreeObserver().addOnGlobalLayoutListener(new MapBoundsLayoutListener(this, mapView));
		  }
		  
	 }
	 
	 
	 /**
	  * Each call adds two new markers and replaces the stored references. All four coordinate
	  * strings must parse as doubles, otherwise Double.parseDouble throws NumberFormatException.
	  */
	 private void addMarkers(){
		   // Svi markeri...
		   myMarker = map.addMarker(new MarkerOptions().position(new LatLng(Double.parseDouble(myLatitude), Double.parseDouble(myLongitude))).title("Moja pozicija").snippet("Ovde se ja nalazim").icon(BitmapDescriptorFactory.fromResource(R.drawable.bocka)));
		   
		   flagMarker = map.addMarker(new MarkerOptions().position(new LatLng(Double.parseDouble(shopLatitude), Double.parseDouble(shopLongitude))).title(shopStreet).snippet(shopCity).icon(BitmapDescriptorFactory.fromResource(R.drawable.zastavica)));
	 }
	 
	 /**
	  * While map is null this shows a toast and returns false, which guards the public clear and
	  * reset actions.
	  */
	 private boolean isMapReady(){
	  if (map == null) {
	   Toast.makeText(this, "map not ready", Toast.LENGTH_SHORT).show();
	   return false;
	  }
	  else return true;
	 }
	 
	 public void onClearMap(View view) {
		  if (!isMapReady()) {
		   return;
		  }
		  // Removes every marker, including the two that myMarker and flagMarker still refer to.
		  map.clear();
		 }
	 
	 
	 /**
	  * Writes the current position strings back with a synchronous commit.
	  */
	 private void savePosition(){
		    SharedPreferences.Editor editor = prefs.edit();
		    
		    editor.putString("Latituda", myLatitude);
		    editor.putString("Longituda", myLongitude);
	    	editor.commit();
	 }
	 
	 private void restorePosition(){
		 	 // Keeps the current value, "" at creation, when a key is absent.
		 	 myLatitude = prefs.getString("Latituda", myLatitude);
		 	 myLongitude =  prefs.getString("Longituda", myLongitude);
	 }
	 
	 
		@Override
		public void onInfoWindowClick(Marker marker) {
			Toast.makeText(getBaseContext(), "Click Info Window", Toast.LENGTH_SHORT).show();
		}
		 
		 
		 // OnMarkerClickListener
		@Override
		public boolean onMarkerClick(Marker marker) {
			 
			if (marker.equals(targetMarker)) {
		      final Handler handler = new Handler();
		      final long start = SystemClock.uptimeMillis();
		      
		      final Projection proj =  map.getProjection();
		      // Moves defaultCenter's screen point 100 pixels up and converts it back to a LatLng.
		      // This gives the animation a start position above that point, and the runnable
		      // receives it along with the start time, interpolator, marker and handler.
		      final Point startPoint = proj.toScreenLocation(defaultCenter);
		      startPoint.offset(0, -100);
		      final LatLng startLatLng = proj.fromScreenLocation(startPoint);

		      final BounceInterpolator interpolator = new BounceInterpolator();

		      handler.post(new MarkerAnimationRunnable(this, start, interpolator, startLatLng, marker, handler));
		      // Returning false in both branches keeps the map's default click handling, which
		      // centers the marker and opens its info window.
		      return false;
		    } else {
		      return false;
		    }
		}

		// OnMarkerDragListener
		@Override
		public void onMarkerDragStart(Marker marker) {
		}

		@Override
		public void onMarkerDrag(Marker marker) {
		}

		@Override
		public void onMarkerDragEnd(Marker marker) {
		}


		
		 /**
		  * Without extras the shop takes the user's coordinates, so both markers sit at the same
		  * point.
		  */
		 protected void readExtras()
		  {
		   Bundle extras = this.getIntent().getExtras();
		   
		   if (extras != null) {
		    
		    shopStreet = extras.getString("ulica");
		    shopCity =  extras.getString("grad");
		    
		    
			shopLatitude = extras.getString("latituda");
			shopLongitude = extras.getString("longituda");
		    
		   } 
		   else
		   {   
		    shopStreet = "";
		    shopCity =  "";
		    
		    shopLatitude = myLatitude;
			shopLongitude =  myLongitude;
		   }
		  }
		 
		 
		 @Override
		 protected void onCreate(Bundle savedInstanceState) {
		  super.onCreate(savedInstanceState);
		 
		  setContentView(R.layout.marker_demo);
		 
		  // restorePosition and savePosition run back to back, so the stored keys end up holding
		  // the values just read, or "" when none existed.
		  prefs = getSharedPreferences("Podesavnja", MODE_PRIVATE );
		  
		  // Ucitava poslednju poz.
		  restorePosition();
		  
		  // Snima poz.
		  savePosition();
		  
		  // Must follow restorePosition, because its fallback copies the restored coordinates.
		  readExtras();
		  setupMap();
		 }
		 
		 public void onResetMap(View view) {
			  if (!isMapReady())
			    return;
			  // Clears the map and adds both markers again from the stored strings.
			  map.clear();
			  addMarkers();
			 }
		 
		 @Override
		 protected void onResume() {
		  super.onResume();
		  // Retries setup in case getMap returned null during onCreate.
		  setupMap();
		  
		 }
}
