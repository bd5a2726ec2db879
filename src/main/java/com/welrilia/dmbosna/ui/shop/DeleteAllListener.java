/*
 * Turns a delete-all button tap into the fragment's confirmation dialog; nothing is deleted until
 * that dialog is confirmed.
 */
package com.welrilia.dmbosna.ui.shop;

import android.view.View;

class DeleteAllListener implements View.OnClickListener {
    final ShopFragment fragment;

    DeleteAllListener(ShopFragment shopFragment) {
        this.fragment = shopFragment;
    }

    @Override
    public void onClick( View v )
    {
        fragment.showDeleteAllDialog();
    }
}
