package com.welrilia.dmbosna.discount;

import android.content.Context;

import com.welrilia.dmbosna.R;
import com.welrilia.dmbosna.imaging.cache.FileCache;

/**
 * An ImageLoader that shows the dm_stub_prom drawable while loading.
 */
public class CachedImageLoader extends ImageLoader {

	public CachedImageLoader(Context context, FileCache fileCache) {
		// true turns on the stub, which is shown while loading. The stub also shows when loading
		// fails.
		super(context, fileCache, true, R.drawable.dm_stub_prom);
	}
}
