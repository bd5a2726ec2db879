/*
 * Handles the location dialog's confirm button: it dismisses the dialog and opens the system
 * location settings, and PromocijeDetaljno.onResume checks tracking again when the user comes
 * back.
 */
package com.welrilia.dmbosna.ui.Promocije;

import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

 class LocationSettingsClickListener implements View.OnClickListener{
    final PromocijeDetaljno activity;
    final Dialog dialog;
    LocationSettingsClickListener(PromocijeDetaljno activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        Intent i = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        activity.startActivity(i);
    }
}
