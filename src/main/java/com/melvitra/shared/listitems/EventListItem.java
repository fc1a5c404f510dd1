package com.melvitra.shared.listitems;

/**
 * {@link ListItem} for the events.
 * 
 *
 */
public class EventListItem extends ListItem {

	/**
	 * Indices of event id, partner id and start date.
	 */
	public static final int I_EVENTID = 1;
	public static final int I_EVENTPARTNERID = 2;
	public static final int I_DATE_START = 21;
	
	/** Attendees count index */
	public static final int I_ATTENDEES_COUNT = 4;
	/** (Mail) flyer index */
	public static final int I_FLYER_URL = 220;
	
	/** Whether the flyer URL is shown directly */
	public static final int I_FLYER_URL_SHOW_DIRECTLY = 222;
	
	/** Priority index */
	public static final int I_PRIORITY = 3;
	
	/** Cover picture */
	public static final int I_COVER_IMAGE = 25;
	
	/** Distance in m to lbs-coordinate */
	public static final int I_LBS_DISTANCE_IN_M = 10;
	
	/** Latitude of the lbs-coordinate */
	public static final int I_LBS_LATITUDE = 11;
	
	/** Longitude of the lbs-coordinate */
	public static final int I_LBS_LONGITUDE = 12;
	
	/** Countdown in hours */
	public static final int I_TIME_COUNTDOWN_IN_H = 20;
	
	/** Event has subelements */
	public static final int I_HASESUBELEMENT = 31;
	
	/** RegionId to filter events with */
	public static final int I_REGIONID = 30;
	
	/** Town name to display */
	public static final int I_TOWN = 16;
	
	/** RootElementId the subelement belongs to */
	public static final int I_ROOTELEMENTID = 32;
	
	/** EndDate of an Event **/
	public static final int I_DATE_END = 22;
	
	/** Default priority */
	public static final int DEFAULT_PRIORITY = 50;
	
	/** Default value, if there are no attendees yet */
	public static final int NO_ATTENDEES = 0;
	
	public EventListItem() {
		// Type 100 marks event items for every overload below.
		super(100);
	}
	
	/**
	 * Getting a {@link EventListItem}
	 * @param _title title of event
	 * @param _location location of the event
	 * @param _iconurl smallimage as an icon
	 * @param _eventID the unique id of this event
	 * @param _eventPartnerID the partner id
	 * @param _attendeesCount number of attendees
	 * @param _flyerURL the url to a flyer
	 * @param _showFlyerURLdirectly whether the flyer is shown directly
	 * @param _dateStart start date
	 * @param _latitude latitude
	 * @param _longitude longitude
	 * @param _coverImage cover image
	 * @return the {@link EventListItem} to be returned
	 */
	public static final EventListItem getInstance(
			String _title, 
			String _location, 
			String _iconurl, 
			String _eventID,
			int _eventPartnerID,
			int _attendeesCount,
			String _flyerURL,
			boolean _showFlyerURLdirectly,
			long _dateStart,
			double _latitude,
			double _longitude,
			String _coverImage) {
		
		EventListItem eli = new EventListItem();
		
		// The location is shown as the subtitle.
		eli.setBasicInfo(_title, _location, _iconurl, _eventID, _eventPartnerID, 0);
		
		// Values pair with indices by position. The boolean becomes "true" or "false", timestamps
		// become decimal strings, and coordinates use String.valueOf(double), e.g. 47.5 becomes
		// "47.5".
		eli.setAttributes(
				new int[]{I_EVENTID,
				I_EVENTPARTNERID,
				I_ATTENDEES_COUNT,
				I_FLYER_URL,
				I_FLYER_URL_SHOW_DIRECTLY,
				I_DATE_START,
				I_LBS_LATITUDE,
				I_LBS_LONGITUDE,
				I_COVER_IMAGE},
				new String[]{
						_eventID,
						String.valueOf(_eventPartnerID),
						String.valueOf(_attendeesCount),
						_flyerURL,
						String.valueOf(_showFlyerURLdirectly),
						String.valueOf(_dateStart),
						String.valueOf(_latitude),
						String.valueOf(_longitude),
						_coverImage
				});
		return eli;
	}
	
	/**
	 * Getting a {@link EventListItem}
	 * @param _title title of event
	 * @param _location location of the event
	 * @param _iconurl smallimage as an icon
	 * @param _eventID the unique id of this event
	 * @param _eventPartnerID the partner id
	 * @param _attendeesCount number of attendees
	 * @param _flyerURL the url to a flyer
	 * @param _showFlyerURLdirectly whether the flyer is shown directly
	 * @param _dateStart start date
	 * @param _dateEnd end-date
	 * @param _latitude latitude
	 * @param _longitude longitude
	 * @return the {@link EventListItem} to be returned
	 */
	public static final EventListItem getInstance(
			String _title, 
			String _location, 
			String _iconurl, 
			String _eventID,
			int _eventPartnerID,
			int _attendeesCount,
			String _flyerURL,
			boolean _showFlyerURLdirectly,
			long _dateStart,
			long _dateEnd,
			double _latitude,
			double _longitude) {
		
		EventListItem eli = new EventListItem();
		eli.setBasicInfo(_title, _location, _iconurl, _eventID, _eventPartnerID, 0);
		
		// Same layout as the overload above, with I_DATE_END in place of I_COVER_IMAGE.
		eli.setAttributes(
				new int[]{I_EVENTID,
				I_EVENTPARTNERID,
				I_ATTENDEES_COUNT,
				I_FLYER_URL,
				I_FLYER_URL_SHOW_DIRECTLY,
				I_DATE_START,
				I_DATE_END,
				I_LBS_LATITUDE,
				I_LBS_LONGITUDE},
				new String[]{
						_eventID,
						String.valueOf(_eventPartnerID),
						String.valueOf(_attendeesCount),
						_flyerURL,
						String.valueOf(_showFlyerURLdirectly),
						String.valueOf(_dateStart),
						String.valueOf(_dateEnd),
						String.valueOf(_latitude),
						String.valueOf(_longitude)
				});
		return eli;
	}
	
	/**
	 * Generating an EventList-Item for subelements
	 * @param _hasSubElement 1 or 0 if the event has sub-elements
	 * @param _rootElementID the id of the new root-element
	 * @param _regionID region of an element
	 * @param _townName the name of the town
	 * @return the generated list-item
	 */
	public static final EventListItem getInstance(
			Object _jsonObject,
			String _title, 
			String _description, 
			String _imageURL,
			String _eventID,
			int _eventPartnerID,
			int _attendeesCount,
			long _dateStart,
			long _dateEnd,
			double _latitude,
			double _longitude,
			int _hasSubElement,
			String _rootElementID,
			String _regionID,
			String _townName
			) {
		// This overload and the next differ only in the fourteenth parameter, a String region id
		// here and an int distance there. The argument's type alone picks between them.
		EventListItem eli = new EventListItem();
		// The sub-element flag (1 or 0) fills the last basic-info argument and is repeated at
		// I_HASESUBELEMENT.
		eli.setBasicInfo(_title, _description, _imageURL, _eventID, _eventPartnerID, _hasSubElement);
		
		// The attendee count is stored as its decimal string, so NO_ATTENDEES becomes "0". Region
		// id and town are stored as passed.
		eli.setAttributes(
				new int[]{I_EVENTID,
				I_EVENTPARTNERID,
				I_ATTENDEES_COUNT,
				I_DATE_START,
				I_DATE_END,
				I_LBS_LATITUDE,
				I_LBS_LONGITUDE,
				I_HASESUBELEMENT,
				I_REGIONID,
				I_TOWN
				},
				new String[]{
						_eventID,
						String.valueOf(_eventPartnerID),
						String.valueOf(_attendeesCount),
						String.valueOf(_dateStart),
						String.valueOf(_dateEnd),
						String.valueOf(_latitude),
						String.valueOf(_longitude),
						String.valueOf(_hasSubElement),
						_regionID,
						_townName
				});
		// The raw JSON object is attached as well as the mapped attributes.
		eli.setJsonData( _jsonObject );
		return eli;
	}
	
	/**
	 * Generating an EventList-Item for subelements
	 * @param _hasSubElement 1 or 0 if the event has sub-elements
	 * @param _rootElementID the id of the new root-element
	 * @param _distance distance if any, otherwise <0
	 * @param _town the name of the town
	 * @return the generated list-item
	 */
	public static final EventListItem getInstance(
			Object _jsonObject,
			String _title, 
			String _description, 
			String _imageURL,
			String _eventID,
			int _eventPartnerID,
			int _attendeesCount,
			long _dateStart,
			long _dateEnd,
			double _latitude,
			double _longitude,
			int _hasSubElement,
			String _rootElementID,
			int _distance,
			String _town
			) {
		
		EventListItem eli = new EventListItem();
		// The flag again fills the last basic-info argument, matching the region variant.
		eli.setBasicInfo(_title, _description, _imageURL, _eventID, _eventPartnerID, _hasSubElement);
		
		// The distance in metres is stored at I_LBS_DISTANCE_IN_M as its decimal string. A
		// negative value means no distance and is kept as is, e.g. -1 becomes "-1".
		eli.setAttributes(
				new int[]{I_EVENTID,
				I_EVENTPARTNERID,
				I_ATTENDEES_COUNT,
				I_DATE_START,
				I_DATE_END,
				I_LBS_LATITUDE,
				I_LBS_LONGITUDE,
				I_HASESUBELEMENT,
				I_LBS_DISTANCE_IN_M,
				I_TOWN},
				new String[]{
						_eventID,
						String.valueOf(_eventPartnerID),
						String.valueOf(_attendeesCount),
						String.valueOf(_dateStart),
						String.valueOf(_dateEnd),
						String.valueOf(_latitude),
						String.valueOf(_longitude),
						String.valueOf(_hasSubElement),
						String.valueOf(_distance),
						_town
				});
		eli.setJsonData( _jsonObject );
		return eli;
	}
	
	/**
	 * Generates an item out of an event for the detail view in the navigation
	 * @param _title the venue name
	 * @param _description the adress and/or description
	 * @param _imageURL home logo
	 * @param _isHighlight highlight marker, stored as priority
	 * @return the generated list-item
	 */
	public static final EventListItem getInstance(
			String _title, 
			String _description, 
			String _imageURL,
			String _eventID,
			int _eventPartnerID,
			long _eventStart,
			long _eventEnd,
			double _lat,
			double _lon,
			int _isHighlight) {
		
		EventListItem eli = new EventListItem();
		// The venue name is the title and the address or description the subtitle.
		eli.setBasicInfo(_title, _description, _imageURL, _eventID, _eventPartnerID, 0);
		
		// The highlight marker goes into the I_PRIORITY slot. This variant sets no attendee count
		// and no flyer attributes.
		eli.setAttributes(
				new int[]{I_EVENTID,
				I_EVENTPARTNERID,
				I_DATE_START,
				I_DATE_END,
				I_LBS_LATITUDE,
				I_LBS_LONGITUDE,
				I_PRIORITY},
				new String[]{
						_eventID,
						String.valueOf(_eventPartnerID),
						String.valueOf(_eventStart),
						String.valueOf(_eventEnd),
						String.valueOf(_lat),
						String.valueOf(_lon),
						String.valueOf(_isHighlight)
				});
		return eli;
	}
	
	public String toString () {
		return "EventListItem " + getBasicInfo();
	}

}
