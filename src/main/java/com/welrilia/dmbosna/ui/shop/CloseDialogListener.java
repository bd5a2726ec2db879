/*
 * Dismisses the item edit dialog from its close button without saving anything; the stored
 * fragment reference is never read here.
 */
package com.welrilia.dmbosna.ui.shop;

import android.app.Dialog;
import android.view.View;

class CloseDialogListener implements View.OnClickListener {
    final ShopFragment fragment;
    final Dialog dialog;

    CloseDialogListener(ShopFragment shopFragment, Dialog dialog) {
        this.fragment = shopFragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick( View v )
    {
        dialog.dismiss();
    }
}
