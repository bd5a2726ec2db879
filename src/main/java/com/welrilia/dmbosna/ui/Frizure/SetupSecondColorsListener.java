/*
 * When a color is picked, stores its id and name on the color screen, then starts a ColorApplyTask
 * with that id and the fixed values 128 and 0.
 */
package com.welrilia.dmbosna.ui.Frizure;

import android.util.Log;

import com.welrilia.gestures.ColorSelectedCallback;

class SetupSecondColorsListener implements ColorSelectedCallback {
    final FrizureBoje boje;

    SetupSecondColorsListener(FrizureBoje boje) {
        this.boje = boje;
    }

    @Override
    public void onColorSelected(final int colorId, String colorName) {
        Log.d("FrizureBoje", "KliknutaBoja:" + Integer.toString(colorId));
        boje.selectedColorId = colorId;
        boje.selectedColorName = colorName;
        new ColorApplyTask(boje).execute(new Integer[]
                {colorId, 128, 0});
    }
}
