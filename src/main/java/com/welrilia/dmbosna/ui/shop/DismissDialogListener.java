/*
 * Closes the missing-fields warning dialog from its single button; no data changes and the
 * fragment reference goes unused.
 */
package com.welrilia.dmbosna.ui.shop;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener implements View.OnClickListener {
    final ShopFragment fragment;
    final Dialog dialog;

    DismissDialogListener(ShopFragment shopFragment, Dialog dialog) {
        this.fragment = shopFragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick( View v )
    {
        dialog.dismiss();
    }
}
