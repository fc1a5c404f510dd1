/*
 * Builds event detail records for the shared item model through six static getInstance overloads,
 * each creating an instance, filling basic info through setBasicInfo and then handing
 * setIdentifiers two arrays built in matching order, so the key at each position pairs with the
 * value at the same position. The overloads differ only in which keys they include, from a short
 * variant up to one with video fields or with location, contact and town fields. Some also call
 * setSections, setStringAttributes and setJsonData on the new item. Every value is turned into
 * text before storing, so numbers, booleans and dates travel as strings keyed by the I_ constants.
 */
package com.melvitra.shared.detailitems;

public class EventDetailItem extends DetailItem {
	/**
	 * Protected, so outside this package and its subclasses instances come only from the
	 * getInstance factories; the fixed code 100 goes to the DetailItem constructor.
	 */
	protected EventDetailItem() {
		super(100);
	}

	// Attributes
	public static final int I_EVENTID = 1;
	public static final int I_EVENTPARTNERID = 2;
	public static final int I_PRIORITY = 3;

	public static final int I_ATTENDEES_COUNT = 4;
	public static final int I_SPECIALS_COUNT = 5;

	/**
	 * Key values are unique within this class and grouped in numbered blocks with gaps (0s ids,
	 * 10s location, 20s time, 40s video, 110s contact, 120s booking, 150s media). Only the number
	 * identifies an attribute, not where it is declared.
	 */
	public static final int I_LBS_DISTANCE_IN_M = 10;
	public static final int I_LBS_LATITUDE = 11;
	public static final int I_LBS_LONGITUDE = 12;

	public static final int I_LOCATION = 13;
	public static final int I_TOWN = 16; //Nur Town
	
	public static final int I_TIME_COUNTDOWN_IN_H = 20;
	public static final int I_DATE_START = 21;
	public static final int I_DATE_END = 22;
	/**
	 * Holds a date already formatted by the caller, next to I_DATE_START, which holds the raw long
	 * as decimal digits.
	 */
	public static final int I_DATE_START_STRING = 23;
	public static final int I_IS_ATTENDING = 30;

	public static final int I_VIDEOID = 40;
	public static final int I_VIDEOPROVIDERID = 41;
	public static final int I_VIDEO_TITEL = 42;
	public static final int I_VIDEO_DESCRIPTION = 43;
	public static final int I_THUMBNAILURL = 44;

	public static final int I_VIDEOURL = 45;

	public static final int I_VIDEOCOUNT = 46;
	public static final int I_HOMEPAGE = 50;

	public static final int I_FACEBOOK_POST_URL = 60;
	public static final int I_FACEBOOK_POST_TEXT = 61;

	public static final int I_POSTING_LINK = 70;

	public static final int I_EMAIL_ADDRESS = 110;
	public static final int I_WEB_SITE = 111;

	public static final int I_PHONE_NUMBER = 112;

	public static final int I_DATE_PRESALEEND = 120;
	public static final int I_BOOKING_URL = 121;
	public static final int I_TICKETS_FREE = 122;
	public static final int I_ADDRESS = 124;
	public static final int I_DATE_COUNT = 125;
	public static final int I_POLL_ABLE = 126;
	
	public static final int I_IMAGE_COUNT = 150;
	public static final int I_IS_FAVORITE = 155;

	/* mit Videodata */
	public static final EventDetailItem getInstance(final String _title,
			final String _subtitle, final String _imgurl,
			final String _contentID, final int _contentpartnerID,
			final int _attendeescount, final int _specialscount,
			final int _distanceinm, final double _latitude,
			final double _longitude, final int _countdowninhrs,
			final long _datestart,
			final long _dateend,
			final boolean _isAttending, 
			final String videoid, 
			final int videoproviderid, 
			final String videotitel, 
			final String videoDescription, 
			final String thumbnailURL, 
			final String videoURL, 
			final int videoCount,
			final String homepage, 
			final String facebook_post_url, 
			final String facebook_post_text
			) {
		// Video variant with 21 key/value pairs: the 11 core event fields, the 7 video fields and
		// the homepage plus the two Facebook fields. It sets no sections, string attributes or
		// JSON data.
		EventDetailItem item  = new EventDetailItem();
		// Content ID and partner ID go into the basic info here and are stored again below as the
		// values of I_EVENTID and I_EVENTPARTNERID.
		item.setBasicInfo(_title, _subtitle, _imgurl, _contentID, _contentpartnerID);
		// Both arrays must keep the same length and order, because pairing is by position. Every
		// value here goes through String.valueOf: a null String argument becomes the text "null",
		// a latitude of 48.1 becomes "48.1", _isAttending becomes "true" or "false", and a long
		// date becomes its decimal digits.
		item.setIdentifiers(new int[] {
				I_EVENTID, 
				I_EVENTPARTNERID, 
				I_ATTENDEES_COUNT,
				I_SPECIALS_COUNT, 
				I_LBS_DISTANCE_IN_M, 
				I_LBS_LATITUDE, 
				I_LBS_LONGITUDE,
				I_TIME_COUNTDOWN_IN_H, 
				I_DATE_START, 
				I_DATE_END, 
				I_IS_ATTENDING, 
				
				I_VIDEOID,
				I_VIDEOPROVIDERID,
				I_VIDEO_TITEL,
				I_VIDEO_DESCRIPTION,
				I_THUMBNAILURL,
				I_VIDEOURL,
				I_VIDEOCOUNT,

				I_HOMEPAGE,
				I_FACEBOOK_POST_URL, 
				I_FACEBOOK_POST_TEXT },
		new String[] { _contentID, String.valueOf(_contentpartnerID), String.valueOf(_attendeescount),
				String.valueOf(_specialscount), String.valueOf(_distanceinm), String.valueOf(_latitude),
				String.valueOf(_longitude), String.valueOf(_countdowninhrs), String.valueOf(_datestart),
				String.valueOf(_dateend), String.valueOf(_isAttending), 
				String.valueOf(videoid),
				String.valueOf(videoproviderid),
				String.valueOf(videotitel),
				String.valueOf(videoDescription),
				String.valueOf(thumbnailURL),
				String.valueOf(videoURL),
				String.valueOf(videoCount),
				String.valueOf(homepage),
				String.valueOf(facebook_post_url),
				String.valueOf(facebook_post_text) });
		return item;
	}
	
	//ohne Videodata
	public static final EventDetailItem getInstance(final String _title,
			final String _subtitle, 
			final String _imgurl,
			final String _contentID, 
			final int _contentpartnerID,
			final int _attendeescount, 
			final int _specialscount,
			final int _distanceinm, 
			final double _latitude,
			final double _longitude,
			final int _countdowninhrs,
			final long _datestart,
			final long _dateend,
			final boolean _isAttending, 
			final String homepage, 
			final String facebook_post_url, 
			final String facebook_post_text
			) {
		// Same as the video variant minus the seven video keys, leaving 14 pairs. It also sets no
		// sections or string attributes.
		EventDetailItem item  = new EventDetailItem();
		item.setBasicInfo(_title, _subtitle, _imgurl, _contentID, _contentpartnerID);
		item.setIdentifiers(new int[] {
				I_EVENTID, 
				I_EVENTPARTNERID, 
				I_ATTENDEES_COUNT,
				I_SPECIALS_COUNT, 
				I_LBS_DISTANCE_IN_M, 
				I_LBS_LATITUDE, 
				I_LBS_LONGITUDE,
				I_TIME_COUNTDOWN_IN_H, 
				I_DATE_START, 
				I_DATE_END, 
				I_IS_ATTENDING, 
				
				I_HOMEPAGE,
				I_FACEBOOK_POST_URL, 
				I_FACEBOOK_POST_TEXT }
                ,
				new String[] { _contentID, String.valueOf(_contentpartnerID), String.valueOf(_attendeescount),
				String.valueOf(_specialscount), String.valueOf(_distanceinm), String.valueOf(_latitude),
				String.valueOf(_longitude), String.valueOf(_countdowninhrs), String.valueOf(_datestart),
				String.valueOf(_dateend), String.valueOf(_isAttending), 
				String.valueOf(homepage),
				String.valueOf(facebook_post_url),
				String.valueOf(facebook_post_text) });
		return item;
	}


	/* mit Location und alle */
	public static final EventDetailItem getInstance(final String _title,
			final String _subtitle, final String _imgurl,
			final String _contentID, final int _contentpartnerID,
			final int _attendeescount, final int _specialscount,
			final int _distanceinm, final double _latitude,
			final double _longitude, final int _countdowninhrs,
			final long _datestart,
			final long _dateend,
			final boolean _isAttending, 
			final String homepage, 
			final String facebook_post_url, 
			final String facebook_post_text, 
			final String _location,
			final String _dateStartString,
			final String _postingLink,
			final String _email,
			final String _website,
			final String _phoneNumber
			) {
		// Adds six contact and location strings to the 14 core pairs, giving 20. These six are
		// placed in the array as they are, without String.valueOf, so a null argument stays null
		// instead of becoming "null" as homepage and the Facebook fields do.
		EventDetailItem item  = new EventDetailItem();
		item.setBasicInfo(_title, _subtitle, _imgurl, _contentID, _contentpartnerID);
		item.setIdentifiers(new int[] {
				I_EVENTID, 
				I_EVENTPARTNERID, 
				I_ATTENDEES_COUNT,
				I_SPECIALS_COUNT, 
				I_LBS_DISTANCE_IN_M, 
				I_LBS_LATITUDE, 
				I_LBS_LONGITUDE,
				I_TIME_COUNTDOWN_IN_H, 
				I_DATE_START, 
				I_DATE_END, 
				I_IS_ATTENDING, 
				
				I_HOMEPAGE,
				I_FACEBOOK_POST_URL, 
				I_FACEBOOK_POST_TEXT, 
				I_LOCATION,
				I_DATE_START_STRING,
				I_POSTING_LINK,
				I_EMAIL_ADDRESS,
				I_WEB_SITE,
				I_PHONE_NUMBER
			}
                ,
				new String[] { _contentID, String.valueOf(_contentpartnerID), String.valueOf(_attendeescount),
				String.valueOf(_specialscount), String.valueOf(_distanceinm), String.valueOf(_latitude),
				String.valueOf(_longitude), String.valueOf(_countdowninhrs), String.valueOf(_datestart),
				String.valueOf(_dateend), String.valueOf(_isAttending), 
				String.valueOf(homepage),
				String.valueOf(facebook_post_url),
				String.valueOf(facebook_post_text),
				_location,
				_dateStartString,
				_postingLink,
				_email,
				_website,
				_phoneNumber
			});
		// new int[1] is zero-filled, so this adds a single placeholder section with index 0 and an
		// empty title. The next line adds one empty string attribute under key 0. Only the
		// detail-page overload below fills sections with real content.
		item.setSections(new int[1], new String[] { "" });
		item.setStringAttributes(new int[1], new String[] { "" }, new String[] { "" });
		return item;
	}
	
	/*
	 * mit Location und alle und Json
	 */
	public static final EventDetailItem getInstance(final Object _object, final String _title,
			final String _subtitle, final String _imgurl,
			final String _contentID, final int _contentpartnerID,
			final int _attendeescount, final int _specialscount,
			final int _distanceinm, final double _latitude,
			final double _longitude, final int _countdowninhrs,
			final long _datestart,
			final long _dateend,
			final boolean _isAttending, 
			final String homepage, 
			final String facebook_post_url, 
			final String facebook_post_text, 
			final String _location,
			final String _dateStartString,
			final String _postingLink,
			final String _email,
			final String _website,
			final String _phoneNumber
			) {
		// Identical in keys and values to the previous overload; the only difference is the
		// setJsonData call at the end.
		EventDetailItem item  = new EventDetailItem();
		item.setBasicInfo(_title, _subtitle, _imgurl, _contentID, _contentpartnerID);
		item.setIdentifiers(new int[] {
				I_EVENTID, 
				I_EVENTPARTNERID, 
				I_ATTENDEES_COUNT,
				I_SPECIALS_COUNT, 
				I_LBS_DISTANCE_IN_M, 
				I_LBS_LATITUDE, 
				I_LBS_LONGITUDE,
				I_TIME_COUNTDOWN_IN_H, 
				I_DATE_START, 
				I_DATE_END, 
				I_IS_ATTENDING, 
				
				I_HOMEPAGE,
				I_FACEBOOK_POST_URL, 
				I_FACEBOOK_POST_TEXT, 
				I_LOCATION,
				I_DATE_START_STRING,
				I_POSTING_LINK,
				I_EMAIL_ADDRESS,
				I_WEB_SITE,
				I_PHONE_NUMBER
			}
                ,
				new String[] { _contentID, String.valueOf(_contentpartnerID), String.valueOf(_attendeescount),
				String.valueOf(_specialscount), String.valueOf(_distanceinm), String.valueOf(_latitude),
				String.valueOf(_longitude), String.valueOf(_countdowninhrs), String.valueOf(_datestart),
				String.valueOf(_dateend), String.valueOf(_isAttending), 
				String.valueOf(homepage),
				String.valueOf(facebook_post_url),
				String.valueOf(facebook_post_text),
				_location,
				_dateStartString,
				_postingLink,
				_email,
				_website,
				_phoneNumber
			});
		item.setSections(new int[1], new String[] { "" });
		item.setStringAttributes(new int[1], new String[] { "" }, new String[] { "" });
		// Attaches the caller's object unchanged and last, after all identifiers and placeholders
		// are set.
		item.setJsonData(_object);
		return item;
	}
	
	/*
	 * mit Image count, isFav und Town
	 */
	public static final EventDetailItem getInstance(final Object _object, final String _title,
			final String _subtitle, final String _imgurl,
			final String _contentID, final int _contentpartnerID,
			final int _attendeescount, final int _specialscount,
			final int _distanceinm, final double _latitude,
			final double _longitude, final int _countdowninhrs,
			final long _datestart,
			final long _dateend,
			final boolean _isAttending, 
			final String homepage, 
			final String facebook_post_url, 
			final String facebook_post_text, 
			final String _location,
			final String _dateStartString,
			final String _postingLink,
			final String _email,
			final String _website,
			final String _phoneNumber,
			final int _imageCount, 
			final int _isFav,
			final String _town
			) {
		// Extends the JSON variant with image count, favourite flag and town, giving 23 pairs.
		// _isFav is an int, so it is stored as for example "1" or "0", while _isAttending is
		// stored as "true" or "false".
		EventDetailItem item  = new EventDetailItem();
		item.setBasicInfo(_title, _subtitle, _imgurl, _contentID, _contentpartnerID);
		item.setIdentifiers(new int[] {
				I_EVENTID, 
				I_EVENTPARTNERID, 
				I_ATTENDEES_COUNT,
				I_SPECIALS_COUNT, 
				I_LBS_DISTANCE_IN_M, 
				I_LBS_LATITUDE, 
				I_LBS_LONGITUDE,
				I_TIME_COUNTDOWN_IN_H, 
				I_DATE_START, 
				I_DATE_END, 
				I_IS_ATTENDING, 
				
				I_HOMEPAGE,
				I_FACEBOOK_POST_URL, 
				I_FACEBOOK_POST_TEXT, 
				I_LOCATION,
				I_DATE_START_STRING,
				I_POSTING_LINK,
				I_EMAIL_ADDRESS,
				I_WEB_SITE,
				I_PHONE_NUMBER,
				I_IMAGE_COUNT, 
				I_IS_FAVORITE,
				I_TOWN
			}
                ,
				new String[] { _contentID, String.valueOf(_contentpartnerID), String.valueOf(_attendeescount),
				String.valueOf(_specialscount), String.valueOf(_distanceinm), String.valueOf(_latitude),
				String.valueOf(_longitude), String.valueOf(_countdowninhrs), String.valueOf(_datestart),
				String.valueOf(_dateend), String.valueOf(_isAttending), 
				String.valueOf(homepage),
				String.valueOf(facebook_post_url),
				String.valueOf(facebook_post_text),
				_location,
				_dateStartString,
				_postingLink,
				_email,
				_website,
				_phoneNumber,
				String.valueOf(_imageCount),
				String.valueOf(_isFav),
				_town
				
			});
		item.setSections(new int[1], new String[] { "" });
		item.setStringAttributes(new int[1], new String[] { "" }, new String[] { "" });
		item.setJsonData(_object);
		return item;
	}
	
	/*
	 * Ausführliche Detailseite
	 */
	public static final EventDetailItem getInstance(final String _title,
			final String _subtitle, 
			final String _imgurl,
			final String _contentID, 
			final int _contentpartnerID,
			final int _distanceinm,
			final double _latitude, 
			final double _longitude,
			final String _location, 
			final String _email, 
			final String _website, 
			String _phoneNumber,
			String _bookingURL,
			final int _ticketsFree, 
			final int _priority, 
			final String _address,
			final int _dateCount,
			final String _date1,
			final String _date2,
			final int _pollAble
			) {
		// Detail-page variant. It stores no I_EVENTID or I_EVENTPARTNERID key, because the content
		// and partner IDs reach the item only through the basic info. Instead of carrying real
		// sections and string attributes as placeholders, it fills them from the date and subtitle
		// arguments.
		EventDetailItem item  = new EventDetailItem();
		// The subtitle slot is given an empty string here; _subtitle is instead shown as the value
		// in the "Info" section set up below.
		item.setBasicInfo(_title, "", _imgurl, _contentID, _contentpartnerID);
		item.setIdentifiers(new int[] {
				I_LBS_LATITUDE,
				I_LBS_LONGITUDE,
				I_LOCATION,
				I_EMAIL_ADDRESS,
				I_WEB_SITE,
				I_PHONE_NUMBER, 
				I_BOOKING_URL, 
				I_TICKETS_FREE, 
				I_PRIORITY, 
				I_ADDRESS,
				I_DATE_COUNT,
				I_POLL_ABLE
			}
                ,
				new String[] { String.valueOf(_latitude), String.valueOf(_longitude), _location,
				_email, _website, _phoneNumber, _bookingURL, String.valueOf(_ticketsFree), 
				String.valueOf(_priority), _address, String.valueOf(_dateCount), 
				String.valueOf(_pollAble) });
		
		// Singular title by default; a _dateCount of 1, 0 or any negative value keeps "Termin".
		String secTitle1 = "Termin";
		// Only counts above one switch to the plural, for example 2 gives "Termine".
		if (_dateCount > 1) {
			secTitle1 = "Termine";
		}
		// Two sections with indices 0 and 1, titled by position: the date title first, then
		// "Info".
		int[] sectionIndex = new int[] { 0, 1};
		String[] sectionTitel = new String[] { secTitle1, "Info" };
		item.setSections(sectionIndex, sectionTitel);
		// The keys 0, 0, 1 match the section indices above, so _date1 and _date2 belong to section
		// 0 and _subtitle to section 1. All three have empty labels. _date2 is passed even when
		// _dateCount is 1.
		int[] stringAttributesKey = new int[] { 0, 0, 1};
		String[] stringAttributesAttributes = new String[] { "", "", "" };
		String[] stringAttributesValues = new String[] { _date1, _date2, _subtitle };
		item.setStringAttributes(stringAttributesKey,
				stringAttributesAttributes, stringAttributesValues);
		
		return item;
	}
    
    @Override
    public String toString() {
        // Prefixes the class name to the title. If getTitle() returns null, String.concat throws
        // NullPointerException.
        return "EventDetailItem ".concat(getTitle());
    }

}
