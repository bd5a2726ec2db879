package com.welrilia.dmbosna.ui.Frizure;

import android.view.View;

/**
 * Opens the help dialog.
 */
class FrizureActionClickListener implements View.OnClickListener {

    final FrizureBoje screen;

    FrizureActionClickListener(FrizureBoje s) {
        screen = s;
    }

    @Override
    public void onClick(View v) {
        screen.showHelpDialog();
    }
}
