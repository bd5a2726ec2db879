/*
 * Ends the coloring step. It caches the current result bitmap, then starts the activity for the
 * com.welrilia.dmbosna.FRIZ_KRAJ action, passing the original image path, the cached path, the
 * producer index and the chosen color. Finally it closes this screen.
 */
package com.welrilia.dmbosna.ui.Frizure;

import android.content.Intent;
import android.view.View;

import com.welrilia.dmbosna.image.ImageStore;

class ResultClickListener implements View.OnClickListener {

    final FrizureBoje screen;

    ResultClickListener(FrizureBoje s) {
        screen = s;
    }

    @Override
    public void onClick(View v) {
        Intent frizKraj = new Intent("com.welrilia.dmbosna.FRIZ_KRAJ");
        frizKraj.putExtra("Putanja", screen.imagePath);
        // The path returned by saveToCache is what the next screen receives, so the save completes
        // before the intent is sent.
        frizKraj.putExtra("PutanjaMaska", ImageStore.saveToCache(screen, screen.resultBitmap, "Kamera", "final_image", true));
        frizKraj.putExtra("ProizvodjId", screen.selectedProducer);
        frizKraj.putExtra("Boja", screen.selectedColorId);
        frizKraj.putExtra("NazivBoje", screen.selectedColorName);
        screen.startActivity(frizKraj);
        screen.finish();
    }
}
