/*
 * Builds venue information items through four getInstance overloads that differ in which optional
 * fields they store. Each creates an item and sets its title, description, image URL, venue id and
 * provider id through setBasicInfo. It then stores the remaining fields as strings under the I_
 * keys, using parallel key and value arrays. Three overloads first install one empty section and
 * one empty string attribute, and the overload taking an Object also hands that object to
 * setJsonData. toString prefixes the title with the class name.
 */
package com.melvitra.shared.detailitems;

/**
 *
 * Address book contact information of a venue including information about all procurable accesslevels,additional free content (Text) 
 * information about the venue as well the venue image (marker: venueid)
 */
public class VenueInfoDetailItem extends DetailItem {
    
    /**
     * venueid?
     */
    public static final int I_VENUE_ID = 0;
    /**
     * venueid-Provider?
     */
    public static final int I_VENUE_PROVID = 1;
    
    /**
     * Location keys; numeric values are stored as decimal text, for example distance 250 as "250"
     * and latitude 48.5 as "48.5".
     */
    public static final int I_LBS_DISTANCE_IN_M = 10;
    public static final int I_LBS_LATITUDE = 11;
    public static final int I_LBS_LONGITUDE = 12;
    
    
    /**
     * email address
     */
    public static final int I_VENUE_EMAIL_ADDRESS = 110;
    /**
     * website
     */
    public static final int I_VENUE_WEB_SITE = 111;
    /**
     * phonenumber
     */
    public static final int I_VENUE_PHONE_NUMBER = 112;
    /**
     * postal address
     */
    public static final int I_VENUE_POSTAL_ADDRESS = 113;
    
    /**
     * Special
     */
    public static final int I_BOOKING_URL = 114;
    /**
     * Special
     */
    public static final int I_POSTING_LINK = 115;
    /**
     * Special
     */
    public static final int I_BACKGROUND_IMAGE = 116;
    
    /**
     * Special
     */
    public static final int I_LINK = 117;
    
    /**
     * Two optional text blocks, each with a title, body, link and image, numbered in steps of ten
     * per block; only the first getInstance overload stores them.
     */
    public static final int I_TEXT_00_TITLE = 120;
    public static final int I_TEXT_00_TEXT = 121;
    public static final int I_TEXT_00_URL = 122;
    public static final int I_TEXT_00_IMAGEURL = 123;
    
    public static final int I_TEXT_01_TITLE = 130;
    public static final int I_TEXT_01_TEXT = 131;
    public static final int I_TEXT_01_URL = 132;
    public static final int I_TEXT_01_IMAGEURL = 133;
    
   
    
    /**
     * Creates a Venue information detail item.
     */
    public VenueInfoDetailItem() {
        // 4000 is the type number passed to DetailItem for venue items.
        super(4000);
    }
    
    /**
     * Creates a Venue information detail item.
     */
    public static final VenueInfoDetailItem getInstance(String _specialID, int _specialIDProv, String _venueName, String _venueDescription, int _distance, double _lbsLatitude, double _lbsLongitude, String _email, String _website, String _phoneNumber, String _postalAddress, String _text00_title, String _text00_text, String _text00_url, String _text00_imageURL, String _text01_title, String _text01_text, String _text01_url, String _text01_imageURL, String _imageURL, String _bookingURL) {
        VenueInfoDetailItem newItem = new VenueInfoDetailItem();
        // The venue id string and provider number go into basic info and are repeated below as the
        // I_VENUE_ID and I_VENUE_PROVID identifiers.
        newItem.setBasicInfo(_venueName, _venueDescription, _imageURL, _specialID, _specialIDProv);
        
        // The text blocks are stored only when the first block title is not the empty string, and
        // a null title does not equal "" so it also takes this branch. For example, title ""
        // stores 10 identifiers and title "News" stores 18.
        if (!"".equals(_text00_title)) {
            newItem.setIdentifiers(new int[]{I_VENUE_ID, I_VENUE_PROVID, I_LBS_DISTANCE_IN_M, I_LBS_LATITUDE, I_LBS_LONGITUDE, I_VENUE_EMAIL_ADDRESS, I_VENUE_WEB_SITE, I_VENUE_PHONE_NUMBER, I_VENUE_POSTAL_ADDRESS, I_TEXT_00_TITLE, I_TEXT_00_TEXT, I_TEXT_00_URL, I_TEXT_00_IMAGEURL, I_TEXT_01_TITLE, I_TEXT_01_TEXT, I_TEXT_01_URL, I_TEXT_01_IMAGEURL, I_BOOKING_URL},
                    new String[]{_specialID, Integer.toString(_specialIDProv), String.valueOf(_distance), String.valueOf(_lbsLatitude), String.valueOf(_lbsLongitude), _email, _website, _phoneNumber, _postalAddress, _text00_title, _text00_text, _text00_url, _text00_imageURL, _text01_title, _text01_text, _text01_url, _text01_imageURL, _bookingURL});
            
        } else {
            // Without a first block title both text blocks are left out, including any second
            // block values that were passed in. Unlike the other overloads, this one sets no
            // sections or string attributes.
            newItem.setIdentifiers(new int[]{I_VENUE_ID, I_VENUE_PROVID, I_LBS_DISTANCE_IN_M, I_LBS_LATITUDE, I_LBS_LONGITUDE, I_VENUE_EMAIL_ADDRESS, I_VENUE_WEB_SITE, I_VENUE_PHONE_NUMBER, I_VENUE_POSTAL_ADDRESS, I_BOOKING_URL}, 
                    new String[]{_specialID, Integer.toString(_specialIDProv), String.valueOf(_distance), String.valueOf(_lbsLatitude), String.valueOf(_lbsLongitude), _email, _website, _phoneNumber, _postalAddress, _bookingURL});
        }

        return newItem;
    }
    
    /**
     * Creates a Venue information detail item.
     */
    public static final VenueInfoDetailItem getInstance(String _specialID, int _specialIDProv, String _venueName, String _venueDescription, int _distance, double _lbsLatitude, double _lbsLongitude, String _email, String _website, String _phoneNumber, String _postalAddress, String _imageURL, String _bookingURL) {
        VenueInfoDetailItem newItem = new VenueInfoDetailItem();
        newItem.setBasicInfo(_venueName, _venueDescription, _imageURL, _specialID, _specialIDProv);
        // Gives the item a single section under key 0 with an empty label, plus one empty string
        // attribute, before any identifiers are set.
        newItem.setSections(new int[]{0}, new String[]{""});
        newItem.setStringAttributes(new int[]{0}, new String[]{""}, new String[]{""});
        
        // Keys and values line up by index, so both arrays must stay the same length when a field
        // is added.
        newItem.setIdentifiers(new int[]{I_VENUE_ID,I_VENUE_PROVID, I_LBS_DISTANCE_IN_M, I_LBS_LATITUDE, I_LBS_LONGITUDE, I_VENUE_EMAIL_ADDRESS, I_VENUE_WEB_SITE,I_VENUE_PHONE_NUMBER, I_VENUE_POSTAL_ADDRESS, I_BOOKING_URL}, 
                new String[]{_specialID,Integer.toString(_specialIDProv), String.valueOf(_distance), String.valueOf(_lbsLatitude), String.valueOf(_lbsLongitude), _email, _website,_phoneNumber, _postalAddress, _bookingURL});
        
        return newItem;
    }
    
    /**
     * Creates a Venue information detail item.
     */
    public static final VenueInfoDetailItem getInstance(String _specialID, int _specialIDProv, String _venueName, String _venueDescription, int _distance, double _lbsLatitude, double _lbsLongitude, String _email, String _website, String _phoneNumber, String _postalAddress, String _imageURL, String _bookingURL, String _providerURL, String _link) {
        VenueInfoDetailItem newItem = new VenueInfoDetailItem();
        newItem.setBasicInfo(_venueName, _venueDescription, _imageURL, _specialID, _specialIDProv);
        newItem.setSections(new int[]{0}, new String[]{""});
        newItem.setStringAttributes(new int[]{0}, new String[]{""}, new String[]{""});
        
        // _providerURL is stored under I_POSTING_LINK and _link under I_LINK, for 12 identifiers
        // in all.
        newItem.setIdentifiers(new int[]{I_VENUE_ID,I_VENUE_PROVID, I_LBS_DISTANCE_IN_M, I_LBS_LATITUDE, I_LBS_LONGITUDE, I_VENUE_EMAIL_ADDRESS, I_VENUE_WEB_SITE, I_VENUE_PHONE_NUMBER, I_VENUE_POSTAL_ADDRESS, I_BOOKING_URL, I_POSTING_LINK, I_LINK}, 
                new String[]{_specialID,Integer.toString(_specialIDProv), String.valueOf(_distance), String.valueOf(_lbsLatitude), String.valueOf(_lbsLongitude), _email, _website,_phoneNumber, _postalAddress, _bookingURL, _providerURL, _link});
        
        return newItem;
    }
    
    /**
     * Creates a Venue information detail item.
     */
    public static final VenueInfoDetailItem getInstance(Object _object, String _specialID, int _specialIDProv, String _venueName, String _venueDescription, int _distance, double _lbsLatitude, double _lbsLongitude, String _email, String _website, String _phoneNumber, String _postalAddress, String _imageURL, String _bookingURL, String _providerURL, String _backgroundImageURL) {
        // The leading Object parameter tells this overload apart from the previous one with the
        // same string parameters. Here the last string goes to I_BACKGROUND_IMAGE instead of
        // I_LINK.
        VenueInfoDetailItem newItem = new VenueInfoDetailItem();
        newItem.setBasicInfo(_venueName, _venueDescription, _imageURL, _specialID, _specialIDProv);
        newItem.setSections(new int[]{0}, new String[]{""});
        newItem.setStringAttributes(new int[]{0}, new String[]{""}, new String[]{""});
        
        newItem.setIdentifiers(new int[]{I_VENUE_ID,I_VENUE_PROVID, I_LBS_DISTANCE_IN_M, I_LBS_LATITUDE, I_LBS_LONGITUDE, I_VENUE_EMAIL_ADDRESS, I_VENUE_WEB_SITE, I_VENUE_PHONE_NUMBER, I_VENUE_POSTAL_ADDRESS, I_BOOKING_URL, I_POSTING_LINK, I_BACKGROUND_IMAGE}, 
                new String[]{_specialID,Integer.toString(_specialIDProv), String.valueOf(_distance), String.valueOf(_lbsLatitude), String.valueOf(_lbsLongitude), _email, _website,_phoneNumber, _postalAddress, _bookingURL, _providerURL, _backgroundImageURL});
        
        // The passed object is attached after the identifiers are set.
        newItem.setJsonData(_object);
        
        return newItem;
    }

    @Override
    public String toString() {
        // getTitle must return a non-null value here, because String.concat throws
        // NullPointerException on a null argument.
        return "VenueInfoDetailItem ".concat(getTitle());
    }
}
