/*
 * The comparator reads the screen's brightnessGroup on every comparison, so that group must stay
 * unchanged while a sort runs. Two colors that are both in the group, or both outside it, compare
 * equal, so a stable sort keeps their previous order.
 */
package com.welrilia.dmbosna.ui.Frizure;

import java.util.Comparator;

import com.welrilia.dmbosna.Models.HairColor;

// Orders colors of the current brightness group before all others.
class SelectedColorFirstComparator implements Comparator<HairColor> {

    final FrizureBoje screen;

    SelectedColorFirstComparator(FrizureBoje s) {
        screen = s;
    }

    public int compareSelectedFirst(HairColor color1, HairColor color2) {
        int returnVal = 0;
        // A compareTo result of zero means the same group. For example, with brightnessGroup A, a
        // color in A against one in B gives -1. A null group on either color throws.
        if ((color1.group.compareTo(screen.brightnessGroup) == 0) &&
                (color2.group.compareTo(screen.brightnessGroup) != 0)
                ) {
            returnVal = -1;
        } else if ((color1.group.compareTo(screen.brightnessGroup) != 0) &&
                (color2.group.compareTo(screen.brightnessGroup) == 0)
                ) {
            returnVal = 1;
        } else {
            returnVal = 0;
        }
        return returnVal;
    }

    @Override
    public int compare(HairColor color1, HairColor color2) {
        return compareSelectedFirst(color1, color2);
    }
}
