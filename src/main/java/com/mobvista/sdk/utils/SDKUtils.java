/*
 * Static helpers for ad handling: scaling by screen density, reading package info from an APK
 * file, turning a URL into a cached file path, and starting an installed app or a URL in a new
 * task.
 */
package com.mobvista.sdk.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.widget.Toast;

import com.framework.download.CoreDownloadHelp;
import com.mobvista.base.util.CacheConfig;

import java.util.Iterator;
import java.util.List;

public final class SDKUtils {
	public static String interactiveType = "interactive";
	public static String floatIconType = "floaticon";

	public static float getDensityScale(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		// Divides by 164; for example, a densityDpi of 328 gives 2.0 and 240 gives about 1.46.
		return dm.densityDpi / 164.0f;
	}

	public static PackageInfo getApkPackageInfo(Context context,
			String apkFilePath) {
		// An empty or null path returns null without asking the package manager.
		if (!TextUtils.isEmpty(apkFilePath)) {
			PackageManager pm = context.getPackageManager();
			return pm.getPackageArchiveInfo(apkFilePath, 0);
		}
		return null;

	}

	public static String getFileName(String url) {
		String filename = "";
		if (!TextUtils.isEmpty(url)) {
			// Keeps the text after the last slash: "a/b/c.png" gives "c.png", while no slash or a
			// trailing slash gives an empty string.
			int index = url.lastIndexOf("/");
			if (index != -1) {
				filename = url.substring(index + 1);
			}
		}
		return filename;
	}

	public static String getCachedFilePath(String url) {
		// For a URL with no file name, the result is just the cache directory.
		return CacheConfig.cacheDir + getFileName(url);
	}

	public static void launchApp(Context context, String packageName) {
		try {
			if (!TextUtils.isEmpty(packageName)
					&& CoreDownloadHelp.checkAppExistSimple(context,
							packageName)) {
				PackageManager pm = context.getPackageManager();
				Intent resolveIntent = pm
						.getLaunchIntentForPackage(packageName);
				if (resolveIntent != null) {
					List<ResolveInfo> apps = pm
							.queryIntentActivities(resolveIntent, 0);
					// Only the first activity that resolves the launch intent is started, through
					// an explicit component.
					if (apps != null && apps.size() > 0) {
						Iterator<ResolveInfo> it = apps.iterator();
						ResolveInfo ri = it.next();
						if (ri != null) {
							ComponentName cn = new ComponentName(
									ri.activityInfo.packageName,
									ri.activityInfo.name);
							Intent intent = new Intent();
							intent.setComponent(cn);
							// Needed because the context passed in need not be an activity.
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							context.startActivity(intent);
						}
					}
				}
			}
		} catch (Exception e) {
			// Any failure in the lookup or launch shows a short toast instead of throwing.
			Toast.makeText(context, "该应用不能正常启动", Toast.LENGTH_SHORT).show();
			e.printStackTrace();
		}
	}

	public static void openUrl(Context context, String url) {
		// A null url or context does nothing.
		if (url != null && context != null) {
			Intent i= new Intent(); 
			i.setAction(Intent.ACTION_VIEW);
			i.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK);
			i.setData(Uri.parse(url)); 
			context.startActivity(i);
		}
	}

}
