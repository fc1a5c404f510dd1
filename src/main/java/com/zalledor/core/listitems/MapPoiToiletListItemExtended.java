/*
 * Toilet map point, built by readInstance for tag 1021 and exposed as a location item. Slot 0
 * holds the ID string and slot 1 the provider int, while double slots 2, 3 and 4 give longitude,
 * latitude and distance.
 */
package com.zalledor.core.listitems;

import com.melvitra.shared.listitems.MapPoiToiletListItem;

public class MapPoiToiletListItemExtended extends MapPoiToiletListItem implements ILocationListItem
{

  public String getTitle()
  {
    return this.getBasicInfo();
  }

  public String getSubtitle()
  {
    return this.getExtendedInfo();
  }

  public Double getDistance()
  {
    return this.getDoubleProperty(4);
  }

  public int getItemProviderId()
  {
    return this.getIntProperty(1);
  }

  @Override
  public double getLatitude()
  {
    // Latitude is slot 3 and longitude slot 2, and swapping them would misplace the point.
    return this.getDoubleProperty(3);
  }

  @Override
  public double getLongitude()
  {
    return this.getDoubleProperty(2);
  }

  @Override
  public String getID()
  {
    return getStringProperty(0);
  }

  @Override
  public String getSourceID()
  {
    return getID();
  }

  @Override
  public int getProvider()
  {
    return getIntProperty(1);
  }

  @Override
  public String getIconURL()
  {
    return getBasicIconURL();
  }

  @Override
  public String getMapBalloonTitle()
  {
    return this.getTitle();
  }

  @Override
  public String getMapBalloonSubTitle()
  {
    return this.getSubtitle();
  }

  @Override
  public String getAddress()
  {
    // Empty string, never null.
    return "";
  }

}
