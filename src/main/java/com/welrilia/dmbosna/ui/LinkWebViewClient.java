/*
 * Keeps the default link handling in the WebPrikaz WebView and logs each finished page load.
 */
package com.welrilia.dmbosna.ui;

import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class LinkWebViewClient extends WebViewClient {
	final WebPrikaz webPrikaz;
	
	LinkWebViewClient(WebPrikaz wb) {
		webPrikaz = wb;
	}
	@Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
       // The default returns false, so the WebView itself loads tapped links.
       return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
                Log.d("MYAPP", "Page loaded");
    }
}
