/*
 * Opens the detail screen for a tapped favorite. It reads the entry at the tapped position in the
 * fragment's favorites list and sends its logo path, color code and color name through a NOK_KRAJ
 * intent with isShare set to false. It then starts that intent from the fragment and closes the
 * favorites dialog.
 */
package com.welrilia.dmbosna.ui.Nokti;

import android.app.Dialog;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.welrilia.dmbosna.Models.RSSOmiljeniNokti;

class FavoriteItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    final NoktiFragment fragment;
    final Dialog dialog;

    FavoriteItemClickListener(NoktiFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        // arg2 is the tapped row and must be a valid index into favorites. Each get below reads
        // that same entry again.
        Log.d("NoktiFragment", "Kliknuo position" + arg2 + " Kod boje: " + ((RSSOmiljeniNokti)fragment.favorites.get(arg2)).kodBoje);
        Intent noktiKraj = new Intent("com.welrilia.dmbosna.NOK_KRAJ");
        noktiKraj.putExtra("Logo", (((RSSOmiljeniNokti)fragment.favorites.get(arg2)).logoProizvodjaca));
        noktiKraj.putExtra("Boja", (((RSSOmiljeniNokti)fragment.favorites.get(arg2)).kodBoje));
        noktiKraj.putExtra("NazivBoje", (((RSSOmiljeniNokti)fragment.favorites.get(arg2)).imeBoje));
        noktiKraj.putExtra("isShare", false);
        fragment.startActivity(noktiKraj);
        dialog.dismiss();
    }
}
