/*
 * Opens the offer detail screen for a tapped row. It copies the offer at the tapped position,
 * field by field, into PON_DET intent extras under the keys that PonudeDetalji.readExtras reads,
 * then starts the intent from the fragment.
 */
package com.welrilia.dmbosna.ui.Novo;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

class OfferItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    final OffersFragment fragment;

    OfferItemClickListener(OffersFragment fragment) {
        this.fragment = fragment;
    }

    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

        Log.d("PonudaFragment","Kliknuo position: " + arg2);

        Intent ponukeDet = new Intent("com.welrilia.dmbosna.PON_DET");

        // arg2 must be a valid index into offers. readExtras reads idPon with getLong, the text
        // fields with getString and isNovo with getBoolean. These Offer fields must carry matching
        // types, or the detail screen gets default values instead.
        ponukeDet.putExtra("idPon", fragment.offers.get(arg2).id);
        ponukeDet.putExtra("naslov",fragment.offers.get(arg2).title);
        ponukeDet.putExtra("slika",fragment.offers.get(arg2).picture);
        ponukeDet.putExtra("opis",fragment.offers.get(arg2).description);
        ponukeDet.putExtra("cena",fragment.offers.get(arg2).price);
        ponukeDet.putExtra("kolicina",fragment.offers.get(arg2).quantity);
        ponukeDet.putExtra("link",fragment.offers.get(arg2).link);
        ponukeDet.putExtra("isNovo", fragment.offers.get(arg2).active);

        fragment.startActivity(ponukeDet);


    }
}
