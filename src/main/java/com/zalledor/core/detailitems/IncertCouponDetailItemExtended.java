package com.zalledor.core.detailitems;

import com.melvitra.shared.detailitems.hotel.IncertCouponDetailItem;

/**
 * Detailitem holding coupon detailinfo
 */
public class IncertCouponDetailItemExtended extends IncertCouponDetailItem
{   
    
    /**
     * {@inheritDoc}
     */
    @Override
    public final String getID()
    {
        // Returns string property 1 instead of the base ID.
        return getStringProperty(1);
    }
    
    /**
     * Get provider id.
     * 
     * @return provider id as int
     */
    public final int getProviderID()
    {
        // The provider id is int property 2, not the base PID as in the hotel item.
        return getIntProperty(2);
    }
      
    /**
     * Get price.
     * 
     * @return price as string
     */
    public final String getPrice()
    {
    	return getStringProperty(11);
    }
   
    /**
     * Getter for product link.
     * 
     * @return the product link
     */
    public String getProductLink()
    {
        return this.getStringProperty(14);
    }
    
    /**
     * Getter for shipping cost.
     * 
     * @return the shipping cost
     */
    public String getShippingCost()
    {
        return this.getStringProperty(15);
    }
}
