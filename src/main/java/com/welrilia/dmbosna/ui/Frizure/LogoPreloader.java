/*
 * After an image load completes, asks the screen's image loader to preload the logo of every
 * producer, in list order, whatever the success flag says.
 */
package com.welrilia.dmbosna.ui.Frizure;

import com.welrilia.dmbosna.discount.ImageLoadCallback;

class LogoPreloader implements ImageLoadCallback {

    final FrizureBoje screen;

    LogoPreloader(FrizureBoje s) {
        screen = s;
    }

    @Override
    public void onComplete(boolean success) {
        for (int i = 0; i < screen.producers.size(); i++) {
            screen.imageLoader.preloadImage("http://www.retailer.example/mobile/" + screen.producers.get(i).logoProizvodjaca);
        }
    }
}
