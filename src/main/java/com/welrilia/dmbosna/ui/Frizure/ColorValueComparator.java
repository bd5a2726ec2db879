package com.welrilia.dmbosna.ui.Frizure;

import java.util.Comparator;

import com.welrilia.dmbosna.Models.HairColor;

// Orders colors from brightest to darkest.
class ColorValueComparator implements Comparator<HairColor> {

    /**
     * Never read; ordering depends only on the static luminance of each color.
     */
    final FrizureBoje screen;

    ColorValueComparator(FrizureBoje s) {
        screen = s;
    }

    public int compareByValue(HairColor color1, HairColor color2) {
        int returnVal = 0;
        // Higher luminance sorts first; equal luminance returns 0.
        if (FrizureBoje.luminance(color1.color) > FrizureBoje.luminance(color2.color)) {
            returnVal = -1;
        } else if (FrizureBoje.luminance(color1.color) < FrizureBoje.luminance(color2.color)) {
            returnVal = 1;
        } else {
            returnVal = 0;
        }
        return returnVal;
    }

    @Override
    public int compare(HairColor color1, HairColor color2) {
        return compareByValue(color1, color2);
    }
}
