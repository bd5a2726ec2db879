/*
 * Child-click handler for the info screen's expandable list; it takes no action on any click.
 */
package com.welrilia.dmbosna.ui.info;

import android.view.View;
import android.widget.ExpandableListView;

class ChildClickListener implements ExpandableListView.OnChildClickListener {
    final InfoFragment fragment;

    ChildClickListener(InfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Returning false reports the child click as not handled.
        return false;
    }
}
