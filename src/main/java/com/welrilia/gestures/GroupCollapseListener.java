/*
 * Writes 0 into the adapter's expandedStates when the list collapses a group, so the next
 * getGroupView draws the go arrow.
 */
package com.welrilia.gestures;

import android.widget.ExpandableListView;

class GroupCollapseListener implements ExpandableListView.OnGroupCollapseListener {
	final CollapsibleGroupAdapter adapter;
	GroupCollapseListener(CollapsibleGroupAdapter adapter)
	{
		this.adapter = adapter;
	}
	@Override
	public void onGroupCollapse(int groupPosition) {
		
		this.adapter.expandedStates[groupPosition] = 0;
		
	}

}
