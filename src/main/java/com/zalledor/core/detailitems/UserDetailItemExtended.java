/*
 * Exposes a user profile as typed getters over fixed property keys and adapts it to
 * ILocationListItem, so a user can be shown on a map with name, status text and image. The user id
 * on key 1 becomes both the string id and the source id, and the community id on key 2 serves as
 * the provider. The favorite, friend, online and blocked flags are read as booleans on every call
 * with no cached state, and overrideSectionTexts rewrites the inherited section text array in
 * place.
 */
package com.zalledor.core.detailitems;

import com.zalledor.core.listitems.ILocationListItem;
import com.melvitra.shared.detailitems.UserDetailItem;

/**
 * Extension for UserDetailItem. See also {@link UserDetailItem}.
 * Adds new GET-Methods.
 *
 */
public final class UserDetailItemExtended extends UserDetailItem
// support location services
implements ILocationListItem
{
	
	public final String getUsername()
	{
        return getTitle(); 
	}
        
	
	public final String getStatustext()
	{
        return getText();
	}
	
	public final String getProfileImageURL()
	{
		return getImageURL();
	}
	
	public final int getUserID()
	{
		return getIntProperty( 1 );
	}
	
	public final int getCommunityID()
	{
		return getIntProperty( 2 );
	}

    public final String getFirstname()
    {
        return getStringProperty( 3 );
    }

    public final String getLastname()
    {
        return getStringProperty( 4 );
    }
    
	public final int getAge()
	{
		return getIntProperty( 5 );
	}
	
	public final String getHomeTown()
	{
		return getStringProperty( 6 );
	}
	
	public final int getStatus()
	{
		return getIntProperty( 8 );
	}
	
	public final long getLastOnline()
	{
		return getLongProperty( 9 );
	}
	
	public final int getDistanceInMeter()
	{
		return getIntProperty( 10 );
	}
	
	@Override
	public final double getLatitude()
	{
		return getDoubleProperty( 11 );
	}

	@Override
	public final double getLongitude() {

		return getDoubleProperty( 12 );
	}
	
	public final boolean isOnline()
	{
		return getBooleanProperty( 20 );
	}
	
	public final int getGender()
	{
		return getIntProperty( 22 );
	}
	
	public final boolean isFriend()
	{
		return getBooleanProperty( 24 );
	}
	
	/**
	 * Unlike the other item classes here, favorite comes from boolean key 26 on each call and has
	 * no setter.
	 */
	public final boolean isFavorite()
	{
		return getBooleanProperty( 26 );
	}
	
	public final boolean isBlocked()
	{
		return getBooleanProperty( 27 );
	}
	
	public final String getBirthdayAsText()
	{
		return getStringProperty( 30 );
		
	}

	
	public final int getPermission()
	{
		return getIntProperty( 60 );
	}
	
	public final int getGenderWish()
	{
		return getIntProperty( 200 );
	}
	

	public final int getVisitorsCount()
	{
		return getIntProperty( 210 );
	}
	
	public final String getProfileURL()
	{
		return getStringProperty( 220 );
	}
	
	public final int getGalleryCount()
	{
		return getIntProperty( 230 );
	}
	
	/**
	 * Sets the given text for all text-sections;
	 * null is treated as the empty string.
	 */
	public void overrideSectionTexts(String _str)
	{
		// Replacing null means no element of m_attributeStringTexts becomes null.
		if ( _str == null )
		{
			_str = "";
		}
		// Every existing entry is overwritten and the array length is kept; with a zero-length
		// array nothing changes.
		int size = m_attributeStringTexts.length;
		for(int i = 0; i < size; ++i )
		{
			m_attributeStringTexts[i] = _str;
		}
	}
	
	@Override
	public String getID() {
		// String concatenation turns the int into text, so user id 42 gives "42".
		return ""+getUserID();
	}

	@Override
	public String getSourceID() {
		return ""+getUserID();
	}

	@Override
	public int getProvider() {
		return getCommunityID();
	}
	
	/**
	 * Gets the icon URL for this user.
	 * @return URL to a map icon representing this user.
	 */
	@Override
	public String getIconURL() {
		return getImageURL();
	}

	@Override
	public String getMapBalloonTitle() {
		return getUsername();
	}

	@Override
	public String getMapBalloonSubTitle() {
		return getStatustext();
	}

	@Override
	public String getAddress()
	{
		return "";
	}
}
