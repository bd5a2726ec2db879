/*
 * Dismisses the banner dialog on the close button; the banner id is already saved, so that banner
 * stays hidden afterwards.
 */
package com.welrilia.dmbosna.ui.Vesti;

import android.app.Dialog;
import android.view.View;

class BannerCloseListener
        implements android.view.View.OnClickListener
{

    @Override
    public void onClick(View view)
    {
        dialog.dismiss();
    }

    final BannerTask task;
    final Dialog dialog;

    BannerCloseListener(BannerTask task, Dialog dialog)
    {
        super();
        this.task = task;
        this.dialog = dialog;
    }
}
