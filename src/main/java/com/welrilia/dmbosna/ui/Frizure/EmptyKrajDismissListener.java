/*
 * Takes no action when a dialog of the result screen is dismissed, so closing it has no further
 * effect.
 */
package com.welrilia.dmbosna.ui.Frizure;

import android.content.DialogInterface;

class EmptyKrajDismissListener implements DialogInterface.OnDismissListener {
    final FrizureKraj kraj;

    EmptyKrajDismissListener(FrizureKraj kraj) {
        this.kraj = kraj;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
    }
}
