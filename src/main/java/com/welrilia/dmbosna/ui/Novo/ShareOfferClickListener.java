/*
 * Shares the offer link from the detail screen as plain text through PonudeDetalji.shareText when
 * the share button is clicked.
 */
package com.welrilia.dmbosna.ui.Novo;

import android.util.Log;
import android.view.View;

class ShareOfferClickListener implements android.view.View.OnClickListener {

    final PonudeDetalji detail;

    ShareOfferClickListener(PonudeDetalji detail) {
        this.detail = detail;
    }

    public void onClick(View v) {
        Log.d("PonudeDetalji", "URL is OK!!!");
        detail.shareText(detail.link);
    }
}
