/*
 * Replaces the detail list's adapter with a new one over the re-sorted nearbyLocations, then
 * reapplies the scroll position last saved in onPause; refreshList posts it onto the UI thread.
 */
package com.welrilia.dmbosna.ui.Promocije;

class RefreshListRunnable implements Runnable {

    final PromocijeDetaljno activity;

    RefreshListRunnable(PromocijeDetaljno activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.listAdapter =
                new com.welrilia.dmbosna.adapters.PromotionAdapter(activity, activity.nearbyLocations);
        activity.listAdapter.notifyDataSetChanged();
        activity.listView.setAdapter(activity.listAdapter);
        activity.restoreScroll(activity.scrollPosition, activity.scrollTop);
    }
}
