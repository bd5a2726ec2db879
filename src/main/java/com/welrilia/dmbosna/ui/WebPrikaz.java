/*
 * Shows a web page in a WebView, taking the address from the intent's "link" extra, or a fixed
 * home address when the intent has no extras.
 */
package com.welrilia.dmbosna.ui;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.welrilia.dmbosna.R;

public class WebPrikaz extends Activity {
	private String url = "";
	
	/**
	 * Reads the URL from the intent extras
	 */
	private void readLink() {
		Bundle b = getIntent().getExtras();
		if(b != null) {
			// Extras without a "link" key leave url null.
			url = b.getString("link");
		} else {
			url = "http://www.store-home.example/";
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_web_link);
		
		readLink();
		WebView webView = (WebView) findViewById(R.id.webLink);
		
		webView.getSettings().setBuiltInZoomControls(true);
		// Overview mode with a wide viewport fits the page width to the screen, and the zoom
		// controls let the user enlarge it.
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setUseWideViewPort(true);

		webView.setWebViewClient(new LinkWebViewClient(this));
		
		webView.loadUrl(url);
		
	}
}
