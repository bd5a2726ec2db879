/*
 * After an image load completes, whatever its result, asks the fragment's image loader to preload
 * the logo of each manufacturer in its list.
 */
package com.welrilia.dmbosna.ui.Nokti;

import com.welrilia.dmbosna.discount.ImageLoadCallback;

class ManufacturerLogoCallback implements ImageLoadCallback {

	final NoktiFragment fragment;
	ManufacturerLogoCallback(NoktiFragment fragment)
	{
		this.fragment = fragment;
	}
	@Override
	public void onComplete(boolean result) {

		for (int start = 0; start < fragment.manufacturers.size(); start++) {
			fragment.imageLoader.preloadImage(
					"http://www.retail-app.example/mobile/"
							+ fragment.manufacturers.get(start).logoProizvodjaca);
		}

	}

}
