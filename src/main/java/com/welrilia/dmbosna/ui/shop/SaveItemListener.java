/*
 * Saves edits from the item dialog. It captures the dialog's inputs plus the quantity and price
 * text shown when the dialog opened. On click, an emptied quantity or price field falls back to
 * that original text. The name, price, quantity, cart state and id are then written back through
 * the fragment before the dialog closes.
 */
package com.welrilia.dmbosna.ui.shop;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.welrilia.dmbosna.R;

class SaveItemListener implements View.OnClickListener {
    final ShopFragment fragment;
    final EditText quantityInput;
    final EditText priceInput;
    /**
     * Original values, used when the user leaves a field blank.
     */
    final String quantityText;
    final String priceText;
    final EditText nameInput;
    final int cartState;
    final int itemId;
    final Dialog dialog;

    SaveItemListener(ShopFragment shopFragment, EditText quantityInput, EditText priceInput,
                     String quantityText, String priceText, EditText nameInput, int cartState, int itemId,
                     Dialog dialog) {
        this.fragment = shopFragment;
        this.quantityInput = quantityInput;
        this.priceInput = priceInput;
        this.quantityText = quantityText;
        this.priceText = priceText;
        this.nameInput = nameInput;
        this.cartState = cartState;
        this.itemId = itemId;
        this.dialog = dialog;
    }

    @Override
    public void onClick( View v )
    {
        String kolicina;
        String iznos;
        String izborKolicinaI;
        String izborIznosI;

        kolicina = quantityInput.getText().toString();
        iznos = priceInput.getText().toString();
        // Example: the dialog opened with quantity 3, the user clears that field and types price
        // 2.50; quantity stays "3" and price becomes "2.50".
        if (kolicina.compareTo( "" ) == 0) {
            izborKolicinaI = quantityText;
        } else {
            izborKolicinaI = kolicina;
        }
        if (iznos.compareTo( "" ) == 0) {
            izborIznosI = priceText;
        } else {
            izborIznosI = iznos;
        }
        // The chosen quantity text must parse as an int. Price stays as text, and the name is
        // taken as typed. The fragment reloads the list after writing.
        fragment.updateItem( nameInput.getText().toString(), izborIznosI, Integer.parseInt( izborKolicinaI ),
                cartState, itemId );
        dialog.dismiss();
        Toast.makeText( fragment.getActivity(), fragment.getActivity().getResources().getString( R.string.izmenjen ), Toast.LENGTH_SHORT ).show();
    }
}
