package com.welrilia.dmbosna.ui;

import android.net.Uri;
import android.support.v4.app.FragmentActivity;

/**
 * Base of the main screen. Keeps the camera output file between starting the
 * camera for a result and the fragment reading it back.
 */
public class BaseActivity extends FragmentActivity {

	/**
	 * Set before the camera starts and read back when its result returns. Both are null until set.
	 */
	private Uri photoUri;
	private String photoPath;

	public Uri getPhotoUri() {
		return photoUri;
	}

	public void setPhotoUri(Uri photoUri) {
		this.photoUri = photoUri;
	}

	public String getPhotoPath() {
		return photoPath;
	}

	public void setPhotoPath(String photoPath) {
		this.photoPath = photoPath;
	}
}
