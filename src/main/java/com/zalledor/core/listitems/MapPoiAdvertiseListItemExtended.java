/*
 * Map advertisement point, built by readInstance for tag 1026 and exposed as a location item. Its
 * slot layout is the ID string in slot 0, the provider int in slot 1, longitude in double slot 2,
 * latitude in slot 3 and distance in slot 4.
 */
package com.zalledor.core.listitems;

import com.melvitra.shared.listitems.MapPoiAdvertiseListItem;

public class MapPoiAdvertiseListItemExtended extends MapPoiAdvertiseListItem implements ILocationListItem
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
    // Latitude is slot 3 and longitude slot 2, and swapping them would misplace the point on the
    // map.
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
    // Reads slot 0 rather than the inherited ID, and getSourceID returns this same value.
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
  public String getAddress()
  {
    return "";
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
}
