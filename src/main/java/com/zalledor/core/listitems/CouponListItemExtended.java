/*
 * Coupon item whose int slot 8 holds a coupon type and slot 7 a redeemed marker.
 */
package com.zalledor.core.listitems;

import com.melvitra.shared.listitems.hotel.CouponListItem;

public class CouponListItemExtended extends CouponListItem
{
  public final int getCouponType(){
    return this.getIntProperty(8);
  }

  public final boolean isRedeemed()
  {
    // Only the value 1 counts as redeemed.
    return this.getIntProperty(7) == 1;
  }


  @Override
  public String toString()
  {
    // Appends the raw slot 7 value, not the boolean.
    return "CouponListItem " + getBasicInfo() + ", " + this.getIntProperty(7);
  }

}
