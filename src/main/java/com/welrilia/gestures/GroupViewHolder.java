/*
 * Holds the title and arrow views of an inflated group row, kept as the row's tag so getGroupView
 * can rebind it without lookups.
 */
package com.welrilia.gestures;

import android.widget.ImageView;
import android.widget.TextView;

//viewholder za group view
class GroupViewHolder {
	final CollapsibleGroupAdapter adapter;
    TextView title;
    ImageView arrow;
    
    GroupViewHolder(CollapsibleGroupAdapter adapter)
    {
    	this.adapter = adapter;
    }
}
