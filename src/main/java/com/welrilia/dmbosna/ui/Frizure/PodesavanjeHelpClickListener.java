/*
 * Opens the mask settings screen's help dialog on tap by calling showHelpDialog on the stored
 * activity.
 */
package com.welrilia.dmbosna.ui.Frizure;

import android.view.View;

class PodesavanjeHelpClickListener implements View.OnClickListener {
    final FrizurePodesavanje podesavanje;

    PodesavanjeHelpClickListener(FrizurePodesavanje podesavanje) {
        this.podesavanje = podesavanje;
    }

    @Override
    public void onClick(View v) {
        podesavanje.showHelpDialog();
    }
}
