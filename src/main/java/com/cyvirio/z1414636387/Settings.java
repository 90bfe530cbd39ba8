/*
 * Draws a list of settings rows, each a label with a checkbox or a slider, into an offscreen
 * bitmap and uploads it as an OpenGL texture, and turns touches on that area into new values saved
 * to SharedPreferences. The expected order is onSurfaceCreated to create the texture, init to size
 * the bitmap and rows, then update on each frame, which redraws and uploads only while isDirty is
 * set. onTouchEvent and updateValue change the caller's settings_list arrays in place and set
 * isDirty, so the next update shows the new values.
 */
package com.cyvirio.z1414636387;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.opengl.GLUtils;
import android.view.MotionEvent;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class Settings {

	int[] textures = new int[1];
	
	/**
	 * Stays -1 until init runs, so onTouchEvent and draw need init to have been called first.
	 */
	int item_height=-1;
	
	/**
	 * After init this holds {0, height, width, -height}, a rectangle that starts at the bottom row
	 * and has a negative height, which flips the image vertically.
	 */
	public int[] crop = {0,128,128,-128};
	Bitmap textBitmap=null;
	Canvas textCanvas=null;
	Paint textPaint=new Paint();
	int width=0;
	int height=0;
	int margin=0;

	String[][] settings_list;
	
	// [0]	Key
	// [1]	Name
	// [2]	Type	"bool" or adjustable
	// [3]	Min parameter	OR value for BOOL
	// [4]	Max parameter
	// [5]	Current value


	public Settings(String[][] settings_list) {
		this.settings_list=settings_list;
		textPaint.setColor(Color.WHITE);
		textPaint.setAntiAlias(true);
		eraserPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		eraserPaint.setAntiAlias(false);
		eraserPaint.setColor(0x80000000);
	}
	
	void init(int width, int height) {
		// Rounds the height down to a whole number of rows: 1000 pixels with 3 items gives
		// item_height 333 and height 999. An empty list throws ArithmeticException here.
		item_height=height/settings_list.length;
		height=item_height*settings_list.length;
		this.height=height;
		this.width=width;
		margin=width/20;
		crop[0]=0;
		crop[1]=height;
		crop[2]=width;
		crop[3]=-height;
		// Recycles the previous bitmap when init runs again, for example after a resize, before a
		// new one replaces it.
		if (textBitmap!=null)
			textBitmap.recycle();
		textBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		textCanvas = new Canvas(textBitmap);
		isDirty=true;
	}
	
	public void update(GL10 gl) {
		if (isDirty) {
			this.gl=gl;
			draw();
			isDirty=false;
		}		
	}
	
	void draw() {
		// The CLEAR eraser wipes the reused bitmap to transparent, and the half-alpha black fill
		// then gives each redraw the same translucent background.
		textCanvas.drawPaint(eraserPaint);
		textCanvas.drawARGB(128, 0, 0, 0);
		textPaint.setStyle(Paint.Style.STROKE);
		int i=0;
		for (String[] item:settings_list) {
			int offset=item_height*i;
			textCanvas.drawText(item[1], margin, 10+margin+offset, textPaint);
			if (item[2].equals("bool")) {
				// draw checkbox
				textCanvas.drawRect(margin, 10+margin*2+offset, margin+10, 10+margin*2+10+offset, textPaint);
				if (item[3].equals("true")) {
					// fill checkbox
					textCanvas.drawRect(margin+2, 10+margin*2+2+offset, margin+10-2, 10+margin*2+10-2+offset, textPaint);
				}
			} else {
				int min=Integer.parseInt(item[3]);
				int max=Integer.parseInt(item[4]);
				int cur=Integer.parseInt(item[5]);
				// Maps values onto the slider's inner width. With min 0, max 100, width 720 and
				// margin 36, ratio is 100/645 ≈ 0.155, so cur 50 puts the 3-pixel marker 322
				// pixels in.
				float ratio=(float)(max-min)/(float)(width-margin*2-3);
				int location=(int) ((cur-min)/ratio);
				textCanvas.drawRect(margin, 10+margin*2+offset, width-margin, item_height+offset-1, textPaint);
				textCanvas.drawRect(margin+location, 10+margin*2+offset, margin+location+3, item_height+offset-1, textPaint);
			}
			i++;
		}
		
		// Uses the gl saved by update, so draw must only run from update on the GL thread.
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[0]);
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, textBitmap, 0);		
	}

	GL10 gl;
	int texture;
	private final Paint eraserPaint = new Paint();
    private boolean isDirty = true;

	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		gl.glGetString(GL10.GL_VERSION);
        gl.glGenTextures(1, textures, 0);
assert(gl.glGetError()==GL10.GL_NO_ERROR);
        gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[0]);
assert(gl.glGetError()==GL10.GL_NO_ERROR);
        this.gl=gl;
		this.texture=textures[0];
		// A new surface has an empty texture, so the bitmap must be uploaded again.
		isDirty=true;
		gl.glTexParameterf( GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
		gl.glTexParameterf( GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
	}
	
	private SharedPreferences prefs;
	
	public void setPreferences(SharedPreferences prefs) {
		this.prefs=prefs;
	}
	
	public boolean onTouchEvent(MotionEvent event) {
		float x=event.getX();
		float y=event.getY();
		// Picks the row from y. For a slider, x is mapped back with the same ratio as draw: x 358
		// gives (358-36)*0.155 ≈ 49, clamped to min..max. prefs must be set before any touch.
		int i=(int) (y/item_height);
		if (i>=settings_list.length)
			return false;
		String[] item=settings_list[i];
		if (item[2].endsWith("bool")) {
			// A bool toggles only on ACTION_DOWN, so moves and the release do not flip it back,
			// though isDirty is still set.
			if (event.getAction()==MotionEvent.ACTION_DOWN) {
					// toggle bool and save it
					item[3]=item[3].endsWith("true")?"false":"true";
					prefs.edit().putString(item[0], item[3]).commit();
			}
		} else {
			int min=Integer.parseInt(item[3]);
			int max=Integer.parseInt(item[4]);
			float ratio=(float)(max-min)/(float)(width-margin*2-3);
			int value=(int) ((x-margin)*ratio+min);
			if (value<min) value=min;
			if (value>max) value=max;
			item[5]=Integer.toString(value);
			prefs.edit().putString(item[0], item[5]).commit();
		}
		isDirty=true;
		return true;
	}

	public void updateValue(String key, String value) {
		// A null value is ignored, and only the first item whose key matches is updated.
		if (value==null) return;
		for (String[] item : settings_list) {
			if (item[0].equals(key)) {
				if (item[2].equals("bool")) {
					item[3]=value;
				} else {
					item[5]=value;
				}
				isDirty=true;
				break;
			}
		}
	}
	
}
