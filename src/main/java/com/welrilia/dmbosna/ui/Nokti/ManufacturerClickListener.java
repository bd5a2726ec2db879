package com.welrilia.dmbosna.ui.Nokti;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.welrilia.dmbosna.R;

class ManufacturerClickListener implements View.OnClickListener {

	final NoktiFragment fragment;
	ManufacturerClickListener(NoktiFragment fragment)
	{
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v) {
		
		Log.d("NoktiFragment", "Klik IV proizv");
		
		// The grid dialog appears only when there is more than one manufacturer to switch between.
		if(fragment.manufacturers.size()>1){
			
			// Show grid dialog
			fragment.showManufacturerDialog();
		}
		else {
			
			//If just one manufacturer is in list, show appropriate error message			
			Toast.makeText(fragment.getActivity(), fragment.getActivity().getString(R.string.ne_postoje_drugi_nokti), Toast.LENGTH_SHORT).show();
		}
	}
}
