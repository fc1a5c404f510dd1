package at.innsbruck.fd.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class InnsbruckUtil {

	private static DateFormat date = new SimpleDateFormat("dd.MM.yyyy");
	
	/**
	 * Formats the _utcStartDate into 01.01.2012 or if _utcEndDate is a different day (and is valid) as 01.01.2012 - 02.03.2012
	 * @param _utcStart UTC Start date in milliseconds
	 * @param _utcEnd UTC End date in milliseconds or -1 if invalid
	 * @return formatted string
	 */
	public static final String dateStringFormatted(long _utcStart, long _utcEnd) {
		String formatted = "";
		Calendar start = Calendar.getInstance();
		Calendar end = Calendar.getInstance();
		
		start.setTimeInMillis(_utcStart);
		end.setTimeInMillis(_utcEnd);
		
		if (_utcEnd == -1) {
			formatted = date.format(start.getTime());
		} else {
			
			// Both the day of year and the year must match, because the same day of year in
			// different years is a different date.
			if (start.get(Calendar.DAY_OF_YEAR) == end.get(Calendar.DAY_OF_YEAR)
					&& start.get(Calendar.YEAR) == end.get(Calendar.YEAR)) {
				formatted = date.format(start.getTime());
			} else {
				// For example, 01.01.2012 - 02.03.2012.
				formatted = date.format(start.getTime()) + " - " + date.format(end.getTime());
			}
		}
		
		return formatted;
	}
	
}
