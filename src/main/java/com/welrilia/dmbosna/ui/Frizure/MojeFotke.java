/*
 * Lists the pictures kept in the .MojeFotke cache directory in a grid, and shows a no-templates
 * message when there are none. Each file accepted by PhotoDirectoryFilter becomes a PhotoItem made
 * of its path and its name without the extension. PhotoPickListener handles taps on the grid.
 */
package com.welrilia.dmbosna.ui.Frizure;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.welrilia.dmbosna.Models.PhotoItem;
import com.welrilia.dmbosna.R;
import com.welrilia.dmbosna.adapters.PhotoAdapter;
import com.welrilia.dmbosna.imaging.cache.FileCache;

import java.io.File;
import java.util.ArrayList;

public class MojeFotke extends Activity {

	ArrayList<PhotoItem> photos = null;

	/**
	 * Cuts at the last dot only: dm_5_mask.png gives dm_5_mask, a name with no dot comes back
	 * whole, and null stays null.
	 */
	public static String stripExtension(String str) {
		// Handle null case specially.

		if (str == null)
			return null;

		// Get position of last '.'.

		int pos = str.lastIndexOf(".");

		// If there wasn't any '.' just return the string as is.

		if (pos == -1)
			return str;

		// Otherwise return the string, up to the dot.

		return str.substring(0, pos);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_moje_fotke);

		GridView gridView = (GridView) findViewById(R.id.gridview);

		FileCache fileCache = new FileCache(this, ".MojeFotke");
		PhotoDirectoryFilter filter = new PhotoDirectoryFilter(this);
		File[] files = fileCache.getDirectory().listFiles(filter);
		photos = new ArrayList<PhotoItem>();
		Log.d("MojeFotke", "Files size: " + (files != null ? files.length : 0));
		// listFiles gives null when the directory is missing or cannot be read, and then the list
		// stays empty.
		if (files != null)
			for (int i = 0; i < files.length; i++) {
				Log.d("MojeFotke",
						"Files fileName:"
								+ stripExtension(files[i].getName()));
				photos.add(new PhotoItem(files[i].getPath(), stripExtension(files[i].getName())));
			}
		gridView.setAdapter(new PhotoAdapter(this, photos));

		gridView.setOnItemClickListener(new PhotoPickListener(this));

		TextView nemaSablona = (TextView) findViewById(R.id.nemaSablona);
		if (photos.size() > 0)
			nemaSablona.setVisibility(View.INVISIBLE);
		else
			nemaSablona.setVisibility(View.VISIBLE);

	}
}
