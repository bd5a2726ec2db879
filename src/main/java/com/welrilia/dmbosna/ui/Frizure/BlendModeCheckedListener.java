/*
 * Switches the mask brush between adding and removing by radio choice: the add button turns erase
 * mode off on sampleView, and the remove button turns it on.
 */
package com.welrilia.dmbosna.ui.Frizure;

import android.widget.RadioGroup;

import com.welrilia.dmbosna.R;

class BlendModeCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final FrizurePodesavanje podesavanje;

    BlendModeCheckedListener(FrizurePodesavanje podesavanje) {
        this.podesavanje = podesavanje;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.rbDopuni) {
            podesavanje.sampleView.setEraseMode(false);
        } else if (checkedId == R.id.rbOduzmi) {
            podesavanje.sampleView.setEraseMode(true);
        }
    }
}
