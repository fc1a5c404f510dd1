/*
 * Builds hotel content items through three getInstance overloads of growing size. Each creates the
 * item, installs a single empty section and string attribute, and fills the basic info with title,
 * subtitle, image URL, content id and partner id. It then stores the hotel fields as strings under
 * the I_ keys and finally attaches the passed object through setJsonData. The overloads store
 * different key sets, so which keys an item holds depends on the overload that built it.
 */
package com.melvitra.shared.detailitems.hotel;

import com.melvitra.shared.detailitems.DetailItem;

public class HotelContentDetailItem extends DetailItem {

    /**
     * hotel content Id
     */
    public static final int I_HOTELCONTENTID = 1;
    /**
     * contentpartner id
     */
    public static final int I_CONTENTPARTNERID = 2;
    /**
     * price
     */
    public static final int I_PRICE = 3;
    /**
     * posting/detail link
     */
    public static final int I_POSTING_LINK = 5;
    
    /**
     * hotel category
     */
    public static final int I_STARS = 7;
    
    /**
     * Location keys; coordinates are stored as double text, for example 47.26 as "47.26".
     */
    public static final int I_LBS_DISTANCE_IN_M = 10;
    public static final int I_LBS_LATITUDE = 11;
    public static final int I_LBS_LONGITUDE = 12;
    
    /**
     * Booking Link
     */
    public static final int I_BOOKING_LINK = 15;
    /**
     * Town
     */
    public static final int I_TOWN = 16;
    
    /**
     * Special
     */
    public static final int I_EMAIL_ADDRESS = 110;
    /**
     * These contact keys use the same numbers, 110 to 113, as the venue item's contact keys.
     */
    public static final int I_WEB_SITE = 111;
    public static final int I_PHONE_NUMBER = 112;
    public static final int I_POSTAL_ADDRESS = 113;
    public static final int I_DETAILURL = 114;
    /**
     * Special
     */
    public static final int I_BOARD = 115;
    /**
     * Special
     */
    public static final int I_WIFI = 116;
    /**
     * Special
     */
    public static final int I_PETS = 117;
    /**
     * Special
     */
    public static final int I_ACCESSIBILITY = 118;
    
    /**
     * Stored only by the largest overload.
     */
    public static final int I_CONTACT_PERSON = 18;
    
    /**
     * favorite flag
     */
    public static final int I_IS_FAVORITE = 155;
    
    /**
     * number of images are available (for overview in grid view context)
     */
    public static final int I_IMAGE_COUNT = 150;

     /**
     * Creates a hotel content detail item.
     */
    public HotelContentDetailItem() {
        // 8002 is the type number passed to DetailItem for hotel content.
        super(8002);
    }

    public static final HotelContentDetailItem getInstance(Object _object, String _title, String _subtitle, String _imgurl, String _contentID, int _contentpartnerID, String _price, String _postingLink, int _stars, double _lat, double _long, String _bookingLink, String _town) {
        
        HotelContentDetailItem hotelInfo = new HotelContentDetailItem();
        hotelInfo.setSections(new int[]{0}, new String[]{""});
        hotelInfo.setStringAttributes(new int[]{0}, new String[]{""}, new String[]{""});
        hotelInfo.setSections(new int[]{0}, new String[]{""});
        
        hotelInfo.setBasicInfo(_title, _subtitle, _imgurl, _contentID, _contentpartnerID);
        // Nine keys and values are matched by index. _price is already a String, so String.valueOf
        // only turns a null price into the text "null". Stars is an int in this overload, for
        // example 4 is stored as "4".
        hotelInfo.setIdentifiers(new int[]{I_HOTELCONTENTID, I_CONTENTPARTNERID, I_PRICE, I_POSTING_LINK, I_STARS, I_LBS_LATITUDE, I_LBS_LONGITUDE, I_BOOKING_LINK, I_TOWN}, new String[]{_contentID, String.valueOf(_contentpartnerID), String.valueOf(_price), _postingLink, String.valueOf(_stars), String.valueOf(_lat), String.valueOf(_long), _bookingLink, _town});
        
        hotelInfo.setJsonData(_object);
        
        return hotelInfo;
    }
    
    public static final HotelContentDetailItem getInstance(Object _object, String _title, String _subtitle, String _imgurl, String _contentID, int _contentpartnerID, String _price, String _postingLink, String _stars, double _lat, double _long, String _bookingLink, String _town, int _distance, String _mail, String _website, String _phoneNumber, String _address, String _detailURL) {
        
        HotelContentDetailItem hotelInfo = new HotelContentDetailItem();
        hotelInfo.setSections(new int[]{0}, new String[]{""});
        hotelInfo.setStringAttributes(new int[]{0}, new String[]{""}, new String[]{""});
        hotelInfo.setSections(new int[]{0}, new String[]{""});
        
        hotelInfo.setBasicInfo(_title, _subtitle, _imgurl, _contentID, _contentpartnerID);
        // Here stars arrives as a String, and the list begins with stars. It has no
        // I_HOTELCONTENTID or I_CONTENTPARTNERID entry, so those two values reach the item only
        // through basic info. Distance and contact details are added.
        hotelInfo.setIdentifiers(new int[]{I_STARS, I_PRICE, I_LBS_LATITUDE, I_LBS_LONGITUDE, I_BOOKING_LINK, I_TOWN, I_LBS_DISTANCE_IN_M, I_EMAIL_ADDRESS, I_WEB_SITE, I_PHONE_NUMBER, I_POSTAL_ADDRESS, I_DETAILURL}, new String[]{String.valueOf(_stars), String.valueOf(_price), String.valueOf(_lat), String.valueOf(_long), _bookingLink, _town, String.valueOf(_distance), _mail, _website, _phoneNumber, _address, _detailURL});
        
        hotelInfo.setJsonData(_object);
        
        return hotelInfo;
    }
    
    public static final HotelContentDetailItem getInstance(Object _object, String _title, String _subtitle, String _imgurl, String _contentID, int _contentpartnerID, String _price, String _postingLink, String _stars, double _lat, double _long, String _bookingLink, String _town, int _distance, String _openingTimes, String _contactPerson, String _mail, String _website, String _phoneNumber, String _address, String _detailURL, String _board, int _wifi, int _pets, String _accessibility, int _imageCount, int _isFav) {
        
        HotelContentDetailItem hotelInfo = new HotelContentDetailItem();
        hotelInfo.setSections(new int[]{0}, new String[]{""});
        hotelInfo.setStringAttributes(new int[]{0}, new String[]{""}, new String[]{""});
        hotelInfo.setSections(new int[]{0}, new String[]{""});
        
        hotelInfo.setBasicInfo(_title, _subtitle, _imgurl, _contentID, _contentpartnerID);
        // Nineteen keys are aligned by index with the values. The wifi, pets, image count and
        // favorite ints become text, for example wifi 1 as "1" and image count 6 as "6".
        hotelInfo.setIdentifiers(new int[]{I_STARS, I_PRICE, I_LBS_LATITUDE, I_LBS_LONGITUDE, I_BOOKING_LINK, I_TOWN, I_LBS_DISTANCE_IN_M, I_CONTACT_PERSON, I_EMAIL_ADDRESS, I_WEB_SITE, I_PHONE_NUMBER, I_POSTAL_ADDRESS, I_DETAILURL, I_BOARD, I_WIFI, I_PETS, I_ACCESSIBILITY, I_IMAGE_COUNT, I_IS_FAVORITE}, new String[]{String.valueOf(_stars), String.valueOf(_price), String.valueOf(_lat), String.valueOf(_long), _bookingLink, _town, String.valueOf(_distance), _contactPerson, _mail, _website, _phoneNumber, _address, _detailURL, _board, String.valueOf(_wifi), String.valueOf(_pets), _accessibility, String.valueOf(_imageCount), String.valueOf(_isFav)});
        
        // The object is attached last, after all identifiers are set.
        hotelInfo.setJsonData(_object);
        
        return hotelInfo;
    }
    
    @Override
    public String toString() {
        // Throws NullPointerException if getTitle returns null, as String.concat rejects a null
        // argument.
        return "HotelContentDetailItem ".concat(getTitle());
    }
}
