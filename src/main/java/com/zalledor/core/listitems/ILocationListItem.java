/*
 * Contract collected by getLocationList, covering identity, provider, type, coordinates, icon,
 * balloon text and address.
 */
package com.zalledor.core.listitems;

public interface ILocationListItem
{
  String getID();
  String getSourceID();
  int getProvider();
  int getType();
  String getIconURL();
  double getLatitude();
  double getLongitude();
  String getMapBalloonTitle();
  String getMapBalloonSubTitle();
  String getAddress();
}
