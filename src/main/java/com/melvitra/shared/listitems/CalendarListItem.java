package com.melvitra.shared.listitems;

/**
 * {@link ListItem} for the calendar (e.g. as in Calendar-App).
 * 
 *
 */
public class CalendarListItem extends ListItem {

	/** Index of the begin-timestamp */
	public static final int I_BEGINN_TIMESTAMP = 1;
	/** Index of the end-timestamp */
	public static final int I_END_TIMESTAMP = 2;
	/** Index of the URL */
	public static final int I_LINK = 3;
	
	/** Contractor for the calendar-package */
	protected CalendarListItem() {
		// Type 9002 marks calendar items.
		super(9002);
	}
	
	/**
	 * Generator for calendar-items
	 * @param _contID the content-id
	 * @param _parID the partner id
	 * @param _title the title to be displayed
	 * @param _beginn timestamp
	 * @param _end timestamp
	 * @param _link url-link
	 * @return generated item from data
	 */
	public static final CalendarListItem getInstance(
			int _contID,
			int _parID,
			String _title,
			long _beginn,
			long _end,
			String _link ) {
		CalendarListItem item = new CalendarListItem();
		item.setBasicInfo(
				_title, 
				"", 
				"", 
				String.valueOf(_contID), 
				_parID, 0);
		// Indices and values are paired by position; each index constant must sit at the same
		// place as its value.
		item.setAttributes(
				new int[]{I_BEGINN_TIMESTAMP, I_END_TIMESTAMP, I_LINK}, 
				new String[]{ 
						String.valueOf(_beginn),
						String.valueOf(_end),
						String.valueOf(_link) });
		return item;
	}
	
	public String toString() {
		return "CalendarListItem " + getBasicInfo();
	}

}
