// Stand-in for Samsung's image filter SDK entry point, which can't be had here: nothing to set up.
package com.samsung.android.sdk.imagefilter;

import android.content.Context;

public class Sif {

	public void initialize(Context context) {
	}
}
