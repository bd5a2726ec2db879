/*
 * Mask-editing screen. It shows the photo, loads a brush image into a SandboxView and the existing
 * mask into a SampleView. The brush-size seek bar, a radio group and the clear, save, continue and
 * help buttons are wired to listeners built on this activity. Paths, save names and the model flag
 * come from the intent, and clearing first asks for confirmation in a dialog. onDestroy recycles
 * the brush, photo and mask bitmaps and then the SampleView.
 */
package com.welrilia.dmbosna.ui.Frizure;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.welrilia.dmbosna.R;
import com.welrilia.dmbosna.image.ExifRotator;
import com.welrilia.gestures.SampleView;
import com.welrilia.gestures.SandboxView;

public class FrizurePodesavanje extends Activity  {
	String  imagePath = "";
	private String maskPath = "";
	private Bitmap brushBitmap = null;
	ImageView pictureView;
	Bitmap hairBitmap = null;
	private Bitmap maskBitmap=null;
	SampleView sampleView;
	String savedName = "";
	String savedMaskName = "";
	/**
	 * Starts as true, which leaves the save button disabled.
	 */
	private boolean isModel=true;

	 private void readIntentExtras() {
			Bundle extras = getIntent().getExtras();
			// With extras present but no IsModel key, getBoolean returns false and save becomes
			// enabled; with no extras at all the flag stays true.
			if (extras != null) {
				imagePath = extras.getString("Putanja");
				maskPath = extras.getString("PutanjaMaska");
				savedName = extras.getString("ImeSnim");
				savedMaskName = extras.getString("ImeMaskSnim");
				isModel=extras.getBoolean("IsModel");
			}else {
				imagePath = "";
				maskPath = "";
				savedName = "";
				savedMaskName = "";
				isModel=true;
			}
}

	/**
	 * Confirmation before clearing the mask: the yes button goes to ResetDialogClickListener and
	 * the no button to CloseDialogClickListener, each handed this dialog.
	 */
	final void showClearDialog() {
		String title ;
		String message ;

		title = getResources().getString(R.string.maska_brisanje);
		message = getResources().getString(R.string.maska_sigurni);

		final Dialog messageDialog = new Dialog(FrizurePodesavanje.this, R.style.FullHeightDialog);

		messageDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		messageDialog.setContentView(R.layout.dialog_opsti_opsti);
		messageDialog.setCancelable(true);

		TextView dialogNaslov = (TextView) messageDialog.findViewById(R.id.dialogNaslovFix);
		TextView dialogPoruka = (TextView) messageDialog.findViewById(R.id.txtDialogPoruka);

		dialogNaslov.setText(title);
		dialogPoruka.setText(message);

		Button dialogRefreshButton = (Button) messageDialog.findViewById(R.id.bmessageDialogRefresh);
		dialogRefreshButton.setText(R.string.da);
		dialogRefreshButton.setOnClickListener(new ResetDialogClickListener(FrizurePodesavanje.this, messageDialog));

		Button dialogButton = (Button) messageDialog.findViewById(R.id.bmessageDialogClose);
		dialogButton.setText(R.string.ne1);
		dialogButton.setOnClickListener(new CloseDialogClickListener(FrizurePodesavanje.this, messageDialog));
		messageDialog.show();
	}


	final void showHelpDialog() {
		final Dialog dialogAbout = new Dialog(FrizurePodesavanje.this,android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		dialogAbout.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		dialogAbout.getWindow().getAttributes().windowAnimations = R.style.Animations_SmileWindow;
		dialogAbout.setContentView(R.layout.help_layout_two);
		dialogAbout.setCancelable(true);
		dialogAbout.setOnDismissListener(new EmptyPodesavanjeDismissListener(FrizurePodesavanje.this));
		dialogAbout.show();
	}
	@Override
	  protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.lay_friz_pod);
  		pictureView = (ImageView) findViewById(R.id.frizureSlika);
		readIntentExtras();

  		final SandboxView brushView = (SandboxView) findViewById(R.id.viewBrush);
  		brushBitmap= BitmapFactory.decodeResource(getResources(), R.drawable.brush);
   		brushView.setBitmap(brushBitmap);
  		sampleView = (SampleView) findViewById(R.id.sample);
  		if (imagePath.compareTo("")!=0){
			hairBitmap= BitmapFactory.decodeFile(imagePath);
			hairBitmap = ExifRotator.rotate(imagePath, hairBitmap);
			pictureView.setImageBitmap(hairBitmap);
			Log.d("FrizurePodesavanje", "VELICINA SLIKE: " + Integer.toString(hairBitmap.getWidth())+ " X " + Integer.toString(hairBitmap.getHeight())  + " px");
		}
		if (maskPath.compareTo("")!=0){
		    maskBitmap= BitmapFactory.decodeFile(maskPath);
  			// The mask is handed to the SampleView as decoded; its size is logged so it can be
  			// compared with the photo's.
  			sampleView.setMask(maskBitmap);
			Log.d("FrizurePodesavanje", "VELICINA MASKE: " + Integer.toString(maskBitmap.getWidth())+ " X " + Integer.toString(maskBitmap.getHeight())  + " px");
		}

		SeekBar brushScalingSeekBar = (SeekBar) findViewById(R.id.seekBrush);
		// Brush scale grows by 0.05 per progress step from 0.10: progress 0 gives 0.10 and
		// progress 18 gives 1.00. The sample stroke width is copied from the brush's scaled width
		// once here; later progress changes go to ScaleSeekBarListener.
		brushView.setScale((5 * brushScalingSeekBar.getProgress() + 10)/100f);
		sampleView.setStrokeWidth(brushView.getScaledWidth());
		brushScalingSeekBar.setOnSeekBarChangeListener(new ScaleSeekBarListener(FrizurePodesavanje.this, brushView));
		RadioGroup rgPisiBrisi = (RadioGroup) findViewById(R.id.rgPisiBrisi);
		rgPisiBrisi.setOnCheckedChangeListener(new BlendModeCheckedListener(FrizurePodesavanje.this));

		Button obrisiSve = (Button) findViewById(R.id.btnObrisiSve);
		Button dalje =(Button) findViewById(R.id.btnDalje);
		Button btnSnimi =(Button) findViewById(R.id.btnSnimi);

 		obrisiSve.setOnClickListener(new ClearMaskClickListener(FrizurePodesavanje.this));
		btnSnimi.setOnClickListener(new SaveTemplateClickListener(FrizurePodesavanje.this));
		// Save stays disabled for a model picture and is enabled otherwise.
		if (isModel==true){
			btnSnimi.setEnabled(false);
		}else{
			btnSnimi.setEnabled(true);
		}

		dalje.setOnClickListener(new  ContinueToBojeClickListener(FrizurePodesavanje.this));

		Button helpButton= (Button) findViewById(R.id.help);
		helpButton.setOnClickListener(new PodesavanjeHelpClickListener(FrizurePodesavanje.this));
	   }


	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (brushBitmap != null) {
			brushBitmap.recycle();
			brushBitmap = null;
		}
		if (hairBitmap != null) {
			hairBitmap.recycle();
			hairBitmap = null;
		}
		if (maskBitmap != null) {
			maskBitmap.recycle();
			maskBitmap = null;
		}

		// The three bitmaps are recycled first, then sampleView.recycle() runs; sampleView is
		// assigned in onCreate.
		sampleView.recycle();
		  System.gc();
	     
	}

	 @Override
	  protected void onStart() {
	    super.onStart();
	    
	  }
	 
	  @Override
	  protected void onStop() {
	    super.onStop();
	   
	  }	
}
