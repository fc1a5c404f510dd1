package com.zalledor.core.detailitems;

import com.melvitra.shared.detailitems.UpdateDetailItem;

/**
 * Reads one long per category from properties 10 to 19, following the order of the getters below.
 */
public class UpdateDetailItemExtended extends UpdateDetailItem
{

	// returns timestamp of last sightseeing-update
	public final long getSightseeingTimestamp(){
		return getLongProperty(10);
	}
	
	// returns timestamp of last hotel-update
	public final  long getHotelTimestamp(){
		return  getLongProperty(11);
	}
	
	// returns timestamp of last restaurant-update
	public final  long getRestaurantTimestamp(){
		return  getLongProperty(12);
	}
	
	// returns timestamp of last event-update
	public final  long getEventTimestamp(){
		return  getLongProperty(13);
	}
	
	// returns timestamp of last special-update
	public final  long getSpecialsTimestamp(){
		return  getLongProperty(14);
	}
	
	// returns timestamp of last transport-update
	public final  long getTransportTimestamp(){
		return  getLongProperty(15);
	}
	
	// returns timestamp of last shopping-update
	public final  long getShoppingTimestamp(){
		return  getLongProperty(16);
	}
	
	// returns the value that that we retreived from the update for summer
	public final  long getSummer(){
		return  getLongProperty(17);
	}
	
	// returns the value that that we retreived from the update for winter
	public final  long getWinter(){
		return  getLongProperty(18);
	}
	
	// returns the value that that we retreived from the update for villages
	public final  long getVillages(){
		return  getLongProperty(19);
	}

}
