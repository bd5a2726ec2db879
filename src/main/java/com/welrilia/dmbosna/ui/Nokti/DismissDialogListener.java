/*
 * Closes the given dialog when the view is clicked. The stored fragment reference is not used by
 * the click.
 */
package com.welrilia.dmbosna.ui.Nokti;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener implements android.view.View.OnClickListener {

    final NoktiFragment fragment;
    final Dialog dialog;

    DismissDialogListener(NoktiFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        dialog.dismiss();
    }
}
