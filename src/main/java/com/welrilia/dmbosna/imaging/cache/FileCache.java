package com.welrilia.dmbosna.imaging.cache;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.util.Log;

import java.io.File;

public class FileCache
{
  private File directory = null;

  public FileCache(Context context, String cacheDirName)
  {
    // Trying to use external storage
    String state = "";
    // Any NullPointerException here leaves state empty, which is never MEDIA_MOUNTED, so external
    // storage is skipped.
    try
    {
      state = Environment.getExternalStorageState();
    }
    catch (NullPointerException e)
    {
    }

    if (Environment.MEDIA_MOUNTED.equals(state) && isExternalWritable(context))
    {
      // The cache lives in a subfolder named cacheDirName under the app's external pictures
      // directory.
      directory = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath(), cacheDirName);
    }

    // Backing up to internal storage if needed
    if(directory == null)
    {
      directory = new File(context.getCacheDir(), cacheDirName);
    }

    // Manually building system directory if everything else fails
    if(directory == null)
    {
      String sysDir = "/data/data/" + context.getPackageName() + "/cache/" + cacheDirName + "/";
      Log.d("FileCache", "Can't define system cache directory! " + sysDir + " will be used!");
      directory = new File(sysDir);
    }

    // mkdirs() result is ignored; later writes fail if the directory could not be created.
    if(!directory.exists())
    {
      directory.mkdirs();
    }
  }

  /**
   * Check should we use external storage or not
   */
  private static boolean isExternalWritable(Context context)
  {
    int perm = context.checkCallingOrSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
    return perm == PackageManager.PERMISSION_GRANTED;
  }

  /**
   * Return cache directory
   */
  public File getDirectory()
  {
    return directory;
  }

  /**
   * Create filename for cache
   */
  public File getFileForKey(String key)
  {
    // The file name is the key's hashCode, so two keys with equal hashes share one file; a null
    // key throws.
    String filename = String.valueOf(key.hashCode());
    File f = new File(directory, filename);
    return f;
  }

  /**
   * Clear cached files
   */
  public void clear()
  {
    File[] files = directory.listFiles();
    // listFiles() gives null when the directory is missing or unreadable, so that case clears
    // nothing.
    if (files == null)
      return;
    // Only direct files are removed; a subdirectory is deleted only if it is empty.
    for (File f : files)
      f.delete();
  }

}
