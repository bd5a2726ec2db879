/*
 * After the favourites dialog closes, refreshes the fragment's favourite button so its label
 * matches the favourites list.
 */
package com.welrilia.dmbosna.ui.Nokti;

import android.content.DialogInterface;

class FavoritesDismissListener implements DialogInterface.OnDismissListener {

	final NoktiFragment fragment;
	
	FavoritesDismissListener(NoktiFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public void onDismiss(DialogInterface dialog) {
		fragment.updateFavoriteButton();
	}

}
