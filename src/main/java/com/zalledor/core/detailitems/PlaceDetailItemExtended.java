/*
 * Adapts a place item to ILocationListItem, taking the source id and provider from keys 0 and 1,
 * coordinates from 11 and 12, and the address from 113. getPostalAddress and getAddress return the
 * same key, as do getWebsite and getStringWebsite. The favorite flag is cached in m_favorite, so
 * property 155 is read at most once, and never if setFavorite supplies the value first.
 */
package com.zalledor.core.detailitems;

import com.zalledor.core.listitems.ILocationListItem;
import com.melvitra.shared.detailitems.PlaceDetailItem;

/**
 * Extension for PlaceDetailItem. Adds Methods to read used Identifiers.
 *
 */
public class PlaceDetailItemExtended extends PlaceDetailItem
implements ILocationListItem
{
    public String getPostalAddress()
    {
        return getStringProperty( 113 );
    }
    
    public String getWebsite()
    {
        return getStringProperty( 111 );
    }

    @Override
    public String getSourceID()
    {
        return getStringProperty( 0 );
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

    @Override
    public double getLatitude()
    {
        return getDoubleProperty( 11 );
    }

    @Override
    public double getLongitude()
    {
        return getDoubleProperty( 12 );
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
    
    public String getPostingLink()
    {
        return getStringProperty( 5 );
    }
    
    public final String getStringPhoneNumber()
    {
        return getStringProperty( 112 );
    }
    
    public final String getStringEmail()
    {
        return getStringProperty( 110 );
    }
    
    public final String getStringWebsite()
    {
        return getStringProperty( 111 );
    }
    




    public final String getDetailURL()
	{
		return getStringProperty( 114 );
	}
	
	@Override
	public String getAddress()
	{
		return getStringProperty(113);
	}



    /**
     * Boxed so that null can mean not yet resolved; calling setFavorite before the first
     * isFavorite means property 155 is never read.
     */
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
}
