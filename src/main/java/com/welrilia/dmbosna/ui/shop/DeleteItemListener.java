/*
 * Deletes one stored item from the edit dialog, using the id captured when the dialog opened.
 */
package com.welrilia.dmbosna.ui.shop;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.welrilia.dmbosna.R;

class DeleteItemListener implements View.OnClickListener {
    final ShopFragment fragment;
    final int itemId;
    final Dialog dialog;

    DeleteItemListener(ShopFragment shopFragment, int itemId, Dialog dialog) {
        this.fragment = shopFragment;
        this.itemId = itemId;
        this.dialog = dialog;
    }

    @Override
    public void onClick( View v )
    {
        // The fragment removes the row and reloads the list and totals before the dialog closes
        // and a short toast confirms the deletion.
        fragment.deleteItem( itemId );
        dialog.dismiss();
        Toast.makeText( fragment.getActivity(), fragment.getActivity().getResources().getString( R.string.obrisan ), Toast.LENGTH_SHORT ).show();
    }
}
