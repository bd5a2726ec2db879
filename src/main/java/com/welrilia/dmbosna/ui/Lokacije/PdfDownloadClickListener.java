/*
 * Click handler of the PDF button. When pdfNeedsDownload is set, it starts a DownloadPdfTask with
 * the URL, a fixed file name and the version, and keeps the task in pdfTask so onDestroy can
 * cancel it; otherwise it opens the local copy. URL and version are the values onCreateView read.
 */
package com.welrilia.dmbosna.ui.Lokacije;

import android.net.Uri;
import android.view.View;

import com.welrilia.dmbosna.image.ImageStore;

import java.io.File;

class PdfDownloadClickListener implements View.OnClickListener
{

    final LocationsFragment fragment;
    final String pdfUrl;
    final String pdfVersion;

    PdfDownloadClickListener(LocationsFragment fragment, String url, String version)
    {
        this.fragment = fragment;
        pdfUrl = url;
        pdfVersion = version;
    }

    @Override
    public void onClick(View view)
    {
        if (fragment.pdfNeedsDownload)
        {
            fragment.pdfTask = new DownloadPdfTask(
                    fragment, fragment.getActivity());

            fragment.pdfTask.execute(new String[]{pdfUrl, "RadnoVrijemeProdavnica.pdf",
                    pdfVersion});
        } else
        {
            // The directory is created if it is missing before the file path is built.
            if (!ImageStore.PICTURE_DIR_COPY.exists()) {
                ImageStore.PICTURE_DIR_COPY.mkdirs();
            }
            File file = new File(ImageStore.PICTURE_DIR_COPY,"RadnoVrijemeProdavnica.pdf");

            fragment.openPdf(Uri.fromFile(file));
        }

    }
}
