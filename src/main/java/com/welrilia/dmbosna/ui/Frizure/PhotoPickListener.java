/*
 * When a photo in the list is tapped, returns its path, a derived mask path and two names to the
 * calling activity in a RESULT_OK intent, then closes the browser.
 */
package com.welrilia.dmbosna.ui.Frizure;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.File;

class PhotoPickListener implements AdapterView.OnItemClickListener {

    final MojeFotke photoBrowser;

    PhotoPickListener(MojeFotke a) {
        photoBrowser = a;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        // arg2 is the tapped position and must be a valid index into photos.
        Intent _retIntent = new Intent();
        _retIntent.putExtra("PutKaSlici", photoBrowser.photos.get(arg2).bitmapPath);
        // The mask path is the photo path run through stripExtension, with _mask.png appended.
        _retIntent.putExtra("PutKaModelu", MojeFotke.stripExtension(photoBrowser.photos.get(arg2).bitmapPath) + "_mask.png");
        // The stored name is already without its extension; the photo keeps its own file name.
        _retIntent.putExtra("ImeSnim", new File(photoBrowser.photos.get(arg2).bitmapPath).getName());
        _retIntent.putExtra("ImeMaskSnim", photoBrowser.photos.get(arg2).name + "_mask.png");
        photoBrowser.setResult(Activity.RESULT_OK, _retIntent);
        photoBrowser.finish();
    }
}
