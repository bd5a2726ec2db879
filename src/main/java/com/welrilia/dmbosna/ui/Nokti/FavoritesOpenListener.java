/*
 * Shows the favorites dialog only when the fragment's favorites list has at least one entry. With
 * an empty list it shows a short toast from a string resource instead.
 */
package com.welrilia.dmbosna.ui.Nokti;

import android.view.View;
import android.widget.Toast;

import com.welrilia.dmbosna.R;

class FavoritesOpenListener implements View.OnClickListener {

    final NoktiFragment host;

    FavoritesOpenListener(NoktiFragment host) {
        this.host = host;
    }

    public void onClick(View v) {
        if (host.favorites.size() > 0) {
            host.showFavoritesDialog();
        } else {
            Toast.makeText(host.getActivity(), host.getActivity().getString(R.string.lista_omilj_prazna),
                    Toast.LENGTH_SHORT).show();
        }
    }
}
