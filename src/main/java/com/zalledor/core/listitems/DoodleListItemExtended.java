/*
 * Item exposing a link string from slot 1 and an int state from slot 2.
 */
package com.zalledor.core.listitems;

import com.melvitra.shared.listitems.DoodleListItem;

public final class DoodleListItemExtended extends DoodleListItem
{
  public final String getLink()
  {
    return this.getStringProperty(1);
  }

  public final int getUpdatedState()
  {
    return this.getIntProperty(2);
  }

  @Override
  public String toString()
  {
    // Joins basic and extended info with one space, so "A" and "B" give "A B".
    return getBasicInfo() + " " + getExtendedInfo();
  }
}
