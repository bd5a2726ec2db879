/*
 * Caches the views of one favorites row plus the position last bound to it.
 */
package com.welrilia.dmbosna.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class FavoritesViewHolder {
	
	TextView colorNameView;
	View colorSwatch;
	ImageView logoView;
	Button deleteButton;
	int position;
	
}
