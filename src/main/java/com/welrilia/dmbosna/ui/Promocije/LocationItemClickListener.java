/*
 * Opens the store-detail screen for a tapped row of a promotion's store list. The row position
 * indexes activity.nearbyLocations, the list the current adapter shows. Every field of that row's
 * store is copied into extras of an implicit intent for the LOK_DET action.
 */
package com.welrilia.dmbosna.ui.Promocije;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

// prelazak na detalje lokacije
class LocationItemClickListener implements AdapterView.OnItemClickListener {
    final PromocijeDetaljno activity;

    LocationItemClickListener(PromocijeDetaljno activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        Log.d("PromocijeDetaljno", "Kliknuo position: " + position);

        // Implicit intent: whichever activity declares this action receives the store fields under
        // the extra keys below.
        Intent i = new Intent("com.welrilia.dmbosna.LOK_DET");
        // The position is valid only while nearbyLocations matches the displayed adapter;
        // RefreshListRunnable keeps them in step by building each new adapter over this same list.
        i.putExtra("idLok", activity.nearbyLocations.get(position).getPromoLocation().getLocation().id);
        i.putExtra("latituda", activity.nearbyLocations.get(position).getPromoLocation().getLocation().latitude);
        i.putExtra("longituda", activity.nearbyLocations.get(position).getPromoLocation().getLocation().longitude);
        i.putExtra("grad", activity.nearbyLocations.get(position).getPromoLocation().getLocation().city);
        i.putExtra("radVreme", activity.nearbyLocations.get(position).getPromoLocation().getLocation().workingHours);
        i.putExtra("radSub", activity.nearbyLocations.get(position).getPromoLocation().getLocation().saturdayHours);
        i.putExtra("radNed", activity.nearbyLocations.get(position).getPromoLocation().getLocation().sundayHours);
        i.putExtra("posl", activity.nearbyLocations.get(position).getPromoLocation().getLocation().manager);
        i.putExtra("brProd", activity.nearbyLocations.get(position).getPromoLocation().getLocation().storeNumber);
        i.putExtra("ulica", activity.nearbyLocations.get(position).getPromoLocation().getLocation().street);
        i.putExtra("brTel", activity.nearbyLocations.get(position).getPromoLocation().getLocation().phone);
        i.putExtra("neRadi", activity.nearbyLocations.get(position).getPromoLocation().getLocation().closed);
        activity.startActivity(i);

    }
}
