package com.welrilia.dmbosna.ui.Frizure;

import android.util.Log;

import com.welrilia.gestures.ColorSelectedCallback;

/**
 * Handles taps inside the blond gallery, storing the choice on the owning screen and recoloring
 * with 128 and 0.
 */
class PrimaryPaletteColorListener implements ColorSelectedCallback {

    final PrimaryPaletteClickListener parent;

    PrimaryPaletteColorListener(PrimaryPaletteClickListener p) {
        parent = p;
    }

    @Override
    public void onColorSelected(int colorId, String colorName) {
        Log.d("FrizureBoje", "KliknutaBoja:" + Integer.toString(colorId));
        parent.screen.selectedColorId = colorId;
        parent.screen.selectedColorName = colorName;
        new ColorApplyTask(parent.screen).execute(colorId, 128, 0);
    }
}
