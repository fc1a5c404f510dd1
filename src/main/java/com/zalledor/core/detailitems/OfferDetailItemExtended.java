/*
 * Exposes typed getters over the inherited property store, each reading one fixed numeric key
 * through getStringProperty, getIntProperty or getDoubleProperty. The favorite state is cached in
 * m_favorite: setFavorite overwrites it, and isFavorite reads property 155 only while nothing is
 * cached.
 */
package com.zalledor.core.detailitems;

import com.melvitra.shared.detailitems.hotel.OfferContentDetailItem;

/**
 * Extension for OfferDetailItem. Adds Methods to read used Identifiers.
 *
 */
public class OfferDetailItemExtended extends OfferContentDetailItem
{
	@Override
	public final String getID()
	{
		return getStringProperty( 1 );
	}
	
	public final int getProviderID()
	{
		return getIntProperty( 2 );
	}
	
	
    public final String getPrice(){
    	return getStringProperty(3);
    }
    
    public String getPostingLink(){
    	return getStringProperty(5);
    }
    
    
    public String getStringPhoneNumber(){
    	return getStringProperty(10);
    }
    
    public String getStringEmail(){
    	return getStringProperty(11);
    }
    
    
    public final String getAdditionalInfo()
    {
    	return getStringProperty( 160 );
    }
	
    /**
     * Null means not yet known; once setFavorite or the first isFavorite call fills it, property
     * 155 is no longer read.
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
    
    /**
     * Coordinates here come from keys 16 and 17, not the 11 and 12 used by the sibling item
     * classes.
     */
    public final double getLatitude()
    {
    	return getDoubleProperty( 16 );
    }
    
    public final double getLongitude()
    {
    	return getDoubleProperty( 17 );
    }
    
    public final String getWebsite()
    {
    	return getStringProperty( 111 );
    }
}
