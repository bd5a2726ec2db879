/*
 * Orders distance-tagged stores nearest first for the sort in computeDistances.
 */
package com.welrilia.dmbosna.ui.Lokacije;

import com.welrilia.dmbosna.Models.DistancedLocation;

import java.util.Comparator;

class DistanceComparator implements Comparator<DistancedLocation>
{

    final LocationsFragment fragment;

    DistanceComparator(LocationsFragment fragment)
    {
        this.fragment = fragment;
    }

    /**
     * Returns 1, -1 or 0. For example, distances 120 and 450 give -1, so 120 sorts first.
     */
    public int compareDistance(DistancedLocation o1, DistancedLocation o2)
    {
        return o1.getDistance() > o2.getDistance() ? 1 : o1.getDistance() < o2
                .getDistance() ? -1 : 0;
    }

    @Override
    public int compare(DistancedLocation first, DistancedLocation second)
    {
        return compareDistance(first, second);
    }

}
