/*
 * Close-button handler of the location settings dialog: it dismisses the dialog, sets gpsIgnored
 * so later status checks show no dialog, and then reruns the status check.
 */
package com.welrilia.dmbosna.ui.Lokacije;

import android.app.Dialog;
import android.util.Log;
import android.view.View;

class GpsIgnoreClickListener implements View.OnClickListener
{

    final LocationsFragment fragment;
    final Dialog dialog;

    GpsIgnoreClickListener(LocationsFragment fragment, Dialog dialog)
    {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view)
    {
        dialog.dismiss();

        fragment.gpsIgnored = true;

        fragment.checkLocationStatus();

        Log.d("LokacijeFragment", "OBRISI GPS");
    }

}
