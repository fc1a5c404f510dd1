/*
 * Category item read through inherited property slots and shown as text by its basic info.
 */
package com.zalledor.core.listitems;

import com.melvitra.shared.listitems.CategoryListItem;

public class CategoryListItemExtended extends CategoryListItem
{

  public final String getTelephone()
  {
    return this.getStringProperty(5);
  }

  public final String getColorHexCode()
  {
    return this.getStringProperty(6);
  }

  public final boolean isActive()
  {
    // Active only when int slot 11 holds exactly 1, so 0, 2 or any other value reads as inactive.
    Integer value = this.getIntProperty(11);
    return value == 1;
  }

  @Override
  public String toString(){
    return getBasicInfo();
  }
  
}
