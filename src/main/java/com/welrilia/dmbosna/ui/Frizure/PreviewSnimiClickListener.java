/*
 * Opens the save screen as a preview, passing the result screen's picture and mask paths, producer
 * id, color id and color name. The isSnimi value of false is what sets it apart from the save
 * button's listener, which sends the same extras with true.
 */
package com.welrilia.dmbosna.ui.Frizure;

import android.content.Intent;
import android.view.View;

class PreviewSnimiClickListener implements android.view.View.OnClickListener {
    final FrizureKraj kraj;

    PreviewSnimiClickListener(FrizureKraj kraj) {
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
        frizS.putExtra("isSnimi", false);
        kraj.startActivity(frizS);
    }
}
