/*
 * Opens the saved-pictures screen from the fragment, so the choice comes back to the fragment's
 * onActivityResult under request code 4.
 */
package com.welrilia.dmbosna.ui.Frizure;

import android.content.Intent;
import android.view.View;

class MojeFotkeClickListener implements View.OnClickListener {
    final FrizureFragment fragment;

    MojeFotkeClickListener(FrizureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        Intent mojeFotke = new Intent("com.welrilia.dmbosna.MOJE_FOTKE");
        fragment.startActivityForResult(mojeFotke, 4);

    }
}
