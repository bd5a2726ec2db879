/*
 * Paints blurred, semi-transparent strokes into an offscreen bitmap and shows that bitmap. The
 * bitmap comes either from setMask, which copies a given bitmap, or from onSizeChanged, which
 * creates a blank one at the view size. Both wrap it in bufferCanvas. On each move, onTouchEvent
 * calls extendStroke, which draws a short segment into bufferCanvas and restarts the path.
 * setEraseMode switches the stroke paint between clearing pixels and AvoidXfermode.
 */
package com.welrilia.gestures;

import android.content.Context;
import android.graphics.AvoidXfermode;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.BlurMaskFilter.Blur;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Path.FillType;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

public class SampleView extends View {

	private float strokeWidth = 10;
	private float blurRadius = 5;
	private Bitmap bitmap = null;
	private boolean eraseMode = false;
	/**
	 * The same value is the colour that AvoidXfermode compares destination pixels against.
	 */
	private int strokeColor = 0x661E00FF;
	private Canvas bufferCanvas;
	private Paint strokePaint, pathPaint;
	private Paint bitmapPaint;
	private Path strokePath, renderPath;
	private float lastX, lastY;
	private boolean bitmapLoaded = false;
	private boolean pathDirty = false;
	
	public SampleView(Context context, AttributeSet attrs, int defStyle) {
		  super(context,attrs,defStyle);
		  strokePaint = new Paint();
		  strokePaint.setAntiAlias(true);
		  strokePaint.setColor(strokeColor);
		  strokePaint.setStyle(Paint.Style.STROKE);
	      strokePaint.setStrokeJoin(Paint.Join.ROUND);
	      strokePaint.setStrokeCap(Paint.Cap.ROUND);
	      strokePaint.setStrokeWidth(strokeWidth);
	      // The blur radius starts at half the default width. setStrokeWidth keeps that ratio.
	      strokePaint.setMaskFilter(new BlurMaskFilter(blurRadius,Blur.NORMAL));
	      pathPaint = new Paint();
	      pathPaint.setAntiAlias(true);
	      pathPaint.setColor(0x80000000);
	      strokePaint.setXfermode(new AvoidXfermode(strokeColor, 255,
					AvoidXfermode.Mode.AVOID));
	      // Dithers the buffer when it is drawn onto a target with lower colour depth.
	      bitmapPaint = new Paint(Paint.DITHER_FLAG);
	      
	      strokePath = new Path();
	      renderPath = new Path();
	      
	      // Software rendering is forced, because AvoidXfermode is not supported by hardware
	      // acceleration.
	      if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB)
	         this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);	      
		 }
		
 /**
  * Builds the same paints and paths as the three-argument constructor.
  */
 public SampleView(Context context, AttributeSet attrs) {
	        super(context, attrs);
	        strokePaint = new Paint();
			  strokePaint.setAntiAlias(true);
			  strokePaint.setColor(strokeColor);
			  strokePaint.setStyle(Paint.Style.STROKE);
		      strokePaint.setStrokeJoin(Paint.Join.ROUND);
		      strokePaint.setStrokeCap(Paint.Cap.ROUND);
		      strokePaint.setStrokeWidth(strokeWidth);
		      strokePaint.setMaskFilter(new BlurMaskFilter(blurRadius,Blur.NORMAL));	
		      strokePaint.setXfermode(new AvoidXfermode(strokeColor, 255,
						AvoidXfermode.Mode.AVOID));
		      pathPaint = new Paint();
		      pathPaint.setAntiAlias(true);
		      pathPaint.setColor(0x80000000);
		      bitmapPaint = new Paint(Paint.DITHER_FLAG);
		      
		      strokePath = new Path();
		      renderPath = new Path();

		      if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB)
			         this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
 }
 
 
	/**
	 * Builds the same paints and paths as the other constructors.
	 */
	public SampleView(Context context){
    	super(context);
    	
    	strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setColor(strokeColor);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setMaskFilter(new BlurMaskFilter(blurRadius,Blur.NORMAL));
        pathPaint = new Paint();
        pathPaint.setAntiAlias(true);
        pathPaint.setColor(0x80000000);
        strokePaint.setXfermode(new AvoidXfermode(strokeColor, 255,
				AvoidXfermode.Mode.AVOID));
        bitmapPaint = new Paint(Paint.DITHER_FLAG);
        
        

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB)
	         this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        strokePath = new Path();
        renderPath = new Path();
    }  	   
    
    private void startStroke(float x, float y) {
    	// Only moves the pen. Nothing is drawn until extendStroke sees enough motion.
    	strokePath.reset();
    	strokePath.moveTo(x, y);
        lastX = x;
        lastY = y;
    }
    
    private void extendStroke(float x, float y) {
        float dx = Math.abs(x - lastX);
        float dy = Math.abs(y - lastY);
        // Moves under 4 px on both axes are skipped and lastX/lastY stay put, so a slow drag
        // accumulates until one axis reaches 4 px.
        if (dx >= 4 || dy >= 4) {
        	strokePath.quadTo(lastX, lastY, (x + lastX)/2, (y + lastY)/2);
            strokePath.lineTo(lastX, lastY);
            // bufferCanvas exists only after setMask or onSizeChanged, so touches must not arrive
            // before either.
            bufferCanvas.drawPath(strokePath,strokePaint);
            strokePath.reset();
            // The next segment starts at the point just passed, before lastX/lastY advance, so
            // neighbouring segments overlap by one step.
            strokePath.moveTo(lastX,lastY);
            lastX = x;
            lastY = y;
        }
    }
    
    public Bitmap getBitmap() {
    	return bitmap;
    }
    
    public void setStrokeWidth(float newWidth) {
    	strokeWidth = newWidth;
    	// Width 20 gives radius 10. A new BlurMaskFilter is built because its radius is fixed when
    	// it is created.
    	blurRadius = strokeWidth/2;
    	strokePaint.setStrokeWidth(strokeWidth);
    	BlurMaskFilter maskFilter = new BlurMaskFilter(blurRadius,Blur.NORMAL);
    	strokePaint.setMaskFilter(maskFilter);
    }
    
    public void setMask(Bitmap bmp) {
    	// Stops onSizeChanged from replacing this bitmap.
    	bitmapLoaded = true;
    	// Copies into a mutable ARGB_8888 bitmap, since a Canvas draws only into mutable bitmaps.
    	// The caller's bitmap is then recycled and must not be used again.
    	bitmap = bmp.copy(Bitmap.Config.ARGB_8888, true);
    	bufferCanvas = new Canvas(bitmap);
    	bmp.recycle();
    }
    
    public void setEraseMode(boolean eraseMode) {
    	this.eraseMode = eraseMode;    	
    	if (eraseMode) {
    		// CLEAR makes stroked pixels transparent in the buffer, erasing earlier strokes.
    		strokePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    		
    	} else {
    		// Leaving erase mode restores the avoid mode and drops any partly built path.
    		strokePaint.setXfermode(new AvoidXfermode(strokeColor, 255,
					AvoidXfermode.Mode.AVOID));
    		strokePath.reset();
    		this.invalidate();
    		
    	}
    }
    
    public void clear() {
    	bufferCanvas.drawColor(Color.TRANSPARENT);
    	// Needs a bitmap, so it is only valid after setMask or a size change and before recycle.
    	bitmap.eraseColor(Color.TRANSPARENT);
    	strokePath.reset();    	    	
    	this.invalidate();
    }
    
    
    /**
     * After this, onDraw and clear need a new bitmap before they run.
     */
    public void recycle() {
    	// Frees the pixel memory at once, rather than waiting for garbage collection.
    	bitmap.recycle();
    	bitmap = null;
    }
    
    @Override 
    protected void onDraw(Canvas canvas) {
    	// Drawn at the view origin without scaling, so a larger setMask bitmap is clipped at the
    	// view edges.
    	canvas.drawBitmap(bitmap,0,0,bitmapPaint);
    	if (pathDirty) {
    		Log.d("Draw","Draw path");
    		renderPath.set(strokePath);
    		renderPath.setFillType(FillType.EVEN_ODD);
    		canvas.drawPath(renderPath, pathPaint);
    		pathDirty = false;
    	}
    }
    
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    	super.onSizeChanged(w, h, oldw, oldh);    	
    	// A bitmap from setMask keeps its own size. Otherwise each resize creates a new blank
    	// bitmap at the view size, dropping earlier strokes.
    	if (!bitmapLoaded)	
    		bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
    	
    	// Recreated on every size change so that drawing targets the current bitmap.
    	bufferCanvas = new Canvas(bitmap);    	
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event) {    	
    	float x = event.getX();
        float y = event.getY();
            	
        // The raw action is compared, so extra fingers' pointer-down and pointer-up events match
        // no case. Moves use the first pointer's coordinates.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:                
                startStroke(x,y);                
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:                
                extendStroke(x,y);
                invalidate();                 
                break;
            // Lift only redraws. Motion since the last drawn segment is not painted.
            case MotionEvent.ACTION_UP:               
                invalidate();                 
                break;
        }
        // Returning true keeps this view receiving the rest of the gesture after ACTION_DOWN.
        return true;
    }   
	 

}
