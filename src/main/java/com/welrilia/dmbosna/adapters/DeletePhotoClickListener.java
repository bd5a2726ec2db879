package com.welrilia.dmbosna.adapters;

import android.view.View;
import android.widget.Toast;

import com.welrilia.dmbosna.R;
import com.welrilia.dmbosna.ui.Frizure.MojeFotke;

import java.io.File;

/**
 * Deletes a photo file and its "_mask.png" companion, then updates the grid.
 */
class DeletePhotoClickListener implements View.OnClickListener {

	final PhotoAdapter adapter;
	final int position;
	
	DeletePhotoClickListener(PhotoAdapter adapter, int position) {
		
		this.adapter = adapter;
		this.position = position;
	}
		
	@Override
	public void onClick(View v) {
		
		File file = new File(adapter.photos.get(position).bitmapPath);
		File mfile = new File(MojeFotke.stripExtension(adapter.photos.get(position).bitmapPath) + "_mask.png");
		
		boolean delete = file.delete();
		boolean delete2 = mfile.delete();
		
		// The item leaves the list once the photo is deleted, whether or not a mask was there;
		// otherwise the list is kept and the grid just redraws.
		if(delete) {
			Toast.makeText(adapter.activity, adapter.activity.getResources().getString(R.string.sablon_je_obrisan), Toast.LENGTH_SHORT).show();
			//Obrisali smo uspesno, zato mjenjamo niz modela
			adapter.photos.remove(position);
		}

		//Poziv adapteru da napravi update grida
		adapter.notifyDataSetChanged();
	}
}
