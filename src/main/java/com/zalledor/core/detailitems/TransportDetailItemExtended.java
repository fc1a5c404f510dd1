/*
 * Adapts a transport item to ILocationListItem, taking the id from key 1, the provider from key 2
 * and coordinates from 11 and 12; getSourceID returns the same value as getID. Six link getters
 * read consecutive keys 21 to 26, and getAddress always returns an empty string.
 */
package com.zalledor.core.detailitems;

import com.zalledor.core.listitems.ILocationListItem;
import com.melvitra.shared.detailitems.TransportDetailItem;

public class TransportDetailItemExtended
extends TransportDetailItem
implements ILocationListItem
{
	@Override
	public String toString()
	{
		return "TransportListItemExtended "+getTitle();
	}
	
	@Override
	public String getID()
	{
		return getStringProperty(1);
	}
	
	@Override
	public int getProvider()
	{
		return getIntProperty( 2 );
	}
	
	public String getLink1()
	{
		return getStringProperty(21);
	}
	
	public String getLink2()
	{
		return getStringProperty(22);
	}
	
	public String getLink3()
	{
		return getStringProperty(23);
	}
	
	public String getLink4()
	{
		return getStringProperty(24);
	}
	
	public String getLink5()
	{
		return getStringProperty(25);
	}
	
	public String getLink6()
	{
		return getStringProperty(26);
	}

	@Override
	public String getSourceID() {
		return getID();
	}
	
	@Override
	public String getIconURL() {
		return getImageURL();
	}

	@Override
	public double getLatitude() {
		return getDoubleProperty(11);
	}

	@Override
	public double getLongitude() {
		return getDoubleProperty(12);
	}

	@Override
	public String getMapBalloonTitle() {
		return getTitle();
	}

	@Override
	public String getMapBalloonSubTitle() {
		return getText();
	}

	@Override
	public String getAddress()
	{
		return "";
	}

}
