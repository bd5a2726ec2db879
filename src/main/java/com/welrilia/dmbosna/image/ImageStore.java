/*
 * Writes bitmaps to image files in three places: an app cache folder resolved by FileCache, a
 * subfolder of the shared Pictures directory that is also registered with MediaStore, or a cache
 * file passed to a share chooser. Each writer first checks that external storage is mounted and
 * shows a toast otherwise, then compresses at quality 90. The two save methods return the written
 * path, or an empty string when storage is missing or any step throws. A separate helper reports
 * whether any network connection is active.
 */
package com.welrilia.dmbosna.image;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import com.welrilia.dmbosna.R;
import com.welrilia.dmbosna.imaging.cache.FileCache;

import java.io.File;
import java.io.IOException;
import java.io.FileOutputStream;

public class ImageStore {
	
	/**
	 * Subfolder of the shared Pictures directory; saveToPictures creates it, with any missing
	 * parents, on first use.
	 */
	public static final File PICTURE_DIR = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "dmBiH");
	public static final File PICTURE_DIR_COPY = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "dmBiH");
	
	// ------ Cache  ------
	
	public static File prepareCacheFile(Context c, String folder, String filename) throws IOException
	{
		// FileCache picks external or internal storage for the folder and creates the directory if
		// needed.
		FileCache fcache = new FileCache(c, folder);
		String cacheDirPath = fcache.getDirectory().getPath();
		File resultFile = new File(cacheDirPath + File.separator + filename);
		
		// A leftover file of the same name is deleted so the caller writes fresh content; the
		// returned File is not created here, the output stream creates it.
		if(resultFile.exists())
		{
			resultFile.delete();
		}
		
		return resultFile;
	}
	
	
	/**
	 * Save bitmap to cache file
	 */
	public static String saveToCache(Context c, Bitmap bitmap, String cacheDir, String filename, boolean isPng)
	{	
		// Stays empty unless the file is written and closed without an exception, so an empty
		// result signals failure to the caller.
		String cachePath = "";

		if (isExternalStorageMounted()) {
			try 
			{
				File file = prepareCacheFile(c, cacheDir, filename);
				
				System.out.println("file created " + file.toString());
				
				FileOutputStream out = new FileOutputStream(file);
				
				if (isPng)
				{
					bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
				} 
				else 
				{
					bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
				}
				out.close();
				
				cachePath = file.getPath();
				
			} 
			catch (Exception e) 
			{
				e.printStackTrace();
			}
			
		} 
		else 
		{
			Toast.makeText(c, c.getResources().getString(R.string.slika_nije_sacuvana_), Toast.LENGTH_SHORT).show();
		}
		
		return cachePath;
	}

	
	
	// ------ Picture dir ------

	/**
	 * Save bitmap to app picture dir
	 */
	public static String saveToPictures(Context c, Bitmap bitmap, String filename, boolean isPng) 
	{	
		String picturesPath = "";
		
		if (isExternalStorageMounted()) 
		{
			try 
			{
				if (!PICTURE_DIR.exists()) 
				{
					PICTURE_DIR.mkdirs();
				}

				// The extension follows the chosen format, e.g. filename "look1" with isPng false
				// gives "look1.jpg".
				String name = filename + (isPng ? ".png" : ".jpg");
				File file = new File(PICTURE_DIR, name);
				// If the file already exists, createNewFile leaves it as is and the stream below
				// overwrites its contents.
				file.createNewFile();
				System.out.println("file created " + file.toString());
				
				FileOutputStream out = new FileOutputStream(file);
				if (isPng) 
				{
					bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
				} 
				else 
				{
					bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
				}
				out.close();
				
				// Registration happens after the stream is closed, so the gallery entry points at
				// a complete file.
				addToGallery(file, c);
				Toast.makeText(c, c.getResources().getString(R.string.slika_sacuvana_na_lokaciji_) + file.getPath(), Toast.LENGTH_SHORT).show();
				
				picturesPath = file.getPath();
				
			} 
			catch (Exception e) 
			{
				e.printStackTrace();
			}
		} 
		else 
		{
			Toast.makeText(c, c.getResources().getString(R.string.slika_nije_sacuvana_), Toast.LENGTH_SHORT).show();
		}
		
		return picturesPath;
	}

	/**
	 * Share bitmap file
	 */
	public static void shareBitmap(Context c, Bitmap bitmap, String filename, String shareDir) 
	{
		if (isExternalStorageMounted()) 
		{
			try 
			{
				File file = prepareCacheFile(c, shareDir, filename);
				
				System.out.println("file created " + file.toString());
				
				FileOutputStream out = new FileOutputStream(file);
				// Sharing always encodes JPEG, whatever the original format, to match the
				// image/jpg type set on the intent.
				bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
				out.close();
				Uri imageUri = Uri.fromFile(file);
				Intent share = new Intent();
				share.setAction(Intent.ACTION_SEND);
				share.putExtra(Intent.EXTRA_STREAM, imageUri);
				share.setType("image/jpg");
				c.startActivity(Intent.createChooser(share, c.getString(R.string.podeli_sliku_preko)));
				
			} 
			catch (Exception e) 
			{
				e.printStackTrace();
			}
			
			
		} 
		else 
		{
			Toast.makeText(c, c.getString(R.string.nemoguce_podeliti_sliku), Toast.LENGTH_SHORT).show();
		}
	}
	
	
    /**
     * Inserts a MediaStore row whose DATA column holds the file path, then broadcasts a media scan
     * for the content Uri that the insert returns.
     */
    private static void addToGallery(File file, Context c)
    {
    	Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
    	Uri.fromFile(file);
    	
    	ContentValues imageValues = new ContentValues();                

    	imageValues.put(MediaStore.Images.Media.TITLE,  "dm BiH app - Frizure");
    	imageValues.put(MediaStore.Images.Media.DESCRIPTION,  "dm BiH kreiranje frizura");
    	imageValues.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
    	imageValues.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");  
    	imageValues.put(MediaStore.MediaColumns.DATA, file.getPath());

    	Uri imageUri = c.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageValues);                

    	mediaScanIntent.setData(imageUri);
    	
    	c.sendBroadcast(mediaScanIntent);
    }
	
    public static boolean isExternalStorageMounted() 
    {
		// Only the fully mounted state counts; a read-only mount also returns false.
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}
    
    public static boolean isOnline(Context c) {
		boolean haveConnectedWifi = false;
		boolean haveConnectedMobile = false;

		ConnectivityManager cm = (ConnectivityManager) c
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		// Returns true for any connected network type; the Wi-Fi and mobile flags only choose
		// which log line is written.
		if (netInfo != null && netInfo.isConnected()) {
			if (netInfo.getType() == ConnectivityManager.TYPE_WIFI) {
				haveConnectedWifi = true;
			}
			if (netInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
				haveConnectedMobile = true;
			}

			if (haveConnectedWifi) {
				Log.d("Config", "Conectivity - WiFi");
			}
			if (haveConnectedMobile) {
				Log.d("Config", "Conectivity - Mobile");
			}

			return true;
		} else {
			return false;
		}
	}
}
