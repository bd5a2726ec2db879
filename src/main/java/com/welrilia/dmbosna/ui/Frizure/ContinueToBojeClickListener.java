/*
 * Saves the drawn mask from sampleView into the Kamera cache, then moves on to the color screen
 * with the picture path and the saved mask name.
 */
package com.welrilia.dmbosna.ui.Frizure;

import android.content.Intent;
import android.view.View;

import com.welrilia.dmbosna.image.ImageStore;

class ContinueToBojeClickListener implements View.OnClickListener {
    final FrizurePodesavanje podesavanje;

    ContinueToBojeClickListener(FrizurePodesavanje podesavanje) {
        this.podesavanje = podesavanje;
    }

    @Override
    public void onClick(View v) {
        String maskName = ImageStore.saveToCache(
                podesavanje, podesavanje.sampleView.getBitmap(), "Kamera",
                "mask", true);

        // An empty name means there is no mask file to hand over, so the user stays here; on
        // success finish() takes this screen off the back stack.
        if (maskName.compareTo("") != 0) {
            Intent frizB = new Intent("com.welrilia.dmbosna.FRIZ_BOJE");
            frizB.putExtra("Putanja", podesavanje.imagePath);
            frizB.putExtra("PutanjaMaska", maskName);
            podesavanje.startActivity(frizB);
            podesavanje.finish();
        }
    }
}
