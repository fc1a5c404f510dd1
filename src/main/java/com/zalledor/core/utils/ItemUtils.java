/*
 * Turns numeric detail-item type codes into display labels and collects an item's email, website
 * and phone into one string. Both methods switch on the raw type code. getContactData casts the
 * item to the extended class that matches its code, so the code and the runtime class must agree.
 */
package com.zalledor.core.utils;

import com.zalledor.core.detailitems.EventDetailItemExtended;
import com.zalledor.core.detailitems.HotelDetailItemExtended;
import com.zalledor.core.detailitems.POIDetailItemExtended;
import com.zalledor.core.detailitems.PlaceDetailItemExtended;
import com.zalledor.core.detailitems.RegionDetailItemExtended;
import com.zalledor.core.detailitems.RestaurantDetailItemExtended;
import com.zalledor.core.detailitems.TourDetailItemExtended;
import com.melvitra.shared.detailitems.DetailItem;

/**
 * Simple helpers for detail items.
 *
 */
public class ItemUtils {

	public static final String getItemTypeName(int _type)
	{
		String _name = "unbekannt";
		// For example, 8003 gives "Gastro", while any code without a case, such as 42, falls to
		// default.
		switch(_type)
		{
			case 100:
				_name = "Event";
				break;
			case 8002:
				_name = "Hotel";
				break;
			case 8003:
				_name = "Gastro";
				break;
			case 9101:
				_name = "POI";
				break;
			case 9102:
				_name = "Region";
				break;
			case 9103:
				_name = "Tour";
				break;
			case 8004:
				_name = "Package";
				break;
			case 8009:
				_name = "Place";
				break;
			default:
				_name = "unbekannt";
				
		}
		return _name;
	}
	/**
	 * Collects all contact information of a detail item into a string.
	 * @param _detail
	 * @return
	 */
	public static final String getContactData(DetailItem _detail)
	{
		// Stays empty for any type without a case here, including 8004, which does have a label
		// above.
		String contact = "";
		// _detail must not be null, since getType() is called on it directly.
		switch(_detail.getType())
		{
			case 100:
				
				// An item with code 100 that is not an EventDetailItemExtended throws
				// ClassCastException here.
				EventDetailItemExtended edie = ((EventDetailItemExtended)_detail);
				// Each value is prefixed with "\n", so a non-empty result starts with a newline,
				// and a null value is appended as the text "null".
				contact += "\n" + edie.getEmail();
				contact += "\n" + edie.getWebsite();
				contact += "\n" + edie.getPhoneNumber();
				break;
				
			case 8002:
				HotelDetailItemExtended hotel = ((HotelDetailItemExtended)_detail);
				contact += "\n" + hotel.getEMail();
				contact += "\n" + hotel.getWebsite();
				contact += "\n" + hotel.getPhoneNumber();
				break;
			case 8003:
				RestaurantDetailItemExtended resta = (RestaurantDetailItemExtended) _detail;
				contact += "\n" + resta.getContactEmail();
				contact += "\n" + resta.getWebsite();
				contact += "\n" + resta.getContactPhoneNr();
				break;
			case 8009:
				PlaceDetailItemExtended ppd = (PlaceDetailItemExtended) _detail;
				contact += "\n" + ppd.getStringEmail();
				contact += "\n" + ppd.getStringWebsite();
				contact += "\n" + ppd.getStringPhoneNumber();
				break;
			case 9101:
				POIDetailItemExtended poi = (POIDetailItemExtended) _detail;
				contact += "\n" + poi.getEMail();
				contact += "\n" + poi.getWebsite();
				contact += "\n" + poi.getPhoneNumber();
				break;
			case 9102:
				RegionDetailItemExtended region = (RegionDetailItemExtended) _detail;
				contact += "\n" + region.getEMail();
				contact += "\n" + region.getWebsite();
				contact += "\n" + region.getPhoneNumber();
				break;
			case 9103:
				TourDetailItemExtended tour = (TourDetailItemExtended) _detail;
				contact += "\n" + tour.getEMail();
				contact += "\n" + tour.getWebsite();
				contact += "\n" + tour.getPhoneNumber();
				break;
		}
		return contact;
	}
}
