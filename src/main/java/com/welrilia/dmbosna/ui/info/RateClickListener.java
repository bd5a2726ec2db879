package com.welrilia.dmbosna.ui.info;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the app's page in the store app.
 */
class RateClickListener implements View.OnClickListener {
    final InfoFragment fragment;

    RateClickListener(InfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The link is built from this app's own package name, so the page opened is this app's.
        fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + fragment.getActivity().getPackageName())));
    }
}
