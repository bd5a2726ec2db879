package com.welrilia.dmbosna.ui.Frizure;

import android.view.View;
import android.widget.Toast;

import com.welrilia.dmbosna.R;

/**
 * Opens the producer dialog only when there is more than one producer; otherwise it shows a toast.
 */
class ProducerLogoClickListener implements View.OnClickListener {
    final FrizureBoje boje;

    ProducerLogoClickListener(FrizureBoje boje) {
        this.boje = boje;
    }

    @Override
    public void onClick(View v) {
        // With one producer the dialog would offer no other choice, so a toast is shown instead.
        // Zero producers also gets the toast.
        if (boje.producers.size() > 1) {
            boje.showProducerDialog();
        }
        else
            Toast.makeText(boje, boje.getString(R.string.ne_postoje_drugi_kosa), Toast.LENGTH_SHORT).show();
    }
}
