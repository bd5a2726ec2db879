/*
 * Ends the result screen on tap through finish(), which returns to the activity beneath it.
 */
package com.welrilia.dmbosna.ui.Frizure;

import android.view.View;

class FinishClickListener implements android.view.View.OnClickListener {
    final FrizureKraj kraj;

    FinishClickListener(FrizureKraj kraj) {
        this.kraj = kraj;
    }

    @Override
    public void onClick(View v) {
        kraj.finish();
    }
}
