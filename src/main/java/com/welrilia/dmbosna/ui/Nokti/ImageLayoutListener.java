/*
 * Waits for the layout's first global layout pass before loading the logo. On that pass it
 * unregisters itself through a FrizureFragment helper. It then asks the image loader to load the
 * activity's logo path, prefixed with the fixed mobile base URL, into the image view.
 */
package com.welrilia.dmbosna.ui.Nokti;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.welrilia.dmbosna.discount.ImageLoader;
import com.welrilia.dmbosna.ui.Frizure.FrizureFragment;

class ImageLayoutListener implements android.view.ViewTreeObserver.OnGlobalLayoutListener {

    final NoktiKraj activity;
    final LinearLayout layout;
    final ImageLoader imageLoader;
    final ImageView imageView;

    ImageLayoutListener(NoktiKraj activity, LinearLayout layout, ImageLoader imageLoader, ImageView imageView) {
        this.activity = activity;
        this.layout = layout;
        this.imageLoader = imageLoader;
        this.imageView = imageView;
    }

    public void onGlobalLayout() {
        // The listener is unregistered before the load, so later layout passes do not start
        // another load.
        FrizureFragment.removeLayoutListener(layout, this);
        imageLoader.displayImage("http://www.store.example/mobile/" + activity.logoUrl, imageView);
    }
}
