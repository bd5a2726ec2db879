/*
 * Caches the title TextView of an inflated child row, so a recycled row can be rebound without
 * findViewById.
 */
package com.welrilia.gestures;

import android.widget.TextView;

//viewholder za child view
class ChildViewHolder {
	final CollapsibleGroupAdapter adapter;
    TextView title;
    
    ChildViewHolder(CollapsibleGroupAdapter adapter)
    {
    	this.adapter = adapter;
    }
}
