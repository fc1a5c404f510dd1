/*
 * Coupon item whose ID comes from string slot 1 instead of the inherited ID, and whose provider
 * comes from int slot 2.
 */
package com.zalledor.core.listitems;

import com.melvitra.shared.listitems.hotel.IncertCouponListItem;

public class IncertCouponListItemExtended extends IncertCouponListItem
{
  @Override
  public final String getID()
  {
    return this.getStringProperty(1);
  }

  public final int getProviderID()
  {
    return this.getIntProperty(2);
  }
}
