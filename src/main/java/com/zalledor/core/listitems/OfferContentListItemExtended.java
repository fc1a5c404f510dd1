/*
 * Exposes an offer item's title, subtitle, id, provider, price and photo by reading numbered
 * properties of the base item. Favorite state is read from property 155 on first use, then cached
 * in a field that setFavorite can override.
 */
package com.zalledor.core.listitems;

import com.melvitra.shared.listitems.hotel.OfferContentListItem;

public class OfferContentListItemExtended extends OfferContentListItem implements IHasSubListItem
{


	/**
	 * Null means not yet known; isFavorite fills it from the item on its first call.
	 */
	private Boolean m_favorite = null;
	
	public String getTitle()
	{
		return getBasicInfo();
	}
	
	public String getSubTitle()
		{
			return getExtendedInfo();
		}
	
	@Override
	public int hasSubList()
	{
		return getIntProperty(6);
	}
	

	
	@Override
	public String getID() {
		return getStringProperty(1);
	}
	
	public int getProvider() {
		return getIntProperty(2);
	}
	
	
	
	public int getHasListFlag()
	{
		return getIntProperty(6);
	}
	
	
	public String getPhotoUrl()
	{
		return getStringProperty(5);
	}
	
	public String getPrice()
	{
		return getStringProperty(3);
	}
	

	/**
	 * Set a Categorie to favorite or not
	 * 
	 * @param _isfavorite
	 */
	public void setFavorite(boolean _isfavorite)
	{
		m_favorite = _isfavorite;
	}
	
	/**
	 * checks if the item is marked as favorite
	 */
	public boolean isFavorite()
	{
		if (m_favorite == null)
		{
			m_favorite = getIntProperty(155) == 1 ? true : false;
		}
		
		return m_favorite;
	}
}
