/*
 * Turns a list of HairColor items into tile views that CenterLockHorizontalScrollview inflates one
 * per item. Each tile colours its two tile backgrounds with the item's colour. In gradient mode
 * the backgrounds are plain GradientDrawables. Otherwise the shapePrep layer of a LayerDrawable is
 * coloured, and the drvZvezda layer is made visible only for items whose group matches
 * starredGroup. A click on the left tile goes to a TileClickListener, which reports the colour to
 * the callback from setListener and asks the scroller to centre the tile.
 */
package com.welrilia.gestures;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.welrilia.dmbosna.Models.HairColor;
import com.welrilia.dmbosna.R;

import java.util.ArrayList;

public class ColorGallery extends ArrayAdapter<HairColor> {
	
	Context context;
	int layoutResId = R.layout.galery_nokti;		
	/**
	 * Null until setListener is called. Clicks still scroll the strip while it is null.
	 */
	ColorSelectedCallback listener = null;
	ArrayList<HairColor> items = null;
	private boolean gradientMode = true;
	private LayoutInflater inflater;
	CenterLockHorizontalScrollview scroller;
	/**
	 * The tile whose group equals this shows its drvZvezda layer.
	 */
	private String starredGroup = "1";
	
	public ColorGallery(Context context, ArrayList<HairColor> colors, CenterLockHorizontalScrollview scroller, int selectedIndex, int layoutResId, boolean gradientMode, String starredGroup)
	{
		super(context,layoutResId,colors);
		this.layoutResId = layoutResId;
		this.gradientMode = gradientMode;
		// Obtained once and reused for every tile.
		inflater = ((LayoutInflater)this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE));
		this.scroller = scroller;
		this.starredGroup = starredGroup;
		this.context = context;
	}
	
	public void setListener(ColorSelectedCallback listener)	{
		this.listener = listener;
	}

	//properly calculate surface brightness
	public static boolean isLightColor(int color) {
		// Fully transparent counts as light, so such tiles get black text.
		if (Color.TRANSPARENT == color)
	        return true;

	    int[] rgb = { Color.red(color), Color.green(color),  Color.blue(color)};

	    // Weighted root of squared channels, with weights summing to 1. White gives sqrt(65025) =
	    // 255, which is light. Pure red gives sqrt(65025 × 0.241) ≈ 125, which is dark against the
	    // 200 cut-off.
	    int brightness = (int) Math.sqrt(rgb[0] * rgb[0] * .241 + rgb[1]
	            * rgb[1] * .691 + rgb[2] * rgb[2] * .068);

	    // color is light
	    return brightness >= 200;
	}

	
  	@Override     
    public View getView(int position, View convertView, ViewGroup parent)
     {    
  		TileViewHolder holder;
  		// Only a fresh inflation looks up the tile views. Recycled views reuse the holder stored
  		// in their tag.
  		if (convertView == null) {
            convertView = inflater.inflate(layoutResId, parent, false);
            holder = new TileViewHolder();
            holder.text = (TextView) convertView.findViewById(R.id.textView);
            holder.leftTile = convertView.findViewById(R.id.image);
            holder.rightTile = convertView.findViewById(R.id.image1);
            convertView.setTag(holder);
         } else {
            holder = (TileViewHolder)convertView.getTag();
         }
         
         holder.text.setText(getItem(position).name);
         // mutate gives this tile its own drawable state, so setting the colour does not recolour
         // other tiles that share the background resource.
         if (gradientMode) {
        	 ((GradientDrawable) holder.leftTile.getBackground().mutate()).setColor(getItem(position).color);
        	 ((GradientDrawable) holder.rightTile.getBackground().mutate()).setColor(getItem(position).color); 
         } else {
        	 
	         ((GradientDrawable) ((LayerDrawable) holder.leftTile.getBackground()).findDrawableByLayerId(R.id.shapePrep)).setColor(getItem(position).color);
	         ((LayerDrawable) holder.leftTile.getBackground()).findDrawableByLayerId(R.id.drvZvezda).mutate();
	         // compareTo returns 0 only for equal strings. A match makes the layer fully opaque;
	         // anything else sets alpha 0.
	         if (getItem(position).group.compareTo(starredGroup) == 0 )         
	             ((LayerDrawable) holder.leftTile.getBackground()).findDrawableByLayerId(R.id.drvZvezda).setAlpha(255);
	         else
	        	 ((LayerDrawable) holder.leftTile.getBackground()).findDrawableByLayerId(R.id.drvZvezda).setAlpha(0);
	         
	         ((GradientDrawable) ((LayerDrawable)holder.rightTile.getBackground()).findDrawableByLayerId(R.id.shapePrep)).setColor(getItem(position).color);
	      	 ((LayerDrawable) holder.rightTile.getBackground()).findDrawableByLayerId(R.id.drvZvezda).mutate();
	      	 if (getItem(position).group.compareTo(starredGroup) == 0)
	      	     ((LayerDrawable) holder.rightTile.getBackground()).findDrawableByLayerId(R.id.drvZvezda).setAlpha(255);
	      	 else
	      		 ((LayerDrawable) holder.rightTile.getBackground()).findDrawableByLayerId(R.id.drvZvezda).setAlpha(0);
         }
         // Text colour follows brightness only in gradient mode. Layered tiles keep the layout's
         // text colour.
         if (gradientMode)         
         {
	         if (isLightColor(getItem(position).color) == true) {        	 
	        	 holder.text.setTextColor(Color.BLACK);        	 
	         }
	         else {        	 
	        	 holder.text.setTextColor(Color.WHITE);        	 
	         }
         }
         // A new listener is attached on every bind, so a recycled view reports its current
         // position.
         holder.leftTile.setOnClickListener(new TileClickListener(this, position));
         return convertView;  
     }
  	
  	
	
}
