/*
 * Opens the promotion detail screen for a tapped grid cell, passing the cell position as idPromo;
 * PromocijeDetaljno uses it as an index into the application's promotion list.
 */
package com.welrilia.dmbosna.ui.Promocije;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

 class PromotionGridClickListener implements AdapterView.OnItemClickListener {
    final PromotionsFragment fragment;

    PromotionGridClickListener(PromotionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        Intent i = new Intent("com.welrilia.dmbosna.PROMO_DET");
        i.putExtra("idPromo", position);
        fragment.startActivity(i);
    }
}
