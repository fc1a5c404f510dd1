/*
 * Employee item carrying a local favorite flag that is false on creation and set only by
 * setFavorite.
 */
package com.zalledor.core.listitems;

import com.melvitra.shared.listitems.EmployeeListItem;

public class EmployeeListItemExtended extends EmployeeListItem
{

  private boolean isFavorite = false;


  /**
   * One-way switch, since nothing in this class clears the flag once it is set.
   */
  public final void setFavorite()
  {
    this.isFavorite = true;
  }

  public final boolean isFavorite()
  {
    return this.isFavorite;
  }
  
}
