/*
 * Adapts a POI item to ILocationListItem so it can be placed as a map entry: coordinates come from
 * keys 11 and 12, the balloon shows title and text, and the icon reuses the image URL. Contact
 * fields and the card flag are read from fixed property keys on each call, while the favorite flag
 * is kept in m_favorite after its first read.
 */
package com.zalledor.core.detailitems;

import com.zalledor.core.listitems.ILocationListItem;
import com.melvitra.shared.detailitems.POIDetailItem;

/**
 * Extension for POIDetailItem.
 * Adds new GET-Methods, isFavorite().
 *
 */
public class POIDetailItemExtended extends POIDetailItem
implements ILocationListItem
{
	private final static String TAG = POIDetailItemExtended.class.getSimpleName();

    /**
     * Null until setFavorite or isFavorite fills it; after that, property 155 is not read again.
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
    
    public final boolean isCardReduction()
    {
    	// Any positive value counts, so 3 gives true while 0 or -1 give false.
    	return (getIntProperty( 160 ) > 0) ? true : false;
    }
    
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
    
    public final String getOpeningHours()
    {
        return getStringProperty( 1 );
    }
    
    public final String getPrice()
    {
        return getStringProperty( 3 );
    }
    
    public final String getPostalAddress()
    {
        return getStringProperty( 113 );
    }
    
    @Override
    public String getAddress()
    {
        return getStringProperty( 113 );
    }
    
    
    @Override
    public String toString()
    {
    	return TAG.concat(" ").concat(getTitle());
    }
	
    /**
     * No source id or provider is read for this type: null and 0 are returned as fixed values.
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
		return getImageURL();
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
