/*
 * Takes one item out of the cart from the edit dialog, using the id captured when the dialog
 * opened.
 */
package com.welrilia.dmbosna.ui.shop;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.welrilia.dmbosna.R;

class RemoveFromCartListener implements View.OnClickListener {
    final ShopFragment fragment;
    final int itemId;
    final Dialog dialog;

    RemoveFromCartListener(ShopFragment shopFragment, int itemId, Dialog dialog) {
        this.fragment = shopFragment;
        this.itemId = itemId;
        this.dialog = dialog;
    }

    @Override
    public void onClick( View v )
    {
        // Cart state 0 is written and the list reloads, so the cart total drops this item before
        // the dialog closes and the toast appears.
        fragment.setCartState( itemId, 0 );
        dialog.dismiss();
        Toast.makeText( fragment.getActivity(), fragment.getActivity().getResources().getString( R.string.izbacen ), Toast.LENGTH_SHORT ).show();
    }
}
