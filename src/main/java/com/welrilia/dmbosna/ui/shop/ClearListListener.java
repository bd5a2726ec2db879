/*
 * Confirms the delete-all dialog: it closes first, then the fragment empties the shown list,
 * zeroes both totals and clears the stored table.
 */
package com.welrilia.dmbosna.ui.shop;

import android.app.Dialog;
import android.view.View;

class ClearListListener implements View.OnClickListener {
    final ShopFragment fragment;
    final Dialog dialog;

    ClearListListener(ShopFragment shopFragment, Dialog dialog) {
        this.fragment = shopFragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick( View v )
    {
        dialog.dismiss();
        fragment.clearList();
    }
}
