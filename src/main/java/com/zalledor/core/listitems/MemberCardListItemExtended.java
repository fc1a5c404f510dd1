/*
 * Member card item shown as its class name, a space and its basic info, so basic info "Gold" gives
 * "MemberCardListItemExtended Gold".
 */
package com.zalledor.core.listitems;

import com.melvitra.shared.listitems.MemberCardListItem;

public final class MemberCardListItemExtended extends MemberCardListItem
{

  /**
   * Evaluates to the simple class name.
   */
  private static final String TAG = MemberCardListItemExtended.class.getSimpleName();

  public MemberCardListItemExtended(){
    super();
  }

  @Override
  public String toString() {
    return TAG.concat(" ").concat(this.getBasicInfo());
  }
}
