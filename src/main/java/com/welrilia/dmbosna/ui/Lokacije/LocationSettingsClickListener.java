/*
 * Handler for the dialog's settings button: it dismisses the dialog and opens the system location
 * source settings. gpsIgnored stays false, so onResume's status check can show the dialog again on
 * return.
 */
package com.welrilia.dmbosna.ui.Lokacije;

import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

class LocationSettingsClickListener implements View.OnClickListener
{

    final Dialog dialog;
    final LocationsFragment fragment;

    LocationSettingsClickListener(LocationsFragment fragment, Dialog dialog)
    {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view)
    {
        dialog.dismiss();

        Intent i = new Intent(
                Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        fragment.startActivity(i);
    }

}
