/*
 * Waits for a global layout pass of the layout, then loads the logo named by the activity's model
 * into the image view.
 */
package com.welrilia.dmbosna.ui.Frizure;

import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.welrilia.dmbosna.discount.ImageLoader;

class LogoLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final FrizureSnimanje activity;
    final RelativeLayout layout;
    final ImageLoader imageLoader;
    final ImageView imageView;

    LogoLayoutListener(FrizureSnimanje a, RelativeLayout l, ImageLoader il, ImageView iv) {
        activity = a;
        layout = l;
        imageLoader = il;
        imageView = iv;
    }

    @Override
    public void onGlobalLayout() {
        // Removed first so the load runs once; global layout otherwise fires again on every later
        // layout pass.
        FrizureFragment.removeLayoutListener(layout, this);
        // A null model skips the load and leaves the image view as it was.
        if (activity.model != null)
        {
            imageLoader.displayImage("http://www.retailer.example/mobile/" + activity.model.logoProizvodjaca, imageView);
        }
    }
}
