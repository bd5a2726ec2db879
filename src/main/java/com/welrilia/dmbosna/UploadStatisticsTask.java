/*
 * Posts a JSON statistics string, as a form field named json, to a server endpoint on a background
 * thread. If the server replies exactly OK, the local statistics table is cleared. doInBackground
 * runs sendStatistics, which records the outcome in uploadSucceeded. onPostExecute then runs
 * onUploadFinished, which reads that flag and opens, clears and closes the ShopDataSource. Nothing
 * is sent when ImageStore.isOnline reports no connection.
 */
package com.welrilia.dmbosna;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.welrilia.dmbosna.database.ShopDataSource;
import com.welrilia.dmbosna.image.ImageStore;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

/**
 * Class to upload stats to server using JSON.
 */
public class UploadStatisticsTask extends AsyncTask <Void, Void, Void> {

    private String json;
    private Context context;
    private ShopDataSource statisticsDb;
    /**
     * Starts false and becomes true only on an OK reply, so offline runs, network errors and
     * unrecognised replies all leave the table intact.
     */
    private boolean uploadSucceeded=false;
    private String endpoint;

    public UploadStatisticsTask(String json, Context context,
            ShopDataSource statisticsDb, String endpoint) {
        this.json = json;
        this.context = context;
        this.statisticsDb = statisticsDb;
        this.endpoint = endpoint;
    }

    @Override
    public Void doInBackground(Void... unused) {
        sendStatistics();
        return null;
    }

    /**
     * Sends statistic data to server.
     */
    public Void sendStatistics(Void... unused) {

        // When offline, the whole request is skipped and uploadSucceeded keeps its value.
        if (ImageStore.isOnline(context)) {

            HttpClient client = new DefaultHttpClient();
            HttpPost post = new HttpPost(
                "http://www.retailer.example/mobile/" + endpoint);
            List<NameValuePair> namePair = new ArrayList<NameValuePair>(2);

            namePair.add(new BasicNameValuePair("json", json));
            try {
                post.setEntity(new UrlEncodedFormEntity(namePair));
            } catch (UnsupportedEncodingException e2) {
                e2.printStackTrace();
            }
            try {

                HttpResponse response = client.execute(post);
                // The body is read line by line and joined without separators, so a reply of OK
                // followed by a newline still compares equal to OK.
                if (response != null) {

                    InputStream in = response.getEntity().getContent();
                    BufferedReader reader = new BufferedReader(
                            new InputStreamReader(in));
                    StringBuilder builder = new StringBuilder();
                    try {
                        for (String line = null; (line = reader.readLine()) != null;) {
                            builder.append(line);
                        }
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    } finally {
                        try {
                            // Closed in finally, whether or not reading the lines failed.
                            in.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    String odgovor = builder.toString();
                    Log.d("UploadujStatistiku", "Odgovor je: " + odgovor);

                    // Only the exact strings OK and ERROR change the flag, and any other reply
                    // leaves its previous value.
                    if (odgovor.compareTo("OK") == 0) {
                        uploadSucceeded = true;
                    } else if (odgovor.compareTo("ERROR") == 0) {
                        uploadSucceeded = false;
                    }
                }

            } catch (org.apache.http.client.ClientProtocolException e2) {
                e2.printStackTrace();
            } catch (IOException e2) {
                e2.printStackTrace();
            }
            // Reached after the request whether it completed or threw one of the caught
            // exceptions, releasing the client's connections.
            client.getConnectionManager().shutdown();

        }

        return null;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    public void onPostExecute(Void unused) {
        // Called once doInBackground has returned, so sendStatistics has already set
        // uploadSucceeded.
        onUploadFinished(unused);
    }

    /**
     * Clears the statistics table after a successful upload.
     */
    public void onUploadFinished(Void unused) {
        // A successful upload clears the table even if the connection was lost since.
        if (uploadSucceeded || ImageStore.isOnline(context)) {
            Log.i("UploadujStatistiku", "Connection - Telefon je online");
            if (uploadSucceeded) {
                Log.d("UploadujStatistiku",
                        "Upload result - Uspesno, praznim tabelu");
                // The data source is opened just for the clear and closed right after it.
                statisticsDb.open();
                statisticsDb.clearStatsTable();
                statisticsDb.close();
            } else if (!uploadSucceeded) {
                Log.d("UploadujStatistiku",
                        "Upload result - Neuspesno statistika");
            }

        } else {
            Log.i("UploadujStatistiku", "Connection - Telefon nije online");
        }
    }
}
