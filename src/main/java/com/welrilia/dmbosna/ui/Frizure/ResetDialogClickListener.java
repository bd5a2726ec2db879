/*
 * Confirming in the dialog wipes everything drawn on sampleView and then closes the dialog that
 * holds this button.
 */
package com.welrilia.dmbosna.ui.Frizure;

import android.app.Dialog;
import android.view.View;

class ResetDialogClickListener implements View.OnClickListener {
    final FrizurePodesavanje podesavanje;
    final Dialog dialog;

    ResetDialogClickListener(FrizurePodesavanje podesavanje, Dialog dialog) {
        this.podesavanje = podesavanje;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        podesavanje.sampleView.clear();
        dialog.dismiss();
    }
}
