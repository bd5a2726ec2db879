/*
 * Recolors the screen's image in the background while a full-screen, spinning progress dialog
 * covers the screen. The AsyncTask framework first calls onPreExecute on the UI thread, which
 * builds and shows the dialog. doInBackground then passes the three Integer arguments to the
 * screen's applyColor. onPostExecute afterwards shows the screen's resultBitmap in its mask image
 * and dismisses the dialog, and onCancelled also dismisses it. The dialog field is shared by these
 * callbacks and is assigned only in onPreExecute.
 */
package com.welrilia.dmbosna.ui.Frizure;

import android.app.Dialog;
import android.os.AsyncTask;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.welrilia.dmbosna.R;

class ColorApplyTask extends AsyncTask<Integer, Void, Void> {

    final FrizureBoje screen;
    private Dialog progressDialog = null;

    ColorApplyTask(FrizureBoje s) {
        screen = s;
    }

    /**
     * Expects three Integer arguments, passed on in order as colour, then 128 and 0 from every
     * caller; fewer arguments throw.
     */
    protected Void applyColor(Integer... args) {
        int color = args[0].intValue();
        int alpha = args[1].intValue();
        int forceMask = args[2].intValue();
        screen.applyColor(color, alpha, forceMask);
        return null;
    }

    protected void showResult(Void result) {
        super.onPostExecute(result);
        // A null resultBitmap leaves the mask image showing its previous content.
        if (screen.resultBitmap != null) {
            screen.maskImage.setImageBitmap(screen.resultBitmap);
        }
        progressDialog.dismiss();
    }

    protected void reportProgress(Void... progress) {
        super.onProgressUpdate(progress);
    }

    @Override
    protected Void doInBackground(Integer... args) {
        return applyColor(args);
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        progressDialog.dismiss();
    }

    @Override
    protected void onPostExecute(Void result) {
        showResult(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog = new Dialog(screen, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        progressDialog.setContentView(R.layout.procesing_image);
        // Not cancelable, so the back key cannot close it before the recolor ends.
        progressDialog.setCancelable(false);
        progressDialog.getWindow().getAttributes().gravity = Gravity.LEFT | Gravity.TOP;
        // Clearing the dim flag keeps the screen behind the translucent dialog at full brightness.
        progressDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        View imageProgress = progressDialog.findViewById(R.id.loading_icon);
        Animation rotateImage = AnimationUtils.loadAnimation(screen, R.anim.rotate360);
        imageProgress.startAnimation(rotateImage);
        progressDialog.show();
    }

    @Override
    protected void onProgressUpdate(Void... values) {
        reportProgress(values);
    }
}
