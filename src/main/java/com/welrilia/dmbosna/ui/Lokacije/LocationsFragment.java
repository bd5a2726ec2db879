/*
 * Shows the stores sorted by distance from the last known position, optionally limited to those
 * open now, and offers a PDF of working hours. onCreate takes the store list from the application
 * object, restores saved coordinates and computes a first sorted list. onCreateView builds the
 * list, checkbox and PDF button, and onResume starts tracking through checkLocationStatus, whose
 * callback recomputes distances and posts a refresh. Three lists are kept: locations as received,
 * distances with each distance, sorted, and visibleLocations, which the adapter shows and click
 * positions index. Coordinates and the downloaded PDF version share one preferences file.
 */
package com.welrilia.dmbosna.ui.Lokacije;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.welrilia.dmbosna.DMBosna;
import com.welrilia.dmbosna.LocationCallback;
import com.welrilia.dmbosna.LocationTracker;
import com.welrilia.dmbosna.R;
import com.welrilia.dmbosna.adapters.LocationAdapter;
import com.welrilia.dmbosna.image.ImageStore;
import com.welrilia.dmbosna.Models.DistancedLocation;
import com.welrilia.dmbosna.Models.StoreLocation;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;

public class LocationsFragment extends Fragment
{

    /**
     * The store list from the application object; computeDistances reads it again on every fix.
     */
    ArrayList<StoreLocation> locations = null;
    /**
     * All stores paired with their distance, nearest first; both list modes fill visibleLocations
     * from it.
     */
    ArrayList<DistancedLocation> distances = null;
    /**
     * The list the adapter shows. It is cleared and refilled in place, and DetailClickListener
     * indexes it by clicked position.
     */
    ArrayList<DistancedLocation> visibleLocations = null;
    private boolean hasGps = false;

    /**
     * The coordinates are kept as text because they are stored with putString; these defaults
     * apply only while nothing is saved.
     */
    String latitude = "43.86667";
    String longitude = "18.41667";
    LocationAdapter listAdapter;
    private LocationCallback locationCallback;

    private LocationTracker locationTracker;
    private SharedPreferences preferences;

    /**
     * Set by the dialog's close button. While true, checkLocationStatus still starts tracking but
     * shows no dialog.
     */
    boolean gpsIgnored = false;

    /**
     * The first visible row and its pixel offset from the top, saved in onPause and reapplied in
     * onResume and after unfiltered refreshes.
     */
    int scrollPosition = 0;
    int scrollOffset = 0;

    /**
     * The running download, kept so that onDestroy can cancel it through cancelPdfTask.
     */
    DownloadPdfTask pdfTask = null;
    /**
     * The PDF version last saved to preferences, or 0 until loadPdfId finds one.
     */
    private String pdfId = "0";
    /**
     * Chosen in onCreateView: true makes the PDF button download, false makes it open the existing
     * file.
     */
    boolean pdfNeedsDownload = false;
    ListView listView;
    Button pdfButton;
    CheckBox openOnlyCheckBox;

    /**
     * Calls cancel(true) and drops the reference, so a second call does nothing.
     */
    void cancelPdfTask(){
        if (pdfTask != null) {
            Log.d("LokacijeFragment", "On destroy Otkazi()");
            pdfTask.cancel(true);
            pdfTask = null;
        }
    }
    /**
     * Does nothing once both a GPS and a network fix have arrived since the last onDestroyView.
     * Otherwise it starts tracking unless both sources are already requested, and maps the
     * returned status to a dialog: 0 to 1, 1 to 2, 2 to 3, and 3 to none.
     */
    void checkLocationStatus()
    {

        if (!((DMBosna) getActivity().getApplication()).isGpsFixReceived()
                || !((DMBosna) getActivity().getApplication())
                .isNetworkFixReceived())
        {

            if (!locationTracker.isGpsRequested() || !locationTracker.isNetworkRequested())
            {
                Log.d("LokacijeFragment", "Startovanje GPS Startujem");

                // Inicijalno startovanje GPSa
                int trackingStatus = locationTracker.startTracking(getActivity(),
                        locationCallback);

                switch (trackingStatus)
                {
                    case 0:
                        Log.d("LokacijeFragment",
                                "Location status - Gps i Network nisu aktivirani");
                        // After the user closed the dialog, only the dialog is skipped; tracking
                        // has already been started.
                        if (gpsIgnored)
                            break;

                        showGpsDialog(1);
                        break;
                    case 1:
                        Log.d("LokacijeFragment",
                                "Location status - Network nije aktiviran");
                        if (gpsIgnored)
                            break;

                        showGpsDialog(2);
                        break;
                    case 2:
                        Log.d("LokacijeFragment",
                                "Location status - GPS nije aktiviran");
                        if (gpsIgnored)
                            break;

                        showGpsDialog(3);
                        break;
                    case 3:
                        Log.d("LokacijeFragment",
                                "Location status - Aktiviranio sve");
                        break;
                }

            } else if (locationTracker.isGpsRequested())
            {
                Log.d("LokacijeFragment",
                        "Startovanje GPS - Ne Startujem trenutno u procesu");
            }

        }
    }

    /**
     * commit writes synchronously before returning. preferences must already be set, which
     * onCreate does before the first call.
     */
    final void saveCoordinates()
    {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("Latituda", latitude);
        editor.putString("Longituda", longitude);
        editor.commit();
    }

    /**
     * A missing key keeps the current field value, so the defaults survive a first run.
     */
    final void loadCoordinates()
    {
        latitude = preferences.getString("Latituda", latitude);
        longitude = preferences.getString("Longituda", longitude);
    }

    /**
     * Keeps only stores open at this moment by the hours for today's weekday, still in distance
     * order, and then sets a fresh adapter. For example, on a Saturday at 10:00, a store with
     * saturdayHours 08:00-14:00 and no closed note is kept.
     */
    final void refreshFilteredList()
    {
        visibleLocations.clear();

        for (int i = 0; i < distances.size(); i++)
        {
            // Sunday and Saturday have their own hour fields; every other weekday uses
            // workingHours.
            if (getCurrentDayOfWeek() == Calendar.SUNDAY)
            {
                if (isWithinHours(distances.get(i).getLocation().sundayHours,
                        distances.get(i).getLocation().closed))
                {
                    visibleLocations.add(distances.get(i));
                }
            } else if (getCurrentDayOfWeek() == Calendar.SATURDAY)
            {
                if (isWithinHours(distances.get(i).getLocation().saturdayHours,
                        distances.get(i).getLocation().closed))
                {
                    visibleLocations.add(distances.get(i));
                }
            } else
            {
                if (isWithinHours(distances.get(i).getLocation().workingHours,
                        distances.get(i).getLocation().closed))
                {
                    visibleLocations.add(distances.get(i));
                }

            }

        }

        // A new adapter over visibleLocations is set on each call, so the view shows the refilled
        // list.
        listAdapter = new LocationAdapter(getActivity(),
                visibleLocations);
        listAdapter.notifyDataSetChanged();

        listView.setAdapter(listAdapter);

    }

    /**
     * Calendar.getInstance uses the default time zone, so this is the device's local weekday.
     */
    private int getCurrentDayOfWeek()
    {
        Calendar date = Calendar.getInstance();
        return date.get(Calendar.DAY_OF_WEEK);
    }

    /**
     * Refills visibleLocations with every entry of distances but leaves the adapter alone. Callers
     * that need the view updated set a new adapter afterwards.
     */
    final void showAllLocations()
    {
        visibleLocations.clear();

        for (int i = 0; i < distances.size(); i++)
        {
            visibleLocations.add(distances.get(i));
        }

    }

    // Refresh liste na ui thred-u
    final void refreshListOnUiThread()
    {
        // runOnUiThread runs the shared runnable at once when called on the UI thread, and
        // otherwise posts it there.
        getActivity().runOnUiThread(refreshRunnable);
    }

    /**
     * One runnable instance is reused for every refresh.
     */
    private Runnable refreshRunnable = new RefreshListRunnable(this);

    /**
     * Builds a new list pairing each store with its straight-line distance in meters from the
     * current coordinates, sorted nearest first, and leaves the input unchanged. An empty input
     * gives an empty list, and coordinate text that is not a number makes parseDouble throw.
     */
    ArrayList<DistancedLocation> computeDistances(ArrayList<StoreLocation> locations)
    {

        Location currentLocation = new Location("");
        currentLocation.setLatitude(Double.parseDouble(latitude));
        currentLocation.setLongitude(Double.parseDouble(longitude));
        ArrayList<DistancedLocation> locs = new ArrayList<DistancedLocation>();
        for (int i = 0; i < locations.size(); i++)
        {
            Location storeLocation = locations.get(i).toLocation();
            Float distanca = currentLocation.distanceTo(storeLocation);

            locs.add(new DistancedLocation(locations.get(i), distanca));
        }

        Collections.sort(locs, new DistanceComparator(this));

        return locs;
    }

    /**
     * Scrolls so that the item at position sits offset pixels below the top of the list.
     */
    void restoreScroll(int position, int offset)
    {
        listView.setSelectionFromTop(position, offset);
    }

    /**
     * Stores the PDF version in the same preferences file as the coordinates; onCreateView
     * compares it with the server version to decide whether to download.
     */
    public void savePdfId(String id)
    {
        SharedPreferences settings = getActivity().getSharedPreferences(
                "Podesavnja", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("pdfId", id);
        editor.commit();
    }

    /**
     * pdfId keeps its current value when nothing is stored.
     */
    public void loadPdfId()
    {
        SharedPreferences preferences = getActivity()
                .getSharedPreferences("Podesavnja", Context.MODE_PRIVATE);
        pdfId = preferences.getString("pdfId",
                pdfId);
    }

    /**
     * Wraps a PDF view intent in a chooser, so the user picks the viewer app.
     */
    void openPdf(Uri path)
    {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(path, "application/pdf");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        Intent pdf = Intent.createChooser(intent, getActivity().getString(R.string.izaberite_aplikaciju_));
        startActivity(pdf);
    }

    /**
     * Returns true only when time is non-empty, closedNote is empty and the current moment lies
     * strictly between today's start and end. time needs at least 11 characters with two-digit
     * numbers at fixed positions, as in 08:00-20:00. A shorter string throws
     * StringIndexOutOfBoundsException, and non-digits throw NumberFormatException.
     */
    private boolean isWithinHours(String time, String closedNote)
    {
        boolean withinHours = false;
        if (time.compareTo("") == 0)
        {
            withinHours = false;
        } else
        {

            if (closedNote.compareTo("") != 0)
            {
                withinHours = false;
            } else
            {
                // Start and end hour/minute are read at fixed positions 0-2, 3-5, 6-8 and 9-11
                String startHourText = time.substring(0, 2);
                String startMinuteText = time.substring(3, 5);

                String endHourText = time.substring(6, 8);
                String endMinuteText = time.substring(9, 11);

                int startHour = Integer.parseInt(startHourText);
                int startMinute = Integer.parseInt(startMinuteText);

                int endHour = Integer.parseInt(endHourText);
                int endMinute = Integer.parseInt(endMinuteText);

                // start and end copy today's date from cal and take the parsed hour and minute, so
                // only the time of day decides.
                Calendar cal = Calendar.getInstance();
                Calendar start = Calendar.getInstance();
                Calendar end = Calendar.getInstance();

                start.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),
                        cal.get(Calendar.DAY_OF_MONTH), startHour, startMinute, 00);
                end.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),
                        cal.get(Calendar.DAY_OF_MONTH), endHour, endMinute, 00);

                // Calendar.compareTo returns -1, 0 or 1, so this means strictly after start and
                // strictly before end. At 14:30 with 08:00-20:00 both hold, but a range like
                // 22:00-06:00 never matches.
                if (cal.compareTo(start) == 1 && cal.compareTo(end) == -1)
                {
                    withinHours = true;
                } else
                    withinHours = false;

            }

        }
        return withinHours;

    }

    /**
     * Shows the location settings dialog; dialogType 1, 2 or 3 selects the message, any other value
     * leaves the title and text empty.
     */
    private void showGpsDialog(int dialogType)
    {
        String title = "";
        String text = "";
        if (dialogType == 1)
        {
            title = getResources().getString(R.string.gps_wifi);
            text = getResources().getString(R.string.gps_wifi_por);
        } else if (dialogType == 2)
        {
            title = getResources().getString(R.string.wifi);
            text = getResources().getString(R.string.wifi_por);
        } else if (dialogType == 3)
        {
            title = getResources().getString(R.string.gps_nije);
            text = getResources().getString(R.string.gps_akt);
        }

        Dialog dialog = new Dialog(getActivity(),
                R.style.FullHeightDialog);

        // The transparent window background lets the dialog layout draw its own background.
        dialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(android.graphics.Color.TRANSPARENT));

        dialog.setContentView(R.layout.dialog_opsti_opsti);
        dialog.setCancelable(true);
        TextView naslov = (TextView) dialog.findViewById(R.id.dialogNaslovFix);
        TextView poruka = (TextView) dialog.findViewById(R.id.txtDialogPoruka);
        naslov.setText(title);
        poruka.setText(text);

        // The refresh button opens the system location settings; the close button sets gpsIgnored
        // and reruns checkLocationStatus.
        Button refreshgps = (Button) dialog.findViewById(R.id.bmessageDialogRefresh);
        refreshgps
                .setOnClickListener(new LocationSettingsClickListener(this, dialog));

        Button closeButton = (Button) dialog.findViewById(R.id.bmessageDialogClose);
        closeButton.setOnClickListener(new GpsIgnoreClickListener(this, dialog));
        dialog.show();

    }

    /**
     * Creates the directory if it is missing, then reports whether filename exists in it.
     */
    private boolean pdfExists(String filename) {
        if (!ImageStore.PICTURE_DIR_COPY.exists()) {
            ImageStore.PICTURE_DIR_COPY.mkdirs();
        }
        return new File(ImageStore.PICTURE_DIR_COPY,filename).exists();
    }
    /**
     * Returns false when the file is absent or deleting it fails.
     */
    boolean deletePdf(String filename)
    {
        Log.d("LokacijeFragment", "Pozvano brisanje - BRISANJE");
        if (!ImageStore.PICTURE_DIR_COPY.exists()) {
            ImageStore.PICTURE_DIR_COPY.mkdirs();
        }
        boolean isSuccess = false;

        File file = new File(ImageStore.PICTURE_DIR_COPY, filename);
        if (file.exists()) {
            isSuccess = file.delete();
        }
        return isSuccess;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        // Reading the version again here picks up a version saved after onCreate when the view is
        // rebuilt.
        loadPdfId();
        getActivity().getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        View rootView = inflater.inflate(R.layout.layout_lista_lok,
                container, false);

        listView = (ListView) rootView.findViewById(android.R.id.list);
        listView.setOnItemClickListener(new DetailClickListener(this));

        //Checkbox za filtertiranje liste prodavnica
        openOnlyCheckBox = ((CheckBox) rootView.findViewById(R.id.cbOtvorene));
        openOnlyCheckBox.setOnClickListener(new OpenOnlyClickListener(this));

        pdfButton = ((Button) rootView
                .findViewById(R.id.btnDownload));
        String link = ((DMBosna) getActivity().getApplication()).getWorkingHoursPdf().pdfUrl;
        String version = ((DMBosna) getActivity().getApplication())
                .getWorkingHoursPdf().pdfVersion;
        // TextUtils.isEmpty treats null and an empty string alike, so a missing URL or version
        // hides the button.
        if (TextUtils.isEmpty(link) || TextUtils.isEmpty(version))
        {
            pdfButton.setVisibility(View.GONE);
            pdfButton.setClickable(false);
            Log.d("LokacijeFragment",
                    "PDF Radno vreme link ili id nije setovan");
        } else
        {
            if (link.compareTo("") == 0 || version.compareTo("") == 0)
            {
                pdfButton.setVisibility(View.GONE);
                pdfButton.setClickable(false);
                Log.d("LokacijeFragment",
                        "PDF Radno vreme link ili id je prazan");
            } else
            {
                // The saved file is reused only when its stored version equals the server version
                // and the file exists; otherwise a click downloads it.
                if ((version.compareTo(pdfId) == 0) && pdfExists("RadnoVrijemeProdavnica.pdf"))
                {
                    pdfButton.setVisibility(View.VISIBLE);
                    pdfButton.setClickable(true);
                    pdfButton.setBackgroundResource(R.drawable.pregled_sel);
                    pdfNeedsDownload = false;
                } else
                {
                    pdfButton.setVisibility(View.VISIBLE);
                    pdfButton.setClickable(true);
                    pdfNeedsDownload = true;

                }
                Log.d("LokacijeFragment", "AktuelnaVerzijaPdf" + pdfId);
                Log.d("LokacijeFragment", "PreuzetaXML verzija Pdf" + version);

            }
        }

        // The listener is set even when the button is hidden, and it keeps the link and version
        // read here.
        pdfButton.setOnClickListener(new PdfDownloadClickListener(this, link, version));

        // With no stores, no adapter is set and the list stays empty.
        if (distances.size() == 0)
        {
            Log.d("LokacijeFragment", "Lista lokacija prazna - PRAZNA LISTA!!!");
        }
        else if (distances.size() > 0)
        {
            // The filtered path sets its own adapter, while the full list needs one set here.
            if (openOnlyCheckBox.isChecked())
            {
                refreshFilteredList();
            } else
            {
                showAllLocations();
                listAdapter = new LocationAdapter(getActivity(),
                        visibleLocations);
                listAdapter.notifyDataSetChanged();
                listView.setAdapter(listAdapter);
            }

        }

        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        loadPdfId();
        locations = new ArrayList<>();
        locations = ((DMBosna) getActivity().getApplication())
                .getLocations();

        distances = new ArrayList<>();
        visibleLocations = new ArrayList<>();
        // preferences must be assigned before loadCoordinates and saveCoordinates use it.
        preferences = getActivity().getSharedPreferences(
                "Podesavnja", Context.MODE_PRIVATE);
        // Ucitavanje poslednjih koordinata
        loadCoordinates();
        // Inicijalno cuvanje
        saveCoordinates();

        // Until a fix arrives, distances are measured from the saved or default coordinates.
        if (locations.size() > 0)
        {
            distances = computeDistances(locations);
            showAllLocations();

        }

        hasGps = getActivity().getPackageManager().hasSystemFeature(
                PackageManager.FEATURE_LOCATION_GPS);

        // The callback and tracker created here are used by checkLocationStatus from onResume and
        // stopped in onDestroy.
        locationCallback = new GpsLocationCallback(this);

        locationTracker = new LocationTracker();

        if (hasGps)
        {
            Log.d("LokacijeFragment", "GPS prisutan");

        } else
        {
            Log.d("LokacijeFragment", "GPS nema GPS");
        }

    }

    @Override
    public void onStart()
    {
        super.onStart();
        // The screen-open flag set next lets GpsLocationCallback post list refreshes;
        // onDestroyView clears it.
        Log.d("LokacijeFragment", "Lokacije on Start - ON START");

        ((DMBosna) getActivity().getApplication())
                .setLocationsScreenOpen(true);
        // A ticked box restored after a tab switch or turn filters the list built unfiltered.
        if (openOnlyCheckBox.isChecked())
            refreshFilteredList();

    }

    @Override
    public void onResume()
    {
        super.onResume();

        // Runs on every resume, so coming back from location settings retries tracking.
        checkLocationStatus();
        Log.d("LokacijeFragment", "ON RESUME GPS");
        // Reapplies the position saved by onPause, or 0 and 0 on the first resume.
        restoreScroll(scrollPosition, scrollOffset);

    }

    @Override
    public void onPause()
    {
        super.onPause();

        // Records the first visible row and how far its top has scrolled; an empty list has no
        // child, so the offset is 0.
        scrollPosition = listView.getFirstVisiblePosition();
        View v = listView.getChildAt(0);
        scrollOffset = (v == null) ? 0 : v.getTop();

    }

    @Override
    public void onDestroyView()
    {
        // Clearing both fix flags makes checkLocationStatus start tracking again for the next
        // view, and clearing the screen flag stops callback refreshes.
        super.onDestroyView();

        ((DMBosna) getActivity().getApplication())
                .setLocationsScreenOpen(false);
        ((DMBosna) getActivity().getApplication())
                .setGpsFixReceived(false);
        ((DMBosna) getActivity().getApplication())
                .setNetworkFixReceived(false);
        Log.d("LokacijeFragment", "On destroy view Lokacije fragment");

    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Stops tracking only if some source was requested, then cancels any running download.
        if (locationTracker.isGpsRequested() || locationTracker.isNetworkRequested())
        {

            locationTracker.stop();
        }
        cancelPdfTask();

    }

}
