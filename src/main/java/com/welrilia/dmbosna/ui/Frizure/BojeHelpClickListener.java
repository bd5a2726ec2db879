/*
 * Forwards every click on the view it is attached to straight to the owning screen's help dialog.
 */
package com.welrilia.dmbosna.ui.Frizure;

import android.view.View;

class BojeHelpClickListener implements View.OnClickListener {

    final FrizureBoje screen;

    BojeHelpClickListener(FrizureBoje s) {
        screen = s;
    }

    @Override
    public void onClick(View v) {
        screen.showHelpDialog();
    }
}
