/*
 * Turns a tap on a shop list row into the fragment's edit dialog for that row, logging the
 * position first.
 */
package com.welrilia.dmbosna.ui.shop;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

class ItemClickListener implements AdapterView.OnItemClickListener {
    final ShopFragment fragment;

    ItemClickListener(ShopFragment shopFragment) {
        this.fragment = shopFragment;
    }

    @Override
    public void onItemClick( AdapterView<?> parent, View v, int position, long id )
    {
        Log.d( "ShopFragment", "Kliknuo position: " + position );
        // The adapter position is used as an index into the fragment's loaded list, not as a
        // stored id.
        fragment.showEditDialog( position );
    }
}
