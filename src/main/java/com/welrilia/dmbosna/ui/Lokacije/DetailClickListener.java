/*
 * Opens a store's detail screen when a list row is tapped, and sends every field of the tapped
 * store as intent extras. The row position is used as an index into the fragment's
 * visibleLocations. It matches only while the list view's adapter is built over that same list,
 * which is true of every adapter LocationsFragment and its helpers set.
 */
package com.welrilia.dmbosna.ui.Lokacije;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

class DetailClickListener implements AdapterView.OnItemClickListener
{
    final LocationsFragment fragment;

    DetailClickListener(LocationsFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id)
    {
        Log.d("LokacijeFragment", "Kliknuo position" + position);

        // The target activity is resolved by this action string rather than by class, so the
        // receiving screen has to declare the action in an intent filter.
        Intent intent = new Intent("com.welrilia.dmbosna.LOK_DET");
        // Each extra reads the same entry again. A position outside visibleLocations throws
        // IndexOutOfBoundsException.
        intent.putExtra("idLok",
                fragment.visibleLocations.get(position).getLocation().id);
        intent.putExtra("latituda",
                fragment.visibleLocations.get(position).getLocation().latitude);
        intent.putExtra("longituda",
                fragment.visibleLocations.get(position).getLocation().longitude);
        intent.putExtra("grad",
                fragment.visibleLocations.get(position).getLocation().city);
        intent.putExtra("radVreme",
                fragment.visibleLocations.get(position).getLocation().workingHours);
        intent.putExtra("radSub",
                fragment.visibleLocations.get(position).getLocation().saturdayHours);
        intent.putExtra("radNed",
                fragment.visibleLocations.get(position).getLocation().sundayHours);
        intent.putExtra("posl",
                fragment.visibleLocations.get(position).getLocation().manager);
        intent.putExtra("brProd",
                fragment.visibleLocations.get(position).getLocation().storeNumber);
        intent.putExtra("ulica",
                fragment.visibleLocations.get(position).getLocation().street);
        intent.putExtra("brTel",
                fragment.visibleLocations.get(position).getLocation().phone);
        intent.putExtra("neRadi",
                fragment.visibleLocations.get(position).getLocation().closed);

        fragment.startActivity(intent);
    }
}
