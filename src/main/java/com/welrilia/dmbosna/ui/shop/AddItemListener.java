/*
 * Handles the add button: the fragment stores the typed item, then the list reloads and its three
 * inputs lose focus.
 */
package com.welrilia.dmbosna.ui.shop;

import android.view.View;

class AddItemListener implements View.OnClickListener {
    final ShopFragment fragment;

    AddItemListener(ShopFragment shopFragment) {
        this.fragment = shopFragment;
    }

    @Override
    public void onClick( View v )
    {
        if (fragment.addItem()) {
            fragment.refreshList();
            fragment.nameInput.clearFocus();
            fragment.priceInput.clearFocus();
            fragment.quantityInput.clearFocus();
        } else if (!fragment.addItem()) {
            // A failed add leaves the inputs as typed and shows the missing-fields warning
            // instead.
            fragment.showMissingFieldsDialog();
        }
    }
}
