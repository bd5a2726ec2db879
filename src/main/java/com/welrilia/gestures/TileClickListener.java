package com.welrilia.gestures;

import android.util.Log;
import android.view.View;

/**
 * Notifies the listener, if one is set, with the tile's colour and name. Then scrollToItem with
 * alphaShow true hides the previous tile's text.
 */
class TileClickListener implements View.OnClickListener {
    final int position;
    final ColorGallery adapter;

    TileClickListener(ColorGallery adapter, int position)
    {
    	this.adapter = adapter;
    	this.position = position;
    }

    @Override
    public void onClick(View view) {
        Log.d("ImageGaleryNokti", "Clicked:"+Integer.toString(position));
        if (adapter.listener != null) {                	   
     	   adapter.listener.onColorSelected(adapter.getItem(position).color, adapter.getItem(position).name);                
        }
        adapter.scroller.scrollToItem(position, true);
    }
}
