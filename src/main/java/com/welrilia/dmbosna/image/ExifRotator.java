/*
 * Reads the orientation tag from the EXIF data of the file at path and returns the bitmap rotated
 * by 90, 180 or 270 degrees to match. A null bitmap, an empty path, an unreadable file or any
 * other orientation returns the bitmap passed in.
 */
package com.welrilia.dmbosna.image;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.text.TextUtils;

import java.io.IOException;

/**
 * Turns a photo upright by the orientation its EXIF data records.
 */
public class ExifRotator {

	public static Bitmap rotate(String path, Bitmap bitmap) {
		if (bitmap == null || TextUtils.isEmpty(path)) {
			return bitmap;
		}
		int degrees;
		try {
			// A missing tag reads as NORMAL, and mirrored values such as FLIP_HORIZONTAL or
			// TRANSPOSE reach the default case, so they come back unrotated.
			switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				degrees = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				degrees = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				degrees = 270;
				break;
			default:
				return bitmap;
			}
		} catch (IOException e) {
			return bitmap;
		}
		Matrix matrix = new Matrix();
		matrix.postRotate(degrees);
		// For 90 and 270 the new bitmap has width and height swapped, so 4000x3000 becomes
		// 3000x4000, and filtering is on so the result is smoothed.
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}
}
