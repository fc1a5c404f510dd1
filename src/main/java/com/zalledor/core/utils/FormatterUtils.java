package com.zalledor.core.utils;

import android.location.Location;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

/**
 * Utility class for format conversions.
 * 
 */
public class FormatterUtils {

	/**
	 * Default date format.
	 */
	public static final String DATE_FORMAT = "dd.MM.yyyy";

	/**
	 * Default time format of hours and minutes.
	 */
	public static final String TIME_FORMAT = "HH:mm";

	/**
	 * Formats milliseconds into date string.
	 * 
	 * @param _time
	 *            date in milliseconds
	 * @return date string
	 */
	public final static String formatDate(final long _time) {
		// Uses the default locale's date style and the default time zone.
		return DateFormat.getDateInstance().format(_time);
	}

	/**
	 * Formats milliseconds into time string.
	 * 
	 * @param _time
	 *            time in milliseconds
	 * @return time string
	 */
	public final static String formatTime(final long _time) {
		return DateFormat.getTimeInstance().format(_time);
	}

	/**
	 * Formats milliseconds into date string using given format string.
	 * 
	 * @param _time
	 *            date in milliseconds
	 * @param _format
	 *            format
	 * @return date string
	 */
	public final static String formatDate(final long _time, final String _format) {
		// A new SimpleDateFormat is built on every call, using the default locale and time zone.
		// An invalid pattern throws IllegalArgumentException.
		return new SimpleDateFormat(_format).format(_time);
	}

	/**
	 * Formats a time span between two dates into a string. If start date and
	 * end date are equal, the format is 'date ab time' when the times are equal
	 * and 'date von start time bis end time' otherwise. If the dates differ,
	 * the format is 'start date - end date um time' when the times are equal
	 * and 'start date - end date von start time bis end time' otherwise.
	 * 
	 * @param _start
	 *            start date
	 * @param _end
	 *            end date
	 * @return string of formatted time span between start date and end time
	 */
	public final static String formatDateSpan(final long _start, final long _end) {
		// Dates and times are compared as formatted strings in the default time zone. Two instants
		// on the same day from 10:00 to 12:30 give "<date> von 10:00 bis 12:30". The same minute
		// gives "<date> ab 10:00".
		String startdate = formatDate(_start, DATE_FORMAT);
		String starttime = formatDate(_start, TIME_FORMAT);
		String enddate = formatDate(_end, DATE_FORMAT);
		String endtime = formatDate(_end, TIME_FORMAT);

		// CHECKSTYLE:OFF
		String date = "";

		if (startdate.equalsIgnoreCase(enddate)) {
			// date equal
			date += startdate + " ";
			if (starttime.equalsIgnoreCase(endtime)) {
				// times equal
				date += "ab " + starttime;
			} else {
				// times different
				date += "von " + starttime + " bis " + endtime;
			}
		} else {
			// date different
			date += startdate + " - ";
			date += enddate + " ";
			// Different days at the same clock time give "<start> - <end> um <time>".
			if (starttime.equalsIgnoreCase(endtime)) {
				// times equal
				date += "um " + starttime;
			} else {
				// times different
				date += "von " + starttime + " bis " + endtime;
			}
		}
		// CHECKSTYLE:ON
		return date;
	}

	/**
	 * Formats a time span between two dates into a string without times. If
	 * start date and end date are equal then only the date is printed,
	 * otherwise the format is 'start date - end date'. The result ends with a
	 * space.
	 * 
	 * @param _start
	 *            start date
	 * @param _end
	 *            end date
	 * @return string of formatted date span between start and end date
	 */
	public final static String formatDateSpanNoTime(final long _start, final long _end) {
		// The result always ends with a space, so callers can append to it directly.
		String startdate = formatDate(_start, DATE_FORMAT);
		String enddate = formatDate(_end, DATE_FORMAT);

		// CHECKSTYLE:OFF
		String date = "";

		if (startdate.equalsIgnoreCase(enddate)) {
			// date equal
			date += startdate + " ";
		} else {
			// date different
			date += startdate + " - ";
			date += enddate + " ";
		}
		// CHECKSTYLE:ON
		return date;
	}

	/**
	 * Formats a minute duration into a string of format 'h:mm' such as: 3:15
	 * (3h and 15min) 1:02 (1h and 2min).
	 * 
	 * @param _minutes
	 *            duration to format in minutes
	 * @return a formatted string of a minute duration in 'h:mm' format
	 */
	public final static String formatDuration(final int _minutes) {
		// Minutes are padded to two digits. For example, 125 gives "2:05" and 60 gives "1:00".
		String minutes = Integer.toString(_minutes % 60);
		if (minutes.length() == 1) {
			minutes = "0" + minutes;
		}
		return Integer.toString(_minutes / 60) + ":" + minutes;
	}

	/**
	 * Formats meters in string of format 'km' (const 1000) and meters.
	 * 
	 * @param _meters
	 *            to format
	 * @return formatted string of a meter distance.
	 */
	public final static String formatDistance(final int _meters) {
		// Kilometers are truncated, not rounded, so 1999 gives "1km". Zero and negative input give
		// "0m".
		return _meters <= 0 ? "0m" : (_meters >= 1000) ? Integer.toString(_meters / 1000) + "km" : (Integer
				.toString(_meters) + "m");
	}

	/**
	 * Gets the distance between two points (pairs of longitude and latitude).
	 * The distance is computed in meter.
	 * 
	 * @param _startLat
	 *            latitude of start point
	 * @param _startLon
	 *            longitude of start point
	 * @param _endLat
	 *            latitude of end point
	 * @param _endLon
	 *            longitude of end point
	 * @return the distance between start and end point in meter
	 */
	public static float distanceBetween(final double _startLat, final double _startLon, final double _endLat,
			final double _endLon) {
		float[] results = new float[1];
		Location.distanceBetween(_startLat, _startLon, _endLat, _endLon, results);
		return results[0];
	}

	/**
	 * Example: 1536 with si false gives "1.5 KiB", and 1500 with si true gives "1.5 kB". Values
	 * below the unit, including negative ones, print as plain bytes. The decimal separator follows
	 * the default locale.
	 */
	public static final String humanReadableByteCount(long bytes, boolean si) {
		int unit = si ? 1000 : 1024;
		if (bytes < unit) {
			return bytes + " B";
		}
		// exp is the largest power of unit not above bytes. It reaches at most 6 for a long, which
		// the six prefix letters cover.
		int exp = (int) (Math.log(bytes) / Math.log(unit));
		String pre = (si ? "kMGTPE" : "KMGTPE").charAt(exp - 1) + (si ? "" : "i");
		return String.format("%.1f %sB", bytes / Math.pow(unit, exp), pre);
	}
}
