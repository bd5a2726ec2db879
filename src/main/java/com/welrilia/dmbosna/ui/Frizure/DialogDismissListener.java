/*
 * Dismiss callback whose handler body is empty, so closing a dialog it is attached to starts no
 * further work.
 */
package com.welrilia.dmbosna.ui.Frizure;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnDismissListener {

    final FrizureBoje screen;

    DialogDismissListener(FrizureBoje s) {
        screen = s;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
    }
}
