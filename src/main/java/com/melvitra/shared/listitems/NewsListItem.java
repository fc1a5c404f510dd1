package com.melvitra.shared.listitems;

// Listelement-Typ fuer Content-Partner-News
public class NewsListItem extends ListItem {
	
	private static final int ATT_TT_0 =  60;
	public static final int I_ID = 0;
	public static final int I_PROV_ID = 1;
	public static final int I_FULL_TEXT = 2;
	public static final int I_IMG_URL = 3;
	public static final int I_TIME_STAMP = 4;
	public static final int I_VALID_TIME = 5;
	public static final int I_STREAM_NAME = 6;
	public static final int I_STREAM_URL = 7;
	public static final int I_LINK_URL = 8;
	

	public NewsListItem() {
		super(ATT_TT_0);
	}
	
	/**
	 * Liefert eine neue News
	 * 
	 * @param _basicInfo	- String : Titel / Laenge des Titels vom Server abh.
	 * 						Wird angezeigt
	 * @param _extendedInfo	- String : Beschreibung / Ebenfalls vom Server abh.
	 * 						Wird angezeigt
	 * @param _iconURL		- String : URL des Icons dieses Eintrags / groesse in 
	 * 						Designcenter einstellbar
	 * @param _id			- int : eindeutige id der News (Server abh.)
	 * @param _linkURL		- String : URL eines Titels / Servers hat volle Kontrolle
	 * @param _providerID	- int: Zugehoerige Provider-ID
	 * @param _fullText		- String : die komplette News
	 * @param _imgURL		- String : URL zum Bild / wird angezeigt wenn vorh.
	 * @param _timeStamp	- long : Zeitstempel des Eingangs
	 * @param _validTime	- long : Zeitstempel des Ablaufs der Valid-Time
	 * @param _audioStreamName	- String : Name des verfuegbaren Streams
	 * @param _audioStreamURL	- String : URL des Streams.
	 * @return NewsListItem
	 */
	public static NewsListItem getNewInstance(String _basicInfo, String _extendedInfo, String _iconURL, int _id , 
			String _linkURL , int _providerID, String _fullText, String _imgURL ,long _timeStamp, long _validTime, 
			String _audioStreamName, String _audioStreamURL){
		
		NewsListItem _retVal = new NewsListItem();
		
		// The provider ID goes into the basic info and is also stored under I_PROV_ID. The
		// sublevel flag is always 0.
		_retVal.setBasicInfo(_basicInfo, _extendedInfo, _iconURL, String.valueOf(_id), _providerID, 0);
		// Keys and values are paired by position. Both arrays hold nine entries, so a new
		// attribute must go into both at the same index.
		int[] attKeys = new int[] {I_ID, I_PROV_ID, I_FULL_TEXT, I_IMG_URL, I_TIME_STAMP, I_VALID_TIME, 
									I_STREAM_NAME, I_STREAM_URL, I_LINK_URL};
		// Time stamps become decimal text, e.g. 1234L gives "1234". The string arguments are
		// stored as given, null included.
		String[] attValues = new String[] { Integer.toString(_id), Integer.toString(_providerID), 
				_fullText, _imgURL, Long.toString(_timeStamp), Long.toString(_validTime), _audioStreamName, _audioStreamURL, 
				_linkURL};
		
		_retVal.setAttributes(attKeys, attValues);
		return _retVal;
	} // getNewInstance
	
	public static NewsListItem getInstance(String _basicInfo, String _extendedInfo, String _iconURL, String _id , 
			String _linkURL , int _providerID, String _fullText, String _imgURL ,long _timeStamp){
		
		NewsListItem _retVal = new NewsListItem();
		
		// For a String _id, a null value becomes the text "null" in the basic info, while I_ID
		// below receives null.
		_retVal.setBasicInfo(_basicInfo, _extendedInfo, _iconURL, String.valueOf(_id), _providerID, 0);
		// This overload writes six keys and sets no valid time and no stream attributes.
		int[] attKeys = new int[] {I_ID, I_PROV_ID, I_FULL_TEXT, I_IMG_URL, I_TIME_STAMP, I_LINK_URL};
		String[] attValues = new String[] { _id, Integer.toString(_providerID), 
				_fullText, _imgURL, Long.toString(_timeStamp), _linkURL};
		
		_retVal.setAttributes(attKeys, attValues);
		return _retVal;
	} // getInstance
	
	/**
	 * Darstellung als Text.
	 */
	@Override
	public String toString() {
		return "NewsListItem ".concat(getBasicInfo());
	}
}
