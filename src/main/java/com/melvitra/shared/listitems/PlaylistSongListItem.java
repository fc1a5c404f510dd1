/*
 * Builds list entries for songs in a playlist. The no-argument constructor fixes the entry type.
 * getNewInstance fills the basic display fields and twenty-five keyed attributes, which carry
 * song, album, favourite-time and buy-link data as strings. toString prefixes the basic info with
 * the class name.
 */
package com.melvitra.shared.listitems;

// Listelement-Typ fuer den Playlist-Browser
public class PlaylistSongListItem extends ListItem {
   
    private static final int ATT_TT_0 = 120;
    public static final int I_ID = 0;
    public static final int I_STARTTIME = 1;
    public static final int I_PROV_ID = 16;
    public static final int I_IMAGE_URL = 2;
    public static final int I_SONGWRITER = 3;
    public static final int I_RELEASEDATE = 4;
    public static final int I_LENGTH = 5;
    public static final int I_TITLEPOS = 6;
    public static final int I_ALBUM = 10;
    public static final int I_ALBUM_INFO = 11;
    public static final int I_ALBUM_LABEL = 12;
    public static final int I_LABEL = 13;
    public static final int I_WIKILINK = 14;
    public static final int I_ARTISTLINK = 15;
    public static final int I_ADDED_FAV_TIME = 17;
    /**
     * Buy links come in five name/URL slots: each name key is even (30, 32, ... 38) and its URL
     * key is the next odd number.
     */
    public static final int I_BUY_LINK_NAME_0 = 30;
    public static final int I_BUY_LINK_URL_0 = 31;
    public static final int I_BUY_LINK_NAME_1 = 32;
    public static final int I_BUY_LINK_URL_1 = 33;
    public static final int I_BUY_LINK_NAME_2 = 34;
    public static final int I_BUY_LINK_URL_2 = 35;
    public static final int I_BUY_LINK_NAME_3 = 36;
    public static final int I_BUY_LINK_URL_3 = 37;
    public static final int I_BUY_LINK_NAME_4 = 38;
    public static final int I_BUY_LINK_URL_4 = 39;
    
    /** Erzeugt einen neuen, leeren Eintrag. */
    public PlaylistSongListItem() {
        super(ATT_TT_0);
    }

    // Factory-Methode.
    public static PlaylistSongListItem getNewInstance(String _basicInfo, String _extendedInfo, String _imgURL, 
    		String _id , String _providerID, long _starttime, String _bigimageURL, String _songwriter, 
    		long _releasedate, int _lengthinseconds, int _titlepos, String _albumname, String _albuminfo, 
    		String _albumlabel, String _label, String _linkWIKI, String _linkARTIST, long _favoritetimestamp, 
    		String _buylink0name, String _buylink0URL, String _buylink1name, String _buylink1URL, 
    		String _buylink2name, String _buylink2URL, String _buylink3name, String _buylink3URL, 
    		String _buylink4name, String _buylink4URL){
        
        PlaylistSongListItem _retVal = new PlaylistSongListItem();
        // The provider id arrives as text and is parsed here with Integer.valueOf, so a null or
        // non-numeric value throws NumberFormatException before any attribute is set. The unparsed
        // string is still stored under I_PROV_ID below.
        _retVal.setBasicInfo(_basicInfo, _extendedInfo, _imgURL, _id, Integer.valueOf(_providerID), 0);
        
        // Keys pair with attValues by position, not by key value: I_PROV_ID (16) sits second and
        // I_STARTTIME (1) third. Any key inserted or moved here needs the matching change in
        // attValues, and both arrays hold 25 entries.
        int[] attKeys = new int[] { I_ID, I_PROV_ID, I_STARTTIME, I_IMAGE_URL,
				I_SONGWRITER, I_RELEASEDATE, I_LENGTH, I_TITLEPOS, I_ALBUM, I_ALBUM_INFO, I_ALBUM_LABEL, I_LABEL,
				I_WIKILINK, I_ARTISTLINK, I_ADDED_FAV_TIME, I_BUY_LINK_NAME_0, 
				I_BUY_LINK_URL_0, I_BUY_LINK_NAME_1, I_BUY_LINK_URL_1, I_BUY_LINK_NAME_2, I_BUY_LINK_URL_2,
				I_BUY_LINK_NAME_3, I_BUY_LINK_URL_3, I_BUY_LINK_NAME_4, I_BUY_LINK_URL_4};
        
        // Numeric arguments become decimal strings, so a length of 245 seconds is stored as "245".
        // String arguments are passed as given.
        String[] attValues = new String[] {_id, _providerID, String.valueOf(_starttime), 
        		_bigimageURL, _songwriter, Long.toString(_releasedate), String.valueOf(_lengthinseconds), 
        		Integer.toString(_titlepos), _albumname, _albuminfo, _albumlabel, _label, _linkWIKI,
				_linkARTIST, String.valueOf(_favoritetimestamp), _buylink0name, _buylink0URL, _buylink1name, _buylink1URL,
				_buylink2name, _buylink2URL, _buylink3name, _buylink3URL, _buylink4name, _buylink4URL};
        		
        _retVal.setAttributes(attKeys, attValues);
        return _retVal;
    }
    
    /**
     * Darstellung als Text.
     */
    @Override
    public String toString() {
        return "PlaylistSongListItem ".concat(getBasicInfo());
    }
}
