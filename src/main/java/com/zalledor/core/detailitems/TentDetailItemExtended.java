/*
 * Adapts a tent item to ILocationListItem: the id on key 0 also serves as the source id, the
 * provider comes from key 1, and the balloon shows title and text. Every getter reads the
 * inherited property store on each call with no cached state, and getAddress always returns an
 * empty string.
 */
package com.zalledor.core.detailitems;

import com.zalledor.core.listitems.ILocationListItem;
import com.melvitra.shared.detailitems.TentDetailItem;

/**
 * Extension for TentDetailItem.
 * Adds methods get...
 *
 */
public final class TentDetailItemExtended extends TentDetailItem
	implements ILocationListItem
{

	/**
	 * returns Identifier for location
	 */
	@Override
	public String getID()
	{
		return getStringProperty( 0 );
	}

	@Override
	public String getSourceID()
	{
		return getID();
	}

	@Override
	public int getProvider()
	{
		return getIntProperty( 1 );
	}

	@Override
	public String getIconURL()
	{
		return getImageURL();
	}

	/**
	 * Latitude reads key 3 and longitude key 2, unlike the 11 and 12 used by other item classes in
	 * this package.
	 */
	@Override
	public double getLatitude()
	{
		return getDoubleProperty( 3 );
	}

	@Override
	public double getLongitude()
	{
		return getDoubleProperty( 2 );
	}

	@Override
	public String getMapBalloonTitle()
	{
		return getTitle();
	}

	@Override
	public String getMapBalloonSubTitle()
	{
		return getText();
	}
	
	public final int getDistanceInMeter()
	{
		return getIntProperty( 4 );
	}
	
	public final int getAttendeesCount()
	{
		return getIntProperty( 5 );
	}

	public final boolean isAttending()
	{
		return getBooleanProperty( 9 );
	}
	
	public final String getPhotosURL()
	{
		return getStringProperty( 14 );
	}
	
	public final String getMoreInfoURL()
	{
		return getStringProperty( 10 );
	}
	
	public final String getSponsorImageURL()
	{
		return getStringProperty( 13 );
	}
	
	public final int getVoteValue()
	{
		return getIntProperty( 6 );
	}

	public final boolean hasBeercounter()
	{
		// Only exactly 1 yields true; 0, 2 or -1 all yield false.
		int hastCounter =  getIntProperty( 11 );
		return hastCounter == 1;
	}

	@Override
	public String getAddress()
	{
		return "";
	}
	
}
