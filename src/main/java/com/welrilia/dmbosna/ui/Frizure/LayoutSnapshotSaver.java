/*
 * Once an image load reports completion, captures the layout as a bitmap. It then saves the bitmap
 * to the pictures store or shares it, depending on the activity's snimi flag.
 */
package com.welrilia.dmbosna.ui.Frizure;

import android.graphics.Bitmap;
import android.widget.RelativeLayout;

import com.welrilia.dmbosna.R;
import com.welrilia.dmbosna.discount.ImageLoadCallback;
import com.welrilia.dmbosna.image.ImageStore;

class LayoutSnapshotSaver implements ImageLoadCallback {

    final FrizureSnimanje activity;
    final RelativeLayout layout;

    LayoutSnapshotSaver(FrizureSnimanje a, RelativeLayout l) {
        activity = a;
        layout = l;
    }

    @Override
    public void onComplete(boolean success) {
        layout.setDrawingCacheEnabled(true);
        // Copies the cached bitmap before the cache is disabled, since disabling it can release
        // the bitmap it returned.
        Bitmap bm = Bitmap.createBitmap(layout.getDrawingCache());
        layout.setDrawingCacheEnabled(false);
        if (activity.snimi)
        {
            // A millisecond timestamp gives each save its own name, e.g. shop_app_ followed by the
            // current millisecond count.
            String fileName = "shop_app_" + Long.toString(System.currentTimeMillis());
            ImageStore.saveToPictures(activity, bm, fileName, false);
        }
        else
        {
            ImageStore.shareBitmap(activity, bm, activity.getString(R.string.hair_pic_name), "Frizure");
        }
    }
}
