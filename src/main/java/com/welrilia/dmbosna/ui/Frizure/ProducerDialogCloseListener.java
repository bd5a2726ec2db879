/*
 * Click handler that dismisses the dialog given at construction and changes nothing on the screen.
 */
package com.welrilia.dmbosna.ui.Frizure;

import android.app.Dialog;
import android.view.View;

class ProducerDialogCloseListener implements View.OnClickListener {

    final FrizureBoje screen;
    final Dialog dialog;

    ProducerDialogCloseListener(FrizureBoje s, Dialog d) {
        screen = s;
        dialog = d;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
