/*
 * A tap only opens the clear dialog of the settings screen; nothing is erased here.
 */
package com.welrilia.dmbosna.ui.Frizure;

import android.view.View;

class ClearMaskClickListener implements View.OnClickListener {
    final FrizurePodesavanje podesavanje;

    ClearMaskClickListener(FrizurePodesavanje podesavanje) {
        this.podesavanje = podesavanje;
    }

    @Override
    public void onClick(View v) {
        podesavanje.showClearDialog();
    }
}
