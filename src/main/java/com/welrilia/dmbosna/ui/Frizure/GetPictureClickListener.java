/*
 * Lets the user pick an image from shared storage.
 */
package com.welrilia.dmbosna.ui.Frizure;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/**
 * Opens the gallery picker for a result under request code 1.
 */
class GetPictureClickListener implements View.OnClickListener {
    final FrizureFragment fragment;

    GetPictureClickListener(FrizureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Starting through the fragment sends the pick back to FrizureFragment's onActivityResult
        // under code 1, so that code must match there.
        fragment.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
    }
}
