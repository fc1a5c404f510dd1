/*
 * Hotel content item exposed as a map location, with coordinates from double slots 11 and 12.
 * Price, photo URL and stars are strings from slots 3, 5 and 7, and town and region come from
 * slots 16 and 30. Title and map balloon text both come from basic and extended info.
 */
package com.zalledor.core.listitems;

import com.melvitra.shared.listitems.hotel.HotelContentListItem;

public class HotelContentListItemExtended extends HotelContentListItem implements ILocationListItem
{

  public String getTitle()
  {
    return this.getBasicInfo();
  }

  public String getSubTitle()
  {
    return this.getExtendedInfo();
  }

  public String getPrice()
  {
    return this.getStringProperty(3);
  }

  public String getStars()
  {
    return this.getStringProperty(7);
  }

  @Override
  public String getID()
  {
    return super.getID();
  }

  @Override
  public int getProvider()
  {
    // The provider is the inherited PID, not a property slot.
    return super.getPID();
  }

  public final String getRegionID()
  {
    return this.getStringProperty(30);
  }

  public int getHasListFlag()
  {
    return getIntProperty(6);
  }

  public String getPhotoUrl()
  {
    return this.getStringProperty(5);
  }

  @Override
  public String getSourceID()
  {
    // Returns null, unlike the map POI items, which return their ID, so callers must handle a null
    // source ID here.
    return null;
  }

  @Override
  public String getIconURL()
  {
    return getBasicIconURL();
  }

  @Override
  public double getLatitude()
  {
    return this.getDoubleProperty(11);
  }

  @Override
  public double getLongitude()
  {
    return this.getDoubleProperty(12);
  }

  public final String getTown()
  {
    return this.getStringProperty(16);
  }

  @Override
  public String getMapBalloonTitle(){
    return this.getBasicInfo();
  }

  @Override
  public String getMapBalloonSubTitle(){    
    return this.getExtendedInfo();
  }

  @Override
  public String getAddress()
  {
    // Also null here, where the other location items return an empty string.
    return null;
  }

}
