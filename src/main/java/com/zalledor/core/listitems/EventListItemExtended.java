/*
 * Event item that maps inherited property slots onto the cover-flow, location and sub-list
 * interfaces, so both list filters in ListItemFactoryExtended accept it. Identity calls chain:
 * getSourceID goes to getID, which returns the event ID string from slot 1 instead of the
 * inherited ID. Map balloon text reuses the title and subtitle, which come from basic and extended
 * info.
 */
package com.zalledor.core.listitems;

import com.melvitra.shared.listitems.EventListItem;

public class EventListItemExtended extends EventListItem implements ICoverFlowItem, ILocationListItem,
    IHasSubListItem
{
  public final String getEventID()
  {
    return getStringProperty(1);
  }

  public final int getEventPartnerID()
  {
    return getIntProperty(2);
  }

  public final int getSubscriberCount()
  {
    return getIntProperty(4);
  }

  public final String getRegionID()
  {
    return this.getStringProperty(30);
  }

  @Override
  public String getCoverFlowImage()
  {
    return getBasicIconURL();
  }

  /**
   * Callers of getID on this item get slot 1, not the inherited ID.
   */
  @Override
  public String getID()
  {
    return getEventID();
  }

  @Override
  public int getProvider()
  {
    return getEventPartnerID();
  }

  @Override
  public String getSubTitle()
  {
    return getExtendedInfo();
  }

  @Override
  public String getTitle()
  {
    return getBasicInfo();
  }

  @Override
  public String getSourceID()
  {
    return getID();
  }

  @Override
  public String getIconURL()
  {
    return getBasicIconURL();
  }

  @Override
  public int hasSubList()
  {
    // Passes the inherited subtype through unchanged, and no mapping onto the HAS_ constants
    // happens here.
    return this.getSubtype();
  }

  @Override
  public double getLatitude()
  {
    // Latitude is double slot 11 and longitude slot 12, the same slots the hotel item uses.
    return this.getDoubleProperty(11);
  }

  @Override
  public double getLongitude()
  {
    return this.getDoubleProperty(12);
  }

  @Override
  public String getMapBalloonTitle()
  {
    return this.getTitle();
  }

  @Override
  public String getMapBalloonSubTitle()
  {
    return this.getSubTitle();
  }

  @Override
  public String getAddress()
  {
    // Always an empty string, never null.
    return "";
  }

  public final long getDateStart()
  {
    return this.getLongProperty(21);
  }

  public final long getDateEnd()
  {
    return this.getLongProperty(22);
  }

  public final String getTown()
  {
    return this.getStringProperty(16);
  }
}
