/*
 * Handles the location dialog's close button: it dismisses the dialog, records on the application
 * that the dialog was dismissed so checkLocationStatus stops showing it, then checks location
 * tracking again.
 */
package com.welrilia.dmbosna.ui.Promocije;

import android.app.Dialog;
import android.view.View;

import com.welrilia.dmbosna.DMBosna;

 class DialogCloseClickListener implements View.OnClickListener{
    final PromocijeDetaljno activity;
    final Dialog dialog;

    DialogCloseClickListener(PromocijeDetaljno activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        ((DMBosna) activity.getApplicationContext()).setLocationDialogDismissed(true);
        activity.checkLocationStatus();
    }
}
