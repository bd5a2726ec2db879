/*
 * Dismisses the dialog it was built with when tapped; nothing else in the fragment changes.
 */
package com.welrilia.dmbosna.ui.Frizure;

import android.app.Dialog;
import android.view.View;

class DialogDismissClickListener implements View.OnClickListener {
    final FrizureFragment fragment;
    final Dialog dialog;

    DialogDismissClickListener(FrizureFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
