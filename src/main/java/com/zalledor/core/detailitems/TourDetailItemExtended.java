/*
 * Adapts a tour item to ILocationListItem and adds route data read from fixed property keys:
 * distance on 21, difficulty on 23, circular flag on 24, duration on 25, altitude on 26 and a
 * polygon string on 27. Coordinates come from keys 11 and 12, and the address from 113, which
 * getPostalAddress and getAddress both return. The favorite flag is read from property 155 once
 * and then held in m_favorite until setFavorite replaces it.
 */
package com.zalledor.core.detailitems;

import com.zalledor.core.listitems.ILocationListItem;
import com.melvitra.shared.detailitems.ToursDetailItem;

/**
 * Extension for ToursDetailItem.
 * Adds new GET-Methods, isFavorite().
 *
 */
public class TourDetailItemExtended extends ToursDetailItem
implements ILocationListItem
{
    private Boolean m_favorite = null;

    public final void setFavorite( final boolean _isfav )
    {
    	m_favorite = _isfav;
    }
    
    public final boolean isFavorite()
    {
    	if ( m_favorite == null )
    		m_favorite = (getIntProperty( 155 ) == 1) ? true : false;
    	return m_favorite;
    }
    
    public final String getWebsite()
    {
    	return getStringProperty( 111 );
    }
    
    public final double getTourDistance()
    {
    	return getDoubleProperty( 21 );
    }
    
    public final boolean isCircularRoute()
    {
    	// Only the value 1 marks a circular route; every other value, including 0, gives false.
    	return (getIntProperty( 24 ) == 1) ? true : false;
    }
    
    public final double getDurationInMinutes()
    {
    	return getDoubleProperty( 25 );
    }
    
    public final int getTourAltitude()
    {
    	return getIntProperty( 26 );
    }
    
    public final String getDifficultyLevel()
    {
    	return getStringProperty( 23 );
    }
    
    public final String getEMail()
    {
        return getStringProperty( 110 );
    }
    
    public final String getPhoneNumber()
    {
        return getStringProperty( 112 );
    }
    

    public final String getPostalAddress()
    {
        return getStringProperty( 113 );
    }
	
    public final String getPolygon()
    {
    	return getStringProperty( 27 );
    }

    @Override
    public final double getLatitude()
    {
        return getDoubleProperty( 11 );
    }
    
    @Override
    public final double getLongitude()
    {
        return getDoubleProperty( 12 );
    }

	@Override
	public final String getAddress()
	{
		return getStringProperty( 113 );
	}
	
	public final String getTown()
	{
		return getStringProperty(16);
	}
	
    /**
     * Source id and icon URL are fixed to null and the provider to 0, so callers of these
     * ILocationListItem methods get no id or icon for tours.
     */
    @Override
	public String getSourceID() {
		return null;
	}

	@Override
	public int getProvider() {
		return 0;
	}

	@Override
	public String getIconURL() {
		return null;
	}

	@Override
	public String getMapBalloonTitle() {
		return getTitle();
	}

	@Override
	public String getMapBalloonSubTitle() {
		return getText();
	}
}
