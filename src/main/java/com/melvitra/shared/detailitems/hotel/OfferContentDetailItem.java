/*
 * Builds offer content items through four getInstance overloads. Each creates the item and
 * installs a single empty section and string attribute. It fills the basic info with title,
 * subtitle, image URL and content id, but a fixed 0 in the last slot, then stores the offer fields
 * as strings under the I_ keys. The partner id therefore reaches the item only as the
 * I_CONTENTPARTNERID identifier. The two overloads that take an Object also attach it through
 * setJsonData after the identifiers.
 */
package com.melvitra.shared.detailitems.hotel;

import com.melvitra.shared.detailitems.DetailItem;

public class OfferContentDetailItem extends DetailItem {

    /**
     * Offer content Id
     */
    public static final int I_OFFERCONTENTID = 1;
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
     * offerPhone
     */
    public static final int I_TELEPHONE = 10;
    /**
     * offerMail
     */
    public static final int I_MAIL = 11;
    /**
     * offerWebsite
     */
    public static final int I_WEB_SITE = 111;
    
    /**
     * number of images are available (for overview in grid view context)
     */
    public static final int I_IMAGE_COUNT = 150;

    public static final int I_IS_FAVORITE = 155;

    /**
     * distance
     */
    public static final int I_LBS_DISTANCE_IN_M = 15;
    
    public static final int I_LBS_LATITUDE = 16;
    public static final int I_LBS_LONGITUDE = 17;

    /**
     * Free text stored only by the largest overload.
     */
    public static final int I_INFO = 160;
    /**
     * Creates an offer content detail item.
     */
    public OfferContentDetailItem() {
        // 8004 is the type number passed to DetailItem for offers.
        super(8004);
    }

    public static final OfferContentDetailItem getInstance(String _title, String _subtitle, String _imgurl, String _contentID, int _contentpartnerID, String _price, String _postingLink) {
        
        OfferContentDetailItem menu = new OfferContentDetailItem();
        menu.setSections(new int[]{0}, new String[]{""});
        menu.setStringAttributes(new int[]{0}, new String[]{""}, new String[]{""});
        
        // 0 is passed where other item classes pass the partner id; the partner id goes into the
        // identifiers on the next line.
        menu.setBasicInfo(_title, _subtitle, _imgurl, _contentID, 0);
        menu.setIdentifiers(new int[]{I_OFFERCONTENTID, I_CONTENTPARTNERID, I_PRICE, I_POSTING_LINK}, new String[]{_contentID, String.valueOf(_contentpartnerID), String.valueOf(_price), _postingLink});
        
        return menu;
    }
    
    public static final OfferContentDetailItem getInstance(String _title, String _subtitle, String _imgurl, String _contentID, int _contentpartnerID, String _price, String _postingLink, String _mail, String _website, String _tel, int _imageCount) {
        
        OfferContentDetailItem offer = new OfferContentDetailItem();
        offer.setSections(new int[]{0}, new String[]{""});
        offer.setStringAttributes(new int[]{0}, new String[]{""}, new String[]{""});
        
        offer.setBasicInfo(_title, _subtitle, _imgurl, _contentID, 0);
        // Eight keys are aligned by index with the values. A null price becomes the text "null"
        // through String.valueOf, and the image count becomes text, for example 3 as "3".
        offer.setIdentifiers(new int[]{I_OFFERCONTENTID, I_CONTENTPARTNERID, I_PRICE, I_POSTING_LINK, I_MAIL, I_WEB_SITE, I_TELEPHONE, I_IMAGE_COUNT}, new String[]{_contentID, String.valueOf(_contentpartnerID), String.valueOf(_price), _postingLink, _mail, _website, _tel, String.valueOf(_imageCount)});
         
        return offer;
    }
    
    public static final OfferContentDetailItem getInstance(Object _object, String _title, String _subtitle, String _imgurl, String _contentID, int _contentpartnerID, String _price, String _postingLink, String _tel, String _mail) {
        
        OfferContentDetailItem offer = new OfferContentDetailItem();
        offer.setSections(new int[]{0}, new String[]{""});
        offer.setStringAttributes(new int[]{0}, new String[]{""}, new String[]{""});
        
        offer.setBasicInfo(_title, _subtitle, _imgurl, _contentID, 0);
        // Adds telephone and mail to the four base keys; unlike the previous overload, it stores
        // no website or image count.
        offer.setIdentifiers(new int[]{I_OFFERCONTENTID, I_CONTENTPARTNERID, I_PRICE, I_POSTING_LINK, I_TELEPHONE, I_MAIL}, 
                new String[]{_contentID, String.valueOf(_contentpartnerID), String.valueOf(_price), _postingLink, _tel, _mail});
        
        offer.setJsonData(_object);
         
        return offer;
    }
    
    public static final OfferContentDetailItem getInstance(Object _object, String _title, String _subtitle, String _imgurl, String _contentID, int _contentpartnerID, String _price, String _postingLink, String _tel, String _mail, int _imageCount, int _isFav, int _distance, double _lat, double _lng, String _info, String _website) {
        
        OfferContentDetailItem offer = new OfferContentDetailItem();
        offer.setSections(new int[]{0}, new String[]{""});
        offer.setStringAttributes(new int[]{0}, new String[]{""}, new String[]{""});
        
        offer.setBasicInfo(_title, _subtitle, _imgurl, _contentID, 0);
        // Thirteen keys are aligned by index. Numbers become decimal text, for example distance
        // 1200 as "1200" and latitude 46.6 as "46.6", and the favorite flag is stored as its int
        // text.
        offer.setIdentifiers(new int[]{I_OFFERCONTENTID, I_CONTENTPARTNERID, I_PRICE, I_POSTING_LINK, I_TELEPHONE, I_MAIL, I_IMAGE_COUNT, I_IS_FAVORITE, I_LBS_DISTANCE_IN_M, I_LBS_LATITUDE, I_LBS_LONGITUDE, I_INFO, I_WEB_SITE}, 
                new String[]{_contentID, String.valueOf(_contentpartnerID), String.valueOf(_price), _postingLink, _tel, _mail, String.valueOf(_imageCount), String.valueOf(_isFav), String.valueOf(_distance), String.valueOf(_lat), String.valueOf(_lng), _info, _website});
        
        offer.setJsonData(_object);
        
        return offer;
        
    }
    
    @Override
    public String toString() {
        // Throws NullPointerException if getTitle returns null, since String.concat rejects null.
        return "OfferContentDetailItem ".concat(getTitle());
    }
}
