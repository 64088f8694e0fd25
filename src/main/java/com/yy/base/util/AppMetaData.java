/*
 * Reads values from the app's manifest meta-data through PackageManager and also returns the OS
 * release string. getMetaBoolean and getMetaString share getMetaData, which falls back to an empty
 * Bundle, so a missing key yields the default false or "". getChannelId does its own lookup and
 * yields null in those cases.
 */
package com.yy.base.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class AppMetaData {

	/**
	 * Never returns null. When the package lookup fails or the manifest declares no meta-data, an
	 * empty Bundle comes back, so lookups on it return their defaults.
	 */
	private static Bundle getMetaData(Context ctx){
		Bundle meta = null;
		try {
			PackageManager localPackageManager = ctx.getPackageManager();
			if (localPackageManager != null) {
				ApplicationInfo localApplicationInfo = localPackageManager
						.getApplicationInfo(ctx.getPackageName(),
								PackageManager.GET_META_DATA);

				if (localApplicationInfo != null) {
					meta = localApplicationInfo.metaData;
					if(meta != null) {
						return meta;
					}
				}
			}
		} catch (PackageManager.NameNotFoundException e){
			e.printStackTrace();
		}
		return new Bundle();
	}


	public static boolean getMetaBoolean(Context ctx ,String key) {
		Bundle bundle = getMetaData(ctx);
		if(bundle == null) {
			return false;
		}
		return bundle.getBoolean(key, false);
	}

	public static String getMetaString(Context ctx ,String key){
		Bundle bundle = getMetaData(ctx);
		if(bundle == null) {
			return "";
		}
		return bundle.getString(key, "");
	}

	public static String getOsRelease() {
		return android.os.Build.VERSION.RELEASE;
	}

	/**
	 * Reads the TD_CHANNEL_ID meta-data string. The result is null when ctx is null, the package
	 * is not found, there is no meta-data, or the key is absent.
	 */
	public static String getChannelId(Context ctx) {
		if (ctx == null) {
			return null;
		}

		String channelId = null;
		try {
			PackageManager localPackageManager = ctx.getPackageManager();
			if (localPackageManager != null) {
				ApplicationInfo localApplicationInfo = localPackageManager
						.getApplicationInfo(ctx.getPackageName(),
								PackageManager.GET_META_DATA);

				if (localApplicationInfo != null) {
					Bundle localBundle = localApplicationInfo.metaData;
					if (localBundle != null) {
						channelId = localBundle
								.getString("TD_CHANNEL_ID");
					}
				}
			}
		} catch (PackageManager.NameNotFoundException localNameNotFoundException) {
			localNameNotFoundException.printStackTrace();
		}
		return channelId;
	}

}
