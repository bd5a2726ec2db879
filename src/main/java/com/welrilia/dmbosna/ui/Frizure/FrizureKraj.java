/*
 * Shows the finished result. It reads the picture and mask paths, a producer id, a colour id and a
 * colour name from the intent. It then displays the picture in an ImageView and hands the decoded
 * mask to a MaskView. Three action buttons and a help button each get a listener built on this
 * activity.
 */
package com.welrilia.dmbosna.ui.Frizure;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;

import com.welrilia.dmbosna.R;
import com.welrilia.dmbosna.Views.MaskView;

public class FrizureKraj extends Activity {
	String  imagePath = "", maskPath="";
	int producerId= -1;
	int colorId= -1;
	String colorName="";

		 /**
		  * With no extras, every value falls back to -1 or an empty string; when extras exist but
		  * an int key is missing, getInt returns 0 rather than -1.
		  */
		 private void readIntentExtras() {
			Bundle extras = getIntent().getExtras();
			if (extras != null) {
				imagePath = extras.getString("Putanja");
				maskPath = extras.getString("PutanjaMaska");
				producerId= extras.getInt("ProizvodjId");
				colorName = extras.getString("NazivBoje");
				colorId= extras.getInt("Boja");
			}else {
				imagePath = "";
				maskPath = "";
				producerId= -1;
				colorId = -1;
				colorName = "";
			}

		}
	/**
	 * Full-screen help using the fourth help layout; EmptyKrajDismissListener receives the
	 * dismissal.
	 */
	final void showHelpDialog() {
		final Dialog dialogAbout = new Dialog(FrizureKraj.this,android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		dialogAbout.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		dialogAbout.getWindow().getAttributes().windowAnimations = R.style.Animations_SmileWindow;
		dialogAbout.setContentView(R.layout.help_layout_four);
		dialogAbout.setCancelable(true);
		dialogAbout.setOnDismissListener(new EmptyKrajDismissListener(FrizureKraj.this));
		dialogAbout.show();
	}
	@Override
	  protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.layout_frizure_kraj);

		readIntentExtras();
		ImageView pictureView = (ImageView) findViewById(R.id.frizureSlika);
		MaskView maskView = (MaskView) findViewById(R.id.frizureMaska);

		// Each file is decoded at full size and only when its path is non-empty; no rotation step
		// is applied here.
		if (imagePath.compareTo("")!=0){
			Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
			pictureView.setImageBitmap(bitmap);
		}
		if (maskPath.compareTo("")!=0) {
			Bitmap bitmap = BitmapFactory.decodeFile(maskPath);
			maskView.setMask(bitmap);
		}
		Button btnBack =(Button) findViewById(R.id.btnNazad);
		Button btnSnimi =(Button) findViewById(R.id.btnSnimi);
		Button btnPodeli =(Button) findViewById(R.id.btnPodeli);

		btnBack.setOnClickListener(new FinishClickListener(FrizureKraj.this));
		btnSnimi.setOnClickListener(new SaveSnimiClickListener(FrizureKraj.this));
		btnPodeli.setOnClickListener(new PreviewSnimiClickListener(FrizureKraj.this));

		Button helpButton= (Button) findViewById(R.id.help);
		helpButton.setOnClickListener(new KrajHelpClickListener(FrizureKraj.this));
	   }
}
