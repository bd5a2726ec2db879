/*
 * Captures the editor as it looks on screen, saves it to the Kamera cache and opens the next
 * screen through the FRIZ_POD action with the paths and flags. For the bundled model or a picture
 * from the saved list, the matching mask is also captured and saved. Before that capture, the mask
 * is given the photo's rotation, scale and translation so it lines up with the moved picture.
 */
package com.welrilia.dmbosna.ui.Frizure;

import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;

import com.welrilia.dmbosna.image.ImageStore;

class SaveFrizureClickListener implements View.OnClickListener {
    final FrizureFragment fragment;

    SaveFrizureClickListener(FrizureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        // The drawing cache is turned on just for this capture and off right after, so each tap
        // renders a fresh image.
        fragment.frizureLayout.setDrawingCacheEnabled(true);
        Bitmap bmap = fragment.frizureLayout.getDrawingCache();
        fragment.imagePath = ImageStore.saveToCache(
                fragment.getActivity(), bmap, "Kamera", "image",
                false);
        fragment.frizureLayout.setDrawingCacheEnabled(false);
        if (fragment.isDefaultPicture || fragment.loadedFromSaved) {
            fragment.maskView.restoreState(fragment.maskView.getImageWidth(), fragment.maskView
                    .getImageHeight(), fragment.photoView.getRotationAngle(), fragment.photoView.getScale(),
                    fragment.photoView.getTranslation());
            // The mask view is normally hidden; it is shown only while its cache is drawn and is
            // hidden again afterwards.
            fragment.maskView.setVisibility(View.VISIBLE);
            fragment.maskView.setDrawingCacheEnabled(true);
            bmap = fragment.maskView.getDrawingCache();
            fragment.maskPath = ImageStore.saveToCache(
                    fragment.getActivity(), bmap, "Kamera", "mask",
                    true);
            fragment.maskView.setDrawingCacheEnabled(false);
            fragment.maskView.setVisibility(View.INVISIBLE);
            Log.d("FrizureFragment", "Is model: true");
        }

        // An empty path means the picture was not saved, and in that case nothing is opened.
        if (fragment.imagePath.compareTo("") != 0) {

            // A user's own photo carries no mask, so any earlier mask path is blanked before the
            // extras are sent.
            if (!fragment.isDefaultPicture && !fragment.loadedFromSaved)
                fragment.maskPath = "";
            Intent frizB = new Intent(
                    "com.welrilia.dmbosna.FRIZ_POD");
            frizB.putExtra("Putanja", fragment.imagePath);
            frizB.putExtra("PutanjaMaska",
                    fragment.maskPath);
            frizB.putExtra("ImeSnim", fragment.imageSaveName);
            frizB.putExtra("ImeMaskSnim", fragment.maskSaveName);
            frizB.putExtra("IsModel",
                    fragment.isDefaultPicture);
            frizB.putExtra("IsMoje",
                    fragment.loadedFromSaved);
            fragment.startActivity(frizB);
        }
    }
}
