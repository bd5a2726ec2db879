/*
 * Gallery tap callback bound directly to the screen. It records the tapped id and name there, then
 * recolors by running a ColorApplyTask with the stored id, 128 and 0.
 */
package com.welrilia.dmbosna.ui.Frizure;

import android.util.Log;

import com.welrilia.gestures.ColorSelectedCallback;

class SetupFallbackColorsListener implements ColorSelectedCallback {

    final FrizureBoje activity;

    SetupFallbackColorsListener(FrizureBoje a) {
        activity = a;
    }

    @Override
    public void onColorSelected(int colorId, String colorName) {
        Log.d("FrizureBoje", "KliknutaBoja:" + Integer.toString(colorId));
        activity.selectedColorId = colorId;
        activity.selectedColorName = colorName;
        // The field just assigned is passed, so the task always uses the tapped id.
        new ColorApplyTask(activity).execute(activity.selectedColorId, 128, 0);
    }
}
