/*
 * Builds a horizontal strip from a ColorGallery and scrolls so that a chosen item sits in the
 * centre, while keeping track of which index is selected. setAdapter replaces the child layout's
 * views with one view per adapter item. scrollToItem hides the previous item's image1 view, shows
 * the new item's, computes a centring offset from viewWidth and passes it to scrollToOffset.
 * scrollToOffset turns that target into a delta for scrollSmoothly, which drives the superclass
 * OverScroller found by initScroller over 1000 ms. If that lookup fails, both paths fall back to
 * the built-in smooth scroll calls.
 */
package com.welrilia.gestures;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.OverScroller;
import android.widget.TextView;

import com.welrilia.dmbosna.R;

import java.lang.reflect.Field;

public class CenterLockHorizontalScrollview extends HorizontalScrollView {
	/**
	 * Index of the child whose image1 view is shown. scrollToItem reads it to reset that item and
	 * then overwrites it.
	 */
	int selectedIndex = 0;
	int viewWidth = 0;	
	/**
	 * Superclass scroller read through reflection. It stays null when the lookup fails, and then
	 * both scroll paths use the framework's smooth scroll methods.
	 */
	private OverScroller scroller = null;

	Context context;
	public CenterLockHorizontalScrollview(Context context, AttributeSet attrs) {
		super(context, attrs);		
		this.context = context;
		this.setSmoothScrollingEnabled(true);
		initScroller();		
	}
	
	
	/**
	 * Throws when there is no child layout. A null adapter returns before anything is removed.
	 * Otherwise every position is inflated fresh, because convertView is null.
	 */
	private void populateChildren(ColorGallery adapter) throws ChildMissingException {
	    if (this.getChildCount() == 0)
	        throw new ChildMissingException("CenterLockHorizontalScrollView must have one child");
	    if (this.getChildCount() == 0 || adapter == null) return;
	    ViewGroup vg = (ViewGroup)this.getChildAt(0);
	    vg.removeAllViews();
	    for (int i = 0; i < adapter.getCount(); i++) {                   
	        vg.addView(adapter.getView(i, null, vg));
	    } 
	}
	
	
	
	
	 // grabs the OverScroller of HorizontalScrollView by reflection so scrolling duration can be controlled
	 private void initScroller() {
	        try {
	            // getDeclaredField sees only fields declared on that exact class, so the loop
	            // walks up from the runtime class until it reaches the framework
	            // HorizontalScrollView.
	            Class superClass = this.getClass();
	            do {
	                superClass = superClass.getSuperclass();
	            } while (!superClass.getName().equals(HORIZONTAL_SCROLL_VIEW_SUPERCLASS_NAME));	            
	            Log.i("Scroller", "class: " + superClass.getName());
	            Field mScrollerField = superClass.getDeclaredField("mScroller");	            
	            // Reading a field that is not public needs the access check lifted first.
	            mScrollerField.setAccessible(true);
	            this.scroller = (OverScroller) mScrollerField.get(this);
	            
	        } catch (NoSuchFieldException e) {
	            e.printStackTrace();
	        } catch (IllegalArgumentException e) {
	            e.printStackTrace();
	        } catch (IllegalAccessException e) {
	            e.printStackTrace();
	        }
	    }
	
	public int getCurrentPosition() {
		return selectedIndex;
	}


	/**
	 * Both arguments are deltas from the current scroll position, which is how scrollToOffset
	 * passes them.
	 */
	public void scrollSmoothly(int destinationX, int destinationY) {
	       if (this.scroller == null) {
	            this.smoothScrollBy(destinationX, destinationY);
	        } else if (getChildCount() != 0) {
	            final int width = getWidth() - getPaddingRight() - getPaddingLeft();
	            final int right = getChildAt(0).getWidth();
	            // maxX is the furthest scroll position, never below 0. A 1200 px child in a 400 px
	            // view with no padding gives 800.
	            final int maxX = Math.max(0, right - width);

	            final int scrollX = getScrollX();
	            final int scrollY = getScrollY();	            
	            // Clamps the absolute target into [0, maxX] and turns it back into a delta. At
	            // scrollX 700, a request of +300 targets 1000, is clamped to 800 and becomes +100.
	            destinationX = Math.max(0, Math.min(scrollX + destinationX, maxX));
	            destinationX = destinationX - scrollX;
	            

	            // The vertical delta is replaced by 0. invalidate leads to the computeScroll calls
	            // that step the scroller.
	            this.scroller.startScroll(scrollX, scrollY, destinationX, 0, 1000);	           	            
	            invalidate();
	        }
	    }
	
	/**
	 * Needs views at both selectedIndex and position, each holding image1, plus textView when
	 * alphaShow is true.
	 */
	public void scrollToItem(int position, boolean alphaShow) {
		ViewGroup vg = (ViewGroup)this.getChildAt(0);
		View child = vg.getChildAt(selectedIndex);
	    child.setBackgroundColor(Color.TRANSPARENT);
	   
	    View im = child.findViewById(R.id.image1);
	    if (alphaShow)
	    {
	    	TextView tv = (TextView)child.findViewById(R.id.textView);
	    	tv.setVisibility(View.GONE);
	    	
	    }
	    im.setVisibility(View.INVISIBLE);
	    
	    
		child = vg.getChildAt(position);
		im = child.findViewById(R.id.image1);
		
		im.setVisibility(View.VISIBLE);
	    
		// Item left edge, minus half the view width, plus half the item width. A child at left 600
		// with width 100 in a 400 px view gives 600 - 200 + 50 = 450.
		int scrollPos = child.getLeft() - (viewWidth/2) + (child.getWidth()/2);
	    if (this.scroller == null)     	
	    	smoothScrollTo(scrollPos, 0);
	    else
	    	this.scrollToOffset(scrollPos, 0);
		// Set only after the scroll starts, so the next call resets this item.
		selectedIndex = position;
	}
	
	 public void setAdapter(Context context, ColorGallery adapter) {
	        try {
	            populateChildren(adapter);
	        } catch (ChildMissingException e) {
	            e.printStackTrace();
	        }
	    }
	
	/**
	 * Only the index goes back to 0. The image1 visibility set by earlier scrollToItem calls stays
	 * as it is.
	 */
	public void refresh() {
		selectedIndex = 0;
	}
    public void scrollToOffset(int x, int y) {
        // Converts an absolute scroll position into the delta that scrollSmoothly expects.
        int deltaX = x - this.getScrollX();
        int deltaY = y - this.getScrollY();
        this.scrollSmoothly(deltaX, deltaY);
    }
    
    
@Override
protected void onSizeChanged(int w, int h, int oldw, int oldh) {
	super.onSizeChanged(w, h, oldw, oldh);
	
	// viewWidth is 0 until the first size change, so a scrollToItem before layout centres against
	// zero.
	viewWidth = w;

}
		

static final String HORIZONTAL_SCROLL_VIEW_SUPERCLASS_NAME = "android.widget.HorizontalScrollView";
	
}
