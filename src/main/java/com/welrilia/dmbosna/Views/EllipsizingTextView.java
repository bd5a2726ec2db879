package com.welrilia.dmbosna.Views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView whose overlong text ends in an ellipsis at its maxLines.
 */
public class EllipsizingTextView extends TextView {

	public EllipsizingTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// This runs after super, so it overrides any ellipsize value given in the layout
		// attributes.
		setEllipsize(TextUtils.TruncateAt.END);
	}
}
