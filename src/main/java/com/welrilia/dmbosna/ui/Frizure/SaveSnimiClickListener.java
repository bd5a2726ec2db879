/*
 * Opens the save screen for real saving, passing the result screen's picture and mask paths,
 * producer id, color id and color name. It matches the preview listener except that isSnimi is
 * sent as true, which FrizureSnimanje reads into snimi.
 */
package com.welrilia.dmbosna.ui.Frizure;

import android.content.Intent;
import android.view.View;

class SaveSnimiClickListener implements android.view.View.OnClickListener {
    final FrizureKraj kraj;

    SaveSnimiClickListener(FrizureKraj kraj) {
        this.kraj = kraj;
    }

    @Override
    public void onClick(View v) {
        Intent frizS = new Intent("com.welrilia.dmbosna.FRIZ_SNIM");

        frizS.putExtra("Putanja", kraj.imagePath);
        frizS.putExtra("PutanjaMaska", kraj.maskPath);
        frizS.putExtra("ProizvodjId", kraj.producerId);
        frizS.putExtra("Boja", kraj.colorId);
        frizS.putExtra("NazivBoje", kraj.colorName);
        frizS.putExtra("isSnimi", true);
        kraj.startActivity(frizS);
    }
}
