package com.welrilia.dmbosna.ui.Frizure;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Returns the tapped photo and its companion mask paths to the caller, then closes the browser.
 */
class PhotoPickListener implements AdapterView.OnItemClickListener {

    final MojeFotke photoBrowser;

    PhotoPickListener(MojeFotke a) {
        photoBrowser = a;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        Intent _retIntent = new Intent();
        _retIntent.putExtra("PutKaSlici", photoBrowser.photos.get(arg2).bitmapPath);
        // The mask path is the photo path without its extension plus "_mask.png", e.g. "a/b.jpg"
        // becomes "a/b_mask.png".
        _retIntent.putExtra("PutKaModelu", MojeFotke.stripExtension(photoBrowser.photos.get(arg2).bitmapPath) + "_mask.png");
        // ".jpg" is appended to the stored name, while the mask name below strips an extension
        // from it first.
        _retIntent.putExtra("ImeSnim", photoBrowser.photos.get(arg2).name + ".jpg");
        _retIntent.putExtra("ImeMaskSnim", MojeFotke.stripExtension(photoBrowser.photos.get(arg2).name) + "_mask.png");
        photoBrowser.setResult(Activity.RESULT_OK, _retIntent);
        photoBrowser.finish();
    }
}
