/*
 * Takes no action when a dialog of the mask settings screen is dismissed, so closing it has no
 * further effect.
 */
package com.welrilia.dmbosna.ui.Frizure;

import android.content.DialogInterface;

class EmptyPodesavanjeDismissListener implements DialogInterface.OnDismissListener {
    final FrizurePodesavanje podesavanje;

    EmptyPodesavanjeDismissListener(FrizurePodesavanje podesavanje) {
        this.podesavanje = podesavanje;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
    }
}
