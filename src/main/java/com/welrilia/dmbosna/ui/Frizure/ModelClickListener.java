/*
 * Puts the bundled model picture and its mask back into the editor, clearing any saved names and
 * the flag for a photo from the saved list. Both images are scaled to the targetWidth recorded by
 * LayoutReadyListener, so they get the right size only after that first layout.
 */
package com.welrilia.dmbosna.ui.Frizure;

import android.graphics.BitmapFactory;
import android.view.View;

import com.welrilia.dmbosna.R;

class ModelClickListener implements View.OnClickListener {
    final FrizureFragment fragment;

    ModelClickListener(FrizureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.isDefaultPicture = true;
        fragment.loadedFromSaved = false;
        fragment.imageSaveName = "";
        fragment.maskSaveName = "";
        fragment.pictureBitmap = (BitmapFactory.decodeResource(fragment.getResources(),
                R.drawable.model));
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

    }
}
