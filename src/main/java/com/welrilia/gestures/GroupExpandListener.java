/*
 * Writes 1 into the adapter's expandedStates when the list expands a group, so the next
 * getGroupView draws the go_dole arrow.
 */
package com.welrilia.gestures;

import android.widget.ExpandableListView;

class GroupExpandListener implements ExpandableListView.OnGroupExpandListener {
	final CollapsibleGroupAdapter adapter;
	GroupExpandListener(CollapsibleGroupAdapter adapter)
	{
		this.adapter = adapter;
	}
	@Override
	public void onGroupExpand(int groupPosition) {					
		this.adapter.expandedStates[groupPosition] = 1;
    }
}
