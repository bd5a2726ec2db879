/*
 * Click handler of the open-now checkbox: it rebuilds the visible list from distances by the
 * checkbox's new state.
 */
package com.welrilia.dmbosna.ui.Lokacije;

import android.view.View;

import com.welrilia.dmbosna.adapters.LocationAdapter;

class OpenOnlyClickListener implements View.OnClickListener
{

    final LocationsFragment fragment;

    OpenOnlyClickListener(LocationsFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        if (fragment.openOnlyCheckBox.isChecked())
        {
            fragment.refreshFilteredList();
        } else
        {
            // showAllLocations only refills visibleLocations, so a new adapter is built and set
            // here; the filtered branch sets its adapter inside refreshFilteredList.
            fragment.showAllLocations();

            fragment.listAdapter = new LocationAdapter(fragment.getActivity(),
                    fragment.visibleLocations);
            fragment.listAdapter.notifyDataSetChanged();
            fragment.listView.setAdapter(fragment.listAdapter);

        }
    }

}
