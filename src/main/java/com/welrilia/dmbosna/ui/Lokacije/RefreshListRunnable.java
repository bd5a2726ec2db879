/*
 * Runnable that refreshListOnUiThread runs after a location fix recomputes distances; it rebuilds
 * the visible list by the checkbox state.
 */
package com.welrilia.dmbosna.ui.Lokacije;

import com.welrilia.dmbosna.adapters.LocationAdapter;

class RefreshListRunnable implements Runnable
{
    final LocationsFragment fragment;

    RefreshListRunnable(LocationsFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void run()
    {
        if (fragment.openOnlyCheckBox.isChecked())
        {
            fragment.refreshFilteredList();
        } else
        {
            fragment.showAllLocations();

            fragment.listAdapter = new LocationAdapter(fragment.getActivity(),
                    fragment.visibleLocations);
            fragment.listAdapter.notifyDataSetChanged();
            fragment.listView.setAdapter(fragment.listAdapter);

            // Replacing the adapter resets the scroll, so the position saved by the last onPause
            // is reapplied.
            fragment.restoreScroll(fragment.scrollPosition, fragment.scrollOffset);
        }
    }

}
