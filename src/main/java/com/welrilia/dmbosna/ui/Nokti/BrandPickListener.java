/*
 * Handles a tap in the manufacturer picker dialog. It stores the tapped row as the fragment's
 * selected index, loads that manufacturer's logo, rebuilds the color gallery and then closes the
 * dialog.
 */
package com.welrilia.dmbosna.ui.Nokti;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import com.welrilia.dmbosna.Models.ManufacturerInfo;

class BrandPickListener implements android.widget.AdapterView.OnItemClickListener {

    final NoktiFragment fragment;
    final Dialog dialog;

    BrandPickListener(NoktiFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Method called when particular item is clicked
        fragment.selectedIndex = position;
        // The logo URL is the fixed mobile base path plus the manufacturer's logo path. The
        // position must be a valid index into manufacturers, or get throws.
        fragment.imageLoader.displayImage("http://www.store.example/mobile/" +
                ((ManufacturerInfo)fragment.manufacturers.get(fragment.selectedIndex)).logoProizvodjaca, fragment.manufacturerLogo);
        fragment.setupColorGallery();

        dialog.dismiss();
    }
}
