/*
 * Backs an ExpandableListView with a list of PhotoItem entries, one group per item. Group rows
 * show bitmapPath beside an arrow; child rows show name. The constructor sizes expandedStates from
 * the list and registers listeners that write 1 on expand and 0 on collapse. getGroupView reads
 * that flag to choose the go or go_dole arrow. Both row types are recycled through holders stored
 * as view tags.
 */
package com.welrilia.gestures;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrilia.dmbosna.Models.PhotoItem;
import com.welrilia.dmbosna.R;

import java.util.ArrayList;

/**
 * Each group has exactly one child, which shows the group's name text rendered as HTML.
 */
public class CollapsibleGroupAdapter extends BaseExpandableListAdapter {
	private Context context;
	ArrayList<PhotoItem> groups;
	private ExpandableListView listView;
	/**
	 * One flag per group position: 0 means collapsed, 1 means expanded. It is sized once at
	 * construction from groups.size().
	 */
	int[] expandedStates;
	public CollapsibleGroupAdapter(Context context, ExpandableListView listView, ArrayList<PhotoItem> groups)
	{
		this.context = context;
		this.groups = groups;
		this.listView = listView;
		expandedStates = new int[this.groups.size()];
		// These listeners replace any expand or collapse listeners already set on listView.
		registerListeners();
	}
   private void registerListeners()  {
	   listView.setOnGroupExpandListener(new GroupExpandListener(this));   
	   listView.setOnGroupCollapseListener(new GroupCollapseListener(this));	   
   }
   
   
	public String getChildText(int groupPosition, int childPosition) {
		return groups.get(groupPosition).name;
	}
	
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return getChildText(groupPosition, childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return 0;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
			View convertView, ViewGroup parent) {
		
		ChildViewHolder holder;		
		// A new row is inflated only when no recycled view is given. Otherwise the holder in the
		// tag supplies the cached title.
		if (convertView == null) {
			LayoutInflater infalInflater = (LayoutInflater) context
	                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	        convertView = infalInflater.inflate(R.layout.list_group_item, null);
	        holder = new ChildViewHolder(this);	        	     
	        holder.title = (TextView)convertView.findViewById(R.id.item_title);
	        convertView.setTag(holder);		        
		} else {
			holder = (ChildViewHolder)convertView.getTag();
		}						
		// name is parsed as HTML, so markup in it is rendered rather than shown literally.
		holder.title.setText(Html.fromHtml(groups.get(groupPosition).name));
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return 1;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return groups.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		// The position doubles as the id, so ids follow the current list order.
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean arg1,
			View convertView, ViewGroup parent) {
		GroupViewHolder holder;
		if (convertView == null) {
			LayoutInflater infalInflater = (LayoutInflater) this.context
	                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	        convertView = infalInflater.inflate(R.layout.layout_lista_nastavnik, null);
	        holder = new GroupViewHolder(this);
			holder.arrow = (ImageView)convertView.findViewById(R.id.ivDaljeNaOsoblje);
			holder.title = (TextView)convertView.findViewById(R.id.tvNaImeOsobe);
			convertView.setTag(holder);	
		} else {
			holder = (GroupViewHolder)convertView.getTag();				
		}		
		// The arrow is set on every bind, because a recycled row may still show the other state.
		if (this.expandedStates[groupPosition] == 0)
			holder.arrow.setImageResource(R.drawable.go);
		else 
		    holder.arrow.setImageResource(R.drawable.go_dole);
		// The group title comes from bitmapPath, while the child text comes from name.
		holder.title.setText(groups.get(groupPosition).bitmapPath);
		
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int arg0, int arg1) {
		return true;
	}

}
