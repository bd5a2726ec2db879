/*
 * Forwards a tap on the camera button to openCamera on the fragment it was built with.
 */
package com.welrilia.dmbosna.ui.Frizure;

import android.view.View;

class CameraClickListener implements View.OnClickListener {
    final FrizureFragment fragment;

    CameraClickListener(FrizureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        fragment.openCamera();
    }
}
