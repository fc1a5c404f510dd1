/*
 * Adds contact, coordinate and favorite getters to a region item by reading fixed property keys.
 * The favorite flag is read lazily from property 155 and then kept in m_favorite, where
 * setFavorite can replace it.
 */
package com.zalledor.core.detailitems;

import com.melvitra.shared.detailitems.RegionDetailItem;

/**
 * Extension for RegionDetailItem. Adds IsFavorite().
 *
 */
public class RegionDetailItemExtended extends RegionDetailItem
{
	private static final String TAG = RegionDetailItemExtended.class.getSimpleName();
	
	private Boolean m_favorite = null;
	
	public final String getWebsite()
    {
        return getStringProperty( 111 );
    }
    
    public final String getEMail()
    {
        return getStringProperty( 110 );
    }
    
    public final String getPhoneNumber()
    {
        return getStringProperty( 112 );
    }
    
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
    
    public double getLatitude()
    {
    	return getDoubleProperty( 11 );
    }
    
    public double getLongitude()
    {
    	return getDoubleProperty( 12 );
    }
	
	@Override
	public String toString()
	{	
		// The title comes first, so a title of Alps gives "Alps RegionDetailItemExtended"; a null
		// title throws NullPointerException because concat is called on it.
		return this.getTitle().concat(" ").concat(TAG);
	}
}
