/*
 * Recolours the hair in a photo. The hair is cut out through a mask, turned grey, hue-shifted and
 * toned, and then covered by the mask filled with the chosen colour at an opacity that depends on
 * luminance. onCreate loads the photo and mask bitmaps and measures the average brightness of the
 * grey cut-out. It turns that into a brightness group, filters the selected producer's coded
 * colours by the group, sorts each producer's colour lists and fills the gallery, which starts the
 * first colour. The bitmap fields are shared by every stage: tintedMask and hairBitmap must exist
 * before computeBrightness or a forceMask 0 applyColor runs, and resultBitmap is replaced at each
 * filter step.
 */
package com.welrilia.dmbosna.ui.Frizure;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;

import com.welrilia.dmbosna.DMBosna;
import com.welrilia.dmbosna.R;
import com.welrilia.dmbosna.adapters.ImageDialogAdapter;
import com.welrilia.dmbosna.discount.ImageLoader;
import com.welrilia.dmbosna.image.ExifRotator;
import com.welrilia.dmbosna.imaging.cache.FileCache;
import com.welrilia.dmbosna.Models.ColorGroup;
import com.welrilia.dmbosna.Models.HairColor;
import com.welrilia.gestures.CenterLockHorizontalScrollview;
import com.welrilia.gestures.ColorFilters;
import com.welrilia.gestures.ColorGallery;

import java.util.ArrayList;
import java.util.Collections;

public class FrizureBoje extends Activity {
	CenterLockHorizontalScrollview scrollView;
	String  imagePath = "";
    ColorGallery galleryAdapter;
    ImageView maskImage;
    /**
     * Colour groups of every producer, taken from the application object in onCreate;
     * selectedProducer indexes into this list, so it must be a valid index whenever the list is
     * non-empty.
     */
    ArrayList<ColorGroup> producers= null;
    /**
     * Coded colours of the selected producer that belong to the current brightness group;
     * filterColorsByBrightness clears and refills it in place, so it must already exist when that
     * method runs.
     */
    ArrayList<HairColor> filteredColors= null;
    int galleryPosition = 0;
	/**
	 * maskBitmap is the decoded mask and is never replaced; tintedMask starts as a mutable copy of
	 * it and is replaced by the colour-filled mask after each applyColor, whose rebuild step reads
	 * only its alpha.
	 */
	private Bitmap maskBitmap = null, tintedMask= null;
	Bitmap resultBitmap = null;
	private Bitmap hairBitmap= null;
	private ImageView pictureView;
	private String maskPath = "";
	int selectedProducer = 0;
	int selectedColorId = -1;
	String selectedColorName = "";
	/**
	 * Average luminance, 0 to 255, of the non-transparent pixels of the grey hair cut-out; it is
	 * set only in computeBrightness and drives both the brightness group and the first hue shift
	 * in applyColor.
	 */
	private int brightness;
	private Button blondButton, redButton, blackButton, brownButton, recommendedButton, finishButton;
	ImageLoader imageLoader;

	String brightnessGroup = "1";
	ImageView producerLogo;

	/**
	 * Perceived brightness: the square root of the squared channels weighted .241, .691 and .068,
	 * cut to a whole number. The weights sum to 1, so white gives 255 and black gives 0; pure red
	 * 255 gives sqrt(65025 × .241) ≈ 125.2, returned as 125.
	 */
	public static float luminance(final int color) {
		if (android.R.color.transparent == color) {
			return 0;
		}

		final int[] rgb = { Color.red(color), Color.green(color), Color.blue(color) };

		return (int) Math.sqrt(rgb[0] * rgb[0] * .241 + rgb[1] * rgb[1] * .691 + rgb[2] * rgb[2] * .068);
	}

	/**
	 * Mean luminance over the pixels whose alpha is not zero, so the transparent area around the
	 * hair cut-out does not pull the value down. All pixels are first copied into one int array of
	 * width × height entries. Each luminance is added to a long sum as a whole number, and the
	 * division truncates. A fully transparent bitmap returns 0 instead of dividing by zero.
	 */
	private int averageBrightness(Bitmap bm) {
		int height = bm.getHeight();
		int width = bm.getWidth();
		int pixel = 0;

		long brightness = 0;
		int counter = 0;
		int[] pixels= new int[width*height];
		bm.getPixels(pixels, 0, width, 0, 0, width, height);

		for (int y = 0; y < height; y++) {
		   for (int x = 0; x < width; x++) {
			   pixel = pixels[y * width + x];
		    	int alpha = Color.alpha(pixel);
		    	if (alpha != 0) {
				      float lumin = luminance(pixel);
				      brightness += lumin;
				      counter++;
			    }
		   }
		}
		if (counter > 0)
			brightness = (brightness / counter);
		else
			brightness = 0;

		return (int)brightness;
	}

	/**
	 * Returns a new ARGB_8888 bitmap of the mask's size in which each pixel keeps the mask's alpha
	 * and takes the given RGB colour.
	 */
	private Bitmap colorize(Bitmap mask, int color) {
		int red = Color.red(color);
		int green = Color.green(color);
		int blue = Color.blue(color);

		Bitmap paintedMask = Bitmap.createBitmap(mask.getWidth(), mask.getHeight(),  Bitmap.Config.ARGB_8888);
		Paint colorPaint = new Paint();
		// The colour is forced opaque, so only the mask's alpha decides coverage; a
		// half-transparent colour would otherwise fade the whole mask.
		color = Color.argb(255, red, green, blue);
		colorPaint.setColor(color);

		// extractAlpha gives an alpha-only bitmap, and Canvas draws such a bitmap in the paint's
		// colour, so the mask's shape is filled with the colour.
		Bitmap bitmap = mask.extractAlpha();
		Canvas paintedCanvas = new Canvas(paintedMask);
		paintedCanvas.drawBitmap(bitmap, 0, 0, colorPaint);
		return paintedMask;
	}

	/**
	 * Sorts each non-empty colour list of every producer twice. Collections.sort is stable, so the
	 * comparator in sortByLabel, applied second, decides the order. The sortByPriority order
	 * survives only among items that the second comparator treats as equal.
	 */
	private void sortColorLists(){
		for (int i=0; i<producers.size();i++){
			if (producers.get(i).firstColors.size()>0){
				sortByPriority(producers.get(i).firstColors);
				sortByLabel(producers.get(i).firstColors);
			}
			if (producers.get(i).fourthColors.size()>0){
				sortByPriority(producers.get(i).fourthColors);
				sortByLabel(producers.get(i).fourthColors);
			}
			if (producers.get(i).secondColors.size()>0){
				sortByPriority(producers.get(i).secondColors);
				sortByLabel(producers.get(i).secondColors);
			}
			if (producers.get(i).thirdColors.size()>0){
				sortByPriority(producers.get(i).thirdColors);
				sortByLabel(producers.get(i).thirdColors);
			}
		}
	}

	/**
	 * Recolours the hair. When forceMask is 0, resultBitmap is rebuilt first as a greyscale
	 * cut-out of the hair through the mask. Otherwise the filters stack on the previous result.
	 */
	final void applyColor(int color, int alpha, int forceMask) {
		if (forceMask==0){
			ColorMatrix cm = new ColorMatrix();
			// Doubles the mask alpha, which clamps at 255. An edge pixel at alpha 128 becomes
			// fully opaque and one at alpha 60 becomes 120, so the cut-out keeps more hair along
			// the mask's soft border.
			cm.setScale(1, 1, 1, 2);
			ColorMatrixColorFilter filter = new ColorMatrixColorFilter(cm);
			Bitmap myTintedMask = applyFilter(tintedMask, filter);

			resultBitmap = applyAlphaMask(hairBitmap, myTintedMask);

			ColorMatrix depthMapMatr = new ColorMatrix();
			depthMapMatr.setSaturation(0);
			// Saturation 0 turns the cut-out grey, so the hue and tone filters start from the same
			// neutral base for every colour.
			resultBitmap = applyFilter(resultBitmap, new ColorMatrixColorFilter(depthMapMatr));
		}
		int red = Color.red(color);
		int green =Color.green(color);
		int blue = Color.blue(color);
		color = Color.argb(alpha, red, green, blue);
		float lum = 	luminance(color);
		// first shift follows the hair brightness, the second the luminance of the chosen colour
		float A = 138F + -1.05769F * brightness;
		float B = -30F + (30F - -30F) / 255F * lum;

		// When the two shifts together stay under 100 in size, they merge into one hue/tone pass.
		// Brightness 100 and lum 128 give A = 138 − 105.77 = 32.23 and B = −30 + 0.2353 × 128 =
		// 0.12, merged to A = 32.35 and B = 0. Brightness 0 and lum 255 give A = 138 and B = 30, a
		// sum of 168, so two passes run.
		if (Math.abs(A+B) < 100){
			A = A+B;
			B = 0;
		}
		resultBitmap = applyFilter(resultBitmap, ColorFilters.hue(A));
		// The tone strength is the size of the shift, so a negative A tones as strongly as a
		// positive one.
		resultBitmap = applyFilter(resultBitmap, ColorFilters.tone(Math.abs(A)));
		averageBrightness(resultBitmap);
		if (B!=0){
			resultBitmap = applyFilter(resultBitmap, ColorFilters.hue(B));

			resultBitmap = applyFilter(resultBitmap, ColorFilters.tone(Math.abs(B)));
		}
		// The colour-filled mask is stored back in tintedMask, so the next forceMask 0 call builds
		// its cut-out from this bitmap's alpha, which equals maskBitmap's alpha.
		tintedMask= colorize(maskBitmap, color);
		float contrast = (float) (-0.002 * lum + 1.4F);

		ColorMatrix cmMask=  new ColorMatrix();
		// The mask's alpha scale falls linearly with luminance: 1.5 at lum 0, about 1.22 at lum
		// 128 and 0.95 at lum 255. Dark colours therefore cover the grey hair more strongly than
		// light ones, and scaled alpha clamps at 255.
		cmMask.setScale(1, 1, 1, (0.95F - 1.5F) / 255F * lum + 1.5F);
		ColorMatrixColorFilter filter = new ColorMatrixColorFilter(cmMask);
		tintedMask= applyFilter(tintedMask, filter);
		resultBitmap = overlay(resultBitmap, tintedMask);
		// The closing tone strength runs from 110 at lum 0 down to about 20.75 at lum 255.
		resultBitmap = applyFilter(resultBitmap, ColorFilters.tone((float) (110-0.35*lum)));
	}

	private void sortByLabel(ArrayList<HairColor> unsorted) {
		Collections.sort(unsorted, new SelectedColorFirstComparator(FrizureBoje.this));
	}

	 /**
	  * Starts a fresh gallery at position 0 for the selected producer. It shows the first
	  * non-empty list, checked in the order first, second, third, fourth, and hands that list's
	  * first colour to a ColorApplyTask, recording its id and name as the selection. Only the
	  * first list's task receives picker; the others pass 0. The five palette buttons are bound
	  * again on each call with the given brightnessGroup, even when producers is empty and no
	  * gallery is set.
	  */
	 void setupGallery(int picker, String brightnessGroup) {
	 	galleryPosition= 0;
        // refresh runs again after setAdapter in the later branches, but not in the first one.
        scrollView.refresh();
    if (producers.size()>0){
			if (producers.get(selectedProducer).firstColors.size()>0) {
				if (producers.get(selectedProducer).firstColors.size()>0) {
					ColorApplyTask task = new ColorApplyTask(FrizureBoje.this);
					task.execute(producers.get(selectedProducer).firstColors.get(0).color, 128, picker);
					selectedColorId = producers.get(selectedProducer).firstColors.get(0).color;
					selectedColorName = producers.get(selectedProducer).firstColors.get(0).name;
				}
				galleryAdapter = new ColorGallery(FrizureBoje.this, producers.get(selectedProducer).firstColors, scrollView, galleryPosition, R.layout.galery_friz, false, brightnessGroup);
				galleryAdapter.setListener(new SetupFirstColorsListener(FrizureBoje.this));
				scrollView.setAdapter(FrizureBoje.this, galleryAdapter);
				scrollView.scrollToItem(galleryPosition, true);
				Log.d("FrizureBoje", "Proizvodjac: " + producers.get(selectedProducer).imeProizvodjaca);
				Log.d("FrizureBoje", "Slika: " + producers.get(selectedProducer).logoProizvodjaca);
     }else if (producers.get(selectedProducer).secondColors.size()>0) {
				if (producers.get(selectedProducer).secondColors.size() > 0) {
					ColorApplyTask task = new ColorApplyTask(FrizureBoje.this);
					task.execute(producers.get(selectedProducer).secondColors.get(0).color, 128, 0);
					selectedColorId = producers.get(selectedProducer).secondColors.get(0).color;
					selectedColorName = producers.get(selectedProducer).secondColors.get(0).name;
				}
				galleryPosition = 0;
				galleryAdapter = new ColorGallery(FrizureBoje.this, producers.get(selectedProducer).secondColors, scrollView, galleryPosition, R.layout.galery_friz, false, brightnessGroup);
				galleryAdapter.setListener(new SetupSecondColorsListener(FrizureBoje.this));
				scrollView.setAdapter(FrizureBoje.this, galleryAdapter);
				scrollView.refresh();
				scrollView.scrollToItem(galleryPosition, true);
			}
		 else if (producers.get(selectedProducer).thirdColors.size()>0) {
			 if (producers.get(selectedProducer).thirdColors.size() > 0) {
				 ColorApplyTask task = new ColorApplyTask(FrizureBoje.this);
				 task.execute(producers.get(selectedProducer).thirdColors.get(0).color, 128, 0);
				 selectedColorId = producers.get(selectedProducer).thirdColors.get(0).color;
				 selectedColorName = producers.get(selectedProducer).thirdColors.get(0).name;
			 }
				 galleryPosition = 0;
				galleryAdapter = new ColorGallery(FrizureBoje.this, producers.get(selectedProducer).thirdColors, scrollView, galleryPosition, R.layout.galery_friz, false, brightnessGroup);
				galleryAdapter.setListener(new SetupThirdColorsListener(FrizureBoje.this));
				scrollView.setAdapter(FrizureBoje.this, galleryAdapter);
				scrollView.refresh();
				scrollView.scrollToItem(galleryPosition, true);
			}else  if (producers.get(selectedProducer).fourthColors.size()>0) {
	    		 if (producers.get(selectedProducer).fourthColors.size() > 0) {
					 ColorApplyTask task = new ColorApplyTask(FrizureBoje.this);
					 task.execute(producers.get(selectedProducer).fourthColors.get(0).color, 128, 0);
					 selectedColorId = producers.get(selectedProducer).fourthColors.get(0).color;
					 selectedColorName = producers.get(selectedProducer).fourthColors.get(0).name;
				 }
				 galleryPosition = 0;
				galleryAdapter = new ColorGallery(FrizureBoje.this, producers.get(selectedProducer).fourthColors, scrollView, galleryPosition, R.layout.galery_friz, false, brightnessGroup);
				galleryAdapter.setListener(new SetupFourthColorsListener(FrizureBoje.this));
				scrollView.setAdapter(FrizureBoje.this, galleryAdapter);
				scrollView.refresh();
				scrollView.scrollToItem(galleryPosition, true);
			}else{
		// All four lists are empty here, so an empty gallery is shown, no colour is applied, and
		// the previous selectedColorId and selectedColorName are kept.
		galleryAdapter = new ColorGallery(FrizureBoje.this, producers.get(selectedProducer).firstColors, scrollView, galleryPosition, R.layout.galery_friz, false, brightnessGroup);
		galleryAdapter.setListener(new SetupFallbackColorsListener(FrizureBoje.this));
		scrollView.setAdapter(FrizureBoje.this, galleryAdapter);
	}

	}
		blondButton.setOnClickListener(new PrimaryPaletteClickListener(FrizureBoje.this,brightnessGroup));
		redButton.setOnClickListener(new SecondPaletteClickListener(FrizureBoje.this,brightnessGroup));
		brownButton.setOnClickListener(new ThirdPaletteClickListener(FrizureBoje.this,brightnessGroup));
		blackButton.setOnClickListener(new FourthPaletteClickListener(FrizureBoje.this,brightnessGroup));
		recommendedButton.setOnClickListener(new RecommendedClickListener(FrizureBoje.this,brightnessGroup));

    }

	/**
	 * Sorts in place; filterColorsByBrightness also uses this sort alone on filteredColors.
	 */
	private void sortByPriority(ArrayList<HairColor> unsorted) {
		Collections.sort(unsorted, new ColorValueComparator(FrizureBoje.this));
	}

	 private void readIntentExtras() {
			Bundle extras = getIntent().getExtras();
			// Without extras both paths become empty and onCreate skips decoding; with extras, a
			// missing key makes getString return null.
			if (extras != null) {
				imagePath = extras.getString("Putanja");
				maskPath = extras.getString("PutanjaMaska");
			}else {
				imagePath = "";
				maskPath = "";
			}

		}


	/**
	 * Maps brightness to a group string and refills filteredColors with the selected producer's
	 * coded colours of that group, sorted by priority. Below 60 is "1", 60 to 120 is "2", 121 to
	 * 179 is "3", and 180 or more is "4"; for example, 120 gives "2" and 150 gives "3". The group
	 * strings must match exactly, and with no producers the list stays empty.
	 */
	final String filterColorsByBrightness(){
		String group;
		if (brightness<60)
			group="1";
		else if (brightness>=60 && brightness<=120)
			group="2";
		else if (brightness>120 && brightness<180)
			group="3";
		else if (brightness>=180)
			group="4";
		else
			group="1";

		filteredColors.clear();
		if (producers.size() > 0) {
			for (int i = 0; i < producers.get(selectedProducer).codedColors.size(); i++) {
				if ((producers.get(selectedProducer).codedColors.get(i).group).compareTo(group) == 0) {
					filteredColors.add(producers.get(selectedProducer).codedColors.get(i));
				}
			}
		}
			if (filteredColors.size()>0)
				sortByPriority(filteredColors);

		return group;
	}

	/**
	 * Producer picker built as a grid over producers; item taps go to ProductPickListener and the
	 * close button goes to ProducerDialogCloseListener, each handed this dialog.
	 */
	final void showProducerDialog() {
		final Dialog imageDialog = new Dialog(FrizureBoje.this, R.style.FullHeightDialog);
		imageDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		imageDialog.setContentView(R.layout.dialog_grid_boje);
		imageDialog.setCancelable(true);
		ImageDialogAdapter adapterDialog= new ImageDialogAdapter(FrizureBoje.this, producers, "Frizure");
		GridView gridView= (GridView) imageDialog.findViewById(R.id.gridview);
		gridView.setAdapter(adapterDialog);

		gridView.setOnItemClickListener(new ProductPickListener(FrizureBoje.this, imageDialog));

		Button dialogButton = (Button) imageDialog.findViewById(R.id.bmessageDialogClose);
		dialogButton.setOnClickListener(new ProducerDialogCloseListener(FrizureBoje.this, imageDialog));
		imageDialog.show();
	}

	final void showHelpDialog() {
		final Dialog dialogAbout = new Dialog(FrizureBoje.this,android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		dialogAbout.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		dialogAbout.getWindow().getAttributes().windowAnimations = R.style.Animations_SmileWindow;
		dialogAbout.setContentView(R.layout.help_layout_three);
		dialogAbout.setCancelable(true);
		dialogAbout.setOnDismissListener(new DialogDismissListener(FrizureBoje.this));
		dialogAbout.show();
	}

	/**
	 * Draws bmp2 over bmp1 at the origin with normal source-over blending into a new bitmap of
	 * bmp1's size; any part of bmp2 beyond those bounds is cut off.
	 */
	public Bitmap overlay(Bitmap bmp1, Bitmap bmp2) {
		Bitmap bmOverlay = Bitmap.createBitmap(bmp1.getWidth(), bmp1
				.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bmOverlay);
		canvas.drawBitmap(bmp1, 0, 0, null);
		canvas.drawBitmap(bmp2, 0, 0, null);
		return bmOverlay;
	}
	 /**
	  * Returns a new bitmap of the same size and config with the filter applied to every pixel;
	  * the input bitmap is not drawn into.
	  */
	 public Bitmap applyFilter(Bitmap image,ColorFilter colorFilter ){

	 	Bitmap resultImg=Bitmap.createBitmap(image.getWidth(), image.getHeight(), image.getConfig());
	 	Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	 	paint.setAntiAlias(true);
	 	paint.setDither(true);
	 	paint.setColorFilter(colorFilter);
	 	Canvas overlayCanvas = new Canvas(resultImg);
	 	overlayCanvas.drawBitmap(image, 0, 0, paint);

		return resultImg;
		}

	 /**
	  * DST_IN keeps the image's pixels and multiplies their alpha by the mask's alpha at the same
	  * spot, so transparent mask pixels clear the image there; the mask's colours play no part.
	  */
	 public Bitmap applyAlphaMask(Bitmap image,Bitmap mask ){

		 Bitmap resultImg= Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);

		 Canvas overlayCanvas = new Canvas(resultImg);
		 Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		 paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN) );
		 paint.setAntiAlias(true);
		 paint.setDither(true);
		 paint.setAlpha(255);
		 overlayCanvas.drawBitmap (image, 0,0,null);
		 overlayCanvas.drawBitmap (mask, 0,0,paint);
		 return resultImg;
	 }
	@Override
	  protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.layout_frizure_boje);
		// Must exist before computeBrightness reaches filterColorsByBrightness, which clears and
		// fills it.
		filteredColors = new ArrayList<HairColor>();
		pictureView = (ImageView) findViewById(R.id.frizureSlika);
		maskImage = (ImageView) findViewById(R.id.frizureMaska);
		readIntentExtras();
		if (imagePath.compareTo("")!=0){
			// Decoded at full size; computeBrightness later needs this bitmap, so an empty path
			// leaves it null.
			hairBitmap= BitmapFactory.decodeFile(imagePath);
			hairBitmap =  ExifRotator.rotate(imagePath, hairBitmap);
			pictureView.setImageBitmap(hairBitmap);
		}
		if (maskPath.compareTo("")!=0){
			maskBitmap= BitmapFactory.decodeFile(maskPath);
			// A mutable ARGB_8888 copy, so maskBitmap stays unchanged while tintedMask is replaced
			// later.
			tintedMask= maskBitmap.copy(Bitmap.Config.ARGB_8888, true);
		}
		producers= new ArrayList<ColorGroup>();
		producers = ((DMBosna) FrizureBoje.this.getApplication()).getHairBrands();

		producerLogo= (ImageView) findViewById(R.id.ivProizvodjac);
		producerLogo.setOnClickListener(new ProducerLogoClickListener(FrizureBoje.this));

		FileCache fileCache =new FileCache(FrizureBoje.this, "Frizure");
		imageLoader= new ImageLoader(FrizureBoje.this, fileCache, true, R.drawable.dm_stub_prom);

		// The logo shown is always the first producer's, whatever selectedProducer holds; the load
		// callback is set after the display request is made.
		if (producers.size()>0) {
			String logo = "http://www.retailer.example/mobile/" + producers.get(0).logoProizvodjaca;
			imageLoader.displayImage(logo, producerLogo);
			imageLoader.setLoadCallback(new LogoPreloader(FrizureBoje.this));
		}
		scrollView = (CenterLockHorizontalScrollview)findViewById(R.id.scrollViewFriz);
		finishButton =(Button) findViewById(R.id.btnZavrsi);
		finishButton.setOnClickListener(new ResultClickListener(FrizureBoje.this));
		blondButton =(Button) findViewById(R.id.btnPlave);
		redButton =(Button) findViewById(R.id.btnCrvene);
		brownButton =(Button) findViewById(R.id.btnSmedje);
		blackButton =(Button) findViewById(R.id.btnCrne);
		recommendedButton =(Button) findViewById(R.id.btnPreporucene);

		// The order matters: computeBrightness needs hairBitmap and tintedMask, and setupGallery
		// reads the lists sorted here and the group computed first.
		brightnessGroup = computeBrightness();
		sortColorLists();
		setupGallery(1, brightnessGroup);
		Button helpButton= (Button) findViewById(R.id.help);
		helpButton.setOnClickListener(new BojeHelpClickListener(FrizureBoje.this));
	}



	/**
	 * Sets brightness from the greyscale, masked hair. It repeats the first stage of applyColor
	 * with forceMask 0.
	 */
	private String computeBrightness() {
		//COMPUTE BRIGHTNESS
		ColorMatrix cm = new ColorMatrix();
		// Same alpha doubling as in applyColor, so the brightness is measured on the cut-out that
		// colouring starts from.
		cm.setScale(1, 1, 1, 2);
		ColorMatrixColorFilter filter = new ColorMatrixColorFilter(cm);
		Bitmap myTintedMask= applyFilter(tintedMask, filter);
		resultBitmap = applyAlphaMask(hairBitmap, myTintedMask);
		ColorMatrix depthMapMatr=new ColorMatrix();
		depthMapMatr.setSaturation(0);
		resultBitmap = applyFilter(resultBitmap, new ColorMatrixColorFilter(depthMapMatr));
		// Stored in the field read by filterColorsByBrightness and applyColor; this is the only
		// place it is computed.
		brightness = averageBrightness(resultBitmap);
		return filterColorsByBrightness();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Each bitmap is recycled only if it is set, and then cleared, so a later access finds
		// null instead of a recycled bitmap.
		if (maskBitmap != null) {
			maskBitmap.recycle();
			maskBitmap = null;
		}
		if (tintedMask != null) {
			tintedMask.recycle();
			tintedMask = null;
		}
		if (resultBitmap != null) {
			resultBitmap.recycle();
			resultBitmap = null;
		}
		if (hairBitmap != null) {
			hairBitmap.recycle();
			hairBitmap = null;
		}

		  // Only a request to the runtime, which may ignore it.
		  System.gc();
	}

	 @Override
	  public void onPause() {
	    super.onPause();
	   
	  }
	 
	 @Override
	  protected void onStart() {
	    super.onStart();
	 
	  }
	 
}
