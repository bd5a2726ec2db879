package com.welrilia.dmbosna.ui.Frizure;

import android.view.View;

/**
 * Opens the clear-mask dialog.
 */
class PodesavanjeActionClickListener implements View.OnClickListener {
    final FrizurePodesavanje podesavanje;

    PodesavanjeActionClickListener(FrizurePodesavanje podesavanje) {
        this.podesavanje = podesavanje;
    }

    @Override
    public void onClick(View v) {
        podesavanje.showClearDialog();
    }
}
