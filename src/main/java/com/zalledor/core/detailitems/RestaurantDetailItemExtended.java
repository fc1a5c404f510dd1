/*
 * Adds getters over fixed property keys to a restaurant item: price, links, coordinates on 11 and
 * 12, opening hours on 17, and contact data on 18 and 110 to 113. getID and getProviderID delegate
 * to the parent's getID and getPID, and the favorite flag is cached in m_favorite after the first
 * isFavorite call or any setFavorite call.
 */
package com.zalledor.core.detailitems;

import com.melvitra.shared.detailitems.hotel.RestaurantContentDetailItem;

/**
 * Extension for RestaurantContentDetailItem
 *
 */
public class RestaurantDetailItemExtended extends RestaurantContentDetailItem
{
    private Boolean m_favorite = null;

    
    /**
     * Declares the parent's getID final without changing its result, so no subclass can override
     * it.
     */
    @Override
	public final String getID()
	{
		return super.getID();
	}
	
	public final int getProviderID()
	{
		return super.getPID();
	}
	
	public final String getPrice()
    {
        return getStringProperty( 3 );
    }
	
	public String getPostingLink()
    {
        return getStringProperty( 5 );
    }
    
    public final String getWebsite()
    {
        return getStringProperty( 111 );
    }
    
    public final double getLatitude()
    {
        return getDoubleProperty( 11 );
    }
    
    public final double getLongitude()
    {
        return getDoubleProperty( 12 );
    }
    
    public final String getOpeningHours()
    {
        return getStringProperty( 17 );
    }
    
    public final String getContactPerson() {
        return getStringProperty( 18 );
    }
    public final String getContactEmail() {
        return getStringProperty( 110 );
    }
    public final String getContactPhoneNr() {
        return getStringProperty( 112 );
    }
    public final String getContactAddress() {
        return getStringProperty( 113 );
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
}
