// Replacement for the download framework's app check, asking the package manager.
package com.framework.download;

import android.content.Context;
import android.content.pm.PackageManager;

public class CoreDownloadHelp {

	/** True when the package manager knows the package. */
	public static boolean checkAppExistSimple(Context context, String packageName) {
		try {
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
