/*
 * Adds the discount currently shown by DiscountsFragment to the shopping list when the add button
 * is tapped, then confirms with a short toast naming the item. It reads the fragment's discounts
 * list and currentIndex, and writes through the fragment's ShopDataSource, which onResume opens
 * and onPause closes.
 */
package com.welrilia.dmbosna.ui.discounts;

import android.view.View;
import android.widget.Toast;

import com.welrilia.dmbosna.Models.Discount;
import com.welrilia.dmbosna.R;

class AddDiscountClickListener implements View.OnClickListener {
    final DiscountsFragment fragment;

    AddDiscountClickListener(DiscountsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Guards against an empty list, where currentIndex 0 would have no element to read.
        if (this.fragment.discounts.size() > 0) {
            this.fragment.shoppingList.insertShopItem(((Discount) this.fragment.discounts.get(this.fragment.currentIndex)).id, "POP", ((Discount) this.fragment.discounts.get(this.fragment.currentIndex)).manufacturer + " - " + ((Discount) this.fragment.discounts.get(this.fragment.currentIndex)).name, ((Discount) this.fragment.discounts.get(this.fragment.currentIndex)).newPrice, 1, 0);
            this.fragment.shoppingList.addToList(((Discount) this.fragment.discounts.get(this.fragment.currentIndex)).id, "POP");
            Toast.makeText(this.fragment.getActivity(), this.fragment.getString(R.string.artikal) + ((Discount) this.fragment.discounts.get(this.fragment.currentIndex)).manufacturer + " - " + ((Discount) this.fragment.discounts.get(this.fragment.currentIndex)).name + this.fragment.getString(R.string.dodat_u_listu), Toast.LENGTH_SHORT).show();
        }
    }
}
