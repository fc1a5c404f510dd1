package com.zalledor.core.detailitems;

import com.zalledor.core.listitems.ILocationListItem;
import com.melvitra.shared.detailitems.hotel.HotelContentDetailItem;

/**
 * Detailitem holding hotel detailinfo
 */
public class HotelDetailItemExtended extends HotelContentDetailItem implements ILocationListItem
{
    /**
     * Cached favorite property value.
     */
    private Boolean m_favorite = null;

    /**
     * {@inheritDoc}
     */
    @Override
    public final String getID()
    {
        return super.getID();
    }
    
    /**
     * Get provider id.
     * 
     * @return provider id as int
     */
    public final int getProviderID()
    {
        // Returns the base PID, whereas getProvider below always returns 0.
        return super.getPID();
    }
      
    /**
     * Get price.
     * 
     * @return price as string
     */
    public final String getPrice()
    {
    	return getStringProperty(3);
    }

    /**
     * Get posting link.
     *
     * @return posting link as string
     */
    public String getPostingLink()
    {
        return getStringProperty(5);
    }
    
    /**
     * Return website.
     * 
     * @return String with website URL 
     */
    public final String getWebsite()
    {
    	return getStringProperty(111);
    }
    

    /**
     * Getter for email.
     * 
     * @return the email
     */
    public final String getEMail()
    {
        return this.getStringProperty(110);
    }
    
    /**
     * Getter for phone number.
     * 
     * @return the phone number
     */
    public final String getPhoneNumber()
    {
        return this.getStringProperty(112);
    }

    /**
     * Getter for board.
     * 
     * @return the board
     */
    public final String getBoard()
    {
        return this.getStringProperty(115);
    }
    
    /**
     * Getter for accessablity.
     * 
     * @return the accessablity
     */
    public final int getAccessablity()
    {
        return this.getIntProperty(118);	
    }
    
    /**
     * Getter for pets allowed.
     * 
     * @return the pets allowed
     */
    public final boolean isPetsAllowed()
    {
        int petsAllowed = getIntProperty(117);
        // Only 1 counts as allowed.
        return (petsAllowed == 1);
    }
    
    /**
     * Getter for wifi available.
     * 
     * @return the wifi available
     */
    public final int getWiFiAvailable()
    {
        // The raw int is returned here, unlike pets, which is reduced to a boolean.
        return getIntProperty(116);
    }
    
    /**
     * Getter for star category.
     * 
     * @return the star category
     */
    public final String getStarCategory()
    {
        return getStringProperty(7);
    }

    /**
     * Getter for booking link.
     *
     */
    public final String getBookingLink()
    {
        return getStringProperty(15);
    }

    /**
     * Getter for address.
     *
     */
    @Override
    public String getAddress()
    {
        return getStringProperty(113);
    }

    @Override
    public String getSourceID()
    {
        // Source id, provider and icon URL are fixed at null, 0 and null. Users of the location
        // interface must accept null here.
        return null;
    }

    @Override
    public int getProvider()
    {
        return 0;
    }

    @Override
    public String getIconURL()
    {
        return null;
    }

    @Override
    public String getMapBalloonTitle()
    {
        // The balloon title and subtitle use the item's own title and text.
        return getTitle();
    }

    @Override
    public String getMapBalloonSubTitle()
    {
        return getText();
    }

    /**
     * Set the favorite value manually.
     *
     * @param _isfav boolean if is favorite
     */
    public final void setFavorite(boolean _isfav)
    {
        // A manual value wins; otherwise property 155 is read once and cached, as in the event
        // item.
        m_favorite = Boolean.valueOf(_isfav);
    }

    /**
     * Returns true when hotel is favorite.
     *
     * @return isFavorite boolean
     */
    public final boolean isFavorite()
    {
        if (null == m_favorite)
        {
            m_favorite = (this.getIntProperty(155) == 1) ? true : false;
        }
        return m_favorite;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final double getLatitude()
    {
        // Same keys, 11 and 12, as the event item, so both types pass the zero-coordinate check in
        // ConvertToMapTask the same way.
        return this.getDoubleProperty(11);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final double getLongitude()
    {
        return this.getDoubleProperty(12);
    }
}
