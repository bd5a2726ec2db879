package com.welrilia.dmbosna.discount;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.welrilia.dmbosna.imaging.cache.FileCache;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Downloads images off the UI thread into a FileCache and shows them in ImageViews.
 */
public class ImageLoader {

	private final FileCache fileCache;
	/** Shows the stub drawable while the image loads. */
	private final boolean showStub;
	private final int stubId;
	/** The URL last asked for each view; recycled list rows may ask for another one meanwhile. */
	private final Map<ImageView, String> imageViews = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());
	/**
	 * Results are posted to the main thread, the only thread where the ImageView may be touched.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	private ImageLoadCallback loadCallback;

	public ImageLoader(Context context, FileCache fileCache, boolean showStub, int stubId) {
		this.fileCache = fileCache;
		this.showStub = showStub;
		this.stubId = stubId;
	}

	public void setLoadCallback(ImageLoadCallback callback) {
		loadCallback = callback;
	}

	/**
	 * Shows the image, or the stub drawable when it can't be had, then calls the callback.
	 */
	public void displayImage(final String url, final ImageView imageView) {
		// Recorded before the thread starts, so a later call for the same view wins the URL check
		// on the main thread.
		imageViews.put(imageView, url);
		if (showStub) {
			imageView.setImageResource(stubId);
		}
		// Each call starts a new thread; there is no pool and no limit.
		new Thread(new Runnable() {
			public void run() {
				File file = download(url);
				// A file that exists but does not decode is deleted, so the next call downloads it
				// again instead of failing every time.
				final Bitmap bitmap = file.exists() ? BitmapFactory.decodeFile(file.getPath()) : null;
				if (bitmap == null) {
					file.delete();
				}
				handler.post(new Runnable() {
					public void run() {
						// A view reused for another URL in the meantime keeps its newer image. The
						// callback still runs.
						if (url.equals(imageViews.get(imageView))) {
							if (bitmap != null) {
								imageView.setImageBitmap(bitmap);
							} else {
								imageView.setImageResource(stubId);
							}
						}
						if (loadCallback != null) {
							loadCallback.onComplete(bitmap != null);
						}
					}
				});
			}
		}).start();
	}

	/**
	 * Only fills the cache; no view and no callback.
	 */
	public void preloadImage(final String url) {
		new Thread(new Runnable() {
			public void run() {
				download(url);
			}
		}).start();
	}

	/**
	 * Returns the cache file of the URL, downloading it when it is not there yet. The body is
	 * written to a temporary file first, so the cache file is missing after a failed download.
	 */
	private File download(String url) {
		File file = fileCache.getFileForKey(url);
		if (!file.exists()) {
			File part = null;
			try {
				HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
				try {
					if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
						// The temporary file sits in the cache directory, so renameTo stays within
						// one file system.
						part = File.createTempFile(file.getName(), ".part", file.getParentFile());
						InputStream is = conn.getInputStream();
						OutputStream os = new FileOutputStream(part);
						StreamUtils.copyStream(is, os);
						os.close();
						is.close();
						// a body shorter than its stated length is not kept
						if (conn.getContentLength() < 0 || part.length() == conn.getContentLength()) {
							// If the rename fails, the part file is deleted below and nothing is
							// cached.
							part.renameTo(file);
						}
					}
				} finally {
					conn.disconnect();
				}
			} catch (Exception e) {
				// offline or a bad URL: nothing is cached
			}
			if (part != null) {
				part.delete();
			}
		}
		return file;
	}
}
