/*
 * Opens the result screen's help dialog on tap by calling showHelpDialog on the stored activity.
 */
package com.welrilia.dmbosna.ui.Frizure;

import android.view.View;

class KrajHelpClickListener implements View.OnClickListener {
    final FrizureKraj kraj;

    KrajHelpClickListener(FrizureKraj kraj) {
        this.kraj = kraj;
    }

    @Override
    public void onClick(View v) {
        kraj.showHelpDialog();
    }
}
