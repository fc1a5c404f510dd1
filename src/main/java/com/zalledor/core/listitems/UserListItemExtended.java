/*
 * Adapts a user item to the location interface, mapping user name and status text to the basic and
 * extended info and both onto the map balloon. Profile, age, gender, home town and online status
 * are read from numbered properties, and the source id comes from property 250, separate from the
 * id.
 */
package com.zalledor.core.listitems;

import com.melvitra.shared.listitems.UserListItem;

/**
 * Extended UserListItem
 *
 */
public class UserListItemExtended extends UserListItem implements ILocationListItem{

	public UserListItemExtended () { }

	public final String getUsername(){
		return this.getBasicInfo();
	}

	public final String getStatustext(){
		return this.getExtendedInfo();
	}

	@Override
	public final String getIconURL(){
		return this.getBasicIconURL();
	}

	@Override
	public String getID() {
		return getStringProperty(1);
	}

	@Override
	public int getProvider() {
		return getIntProperty(2);
	}

	/**
	 * Reads the same property 1 as getID, but as an int rather than a string; getCommunityId
	 * likewise shares property 2 with getProvider.
	 */
	public int getUserId() {
	 return getIntProperty(1);
	}
	public int getCommunityId() {
	 return getIntProperty(2);
	}
	public int getAge() {
	 return getIntProperty(5);
	}
	public boolean isFriend() {
	 return getBooleanProperty(24);
	}
	public boolean shouldShowWebUserProfile() {
	 return getBooleanProperty(222);
	}
	public String getUserProfileUrl() {
	 return getStringProperty(220);
	}
	public int getOnlineStatus() {
	 return getIntProperty(8);
	}
	@Override
	public String getSourceID() {
		return getStringProperty(250);
	}

	@Override
	public String getAddress() {
		return "";
	}

	public String getHomeTown() {
		return getStringProperty(6);
	}

	public final int getGender()
	{
		return getIntProperty(22);
	}

	@Override
	public double getLatitude() {
		return getDoubleProperty(11);
	}

	@Override
	public double getLongitude() {
		return getDoubleProperty(12);
	}

	@Override
	public String getMapBalloonTitle() {
		return getUsername();
	}

	@Override
	public String getMapBalloonSubTitle() {
		return getStatustext();
	}

}
