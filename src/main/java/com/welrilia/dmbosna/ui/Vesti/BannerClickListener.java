/*
 * Handles a tap on the banner dialog: it opens the WEBPRIKAZ action with the fragment's banner
 * link, then dismisses the dialog. The banner id was already saved when the dialog appeared.
 */
package com.welrilia.dmbosna.ui.Vesti;

import android.app.Dialog;
import android.content.Intent;
import android.util.Log;
import android.view.View;

class BannerClickListener
        implements android.view.View.OnClickListener
{

    @Override
    public void onClick(View view)
    {
        Log.d("AktuelnoFragment", "Layout banner - CLICK");
        Intent intent = new Intent("com.welrilia.dmbosna.WEBPRIKAZ");
        intent.putExtra("link", task.fragment.banner.link);
        task.fragment.startActivity(intent);
        dialog.dismiss();
    }

    final BannerTask task;
    final Dialog dialog;

    BannerClickListener(BannerTask task, Dialog dialog)
    {
        super();
        this.task = task;
        this.dialog = dialog;
    }
}
