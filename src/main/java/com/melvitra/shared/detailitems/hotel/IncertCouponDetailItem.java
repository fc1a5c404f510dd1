/*
 * Builds coupon items that carry pricing. getInstance sets one empty section and string attribute
 * and fills the basic info. It then stores the ids, currency, price, discount price, coupon type,
 * product link and shipping text as string identifiers. Prices arrive as strings and are stored as
 * given, without parsing.
 */
package com.melvitra.shared.detailitems.hotel;

import com.melvitra.shared.detailitems.DetailItem;

public class IncertCouponDetailItem extends DetailItem {

    /**
     * Coupon Id
     */
    public static final int I_COUPONID = 1;
    /**
     * contentpartner id
     */
    public static final int I_CONTENTPARTNERID = 2;
    
    /**
     * CurrencyString
     */
    public static final int I_CURRENCY = 10;
    
     /**
     * PriceString
     */
    public static final int I_PRICE = 11;
    
    /**
     * DiscountPriceString
     */
    public static final int I_DISCOUNTPRICE = 12;
    
    /**
     * CouponType
     */
    public static final int I_COUPON_TYPE = 13;
    
    /**
     * ProductLink
     */
    public static final int I_PRODUCTLINK = 14;
    
    /**
     * ShipingCosts
     */
    public static final int I_SHIPPINGCOSTS = 15;

    /**
     * Creates a coupon detail item.
     */
    public IncertCouponDetailItem() {
        // 8010 is the type number passed to DetailItem for this coupon kind.
        super(8010);
    }

    public static final IncertCouponDetailItem getInstance(String _title, String _subtitle, String _imgurl, String _contentID, int _contentpartnerID, String _currency, String _price, String _discountPrice, int _type, String _productLink, String _shippingINFO) {
        
        IncertCouponDetailItem coupon = new IncertCouponDetailItem();
        coupon.setSections(new int[]{0}, new String[]{""});
        coupon.setStringAttributes(new int[]{0}, new String[]{""}, new String[]{""});
                
        coupon.setBasicInfo(_title, _subtitle, _imgurl, _contentID, _contentpartnerID);
        // Keys and values pair by index, and only the partner id and coupon type are converted,
        // for example type 2 becomes "2". The shipping text goes under I_SHIPPINGCOSTS.
        coupon.setIdentifiers(new int[]{I_COUPONID, I_CONTENTPARTNERID, I_CURRENCY, I_PRICE, I_DISCOUNTPRICE, I_COUPON_TYPE, I_PRODUCTLINK, I_SHIPPINGCOSTS}, 
                new String[]{_contentID, String.valueOf(_contentpartnerID), _currency, _price, _discountPrice, String.valueOf(_type), _productLink, _shippingINFO});
        
        return coupon;
    }
    
    @Override
    public String toString() {
        // Throws NullPointerException if getTitle returns null, since String.concat rejects null.
        return "IncertCouponDetailItem ".concat(getTitle());
    }
}
