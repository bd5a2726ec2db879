/*
 * Turns the element's text into the current nail colour's int with Color.parseColor, using 0 when
 * the text is empty or not a colour.
 */
package com.welrilia.dmbosna;

import android.graphics.Color;
import android.sax.EndTextElementListener;
import android.text.TextUtils;

class NailColorSetter implements EndTextElementListener {
    final CatalogParser results;

    NailColorSetter(CatalogParser catalogparser)
    {
        results = catalogparser;
    }

    @Override
    public void end(String body)
    {
        if(!TextUtils.isEmpty(body))
        {
            // parseColor takes forms like "#RRGGBB", "#AARRGGBB" and some colour names; "#FF0000"
            // gives 0xFFFF0000, while "red!" throws and falls back to 0.
            try
            {
                results.currentNailColor.color = Color.parseColor(body);
            }
            catch(IllegalArgumentException ex) {
                results.currentNailColor.color = 0;
            }
        } else
        {
            results.currentNailColor.color = 0;
        }
    }
}
