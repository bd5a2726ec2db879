/*
 * Shows one promotion's logo and description, and lists the stores carrying it nearest first from
 * the last known coordinates. onCreate picks the promotion with the idPromo extra, joins its
 * location map with the application's store list, sorts the stores by distance and binds the list.
 * onResume starts location tracking while a GPS or network fix is still missing. Each fix the
 * listener gets overwrites latitude and longitude, persists them and re-sorts promoLocations into
 * nearbyLocations, and the adapter is then rebuilt on the UI thread. Flags on the application
 * object for screen open, fixes received and dialog dismissed are shared with the listeners and
 * reset in onDestroy.
 */
package com.welrilia.dmbosna.ui.Promocije;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.welrilia.dmbosna.DMBosna;
import com.welrilia.dmbosna.Models.DistanceLocation;
import com.welrilia.dmbosna.Models.StoreLocation;
import com.welrilia.dmbosna.Models.PromoLocation;
import com.welrilia.dmbosna.Models.Promotion;
import com.welrilia.dmbosna.R;
import com.welrilia.dmbosna.LocationTracker;
import com.welrilia.dmbosna.adapters.PromotionAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

public class PromocijeDetaljno extends Activity {

    //Promenljive
    private int promoId = 0;
    private Promotion promo = null;

    private ArrayList<StoreLocation> locations = null;

    /**
     * Stores of this promotion, each paired with its value from the promotion's map; every re-sort
     * reads from this list.
     */
    ArrayList<PromoLocation> promoLocations = null;
    /**
     * promoLocations with their distances, nearest first; the adapter and
     * LocationItemClickListener both index it by row position.
     */
    ArrayList<DistanceLocation> nearbyLocations = null;

    /**
     * Default coordinates kept as text; loadCoordinates replaces them with any saved pair, and
     * sortByDistance parses them, so they must stay valid decimal strings.
     */
    String latitude = "43.86667";
    String longitude="18.41667";

    ListView listView;
    PromotionAdapter listAdapter=null;

    /**
     * First visible row and its pixel offset, captured in onPause and reapplied in onResume and
     * after each refresh.
     */
    int scrollPosition = 0;
    int scrollTop = 0;

    private com.welrilia.dmbosna.imaging.cache.FileCache imageCache;
    private com.welrilia.dmbosna.discount.ImageLoader imageLoader;
    private String baseUrl = "http://www.store.example/mobile/";

    private LocationTracker locationHelper;
    private com.welrilia.dmbosna.LocationCallback locationListener;
    /**
     * A single shared Runnable; refreshList posts it so the adapter swap runs on the UI thread
     * whichever thread calls refreshList.
     */
    private Runnable refreshRunnable = new RefreshListRunnable(this);

    final void refreshList() {
        runOnUiThread(refreshRunnable);
    }

    private StoreLocation findLocationById(String id) {

        // Throws NumberFormatException if the key is not an integer; the linear scan returns the
        // first store with that id, or null when none matches.
        int idNumber = Integer.parseInt(id);

        for (int i = 0; i < locations.size(); i++) {
            if (idNumber == locations.get(i).id) {
                return locations.get(i);
            }
        }
        return null;
    }

    ArrayList<DistanceLocation> sortByDistance(ArrayList<PromoLocation> sortArray) {

        // A Location with an empty provider name, used only as the origin for distanceTo.
        Location currentLocation = new Location("");
        currentLocation.setLatitude(Double.parseDouble(latitude));
        currentLocation.setLongitude(Double.parseDouble(longitude));

        ArrayList<DistanceLocation> sortedList = new ArrayList<DistanceLocation>();

        for (int i = 0; i < sortArray.size(); i++){

            // distanceTo gives meters; e.g. stores 1200 m and 350 m away come out with the 350 m
            // store first after the sort.
            sortedList.add(new DistanceLocation(sortArray.get(i),
                    currentLocation.distanceTo(sortArray.get(i).getLocation().toLocation())));
            Log.d("PromocijeDetaljno", "Upisujem");
        }
        // Collections.sort is stable, so stores at equal distance keep the map's iteration order.
        Collections.sort(sortedList, new DistanceComparator(this));
        return sortedList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_promo_detalji);

        // Data
        loadPromoId();
        // Loading first lets a saved pair replace the defaults; saving afterwards means the
        // preferences hold a pair even on first run.
        loadCoordinates();
        saveCoordinates();

        //Loading Images
        imageCache = new com.welrilia.dmbosna.imaging.cache.FileCache(getApplicationContext(), "Promocije");
        imageLoader = new com.welrilia.dmbosna.discount.ImageLoader(getApplicationContext(), imageCache, true, R.drawable.dm_stub_prom);
        //inicijacija promenljivih
        locations = new ArrayList<StoreLocation>();
        promoLocations = new ArrayList<PromoLocation>();
        nearbyLocations = new ArrayList<DistanceLocation>();
        //Reading Data
        promo = ((DMBosna) getApplicationContext()).getPromotions().get(promoId);
        // promoId, the grid position sent by PromotionGridClickListener, indexed getPromotions
        // just above; the store list read here is what findLocationById scans.
        locations = ((DMBosna) getApplicationContext()).getLocations();

        if (promoLocations.size() == 0) {
            promoLocations = buildPromoLocations();
        }

        // The first order uses saved or default coordinates, before any fix arrives.
        nearbyLocations = sortByDistance( promoLocations );

        listView =  (ListView) findViewById(android.R.id.list);
        listView.setOnItemClickListener(new LocationItemClickListener(this));

        // This adapter wraps nearbyLocations; RefreshListRunnable later replaces it with a new
        // adapter over the re-sorted list.
        listAdapter =
                new PromotionAdapter(this, nearbyLocations);

        listAdapter.notifyDataSetChanged();
        listView.setAdapter(listAdapter);

        Log.d("PromocijeDetaljno", "ID PROMO"+Integer.toString(promoId));
        Log.d("PromocijeDetaljno", "IME PRO"+promo.name);
        Log.d("PromocijeDetaljno", "LOGO PRO"+promo.logo);

        // The listener and tracker are only created here; tracking starts in onResume through
        // checkLocationStatus.
        locationListener = new LocationUpdateListener(this);
        locationHelper = new com.welrilia.dmbosna.LocationTracker();

        // The logo URL is baseUrl plus the promotion's logo path; right after, the screen is
        // flagged open on the application, and LocationUpdateListener checks that flag before
        // refreshing the list.
        ImageView ivLogo=(ImageView) findViewById(R.id.ivSlikaLogo);
        imageLoader.displayImage(baseUrl+promo.logo,ivLogo);
        ((DMBosna) getApplication()).setPromotionScreenOpen(true);

        TextView tvOpis=(TextView) findViewById(R.id.txtPromoOpis);
        tvOpis.setText(promo.description);

    }

    /**
     * Keeps only map keys that match a known store id; each entry's value goes into the
     * PromoLocation next to its store.
     */
    private ArrayList<PromoLocation> buildPromoLocations() {

        ArrayList<PromoLocation> promoLocations = new ArrayList<PromoLocation>();
        // popunjavamo listu promo-lokacija
        for ( Map.Entry<String,String> mapEntry : promo.locations.entrySet()) {
            // najpre locations postaju promoLocations
            StoreLocation loc = findLocationById(mapEntry.getKey());
            if (loc != null)
                promoLocations.add(new PromoLocation(loc, mapEntry.getValue()));
        }
        return promoLocations;
    }

    private void loadPromoId() {
        Bundle extras = getIntent().getExtras();
        if (extras !=null) {
            // getInt yields 0 when extras exist but hold no idPromo.
            promoId = extras.getInt("idPromo");
        }
        else {
            promoId = -1;
        }
    }
    final void saveCoordinates() {
        // The file name and keys must match loadCoordinates exactly.
        SharedPreferences settings = getSharedPreferences("Podesavnja", MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("Latituda", latitude);
        editor.putString("Longituda", longitude);
        // commit writes synchronously, so a loadCoordinates right after reads the new pair.
        editor.commit();
    }

    /**
     * Each current value is the fallback, so a preferences file with no pair leaves latitude and
     * longitude unchanged.
     */
    final void loadCoordinates() {
        SharedPreferences settings = getSharedPreferences("Podesavnja", MODE_PRIVATE);
        latitude = settings.getString("Latituda",latitude);
        longitude = settings.getString("Longituda", longitude );
    }

    final void restoreScroll(int position, int top) {
        // Puts row position at pixel offset top from the list's top edge.
        listView.setSelectionFromTop(position, top);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops tracking only if GPS or network updates were requested; the flags cleared below
        // make the next opening look for fresh fixes, since checkLocationStatus starts tracking
        // while either fix flag is false.
        if (locationHelper.isGpsRequested() || locationHelper.isNetworkRequested()) {
            locationHelper.stop(); }

        ((DMBosna) getApplication()).setPromotionScreenOpen(false);
        ((DMBosna) getApplication()).setGpsFixReceived(false);
        ((DMBosna) getApplication()).setNetworkFixReceived(false);
    }

    @Override
    public void onPause() {
        super.onPause();

        scrollPosition = listView.getFirstVisiblePosition();
        View v = listView.getChildAt(0);
        // The first child's offset, or 0 when the list has no children, lets restoreScroll return
        // to the exact pixel position and not just the row.
        scrollTop = (v == null) ? 0 : v.getTop();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so coming back from the location settings screen tries tracking
        // again.
        checkLocationStatus();
        restoreScroll(scrollPosition, scrollTop);
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Example: GPS fix received but no network fix, with only GPS requested, leads to
     * startTracking running again.
     */
    final void checkLocationStatus(){
        // Tracking is started only while a GPS or a network fix is still missing.
        if(!((DMBosna) getApplication()).isGpsFixReceived() || !((DMBosna) getApplication()).isNetworkFixReceived() ) {

            //Ako tracking vec radi
            if  (locationHelper.isGpsRequested() && locationHelper.isNetworkRequested()) {
                // Reached only when GPS and network are both already requested; then nothing is
                // started and only a log line is written.
                if (locationHelper.isGpsRequested())
                {
                    Log.d("PromocijeDetaljno", "Startovanje GPS Ne Startujem trenutno u procesu");
                }
            }
            //ako ni jedan trenutno ne radi
            else {
                Log.d("PromocijeDetaljno", "Startovanje GPS");
                //Startujemo pracenje i proveravamo vraceni status
                int locationStatus = locationHelper.startTracking(PromocijeDetaljno.this, locationListener);
                // The returned code picks the dialog variant: 0 shows variant 1, 1 shows 2, 2
                // shows 3, and 3 shows none.
                if (locationStatus == 0){
                    Log.d("PromocijeDetaljno", "Location status Gps i Network nisu aktivirani");
                    // Closing the dialog sets locationDialogDismissed, which keeps it
                    // from reappearing.
                    if (!((DMBosna) getApplicationContext()).isLocationDialogDismissed()) {
                        showLocationDialog(1);
                    }
                } else if (locationStatus == 1) {
                    Log.d("PromocijeDetaljno", "Location status Network nije aktiviran");
                    if (!((DMBosna) getApplicationContext()).isLocationDialogDismissed()) {
                        showLocationDialog(2);
                    }
                } else if (locationStatus == 2) {
                    Log.d("PromocijeDetaljno", "Location status GPS nije aktiviran");
                    if (!((DMBosna) getApplicationContext()).isLocationDialogDismissed()) {
                        showLocationDialog(3); }
                }  else if (locationStatus == 3) {
                    Log.d("PromocijeDetaljno", "Location status Aktiviranio sve");
                }
            }
        }
    }

    /**
     * redniBroj 1, 2 or 3 picks the title and message pair, and any other value leaves both empty;
     * being cancelable, the dialog can be closed with back without setting
     * locationDialogDismissed.
     */
    private void showLocationDialog(int redniBroj){
        final Dialog dialog = new Dialog(this, R.style.FullHeightDialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_opsti_opsti);
        dialog.setCancelable(true);

        String naslov = "";
        String poruka = "";

        if (redniBroj==1) {
            naslov = getResources().getString(R.string.gps_wifi);
            poruka = getResources().getString(R.string.gps_wifi_por);
        } else if (redniBroj==2){
            naslov = getResources().getString(R.string.wifi);
            poruka = getResources().getString(R.string.wifi_por);
        } else if (redniBroj==3) {
            naslov = getResources().getString(R.string.gps_nije);
            poruka = getResources().getString(R.string.gps_akt);
        }

        TextView txtNaslov = (TextView) dialog.findViewById(R.id.dialogNaslovFix);
        TextView txtPoruka = (TextView) dialog.findViewById(R.id.txtDialogPoruka);

        txtNaslov.setText(naslov);
        txtPoruka.setText(poruka);

        Button buttonOK = (Button) dialog.findViewById(R.id.bmessageDialogRefresh);
        // Confirm opens the system location settings; close marks the dialog dismissed and checks
        // location again.
        buttonOK.setOnClickListener(new LocationSettingsClickListener(this, dialog));

        Button buttonCancel = (Button) dialog.findViewById(R.id.bmessageDialogClose);
        buttonCancel.setOnClickListener(new DialogCloseClickListener(this, dialog));
        dialog.show();
    }
}
