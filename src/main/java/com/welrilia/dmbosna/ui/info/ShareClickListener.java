/*
 * Sends a plain-text ACTION_SEND intent whose text and chooser title both come from the fragment's
 * string resources, so changing the shared link only means changing a resource.
 */
package com.welrilia.dmbosna.ui.info;

import android.content.Intent;
import android.view.View;

import com.welrilia.dmbosna.R;

/**
 * Offers the app's store-page link to any app that shares plain text.
 */
class ShareClickListener implements View.OnClickListener {
    final InfoFragment fragment;

    ShareClickListener(InfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, fragment.getString(R.string.podeli_aplikaciju_tekst));
        // Wrapping the intent in createChooser shows the app list on each click, titled by the
        // second resource, rather than reusing a default share target.
        fragment.startActivity(Intent.createChooser(share, fragment.getString(R.string.podeli_preko_info)));
    }
}
