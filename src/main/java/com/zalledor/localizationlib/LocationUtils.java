package com.zalledor.localizationlib;

import android.location.Location;

public final class LocationUtils {
	private LocationUtils() {

	}

	/**
	 * Calculates the distance between two points<br/>
	 * returns the distance between the 2 points in m<br/>
	 * 
	 * @param _startLat latitude of point a
	 * @param _startLon longitude of point a
	 * @param _endLat latitude of point b
	 * @param _endLon longitude of point b
	 * @return distance of these 2 points in m
	 */
	public static float distanceBetween(double _startLat, double _startLon, double _endLat, double _endLon) {

		// A length-1 array receives only the distance in metres. A longer array would also receive
		// the bearings.
		float[] results = new float[1];

		Location.distanceBetween(_startLat, _startLon, _endLat, _endLon, results);

		return results[0];
	}

}
