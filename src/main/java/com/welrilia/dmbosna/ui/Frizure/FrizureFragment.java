/*
 * Loads a user picture into photoView and, for saved pairs, a mask into maskView, with each source
 * started through startActivityForResult and handled in onActivityResult. onCreate reads hideTerms
 * from preferences. onStart then posts TermsDialogRunnable after one second unless hideTerms or
 * the application's terms flag is set, and showTermsDialog sets that flag. onCreateView gives each
 * button a listener object that receives this fragment, and leaves layout-dependent work to
 * LayoutReadyListener. Camera capture stores its target Uri and path on BaseActivity before
 * launching, and the request 2 branch reads the path back from there; direct file loads go through
 * loadPicture, which downsamples, rotates by EXIF and scales to targetWidth.
 */
package com.welrilia.dmbosna.ui.Frizure;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welrilia.dmbosna.DMBosna;
import com.welrilia.dmbosna.R;
import com.welrilia.dmbosna.image.ExifRotator;
import com.welrilia.dmbosna.image.ImageStore;
import com.welrilia.dmbosna.ui.BaseActivity;
import com.welrilia.gestures.SandboxView;

import java.io.File;
import java.io.IOException;

/**
 * Screen for fitting a user's photo under a hair mask. The photo goes into photoView and the mask
 * into maskView. The photo can come from the gallery (request 1), the camera (2), a path returned
 * by another screen (3), or a saved pair (4).
 */
public class FrizureFragment extends Fragment {
	 
	/**
	 * Starts true and becomes false once a picture arrives through request 1, 2 or 4; request 3
	 * leaves it unchanged.
	 */
	boolean isDefaultPicture=true;
	
	SandboxView photoView;
	SandboxView maskView;
	
	/**
	 * Current photo bitmap; loadPicture clears it before each load and replaces it with the
	 * rotated and scaled result.
	 */
	Bitmap pictureBitmap = null;
	Bitmap maskBitmap = null;

	/**
	 * Reused for each file decode, first in bounds-only mode to read the size, then with
	 * inSampleSize set for the real decode.
	 */
	BitmapFactory.Options decodeOptions;
	
	/**
	 * Target size in pixels: 1.5 times the larger of the two is the downsampling threshold in
	 * loadPicture, and targetWidth is the final width after scaleToWidth.
	 */
	int targetWidth = 320;
	int targetHeight = 480;
	
	/**
	 * Mirrors the PRIKAZUJ preference in Podesavnja; when true, onStart does not schedule the
	 * terms dialog.
	 */
	private boolean hideTerms=false;
	/**
	 * Filled from the request 4 extras and cleared when a new photo comes from the gallery or the
	 * camera.
	 */
	String imageSaveName = "";
    String maskSaveName = "";
    /**
     * True only after a saved pair was loaded through request 4.
     */
    boolean loadedFromSaved = false;
    
    /**
     * Photo and mask paths from request 4; an empty imagePath means neither file is decoded.
     */
    String imagePath = "";
    String maskPath = "";
    
	RelativeLayout frizureLayout;
	
	/**
	 * Builds a dialog that cannot be cancelled, so it closes only through its close button's
	 * listener or a call from code. The checkbox starts from hideTerms and is handed to
	 * CheckBoxDismissListener for when the dialog is dismissed. Once the dialog is shown, the
	 * application flag that onStart reads through isTermsShown is set.
	 */
	final void showTermsDialog(){
		
		Dialog dialog = new Dialog(getActivity(), R.style.FullHeightDialog);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.getWindow().getAttributes().windowAnimations = R.style.Animations_SmileWindow;
		
        dialog.setContentView(R.layout.dialog_uslovi);
        dialog.setCancelable(false);
        
        TextView tv = (TextView) dialog.findViewById(R.id.tvUslovi); 
        tv.setText(Html.fromHtml(getResources().getString(R.string.uslovi)));
        
         
        Button bDialog = (Button) dialog.findViewById(R.id.bmessageDialogClose);
        
        bDialog.setOnClickListener(new DialogDismissClickListener(this, dialog));
        
        CheckBox checkNePrikazuj = (CheckBox) dialog.findViewById(R.id.checkNePrikazuj); 
        
        if(hideTerms)
         checkNePrikazuj.setChecked(true);
        else
        {
         checkNePrikazuj.setChecked(false);
        }

        dialog.setOnDismissListener(new CheckBoxDismissListener(this, checkNePrikazuj));
        
        dialog.show();
        
        ((DMBosna) getActivity().getApplication()).setTermsShown(true);
	}
	
	/**
	 * Full-screen help dialog that can be cancelled with back; EmptyFrizureDismissListener
	 * receives its dismissal.
	 */
	final void showHelpDialog(){
		
		Dialog dialog = new Dialog(getActivity(),android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.getWindow().getAttributes().windowAnimations = R.style.Animations_SmileWindow;
		
        dialog.setContentView(R.layout.help_layout_one);
        dialog.setCancelable(true);
        
        
        dialog.setOnDismissListener(new EmptyFrizureDismissListener(this));
        
        dialog.show();
        
	}
	
	/**
	 * Scales b to targetWidth while keeping its aspect ratio, e.g. 500x400 gives h = 400/500 × 320
	 * = 256, so 320x256. b must be non-null with a non-zero width, and after the call callers must
	 * use only the returned bitmap, since the input may be recycled.
	 */
	Bitmap scaleToWidth(Bitmap b, int targetWidth )
	{
	  int h=(int) (((double)b.getHeight()/b.getWidth())*targetWidth);
	  int w=targetWidth;
	  
	  float scaleWidth = ((float) w) / b.getWidth();
	  float scaleHeight = ((float) h) / b.getHeight();
	  
	  Matrix resizeMatrix = new Matrix();
	  resizeMatrix.setScale( scaleWidth, scaleHeight, w/2f, h/2f );
	  
	  // createScaledBitmap can return b itself when the size already matches; recycling it then
	  // would destroy the result, hence the identity check.
	  final Bitmap scaledBitmap = Bitmap.createScaledBitmap( b, w, h, true );
	  if ( scaledBitmap != b ){
	   b.recycle();
	  }
	  
	  return scaledBitmap;
	}
	
	
	/**
	 * With fromUri set, the decode is handed to LoadImageTask and the method returns "" at once.
	 * Otherwise it decodes photoPath here, shows the result in photoView, and returns the path
	 * unchanged. pictureBitmap is cleared first, so the old reference is dropped even when the
	 * decode fails.
	 */
	private String loadPicture(Uri uri, SandboxView photoView, boolean fromUri, String photoPath){
		
		pictureBitmap=null;
		
		if(fromUri)
		{
			if(uri!=null)
			{
				new LoadImageTask(this).execute(uri);
				photoPath = "";
			}
			else
			{
				photoPath = "";
			}
		}
		else
		{	
			
			decodeOptions=new BitmapFactory.Options();	
			// A bounds-only decode fills outWidth and outHeight without allocating pixels, so the
			// sample size can be chosen before the real decode; an unreadable file leaves them at
			// -1, which keeps scaleOption at 1.
			decodeOptions.inJustDecodeBounds=true;
			BitmapFactory.decodeFile(photoPath, decodeOptions);	
				 
			Log.d("FrizureFragment", "Width, height" + Integer.toString(targetWidth) + ", " + Integer.toString(targetHeight));
			Log.d("FrizureFragment", "Width Real, Height Real" + Integer.toString(decodeOptions.outWidth) + ", " + Integer.toString(decodeOptions.outHeight));
			
			// Smanjivanje slike na stepen dvojke ako je veca od 1.5x ciljne velicine
			float twidth = Math.max(targetWidth*1.5f, targetHeight*1.5f);
			
			int scaleOption = 1;
			if(decodeOptions.outHeight>twidth || decodeOptions.outWidth>twidth)
			{
				// Picks the smallest power of two that brings the longer side to at most twidth
				// (720 with the defaults). A 1000x800 image gives 720/1000 = 0.72, log base 0.5 of
				// about 0.47, ceiling 1, scale 2, decoding at 500x400; a 3000x2000 image gives
				// about 2.06, ceiling 3, scale 8.
				scaleOption = (int)Math.pow(2, (int) Math.ceil(Math.log(twidth / (double) Math.max(decodeOptions.outHeight, decodeOptions.outWidth)) / Math.log(0.5)));		
			}
			
			Log.d("FrizureFragment", "SCALE FACTOR" + Integer.toString(scaleOption));
			
			decodeOptions.inJustDecodeBounds=false;			
			decodeOptions.inSampleSize=scaleOption;
			decodeOptions.inPurgeable = true;
			
			pictureBitmap = BitmapFactory.decodeFile(photoPath, decodeOptions);
			
			// A failed decode only shows the ne_moze_slika toast and leaves photoView showing what
			// it had.
			if(pictureBitmap!=null)
			{
				// Rotiranje...
				pictureBitmap =  ExifRotator.rotate(photoPath, pictureBitmap);
				pictureBitmap = scaleToWidth(pictureBitmap, targetWidth);
				
				photoView.setBitmap(pictureBitmap);
			}
			else Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.ne_moze_slika), Toast.LENGTH_SHORT).show();
			
		}
		
		return photoPath;
	}
	
	
	
	/**
	 * Before JELLY_BEAN only the older removeGlobalOnLayoutListener exists, because
	 * removeOnGlobalLayoutListener was added in API 16; the suppression covers the deprecated
	 * call.
	 */
	@SuppressWarnings("deprecation")
	public static void removeLayoutListener(View v, ViewTreeObserver.OnGlobalLayoutListener listener)
	{
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
		{
			v.getViewTreeObserver().removeGlobalOnLayoutListener(listener);
		}
		else 
		{
			v.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
		}
	}

	
	 /**
	  * Launches ACTION_IMAGE_CAPTURE with request code 2 only when the device reports a camera,
	  * some app resolves the intent and a cache file can be prepared. A missing camera or a failed
	  * file shows a toast, and an unresolved intent does nothing.
	  */
	 protected void openCamera() {
		 
		  Context context = getActivity();
		  
		 
		 // Provera hardvera uredjaja...
		  if(!context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)){
		   
			    Toast.makeText(getActivity(), context.getString(R.string.uredjaj_nema_kameru), Toast.LENGTH_SHORT).show();
		  }
		  else
		  {
			  Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			  
			  
			  // The host activity must be a BaseActivity, otherwise this cast throws
			  // ClassCastException.
			  BaseActivity baseActivity = (BaseActivity)getActivity();
			  
			  if(intent.resolveActivity(baseActivity.getPackageManager()) != null){
						  
				   File photoFile = null;
				   
				   try {
					   photoFile = ImageStore.prepareCacheFile(getActivity(), "Kamera", "dm_picture");
					   
					  } 
				   catch (IOException e) {
						//Error
					   Toast.makeText(context, context.getString(R.string.problem_foto), Toast.LENGTH_SHORT).show();
					   }
				   
				   if(photoFile != null){
					   
					   Uri photoUri = Uri.fromFile(photoFile);
					   // The Uri and path are kept on the activity, so the request 2 branch of
					   // onActivityResult can read the path after the camera returns. EXTRA_OUTPUT
					   // makes the camera app write the full-size image to that file.
					   baseActivity.setPhotoUri(photoUri);
					   baseActivity.setPhotoPath(photoUri.getPath());
					   
					   intent.putExtra(MediaStore.EXTRA_OUTPUT, baseActivity.getPhotoUri());
					   startActivityForResult(intent, 2);
				   }
			  }
			 }
		 }
	 
	
	
	public void loadPreferences(){
		// Reads PRIKAZUJ from the private Podesavnja file and keeps the current hideTerms, false
		// at construction, when the key is missing.
		SharedPreferences prefs = getActivity().getSharedPreferences("Podesavnja", Context.MODE_PRIVATE);
        hideTerms = prefs.getBoolean("PRIKAZUJ", hideTerms); 
	}
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		
		getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
			     WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		View view = inflater.inflate(R.layout.activity_frizure, container, false);
		
		photoView = (SandboxView) view.findViewById(R.id.send);
		maskView = (SandboxView) view.findViewById(R.id.sendMask);
		maskView.setVisibility(View.INVISIBLE);
		
		
		frizureLayout = (RelativeLayout) view.findViewById(R.id.layoutFrizura);
		
	     Button btnSave = (Button) view.findViewById(R.id.btnSavePicture);
	     btnSave.setOnClickListener(new SaveFrizureClickListener(this));
	    
	     Button btnModel = (Button) view.findViewById(R.id.btnModel);
	     btnModel.setOnClickListener(new ModelClickListener(this));
	     
	     Button btnSaved = (Button) view.findViewById(R.id.btnMoje);
	     btnSaved.setOnClickListener(new MojeFotkeClickListener(this));
	     
	     Button btnTake = (Button) view.findViewById(R.id.btnTakePictire);
	     btnTake.setOnClickListener(new CameraClickListener(this));
	     
	     Button btnPicture = (Button) view.findViewById(R.id.btnGetPicture);
	     btnPicture.setOnClickListener(new GetPictureClickListener(this));
	     
	     Button btnHelp = (Button) view.findViewById(R.id.help);
	     btnHelp.setOnClickListener(new FrizureHelpClickListener(this));
	     
	     ViewTreeObserver vto = photoView.getViewTreeObserver(); 
	     // Layout-dependent setup is deferred until photoView has been measured.
	     vto.addOnGlobalLayoutListener(new LayoutReadyListener(this));
	    
	     return view;
	}		
	
	 /**
	  * Looks up the file path behind a content Uri through the DATA column. Returns null when the
	  * query gives no cursor or no row. The cursor is always closed.
	  */
	 public String getRealPathFromUri(Context context, Uri contentUri) {
	     Cursor cursor = null;
	     try { 
	       String[] proj = { MediaStore.Images.Media.DATA };
	       cursor = context.getContentResolver().query(contentUri,  proj, null, null, null);
	       if(cursor == null) return null;
	       // getColumnIndexOrThrow throws IllegalArgumentException when the provider has no DATA
	       // column; the finally block still closes the cursor.
	       int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
	       if(!cursor.moveToFirst()) return null;
	       return cursor.getString(column_index);
	     } 
	     finally {
	       if (cursor != null) {
	         cursor.close();
	       }
	     }
	 }
	
	
	 
	 
 	/**
 	 * Only RESULT_OK results are handled, so a cancelled or failed request leaves the picture,
 	 * flags and names as they were. Requests 1 and 2 start a new unsaved photo and clear both save
 	 * names. Request 4 loads a saved photo and mask pair, and request 3 loads a file path returned
 	 * by the other screen.
 	 */
 	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		
		if(resultCode == Activity.RESULT_OK)
		{
		
	
		// Nije iz kamere slika...
		if(requestCode == 1)
		{
		 if(data != null)
		 {  
			 Uri selectedImage = data.getData();
			 if(selectedImage != null){
				 Log.d("FrizureFragment", "Select picture URI = " + selectedImage.toString());
			     
				 // The gallery image decodes asynchronously in LoadImageTask, so the flags below
				 // are set before the picture appears.
				 loadPicture(selectedImage, photoView, true, "");
				 isDefaultPicture=false;
				 loadedFromSaved = false;
				 
				 imageSaveName = "";
				 maskSaveName = "";
				 
			 }
			 else Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.ne_moze_slika), Toast.LENGTH_SHORT).show();
		 }
		 else Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.ne_moze_slika), Toast.LENGTH_SHORT).show();
		}
		else if(requestCode == 2 && resultCode == Activity.RESULT_OK)
		{
			
			BaseActivity baseActivity = (BaseActivity)getActivity();
			// Decodes the file the camera wrote, using the path openCamera stored on BaseActivity.
			loadPicture(null, photoView, false, baseActivity.getPhotoPath());
			isDefaultPicture = false;
			
			loadedFromSaved = false;
			 
			imageSaveName = "";
			maskSaveName = "";
			
		}
		else if(requestCode == 4)
		{ 
			
			// The PutKaSlici and PutKaModelu extras fill imagePath and maskPath, and ImeSnim and
			// ImeMaskSnim fill the two save names.
			imagePath = data.getStringExtra("PutKaSlici");
			maskPath = data.getStringExtra("PutKaModelu");
			
			imageSaveName = data.getStringExtra("ImeSnim");
			maskSaveName = data.getStringExtra("ImeMaskSnim");
			
			Log.d("FrizureFragment", "Putanja ka slici: " + imagePath);
			Log.d("FrizureFragment", "Putanja ka maski: " + maskPath);
			
			Log.d("FrizureFragment", "Ime za snimanje slika: " + imageSaveName);
			Log.d("FrizureFragment", "Ime za snimanje maska: " + maskSaveName);
			
			if(imagePath.compareTo("")!=0)
			{
			 // Saved files are decoded at full size with no sampling and no scaleToWidth, only
			 // EXIF rotation; a null decode of either file leaves that view unchanged.
			 pictureBitmap = BitmapFactory.decodeFile(imagePath);
			 
			if(pictureBitmap!=null)
			{
				// Rotiranje...
				pictureBitmap =  ExifRotator.rotate(imagePath, pictureBitmap);
				photoView.setBitmap(pictureBitmap);
			}
			
			// Mask
			maskBitmap = BitmapFactory.decodeFile(maskPath);
			 
			if(maskBitmap!=null)
			{
				// Rotiranje...
				maskBitmap =  ExifRotator.rotate(maskPath, maskBitmap);
				maskView.setBitmap(maskBitmap);
			}
			}
			
			// Both flags are set even when imagePath was empty and nothing was decoded.
			isDefaultPicture = false;
			loadedFromSaved = true;
		}
		else if(requestCode == 3)
		{
			
			// This local imagePath shadows the field, which stays untouched. This branch also
			// leaves isDefaultPicture, loadedFromSaved and the save names as they were.
			String imagePath = data.getStringExtra("Putanja");
			
			Log.d("FrizureFragment", "Result TAKE PHOTO" + imagePath);

			
			
			loadPicture(null, photoView, false, imagePath);
		}
		
		}
	 }
	 

	 
	 
	 @Override
		public void onViewCreated(View view, Bundle savedInstanceState) {
			super.onViewCreated(view, savedInstanceState);
			
		}
	 
	 
	 
	 /**
	  * Stores the choice in hideTerms and persists it as PRIKAZUJ; commit writes synchronously on
	  * the calling thread.
	  */
	 public void saveCheckBoxState(boolean hide){
			hideTerms = hide;
			
            //Save data
	    	SharedPreferences prefs = getActivity().getSharedPreferences("Podesavnja", Context.MODE_PRIVATE);
	    	SharedPreferences.Editor editor = prefs.edit();
	    	
	    	editor.putBoolean("PRIKAZUJ", hideTerms);
	    	editor.commit();
		}
		
		

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Reading preferences here sets hideTerms before onStart decides whether to show the terms
		// dialog.
		loadPreferences();
	}


	@Override
	public void onStart() {
		super.onStart();

		// The empty branch means no dialog, either because the user chose to hide the terms or
		// because they were already shown in this application process.
		if(hideTerms || ((DMBosna) getActivity().getApplication()).isTermsShown() ){
			
		}
		else{

			// Termini i uslovi...
			Handler handler = new Handler();
	        // The Handler binds to the main thread's looper, since onStart runs there, and
	        // TermsDialogRunnable runs one second later.
	        handler.postDelayed( new TermsDialogRunnable(this), 1000 );
		}	
	}


	@Override
	public void onResume() {
		super.onResume();
	}


	@Override
	public void onPause() {
		super.onPause();
	}
	
	@Override
	public void onStop() {
		super.onStop();
		System.gc();
	}
	

	@Override
	public void onDestroy() {
		super.onDestroy();
  	}

 
}
