/*
 * Shows one bitmap that can be dragged with one finger and scaled and rotated with two. A two-slot
 * PointerTracker is fed every touch. One active pointer adds its movement to translation. Two
 * active pointers compare the current and previous vectors between them to change scale and
 * rotation. onDraw rebuilds the matrix from these values on each frame, centring the image on
 * translation, which becomes the view centre on the first draw. Touch handling starts only after
 * setBitmap registers the view as its own listener.
 */
package com.welrilia.gestures;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.welrilia.dmbosna.R;

public class SandboxView extends View implements View.OnTouchListener {

	private Bitmap image = null;
	private int imageWidth = 0;
	private int imageHeight = 0;
	private Matrix transform = new Matrix();
	private Vector2 translation = new Vector2();
	private float scale = 1.0f;
	/**
	 * Held in radians and converted to degrees only for Matrix.postRotate.
	 */
	private float rotation = 0.0f;
	private PointerTracker pointerTracker = new PointerTracker(2);
	/**
	 * False until translation holds a position. onDraw then centres the image once, and
	 * restoreState sets it true so a saved offset is kept.
	 */
	private boolean positioned = false;
	
	public SandboxView(Context context,AttributeSet attrs,int defStyle) {
	   super(context,attrs,defStyle);
	   if (!isInEditMode()) {
		   image = BitmapFactory.decodeResource(getResources(),R.drawable.model);
		   imageWidth = image.getWidth();
		   imageHeight = image.getHeight();
	   }
	}
	
	private static float radiansToDegrees(float rad) {
		// π/2 gives 90.
		return (float)((180.0 * rad)/Math.PI);
	}
	
	public int getImageWidth() {
		return imageWidth;
	}	
   
	public void setScale(float newScale) {
		this.scale = newScale;
		invalidate();
	}
	
	public void restoreState(int imageWidth, int imageHeight, float rotAngle, float scale,Vector2 offset) {
		// Width and height place the image centre at the origin in onDraw, so they should match
		// the current bitmap.
		this.imageWidth = imageWidth;
		this.imageHeight = imageHeight;
		this.rotation = rotAngle;
		this.scale = scale;		
		translation.set(offset.getX(), offset.getY());
		positioned = true;
		invalidate();
	}
	
	public void setBitmap(Bitmap bmp) {
		image = bmp;
		imageWidth = bmp.getWidth();
		imageHeight = bmp.getHeight();
		scale = 1.0f;
		rotation = 0.0f;
		// A new bitmap resets scale and rotation and is re-centred on the next draw.
		positioned = false;
		this.setOnTouchListener(this);
		invalidate();		
	}
	public int getImageHeight() {
		return imageHeight;
	}
	
	public float getRotationAngle() {
		return rotation;
	}
	
	public float getScale() {
		return scale;
	}
	
	public Vector2 getTranslation() {
		return translation;
	}
	
	public float getScaledWidth() {
		return imageWidth*scale;
	}
	
	public SandboxView(Context context, AttributeSet attrs) {
	    super(context, attrs);

	    if (!isInEditMode()) {
		     image = BitmapFactory.decodeResource(getResources(),R.drawable.model);
		     imageWidth = image.getWidth();
			 imageHeight = image.getHeight();
	    }
	 }
	
	public SandboxView(Context context) {
		super(context);
		if (!isInEditMode()) {
		    image = BitmapFactory.decodeResource(getResources(),R.drawable.model);
		    imageWidth = image.getWidth();
			imageHeight = image.getHeight();
		}
	}
	
	@Override
	protected void onDraw(Canvas canvas) {	
	    super.onDraw(canvas);
	    if (!positioned) {
		    int w = this.getWidth();
		    int h = this.getHeight();
		    translation.set(w/2, h/2);	    	
		    positioned = true;
	    }	    
	    Paint paint = new Paint();	    
        transform.reset();    
        // Moves the image centre to the origin, rotates and scales about it, then moves it to
        // translation. A 200×100 image at (300,400) with scale 1 and no rotation gets its top-left
        // corner at (200,350).
        transform.postTranslate(-imageWidth/2.0f, -imageHeight/2.0f);        
        transform.postRotate(radiansToDegrees(rotation)); 
        transform.postScale(scale, scale);
        transform.postTranslate(translation.getX(), translation.getY());        
        // Edit-mode previews never decode a bitmap, so drawing is skipped there.
        if (!isInEditMode())
             canvas.drawBitmap(image, transform, paint);
	}
	
	@Override
	public boolean onTouch(View view,MotionEvent motionEvent) {
		// Anything thrown here, such as a pointer id beyond the two slots, is swallowed, and the
		// event is still consumed.
		try {
		    pointerTracker.updatePointers(motionEvent);
		    // With one pointer down, the filled slot supplies the movement. Slot 1 is used when
		    // pointer 0 has lifted.
		    if (pointerTracker.countActivePointers() == 1) {
		    	//get movement from the pointer that is down
		    	translation.add(pointerTracker.getMovement(pointerTracker.isPointerDown(0) ? 0 : 1));
		    } else if (pointerTracker.countActivePointers() == 2) {
		       Vector2 delta1 = pointerTracker.getDelta(0, 1);		            
		       Vector2 delta2 = pointerTracker.getPairMotion(0, 1);	       
		       float l1 = delta1.length();		            
		       float l2 = delta2.length();
		       // Scale is multiplied by current over previous separation. Fingers moving from 100
		       // px to 150 px apart turn scale 1.0 into 1.5. A previous length of zero skips the
		       // update.
		       if (l2 != 0) {
		            scale = (l1/l2)*scale;		            	
		       }
		       // Rotation is reduced by Vector2.angleBetween of the current and previous pair
		       // vectors.
		       rotation -= (Vector2.angleBetween(delta1, delta2));		            
		   }		    
		   invalidate();
		} catch (Throwable tx) {
			
		}
		return true;
	}

}
