/*
 * Calendar entry item with typed reads of inherited property slots: start and end as long values
 * from slots 1 and 2, and a link string from slot 3.
 */
package com.zalledor.core.listitems;

import com.melvitra.shared.listitems.CalendarListItem;

public final class CalendarListItemExtended extends CalendarListItem
{
  public final String getTitle()
  {
    return this.getBasicInfo();
  }

  public final long getStartDate(){
    return this.getLongProperty(1);
  }

  public final long getEndDate(){
    return this.getLongProperty(2);
  }

  public final String getLink(){
    return this.getStringProperty(3);
  }

  @Override
  public String toString()
  {
    StringBuilder builder = new StringBuilder();
    builder.append("CalendarListItemExtended [m_type=");
    builder.append(this.m_type);
    builder.append(", ");
    // The comma and space are written before this check, so with m_type 5 and a null ID the result
    // is "CalendarListItemExtended [m_type=5, ]".
    if (this.getID() != null)
    {
      builder.append("getID()=");
      builder.append(this.getID());
    }
    builder.append("]");
    return builder.toString();
  }
}
