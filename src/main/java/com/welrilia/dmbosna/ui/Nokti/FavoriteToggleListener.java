/*
 * Adds the color currently shown to the fragment's favorites, or removes it. It builds an entry
 * from currentColor and looks up its position in the list. It then changes the list, saves it and
 * reloads it, shows a toast with the manufacturer and color name, and finally refreshes the
 * favorite button.
 */
package com.welrilia.dmbosna.ui.Nokti;

import android.view.View;
import android.widget.Toast;

import com.welrilia.dmbosna.Models.RSSOmiljeniNokti;
import com.welrilia.dmbosna.R;

class FavoriteToggleListener implements android.view.View.OnClickListener {

    final NoktiFragment host;

    FavoriteToggleListener(NoktiFragment host) {
        this.host = host;
    }

    public void onClick(View v) {
        RSSOmiljeniNokti o = new RSSOmiljeniNokti(host.currentColor);
        int position = host.indexOfFavorite(o);
        // The branch follows host.canAddFavorite, not the looked-up position, so the flag must
        // match the list state before a click.
        if (host.canAddFavorite) {
            host.favorites.add(new RSSOmiljeniNokti(o));
            host.saveFavorites();
            host.loadFavorites();
            Toast.makeText(host.getActivity(), o.imeProizvodjaca + " " + o.imeBoje +
                    host.getActivity().getString(R.string.dodata_u_omilj),
                    Toast.LENGTH_SHORT).show();
        } else {
            // Removal uses the position looked up before the list changed. If that position is not
            // a valid index, remove throws.
            host.favorites.remove(position);
            host.saveFavorites();
            host.loadFavorites();
            Toast.makeText(host.getActivity(), o.imeProizvodjaca + " " + o.imeBoje +
                    host.getActivity().getString(R.string.uklonjena_iz_omilj),
                    Toast.LENGTH_SHORT).show();
        }
        host.indexOfFavorite(o);

        host.updateFavoriteButton();
    }
}
