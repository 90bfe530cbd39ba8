/*
 * Applies a Samsung image filter to the screen's icon each time the activity resumes. The icon is
 * the first view tagged iconImage under the banner container's parent, and it must hold a
 * BitmapDrawable for the cast to work. The other lifecycle hooks only pass through to the base
 * class.
 */
package com.belnevia.lw.ads;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belnevia.lw.lib.AbstractAdNetwork;
import com.belnevia.lw.lib.ViewUtil;
import com.samsung.android.sdk.imagefilter.Sif;
import com.samsung.android.sdk.imagefilter.SifImageFilter;

public class SamsungSdkAddon extends AbstractAdNetwork{
	
	protected static String CODE = "samsungsdk";
	
	private Bitmap original;

	public SamsungSdkAddon(String screenName, Activity context, ViewGroup bannerContainer) {
		super(CODE, screenName, context, bannerContainer);
	}

	public void onActivityCreate() {
		super.onActivityCreate();
		context.getResources();
	}
	
	public void onActivityResume() {
		ImageView v = (ImageView) ViewUtil.getViewsByTag((ViewGroup)bannerContainer.getParent(), "iconImage").get(0);
		v.getDrawable();
		BitmapDrawable bitmapDrawable = (BitmapDrawable)v.getDrawable();
		// The icon as first shown. Every resume filters this, not an already filtered copy.
		if (original == null)
			original = bitmapDrawable.getBitmap();
		
		Sif imageFilter = new Sif();
		// Any exception from initialising or filtering is printed and the method returns early, so
		// the base class resume runs only after the filtered icon has been set.
		try {
			imageFilter.initialize(context);
			
			int filterID = 40;
			int filterType = 2;
			Bitmap changedBitmap = SifImageFilter.filterImageCopy(original, filterID, filterType);
			
			v.setImageBitmap(changedBitmap);
			
		}catch(Exception e) {
			e.printStackTrace();
			return;
		}
		super.onActivityResume();
	}
	
	public void onActivityPause() {
		super.onActivityPause();
	}
	
	public void onActivityDestroy() {
		
		super.onActivityDestroy();
	}
	
	
    public void onActivityonBackPressed() {
        super.onActivityonBackPressed(); 
    }
    
    public boolean onActivityKeyDown(int keyCode, KeyEvent event) {
    	
    	return super.onActivityKeyDown(keyCode, event);
    }
	
	
}
