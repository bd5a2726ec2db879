/*
 * Handles a tap in the producer list. It makes the tapped row the selected producer, shows that
 * producer's logo, refilters the colors by brightness and rebuilds the gallery, then closes the
 * dialog.
 */
package com.welrilia.dmbosna.ui.Frizure;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

class ProductPickListener implements AdapterView.OnItemClickListener {

    final FrizureBoje screen;
    final Dialog dialog;

    ProductPickListener(FrizureBoje s, Dialog d) {
        screen = s;
        dialog = d;
    }

    @Override
    public void onItemClick(AdapterView<?> a, View v, int position, long row) {
        // The row position is used directly as the producers index, so the list must keep the same
        // order; it is set first because every following step reads it.
        screen.selectedProducer = position;
        screen.imageLoader.displayImage("http://www.retailer.example/mobile/" + screen.producers.get(screen.selectedProducer).logoProizvodjaca, screen.producerLogo);
        screen.filterColorsByBrightness();
        screen.setupGallery(0, screen.brightnessGroup);
        dialog.dismiss();
    }
}
