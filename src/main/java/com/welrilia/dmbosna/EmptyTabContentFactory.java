/*
 * Gives every TabHost tab a new blank View built from the stored context, whatever the tag, so the
 * tab's content area draws nothing itself.
 */
package com.welrilia.dmbosna;

import android.content.Context;
import android.view.View;
import android.widget.TabHost;

public class EmptyTabContentFactory implements TabHost.TabContentFactory {
	private Context context;
	
	public EmptyTabContentFactory (Context context){
		super();
		this.context = context;
	}
	
	@Override
	public View createTabContent(String tag) {
		View view = new View(context); 
		return view;
	}

}
