/*
 * Reads one string from the application's manifest meta-data through PackageManager.
 */
package com.dj.tools.manager;

import android.content.Context;
import android.content.pm.PackageManager;

import com.dj.tools.utils.DJ_Log;

public class DJ_Utils {

	/**
	 * 读取AndroidManifest.xml中application下的meta-data
	 */
	public static String getManifestMeta(Context context, String name) {
		// Gives null when the package lookup fails, and also when no meta-data entry has that
		// name, because Bundle.getString yields null for an absent key.
		try {
			return context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData.getString(name);
		} catch (PackageManager.NameNotFoundException e) {
			DJ_Log.e("getManifestMeta:" + e.getMessage());
			return null;
		}
	}
}
