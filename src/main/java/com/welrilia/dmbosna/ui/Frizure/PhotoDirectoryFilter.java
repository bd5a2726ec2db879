/*
 * Filename filter for folder listings. A name ending in .jpg or .JPG passes at once; any other
 * name passes only if it resolves to a directory.
 */
package com.welrilia.dmbosna.ui.Frizure;

import java.io.File;
import java.io.FilenameFilter;

// Accepts JPEG files and subdirectories.
class PhotoDirectoryFilter implements FilenameFilter {

    final MojeFotke photoBrowser;
    /**
     * Reused for each non-JPEG name, so it holds the last one checked.
     */
    File candidate;

    PhotoDirectoryFilter(MojeFotke a) {
        photoBrowser = a;
    }

    @Override
    public boolean accept(File dir, String filename) {
        // Only these two exact suffixes match; mixed case such as .Jpg falls through to the
        // directory check.
        if (filename.endsWith(".jpg") || filename.endsWith(".JPG")) {
            return true;
        }
        else {
            candidate = new File(dir.getAbsolutePath() + "/" + filename);
            return candidate.isDirectory();
        }
    }
}
