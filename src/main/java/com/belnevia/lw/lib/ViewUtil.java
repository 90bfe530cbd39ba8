package com.belnevia.lw.lib;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class ViewUtil {

	/** Every view under the group, at any depth, whose tag equals the given one, in layout order. */
	public static List<View> getViewsByTag(ViewGroup group, Object tag) {
		List<View> views = new ArrayList<View>();
		for (int i = 0; i < group.getChildCount(); i++) {
			View child = group.getChildAt(i);
			if (tag.equals(child.getTag()))
				views.add(child);
			if (child instanceof ViewGroup)
				views.addAll(getViewsByTag((ViewGroup) child, tag));
		}
		return views;
	}
}
