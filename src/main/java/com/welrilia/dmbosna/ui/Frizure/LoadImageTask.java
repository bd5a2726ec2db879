/*
 * Loads a picture from a content Uri off the main thread and shows it in the fragment's photo
 * view. onPreExecute puts up a translucent full-screen spinner dialog, and cancelling that dialog
 * stops the task. doInBackground reads the image size, decodes a power-of-two subsample, turns it
 * by its EXIF orientation and scales it to the fragment's target width. onPostExecute hands the
 * result to finishLoading, which sets the picture or shows an error toast and then closes the
 * dialog. The task writes fragment.decodeOptions and reads targetWidth and targetHeight, which
 * LayoutReadyListener fills.
 */
package com.welrilia.dmbosna.ui.Frizure;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import com.welrilia.dmbosna.R;
import com.welrilia.dmbosna.image.ExifRotator;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

class LoadImageTask extends AsyncTask<Uri, Integer, Boolean> {
    private Dialog dialog = null;
    // Decoded here and handed to the fragment only in onPostExecute, so a cancelled task leaves
    // the fragment's picture alone.
    private Bitmap bitmap = null;
    final FrizureFragment fragment;

    LoadImageTask(FrizureFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    protected Boolean doInBackground(Uri... params) {
        boolean success = false;
        InputStream is;
        try {
            is = fragment.getActivity().getContentResolver()
                    .openInputStream(
                            params[0]);
            // The options object lives on the fragment and serves both decode passes, so its flags
            // are reset between them.
            fragment.decodeOptions = new BitmapFactory.Options();
            fragment.decodeOptions.inJustDecodeBounds = true;
            // We first decode the image bounds only
            BitmapFactory.decodeStream(is, null,
                    fragment.decodeOptions);
            // The bounds pass uses up this stream, so it is closed here and a fresh stream is
            // opened for the real decode.
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // The scale stays 1 when the image already fits, so small pictures are decoded at full
            // size.
            int scale = 1;

            Log.d("FrizureFragment",
                    "Width, height doInBackground"
                            + Integer.toString(fragment.targetWidth) + ", "
                            + Integer.toString(fragment.targetHeight));
            Log.d("FrizureFragment",
                    "Width Real, Height Real doInBackground"
                            + Integer.toString(fragment.decodeOptions.outWidth)
                            + ", "
                            + Integer.toString(fragment.decodeOptions.outHeight));

            // Allows up to one and a half times the larger target side; for example, targets of
            // 720 by 1000 give a limit of 1500.
            float sizeConstraint = Math.max(fragment.targetWidth * 1.5f,
                    fragment.targetHeight * 1.5f);
            // Picks the smallest power of two that brings the larger side down to the limit. For a
            // 4000 by 3000 photo, 1500/4000 is 0.375, whose log base 0.5 is about 1.42; that
            // rounds up to 2, giving scale 4 and a decode near 1000 by 750.
            if (fragment.decodeOptions.outHeight > sizeConstraint
                    || fragment.decodeOptions.outWidth > sizeConstraint)

                scale = (int) Math
                        .pow(2,
                                (int) Math.ceil(Math.log(sizeConstraint
                                        / (double) Math.max(
                                        fragment.decodeOptions.outHeight,
                                        fragment.decodeOptions.outWidth))
                                        / Math.log(0.5)));
            Log.d("FrizureFragment",
                    "SCALE FACTOR doInBackground" + Integer.toString(scale));
            // Switches the shared options from the bounds-only pass to a real decode at the chosen
            // sample size.
            fragment.decodeOptions.inJustDecodeBounds = false;
            fragment.decodeOptions.inSampleSize = scale;
            fragment.decodeOptions.inPurgeable = true;
            is = fragment.getActivity().getContentResolver()
                    .openInputStream(
                            params[0]);
            bitmap = BitmapFactory.decodeStream(
                    is,
                    null, fragment.decodeOptions);
            try {
                is.close();
            } catch (IOException e1) {
                e1.printStackTrace();
            }

            // A null decode of unreadable data leaves success false; otherwise the pixels are
            // rotated by the file's EXIF data and scaled to the view width before being kept.
            if (bitmap != null) {
                bitmap = ExifRotator.rotate(
                        fragment.getRealPathFromUri(fragment.getActivity(),
                                params[0]),
                        bitmap);
                bitmap = fragment
                        .scaleToWidth(
                                bitmap,
                                fragment.targetWidth);
                success = true;
            }
            return success;
        } catch (FileNotFoundException e2) {
            return success;
        }

    }

    @Override
    protected void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        finishLoading(result);

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        dialog = new Dialog(fragment.getActivity(),
                android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);

        dialog.setContentView(R.layout.procesing_image);
        // The dialog is cancelable so the back key can stop a long load, which reaches
        // LoadImageCancelListener.
        dialog.setCancelable(true);
        dialog.getWindow().getAttributes().gravity = android.view.Gravity.TOP | android.view.Gravity.LEFT;
        // Do not dim the screen behind the dialog
        dialog.getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // The spinning icon runs the rotate360 animation for as long as the dialog is up.
        View wait = dialog.findViewById(R.id.loading_icon);
        wait.startAnimation(AnimationUtils.loadAnimation(
                fragment.getActivity(),
                R.anim.rotate360));
        dialog.setOnCancelListener(new LoadImageCancelListener(this));
        dialog.show();

    }

    /**
     * Runs on the main thread after a normal finish. A false result and a null bitmap both show
     * the same could-not-load toast, and the dialog is closed afterwards in each case if it is
     * still showing.
     */
    protected void finishLoading(Boolean result) {
        fragment.pictureBitmap = bitmap;
        if (result)
            if (fragment.pictureBitmap != null)
                fragment.photoView.setBitmap(fragment.pictureBitmap);
            else {
                Toast.makeText(
                        fragment.getActivity(),
                        fragment.getActivity().getResources()
                                .getString(R.string.ne_moze_slika),
                        Toast.LENGTH_SHORT).show();
            }
        else
            Toast.makeText(fragment.getActivity(),
                    fragment.getActivity().getResources().getString(R.string.ne_moze_slika),
                    Toast.LENGTH_SHORT).show();
        if (this.dialog.isShowing())
            this.dialog.dismiss();
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        if (this.dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
