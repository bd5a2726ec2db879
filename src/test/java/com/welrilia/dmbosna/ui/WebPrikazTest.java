/*
 * Checks that the web screen loads the "link" extra in its own WebView, keeps further navigation
 * inside that view, and loads the site's root address when no link is given.
 */
package com.welrilia.dmbosna.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.welrilia.dmbosna.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebPrikazTest {

	/**
	 * Builds and sets up WebPrikaz for the given intent and returns its WebView.
	 */
	private static WebView open(Intent intent) {
		return (WebView) Robolectric.buildActivity(WebPrikaz.class, intent).setup().get().findViewById(R.id.webLink);
	}

	@Test
	public void webPageLoadsItsLinkInside() {
		WebView page = open(new Intent("com.welrilia.dmbosna.WEBPRIKAZ").putExtra("link", "http://www.store-home.example/akcija"));
		assertEquals("http://www.store-home.example/akcija", shadowOf(page).getLastLoadedUrl());
		// Returning false lets the WebView load the address itself instead of handing it to
		// another app.
		assertFalse(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "http://www.store-home.example/savjeti"));

		// With no link extra, the screen falls back to the root address.
		assertEquals("http://www.store-home.example/", shadowOf(open(new Intent("com.welrilia.dmbosna.WEBPRIKAZ"))).getLastLoadedUrl());
	}
}
