/*
 * Takes no action when a dialog of the editing fragment is dismissed, so closing that dialog has
 * no further effect.
 */
package com.welrilia.dmbosna.ui.Frizure;

import android.content.DialogInterface;

class EmptyFrizureDismissListener implements DialogInterface.OnDismissListener {
    final FrizureFragment fragment;

    EmptyFrizureDismissListener(FrizureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
    }
}
