package com.welrilia.dmbosna.discount;

/**
 * Called on the UI thread after ImageLoader.displayImage has finished, whatever the result.
 */
public interface ImageLoadCallback {

	/**
	 * success is true only when a bitmap was decoded.
	 */
	void onComplete(boolean success);
}
