package com.zalledor.core.detailitems;

import com.zalledor.core.listitems.ILocationListItem;
import com.melvitra.shared.detailitems.EventDetailItem;

/**
 * An item representing an event
 *
 */
public final class EventDetailItemExtended extends EventDetailItem implements ILocationListItem
{

  /**
   * Cached favorite property value.
   */
  private Boolean m_favorite = null;
  
  public final String getEventTitle()
  {
    return getTitle();
  }

  /**
   * Getter for the location text of an event.
   *
   * @return location text
   */
  public final String getLocationText()
  {
    return getText();
  }

  public final String getEventImageURL()
  {
    return getImageURL();
  }

  
  public final String getEventID()
  {
    return getStringProperty(1);
  }

  /**
   * Getter for an event specific partner id.
   * 
   * @return partnerid
   */
  public final int getEventPartnerID()
  {
    return this.getIntProperty(2);
  }

  /**
   * Getter for event specific attendees count.
   * 
   * @return attendees count
   */
  public final int getAttendeesCount()
  {
    return this.getIntProperty(4);
  }

  /**
   * Getter for event specific specials count.
   * 
   * @return specials count
   */
  public final int getSpecialsCount()
  {
    return this.getIntProperty(5);
  }

  /**
   * Getter for distance between user location and venue of this event.
   * 
   * @return distance in meter
   */
  public final int getDistanceInMeter()
  {
    return getIntProperty(10);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final double getLatitude()
  {
    // Latitude and longitude are double properties 11 and 12. ConvertToMapTask drops the item when
    // either one is 0.0.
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

  /**
   * Return time from server in hours.
   *
   * @return int
   */
  public final int getCountdownInHours()
  {
    return this.getIntProperty(20);
  }

  /**
   * Getter for an event specific start time.
   * 
   * @return linux start time of an event
   */
  public final long getStartTime()
  {
    // Start and end times are long properties 21 and 22.
    return this.getLongProperty(21);
  }
  
  /**
   * Getter for an event specific end time.
   * 
   * @return linux end time of an event
   */
  public final long getEndTime()
  {
    return this.getLongProperty(22);
  }

  /**
   * Return true/false for an attendee.
   *
   * @return boolean
   */
  public final boolean isAttending()
  {
    return getBooleanProperty(30);
  }
  
  /**
   * Getter for event specific website.
   * 
   * @return website
   */
  public final String getWebsite()
  {
    // getWebsite/getStringWebsite, getEmail/getStringEmail and getPhoneNumber/getStringPhoneNumber
    // read the same keys (111, 110, 112) and return equal values.
    return this.getStringProperty(111);
  }

  /**
   * Getter for an event specific string.
   *
   * @return town as string
   */
  public final String getTown()
  {
    return this.getStringProperty(16);
  }

  /**
   * Getter for an event specific string.
   *
   * @return email as string
   * */
  public final String getEmail()
  {
    return this.getStringProperty(110);
  }

  /**
   * Getter for an event specific string.
   *
   * @return phonenumber as string
   * */
  public final String getPhoneNumber()
  {
    return this.getStringProperty(112);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String getID()
  {
    return super.getID();
  }
  
  /**
   * {@inheritDoc}
   */
  @Override
  public int getProvider()
  {
    // The provider is reported as the base item's PID.
    return super.getPID();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String getSourceID()
  {

    // The source id is this item's own ID, through the overridden getID.
    return getID();
  }
  
    /**
     * {@inheritDoc}
     */
  @Override
  public String getIconURL()
  {
    // The map icon reuses the event image URL.
    return getImageURL();
  }

  /**
   * Getter for the location string of an event.
   *
   * @return location
   */
  public final String getLocation()
  {
    return this.getStringProperty(13);
  }

  /**
   * Getter for the id of the video.
   *
   * @return video id
   */
  public final String getVideoID()
  {
    return this.getStringProperty(40);
  }

  /**
   * Getter for the videos provider id.
   *
   * @return video provider id
   */
  public final int getVideoProviderID()
  {
    return this.getIntProperty(41);
  }
  
  /**
   * Get title of video.
   * 
   * @return title of video
   */
  public final String getVideoTitle()
  {
  	return this.getStringProperty(42);
  }
  
  /**
   * Get description of video.
   * 
   * @return description of video
   */
  public final String getVideoDescription()
  {
  	return this.getStringProperty(43);
  }
  
  /**
   * Getter for a videos thumb URL
   *
   * @return video thumb url;
   */
  public final String getVideoThumbURL()
  {
    return this.getStringProperty(44);
  }

  /**
   * Getter for a videos URL
   *
   * @return video url;
   */
  public final String getVideoURL()
  {
    return this.getStringProperty(45);
  }

  /**
   * Getter for the count of videos bound to this event.
   *
   * @return videos count
   */
  public final int getVideoCount()
  {
    return this.getIntProperty(46);
  }

  /**
   * Return the homepage URL stored in the event items homepage
   * property.
   * 
   * @return String with event URL 
   */
  public final String getHomepage()
  {
  	return getStringProperty(50);
  }
  
  /**
   * Get Facebook post url property.
   * 
   * @return Facebook post url property
   */
  public final String getFacebookPostURL()
  {
    return getStringProperty(60);
  }
		
  /**
   * Get Facebook post text property.
   * 
   * @return Facebook post text property
   */
  public final String getFacebookPostText()
  {
    return getStringProperty(61);
  }
  
  /**
   * {@inheritDoc}
   */
  @Override
  public String getMapBalloonTitle()
  {
    // The balloon title and subtitle reuse the event title and the location text.
    return getEventTitle();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String getMapBalloonSubTitle()
  {
    return getLocationText();
  }

  public String getPostingLink()
  {
    return getStringProperty(70);
  }
  
  /**
   * Get phone number property.
   * 
   * @return phone number property
   */
  public final String getStringPhoneNumber()
  {
    return getStringProperty(112);
  }

  /**
   * Get email property.
   *
   * @return email property
   */
  public final String getStringEmail()
  {
    return getStringProperty(110);
  }

  /**
   * Get website property.
   *
   * @return website property
   */
  public final String getStringWebsite()
  {
    return getStringProperty(111);
  }

    /**
     * Get the count of dates.
     *
     * @return date count
     */
	public final int getDateCount() 
	{		
		return getIntProperty(125);
	}

    /**
     * Returns true when the event is doodleable.
     *
     * @return doodleable status
     */
	public final boolean isDoodleAble()
	{
		/* read doodable status flag */
      int doodable = getIntProperty(126);
      // Only the value 1 counts as doodleable; any other value is false.
      return (doodable == 1);
	}


  /**
   * Set the favorite value manually.
   *
   * @param _isfav boolean if is favorite
   */
  public final void setFavorite(boolean _isfav)
  {
    // A manual value wins for the life of this object, and property 155 is no longer read
    // afterwards.
    m_favorite = Boolean.valueOf(_isfav);
  }

  /**
   * Returns true when event is favorite.
   *
   * @return isFavorite boolean
   */
  public final boolean isFavorite()
  {
    // Lazy: property 155 is read on the first call only and cached. A value of 1 means favourite;
    // anything else means not.
    if (null == m_favorite)
    {
      m_favorite = (this.getIntProperty(155) == 1) ? true : false;
    }
    return m_favorite;
  }

  @Override
  public String getAddress()
  {
    // Property 124 here, while the hotel item reads 113 for the same method.
    return getStringProperty(124);
  }
}
