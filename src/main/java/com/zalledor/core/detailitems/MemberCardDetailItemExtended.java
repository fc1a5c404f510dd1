/*
 * Detail item for member cards whose string form is the class simple name, a space, then the
 * title.
 */
package com.zalledor.core.detailitems;

import com.melvitra.shared.detailitems.MemberCardDetailItem;

public class MemberCardDetailItemExtended extends MemberCardDetailItem
{
  private static final String TAG = MemberCardDetailItemExtended.class.getSimpleName();

  /**
   * {@inheritDoc}
   */
  @Override
  public String toString()
  {
    return TAG.concat(" ").concat(getTitle());
  }
}
