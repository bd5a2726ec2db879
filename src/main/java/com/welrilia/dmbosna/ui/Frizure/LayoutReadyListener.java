/*
 * Once the photo view has been laid out, this puts the default model picture and its mask in
 * place, scaled to the view's width. It also records that width and height as the fragment's
 * targets, which the model button and the image loading task later read.
 */
package com.welrilia.dmbosna.ui.Frizure;

import android.graphics.BitmapFactory;
import android.view.ViewTreeObserver;

import com.welrilia.dmbosna.R;

class LayoutReadyListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final FrizureFragment fragment;

    LayoutReadyListener(FrizureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        fragment.isDefaultPicture = true;
        fragment.loadedFromSaved = false;
        fragment.imageSaveName = "";
        fragment.maskSaveName = "";
        // The size is read here rather than earlier because a view reports zero size until its
        // first layout pass.
        fragment.targetWidth = fragment.photoView.getWidth();
        fragment.targetHeight = fragment.photoView.getHeight();
        fragment.pictureBitmap = BitmapFactory.decodeResource(fragment.getResources(),
                R.drawable.model);
        fragment.maskBitmap = BitmapFactory.decodeResource(fragment.getResources(),
                R.drawable.maska);
        fragment.pictureBitmap = fragment.scaleToWidth(
                fragment.pictureBitmap,
                fragment.targetWidth);
        fragment.maskBitmap = fragment.scaleToWidth(
                fragment.maskBitmap,
                fragment.targetWidth);
        fragment.photoView
                .setBitmap(fragment.pictureBitmap);

        fragment.maskView.setBitmap(fragment.maskBitmap);
        // Removing itself keeps later layout passes from swapping a loaded photo back to the
        // model.
        FrizureFragment.removeLayoutListener(fragment.photoView, this);

    }
}
