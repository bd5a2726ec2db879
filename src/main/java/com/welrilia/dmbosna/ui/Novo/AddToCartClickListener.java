/*
 * Adds the offer shown on the detail screen to the shopping list. It inserts a shop item of type
 * PON with the offer's id, title, price and the fixed values 1 and 0, adds the offer to the list
 * and then shows a toast that names the title.
 */
package com.welrilia.dmbosna.ui.Novo;

import android.view.View;
import android.widget.Toast;

import com.welrilia.dmbosna.R;

class AddToCartClickListener implements android.view.View.OnClickListener {

    final PonudeDetalji detail;

    AddToCartClickListener(PonudeDetalji detail) {
        this.detail = detail;
    }

    public void onClick(View v) {
        detail.db.insertShopItem(detail.idPon, "PON", detail.naslov, detail.cena, 1,0);
        detail.db.addToList(detail.idPon, "PON");
        Toast.makeText(detail, detail.getString(R.string.artikal) +
                detail.naslov + detail.getString(R.string.dodat_u_listu),
                Toast.LENGTH_SHORT).show();
    }
}
