package com.zalledor.core.detailitems;

import com.zalledor.core.listitems.ILocationListItem;
import com.melvitra.shared.detailitems.VenueInfoDetailItem;

import java.util.Arrays;

/**
 * Reads venue fields by fixed property ids. getInstanceExtended() builds one from plain values.
 */
public final class VenueInfoDetailItemExtended extends VenueInfoDetailItem
implements ILocationListItem
{
    public final String getLink()
    {
        return getStringProperty( 117 );
    }
    
    public final String getVenueTitle()
    {
        return getTitle();
    }
    
    public final String getVenueDescription()
    {
        return getText();
    }
    
    public final String getBackgroundImageURL()
    {
        return getStringProperty( 116 );
    }


    public final String getEmail()
    {
        return getStringProperty( 110 );
    }
    
    public final String getWebSite()
    {
        return getStringProperty( 111 );
    }
    
    public final String getPhoneNumber()
    {
        return getStringProperty( 112 );
    }
    
    public final String getPostalAddress()
    {
        return getStringProperty( 113 );
    }
    
    public final String getProviderPostURL()
    {
        return getStringProperty( 115 );
    }
    
    public final String getText00Title()
    {
        return getStringProperty( 120 );
    }
    

    public final String getText00Text()
    {
        return getStringProperty( 121 );
    }
    
    public final String getText00Url()
    {
        return getStringProperty( 122 );
    }
    
    public final String getText00ImgUrl()
    {
        return getStringProperty( 123 );
    }
    

    public final String getText01Title()
    {
        return getStringProperty( 130 );
    }
    

    public final String getText01Text()
    {
        return getStringProperty( 131 );
    }
    
    public final String getText01Url()
    {
        return getStringProperty( 132 );
    }
    
    public final String getText01ImgUrl()
    {
        return getStringProperty( 133 );
    }
    


	@Override
	public final double getLongitude() {
		return getDoubleProperty(12);
	}

	@Override
	public final double getLatitude() {
		return getDoubleProperty(11);
	}

	/**
	 * Id and source id are both property 0, which getInstanceExtended() fills from _id.
	 */
	@Override
	public String getID() {
		return getStringProperty(0);
	}

	@Override
	public String getIconURL() {
		return getImageURL();
	}

	@Override
	public String getMapBalloonSubTitle() {
		return getVenueTitle();
	}

	@Override
	public String getMapBalloonTitle() {
		return getVenueDescription();
	}

	@Override
	public int getProvider() {
		// Provider is property 1, written by the factory from _pid as a decimal string.
		return getIntProperty(1);
	}

	@Override
	public String getSourceID() {
		return getStringProperty(0);
	}
	
	
	public String getBookingURL()
	{
		return getStringProperty( 114 );
	}
	
	/**
	 * Prints the raw key, value and text arrays, so the output follows the base item's storage
	 * order.
	 */
	@Override
	public String toString()
	{
		return "VenueInfoDetailItemExtended [m_type=" + m_type
				+ ", m_attributeStringTexts="
				+ Arrays.toString(m_attributeStringTexts) + ", getAttributeKeys()="
				+ Arrays.toString(getAttributeKeys())
				+ ", getAttributeValues()="
				+ Arrays.toString(getAttributeValues()) + "]";
	}
	
	/**
	 * Creates a new instance of a specific VenueInfoDetailItem by setting its attributes explicitly.
	 * <br>Basic information is passed via
	 *       {@link #setBasicInfo(String, String, String, String, int)}<br>
	 * id, provider ident, venue name, venue description, image url<br>
	 * The identifiers are set from the id, provider ident, distance, latitude, longitude,
	 * email, website, phone number and postal address.<br>
	 * PLEASE NOTE: CALCULATE THE DISTANCE FOR THIS ITEM IF YOU WANT IT CORRECT
	 * @param _id
	 * @param _pid
	 * @param _venueName
	 * @param _venueDescription
	 * @param _distance
	 * @param _lbsLatitude
	 * @param _lbsLongitude
	 * @param _email
	 * @param _website
	 * @param _phoneNumber
	 * @param _postalAddress
	 * @param _imageURL
	 * @return the new item
	 */
    public static final VenueInfoDetailItemExtended getInstanceExtended(
    String _id,
    int _pid,
    String _venueName,    
    String _venueDescription,
    int _distance,
    double _lbsLatitude,
    double _lbsLongitude,
    String _email,
    String _website,
    String _phoneNumber,
    String _postalAddress,
    String _imageURL
    )
    {
    	// the instance which should be store parsed values
        VenueInfoDetailItemExtended item = new VenueInfoDetailItemExtended();
        	
        	// sets basic information for this item  (venue title etc.)
            item.setBasicInfo( _venueName, _venueDescription, _imageURL, _id, _pid );
            
            // has no sections, thus setting this to a single empty entry
            item.setSections( new int[1], new String[]{""} );
            
            // no string attributes available so far, thus setting these to a single empty entry
            item.setStringAttributes( new int[1], new String[]{""}, new String[]{""} );
            
            // all identifiers which need to be set
            int[] identifiers = 
		               new int[]{
    					0, 1, 10, 11, 12,
    					110, 111, 112, 113
    					};
            // string-encoded values for the above identifiers
            String[] values = 
    		            new String[]{
            			_id,
            			Integer.toString(_pid),
            			String.valueOf(_distance),
            			String.valueOf(_lbsLatitude),
            			String.valueOf(_lbsLongitude),
	                    _email ,
	                    _website,
	                    _phoneNumber,
	                    _postalAddress,
	                    };
            // identifiers and values are parallel arrays: entry i of one pairs with entry i of the
            // other, so both must keep the same length and order. With _pid 7 and _distance 350,
            // the second and third pairs are (1, "7") and (10, "350"). A latitude of 48.2 is
            // stored as "48.2". The getters in this class read these back from ids 0, 1, 11, 12
            // and 110 to 113.
            item.setIdentifiers( identifiers, values );

        
        // The distance is stored exactly as passed in and is not computed here. Ids 114 to 117 and
        // 120 to 133, read by the getters above, are not set by this factory.
        return item;
    }

	/**
	 * No address is kept on this item, so callers always get an empty string.
	 */
	@Override
	public String getAddress() {
		return "";
	}
}
