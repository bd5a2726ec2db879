/*
 * Runs when an image load finishes. Only when the activity's isShared flag is set does it make the
 * image view visible, capture the layout's drawing cache into a bitmap and pass that bitmap to
 * ImageStore for sharing under a name from a string resource.
 */
package com.welrilia.dmbosna.ui.Nokti;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.welrilia.dmbosna.R;
import com.welrilia.dmbosna.discount.ImageLoadCallback;
import com.welrilia.dmbosna.image.ImageStore;

class ScreenshotCallback implements ImageLoadCallback {

    final NoktiKraj activity;
    final ImageView imageView;
    final LinearLayout layout;

    ScreenshotCallback(NoktiKraj activity, ImageView imageView, LinearLayout layout) {
        this.activity = activity;
        this.imageView = imageView;
        this.layout = layout;
    }

    public void onComplete(boolean status) {
        if (activity.isShared) {
            imageView.setVisibility(View.VISIBLE);
            // The drawing cache is enabled only around the capture. The status argument is not
            // consulted, so the capture depends on isShared alone.
            layout.setDrawingCacheEnabled(true);
            Bitmap bitmap = Bitmap.createBitmap(layout.getDrawingCache());
            layout.setDrawingCacheEnabled(false);
            ImageStore.shareBitmap(activity, bitmap, activity.getString(R.string.nail_pic_name), "Nokti");
        }
    }
}
