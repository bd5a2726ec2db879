/*
 * Caches the text view and the two tile views of an inflated gallery tile for reuse by
 * ColorGallery.getView.
 */
package com.welrilia.gestures;

import android.view.View;
import android.widget.TextView;

//tile view holder
class TileViewHolder {
	public TextView text;
	public View leftTile;
	public View rightTile;
}
