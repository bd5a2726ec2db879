/*
 * Closes the delete-all confirmation dialog from its cancel button, leaving the list and storage
 * untouched; the fragment reference goes unused.
 */
package com.welrilia.dmbosna.ui.shop;

import android.app.Dialog;
import android.view.View;

class CancelDialogListener implements View.OnClickListener {
    final ShopFragment fragment;
    final Dialog dialog;

    CancelDialogListener(ShopFragment shopFragment, Dialog dialog) {
        this.fragment = shopFragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick( View v )
    {
        dialog.dismiss();
    }
}
