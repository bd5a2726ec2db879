/*
 * Opens the fragment's help dialog on tap; the listener holds no state beyond that fragment.
 */
package com.welrilia.dmbosna.ui.Frizure;

import android.view.View;

class FrizureHelpClickListener implements View.OnClickListener {
    final FrizureFragment fragment;

    FrizureHelpClickListener(FrizureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showHelpDialog();
    }
}
