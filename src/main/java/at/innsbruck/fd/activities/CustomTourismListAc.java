/*
 * Adds nothing to BaseTourismListAc except a verbose log line on creation; EmergencyAc and GridAc
 * extend it.
 */
package at.innsbruck.fd.activities;

import android.os.Bundle;
import android.util.Log;

import com.zalledor.tourism.activities.BaseTourismListAc;

public abstract class CustomTourismListAc extends BaseTourismListAc{

	private final static String TAG = CustomTourismListAc.class.getSimpleName();

	@Override
	protected void onCreate(final Bundle _savedInstanceState) {

		Log.v(TAG, "[onCreate]");
		super.onCreate(_savedInstanceState);

	}
}
