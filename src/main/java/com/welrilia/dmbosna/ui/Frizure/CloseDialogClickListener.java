/*
 * Closes the one dialog passed in at construction when its button is tapped, and leaves the
 * settings screen itself untouched.
 */
package com.welrilia.dmbosna.ui.Frizure;

import android.app.Dialog;
import android.view.View;

class CloseDialogClickListener implements View.OnClickListener {
    final FrizurePodesavanje podesavanje;
    final Dialog dialog;

    CloseDialogClickListener(FrizurePodesavanje podesavanje, Dialog dialog) {
        this.podesavanje = podesavanje;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
