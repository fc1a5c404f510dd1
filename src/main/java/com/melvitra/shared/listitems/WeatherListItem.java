/*
 * Builds weather forecast entries. The factory puts city, time text and icon into the basic info
 * with an empty id and provider 0. It then stores update type, date, icon code and text,
 * temperatures and wind data under keys 1 to 9.
 */
package com.melvitra.shared.listitems;

/**
 * weather items for lists
 *
 */
public class WeatherListItem extends ListItem {
	static public final int I_ID                   = 0;
	static public final int I_UPDATE_TYPE          = 1;
	static public final int I_DATE                 = 2;
	static public final int I_ICON_CODE            = 3;
	static public final int I_ICON_TEXT            = 4;
	static public final int I_TEMP_MAX_CELCIUS     = 5;
	static public final int I_TEMP_MIN_CELCIUS     = 6;
	static public final int I_WIND_DIRECTION_DEGREES = 7;
	static public final int I_WIND_DIRECTION_TEXT  = 8;
	static public final int I_WIND_SPEED_KMH       = 9;
	static public final int I_PROV_ID              = 10;

	/**
	 * DayUpdateType : Defines whether the weather within the day is hourly updated, or if
	 * there is only one overall forecast for the day.
	 */
	public static final int TYPE_UPDATE_HOURLY = 50;
	/**
	 * The update type arrives as _type and is stored as-is. 50 and 60 are the two codes defined
	 * here, and the factory does not reject other values.
	 */
	public static final int TYPE_UPDATE_DAILY  = 60;
	
	public WeatherListItem() {
		super(80);
	}

	public String toString() {
		return "WeatherListItem "+this.getBasicInfo();
	}
	public final static WeatherListItem getNewInstance(String _city, String _time, String _iconURL, int _type, long _date,
			 int _iconcode, String _icontext, int _maxtemp, int _mintemp,
			 int _winddirectiondegree, String _winddirectiontext, int _windspeed) {
		WeatherListItem listitem = new WeatherListItem();
		// The item id is the empty string and the provider is 0, so city and time text are the
		// only basic info that differs between entries.
		listitem.setBasicInfo(_city, _time, _iconURL, "", 0, 0); // no sublist

		// e.g. Use the keys ...
		int[] keys = new int[]{
			I_UPDATE_TYPE,
			I_DATE ,
			I_ICON_CODE,
			I_ICON_TEXT,
			I_TEMP_MAX_CELCIUS,
			I_TEMP_MIN_CELCIUS,
			I_WIND_DIRECTION_DEGREES,
			I_WIND_DIRECTION_TEXT,
			I_WIND_SPEED_KMH
		};
		
		// .... with the following values
		String[] values = new String[] {
			String.valueOf(_type),
			String.valueOf(_date),
			String.valueOf(_iconcode),
			_icontext,
			String.valueOf(_maxtemp),
			String.valueOf(_mintemp),
			String.valueOf(_winddirectiondegree),
			_winddirectiontext,
			String.valueOf(_windspeed)
		};

		// Both arrays have nine entries in matching order. Each int becomes decimal text, e.g. a
		// maximum of -3 stores "-3", and the long date keeps all its digits. The icon and wind
		// texts go in unchanged.
		listitem.setAttributes(keys, values);
		return listitem;
	}
}
