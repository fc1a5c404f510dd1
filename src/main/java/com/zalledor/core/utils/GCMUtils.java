package com.zalledor.core.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

/**
 * Reads the push (GCM) settings an app gives in its manifest.
 */
public final class GCMUtils {

	private static final String TAG = GCMUtils.class.getSimpleName();

	/** Name of the application meta-data that holds the GCM sender id. */
	public static final String META_SENDER_ID = "gcm_sender_id";

	private GCMUtils() {
	}

	/**
	 * @return the sender id from the application's meta-data, or null when it has none
	 */
	public static final String getMetadataGMCSenderID(final Context _ctx) {
		try {
			final ApplicationInfo info = _ctx.getPackageManager().getApplicationInfo(_ctx.getPackageName(),
					PackageManager.GET_META_DATA);
			final Bundle meta = info.metaData;
			if (meta != null && meta.get(META_SENDER_ID) != null) {
				// a numeric id is read as a number, so take its text form
				return String.valueOf(meta.get(META_SENDER_ID));
			}
		} catch (PackageManager.NameNotFoundException e) {
			Log.e(TAG, "[getMetadataGMCSenderID] " + e);
		}
		Log.w(TAG, "[getMetadataGMCSenderID] no meta-data " + META_SENDER_ID);
		return null;
	}
}
