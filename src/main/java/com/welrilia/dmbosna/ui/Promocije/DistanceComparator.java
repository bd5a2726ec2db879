/*
 * Orders DistanceLocation entries by ascending getDistance and returns 0 on ties;
 * PromocijeDetaljno.sortByDistance uses it with Collections.sort.
 */
package com.welrilia.dmbosna.ui.Promocije;

import com.welrilia.dmbosna.Models.DistanceLocation;

import java.util.Comparator;

 class DistanceComparator implements Comparator<DistanceLocation> {

    final PromocijeDetaljno activity;

    DistanceComparator(PromocijeDetaljno activity) {
        this.activity = activity;
    }

    public int compareDistance(DistanceLocation a, DistanceLocation b) {
        // Example: comparing 350 with 1200 gives -1, so the nearer store comes first.
        return a.getDistance() < b.getDistance() ? -1
                : a.getDistance() > b.getDistance() ? +1
                : 0;
    }

    @Override
    public int compare(DistanceLocation object, DistanceLocation object2) {
        return compareDistance(object, object2);
    }

}
