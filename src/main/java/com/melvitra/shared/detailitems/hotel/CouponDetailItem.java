/*
 * Builds coupon items. getInstance sets one empty section and string attribute and fills the basic
 * info, then stores the coupon id, partner id, redeemed flag and posting link as string
 * identifiers.
 */
package com.melvitra.shared.detailitems.hotel;

import com.melvitra.shared.detailitems.DetailItem;

public class CouponDetailItem extends DetailItem {

    /**
     * Coupon Id
     */
    public static final int I_COUPONID = 1;
    /**
     * contentpartner id
     */
    public static final int I_CONTENTPARTNERID = 2;
    /**
     * posting/detail link
     */
    public static final int I_POSTING_LINK = 5;
    /**
     * Redeemed status - UNIQUE COUPON
     */
    public static final int I_REDEEMED = 7;
    /**
     * Creates a coupon detail item.
     */
    public CouponDetailItem() {
        // 8008 is the type number passed to DetailItem for coupons.
        super(8008);
    }

    public static final CouponDetailItem getInstance(String _title, String _subtitle, String _imgurl, String _contentID, int _contentpartnerID, int _redeemed, String _postingLink) {
        
        CouponDetailItem coupon = new CouponDetailItem();
        coupon.setSections(new int[]{0}, new String[]{""});
        coupon.setStringAttributes(new int[]{0}, new String[]{""}, new String[]{""});
        
        coupon.setBasicInfo(_title, _subtitle, _imgurl, _contentID, _contentpartnerID);
        // The content id serves as both the basic-info id and I_COUPONID, and the redeemed int
        // becomes text, for example 1 as "1". Keys need not be in numeric order, only aligned by
        // index with the values.
        coupon.setIdentifiers(new int[]{I_COUPONID, I_CONTENTPARTNERID, I_REDEEMED, I_POSTING_LINK}, new String[]{_contentID, String.valueOf(_contentpartnerID), String.valueOf(_redeemed), _postingLink});
        
        return coupon;
    }
    
    @Override
    public String toString() {
        // Throws NullPointerException if getTitle returns null, as String.concat rejects a null
        // argument.
        return "CouponDetailItem ".concat(getTitle());
    }
}
