package com.welrilia.dmbosna.ui.Frizure;

import android.view.View;
import android.widget.Toast;

import com.welrilia.dmbosna.R;
import com.welrilia.dmbosna.image.ImageStore;

import java.util.Calendar;

/**
 * Stores the current hair picture and the drawn mask as a template in the .MojeFotke cache, the
 * directory that the saved-pictures screen lists.
 */
class SaveTemplateClickListener implements View.OnClickListener {
    final FrizurePodesavanje podesavanje;

    SaveTemplateClickListener(FrizurePodesavanje podesavanje) {
        this.podesavanje = podesavanje;
    }

    @Override
    public void onClick(View v) {
        String timeString = Long.toString(Calendar.getInstance()
                .getTimeInMillis());
        // Names are made once per screen from the current time in milliseconds, for example
        // dm_123.jpg with dm_123_mask.png, so saving again overwrites the same pair of files.
        if (podesavanje.savedName.compareTo("") == 0) {
            podesavanje.savedName = "dm_" + timeString + ".jpg";
            podesavanje.savedMaskName = "dm_" + timeString
                    + "_mask.png";
        }
        // The mask is written first, even when there is no hair picture; the confirmation toast
        // appears only after both files have been saved.
        ImageStore.saveToCache(
                podesavanje, podesavanje.sampleView.getBitmap(), ".MojeFotke",
                podesavanje.savedMaskName, true);
        if (podesavanje.hairBitmap != null) {
            ImageStore.saveToCache(
                    podesavanje, podesavanje.hairBitmap, ".MojeFotke",
                    podesavanje.savedName, false);
            Toast.makeText(podesavanje,
                    podesavanje.getResources().getString(R.string.sablon_je_kreiran),
                    Toast.LENGTH_SHORT).show();

        }

    }
}
