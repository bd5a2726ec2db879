/*
 * Dismisses its dialog on click, which also fires any dismiss listener set on it, such as the
 * favourites one.
 */
package com.welrilia.dmbosna.ui.Nokti;

import android.app.Dialog;
import android.view.View;

class DialogCloseClickListener implements View.OnClickListener {

	final NoktiFragment fragment;
	final Dialog dialog;
	DialogCloseClickListener(NoktiFragment fragment,Dialog dialog)
	{
		this.fragment = fragment;
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {

		dialog.dismiss();
	}
}
