/*
 * Downloads a PDF on a background thread while a non-cancelable dialog shows the percentage, then
 * opens the file or reports failure. onPreExecute disables the fragment's PDF button and builds
 * the dialog. doInBackground, onProgressUpdate and onPostExecute pass their work to downloadPdf,
 * showProgress and showDownloadResult. The dialog and its progress text exist only after
 * onPreExecute, so the later callbacks depend on it. The success path, the failure path and
 * onCancelled each re-enable the button and dismiss the dialog.
 */
package com.welrilia.dmbosna.ui.Lokacije;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.welrilia.dmbosna.R;
import com.welrilia.dmbosna.image.ImageStore;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

class DownloadPdfTask extends AsyncTask<String, Integer, Uri> {
	private Context context;
	private Dialog progressDialog;
	private TextView txtProgress;
	
	final LocationsFragment fragment;
	public DownloadPdfTask(LocationsFragment fragment,Context context) {
		super();
		this.fragment=fragment;
		this.context = context;
	}

	/**
	 * Expects params as the URL, the target file name and an id, in that order; params[2] is read
	 * before the try block, so fewer than three params throws. Returns a file Uri only for a
	 * complete download, otherwise null.
	 */
	protected Uri downloadPdf(String... params) {
		
		
		OutputStream output = null;
		String pdfId=params[2];
		String fileName = params[1];
		
		if (!ImageStore.PICTURE_DIR_COPY.exists())
			ImageStore.PICTURE_DIR_COPY.mkdirs();
		
		// The FileOutputStream opened below truncates any existing file with this name.
		File fileCopy = new File(ImageStore.PICTURE_DIR_COPY, fileName);

		InputStream input = null;
		int fileLength = -1;
		boolean done = false;
		try {
			URL url = new URL(params[0]);
			URLConnection connection = url.openConnection();
			// A 10-second timeout surfaces as an exception, which makes the method return null.
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			// This one connection gives both the content length and the bytes.
			connection.connect();
			
			// This is -1 when the server sends no length. In that case no progress is published
			// and the length check below always passes.
			fileLength = connection.getContentLength();

			input = new BufferedInputStream(connection.getInputStream());
			fileCopy.createNewFile();
			output = new FileOutputStream(fileCopy);
			
			byte data[] = new byte[1024];
			long total = 0;
			int count;
			int currentProgress = 0;
			// Each read returns up to 1024 bytes; if a cancel is seen after a read, that chunk is
			// not written and null is returned.
			while ((count = input.read(data)) != -1) {
				if (isCancelled())
				{
					input.close();
					return null;
				}
				
				total += count;

				if (fileLength > 0) {

					// Publishes only when the whole percentage rises. Example: with fileLength
					// 3000, a first read of 1024 bytes gives 102400 / 3000 = 34, which is
					// published; at a total of 2048 it gives 68.
					if( (int)((total * 100) / fileLength) > currentProgress) {
						currentProgress=(int)((total * 100) / fileLength);						
						publishProgress(currentProgress);
					}
				}
				
				output.write(data, 0, count);
			}

			output.flush();
			done = true;

		} catch (Exception e) {
			return null;
		} finally {
			// A return in this finally block overrides the earlier returns, so a caught exception
			// or a cancel (done still false) must return null here too.
			try {
				if (output != null)
					output.close();
				if (input != null)
					input.close();

				// The download stopped early, or the file exists but is incomplete.
				if (!done || fileLength > fileCopy.length()) {
					Log.d("LokacijeFragment", "Preuzimanje PDF-a - Fajl nije kompletan");
					return null;
				} else {
					Log.d("LokacijeFragment", "Preuzimanje PDF-a - Fajl kompletan");
					// The id reaches the fragment only after a complete download.
					fragment.savePdfId(pdfId);
					return Uri.fromFile(fileCopy);
				}
			} catch (IOException ioe) {
				
			}
		}
		return null;
	}

	protected void showDownloadResult(Uri result) {
		
		// Errors, timeouts, cancels and incomplete files all arrive here as null, and the
		// fixed-name PDF is deleted through the fragment.
		if( result == null)
		{
			Toast.makeText( context, context.getString(R.string.doslo_je_do_greske), Toast.LENGTH_LONG ).show();
			fragment.deletePdf("RadnoVrijemeProdavnica.pdf");
		}
		else
		{
			Toast.makeText(context, "Završeno preuzimanje.", Toast.LENGTH_SHORT)
			.show();
			fragment.openPdf(result);
			fragment.pdfButton.setBackgroundResource(R.drawable.pregled_sel);
			fragment.pdfNeedsDownload = false;
		}
		
		fragment.pdfButton.setClickable(true);

		progressDialog.dismiss();

	}

	protected void showProgress(Integer... values) {
		// values[0] is the whole percentage published by downloadPdf.
		super.onProgressUpdate(values);
		txtProgress.setText(Integer.toString(values[0]) + "%");
	}

	@Override
	protected Uri doInBackground(String... params) {
		return downloadPdf(params);
	}

	@Override
	protected void onPostExecute(Uri result) {
		showDownloadResult(result);
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		

		fragment.pdfButton.setClickable(false);

		progressDialog = new Dialog(fragment.getActivity(), R.style.FullHeightDialog);
		progressDialog.getWindow().setBackgroundDrawable(
				new ColorDrawable(Color.TRANSPARENT));
		progressDialog.setContentView(R.layout.preuzimanje_layout);
		// Back presses cannot dismiss the dialog, so the cancel button wired below is the dialog's
		// only way to stop the download.
		progressDialog.setCancelable(false);

		txtProgress = (TextView) progressDialog
				.findViewById(R.id.txtProgress);
		txtProgress.setText("0%");

		Animation anim = AnimationUtils.loadAnimation(fragment.getActivity(),
				R.anim.anim_expand);
		
		progressDialog.findViewById(R.id.viewKrugExpand).startAnimation(anim);
		progressDialog.show();

		Button btnOtkazi = (Button) progressDialog
				.findViewById(R.id.btnOtkazi);
		
		btnOtkazi.setOnClickListener(new DownloadCancelListener(this));
	}
	
	@Override
	protected void onProgressUpdate(Integer... values) {
		showProgress(values);
	}
	
	@Override
	protected void onCancelled() {
		super.onCancelled();
		Log.d("LokacijeFragment","Preuzimanje pdf-a - OTKAZANO");
		fragment.deletePdf("RadnoVrijemeProdavnica.pdf");
		fragment.pdfButton.setClickable(true);
	    progressDialog.dismiss();
	}

}
