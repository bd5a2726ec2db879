/*
 * Downloads a banner image on a worker thread and shows it in a dialog on the UI thread.
 * doInBackground fetches only the first URL it gets, and onPostExecute passes the bitmap to
 * showBanner. showBanner builds the dialog, saves the banner id through the fragment, and wires
 * the click and close listeners. Any failed download yields null, so no dialog appears and the id
 * stays unsaved.
 */
package com.welrilia.dmbosna.ui.Vesti;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.welrilia.dmbosna.R;

import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

class BannerTask extends AsyncTask
{

    /**
     * Returns null on a non-200 status, a missing entity, undecodable data or any exception. The
     * client is shut down on every path, because the shutdown follows the whole try/catch.
     */
    private Bitmap downloadBitmap(String url)
    {
        Bitmap bitmap;
        DefaultHttpClient defaultHttpClient = new DefaultHttpClient();
        HttpGet httpGet = new HttpGet(url);
        bitmap = null;
        try
        {
label0:
            {
                HttpResponse httpResponse = defaultHttpClient.execute(httpGet);
                int statusCode = httpResponse.getStatusLine().getStatusCode();
                // For example, a 404 logs a warning and breaks out of the labelled block with
                // bitmap still null.
                if(statusCode != 200)
                {
                    Log.w("AktuelnoFragment", (new StringBuilder()).append("ImageDownloader Error ").append(statusCode).append(" while retrieving bitmap from ").append(url).toString());
                    break label0;
                }
                HttpEntity httpEntity = httpResponse.getEntity();
                if(httpEntity == null)
                    break label0;
                InputStream inputstream = null;
                try
                {
                    inputstream = httpEntity.getContent();
                    // decodeStream returns null for data it cannot decode, and then no banner is
                    // shown.
                    bitmap = BitmapFactory.decodeStream(inputstream);
                }
                finally
                {
                    if(inputstream != null)
                        inputstream.close();
                    // Runs even when decoding throws, so the response body is fully consumed
                    // before the client is shut down.
                    httpEntity.consumeContent();
                }
            }
        }
        catch(Exception e)
        {
            // Aborts the request so the connection is not reused after a failure.
            httpGet.abort();
            Log.e("AktuelnoFragment", (new StringBuilder()).append("ImageDownloader Something went wrong while retrieving bitmap from ").append(url).append(e.toString()).toString());
        }
        defaultHttpClient.getConnectionManager().shutdown();
        return bitmap;
    }

    protected Bitmap downloadFirstUrl(String urls[])
    {
        // onCreate passes a one-element array, so only urls[0] is ever used.
        return downloadBitmap(urls[0]);
    }

    protected void showBanner(Bitmap bannerBitmap)
    {
        super.onPostExecute(bannerBitmap);
        // No picture: nothing is shown and the id is not saved, so the banner is tried again later.
        if (bannerBitmap == null)
            return;
        final Dialog dialog = new Dialog(fragment.getActivity(), R.style.FullHeightDialog);
        // A transparent background leaves only the layout visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.layout_banner);
        // Back press or a tap outside can dismiss the dialog without either button.
        dialog.setCancelable(true);
        dialog.show();
        // Saved after show, so the next onCreate finds the same id and skips it. For example,
        // banner 6 is saved as 6, and then 6 > 6 is false.
        fragment.saveBannerId(fragment.banner.id);
        ((RelativeLayout)dialog.findViewById(R.id.layoutBanner)).setOnClickListener(new BannerClickListener(this, dialog));
        ImageView imageview = (ImageView)dialog.findViewById(R.id.imageBanner);
        imageview.setImageBitmap(bannerBitmap);
        ((Button)dialog.findViewById(R.id.btnCloseBanner)).setOnClickListener(new BannerCloseListener(this, dialog));
    }

    protected void updateProgress(Void values[])
    {
        super.onProgressUpdate(values);
    }

    @Override
    protected Object doInBackground(Object params[])
    {
        // The String[] passed to execute arrives as params itself, so the cast holds.
        return downloadFirstUrl((String[])params);
    }

    @Override
    protected void onCancelled()
    {
        super.onCancelled();
    }

    @Override
    protected void onPostExecute(Object result)
    {
        showBanner((Bitmap)result);
    }

    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
    }

    @Override
    protected void onProgressUpdate(Object values[])
    {
        updateProgress((Void[])values);
    }

    /**
     * Source of the activity for the dialog, the banner data and saveBannerId.
     */
    final AktuelnoFragment fragment;

    BannerTask(AktuelnoFragment fragment)
    {
        super();
        this.fragment = fragment;
    }
}
