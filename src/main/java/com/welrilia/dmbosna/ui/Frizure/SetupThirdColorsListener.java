/*
 * Tap callback that keeps a direct screen reference. It writes the tapped id and name onto the
 * screen, then starts a ColorApplyTask for that id with 128 and 0.
 */
package com.welrilia.dmbosna.ui.Frizure;

import android.util.Log;

import com.welrilia.gestures.ColorSelectedCallback;

class SetupThirdColorsListener implements ColorSelectedCallback {

    final FrizureBoje activity;

    SetupThirdColorsListener(FrizureBoje a) {
        activity = a;
    }

    @Override
    public void onColorSelected(int colorId, String colorName) {
        Log.d("FrizureBoje", "KliknutaBoja:" + Integer.toString(colorId));
        activity.selectedColorId = colorId;
        activity.selectedColorName = colorName;
        // Passes the id just stored, which equals the tapped colorId.
        new ColorApplyTask(activity).execute(activity.selectedColorId, 128, 0);
    }
}
