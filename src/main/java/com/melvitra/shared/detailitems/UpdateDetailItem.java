package com.melvitra.shared.detailitems;

/**
 * Detailitem transports all informations about the downloadable data, e.g. informations
 * about servertimestamps...
 * 
 */
public class UpdateDetailItem extends DetailItem
{
  /**
   * Sightseeing timestamp id.
   */
  public static final int I_SIGHTSEEING_TIMESTAMP = 10;

  /**
   * Hotels timestamp id.
   */
  public static final int I_HOTELS_TIMESTAMP = 11;

  /**
   * Food and drink timestamp id.
   */
  public static final int I_FOODDRINK_TIMESTAMP = 12;

  /**
   * Events timestamp id.
   */
  public static final int I_EVENTS_TIMESTAMP = 13;

  /**
   * Specials timestamp id.
   */
  public static final int I_SPECIALS_TIMESTAMP = 14;

  /**
   * Transport timestamp id.
   */
  public static final int I_TRANSPORT_TIMESTAMP = 15;

  /**
   * Shopping timestamp id.
   */
  public static final int I_SHOPPING_TIMESTAMP = 16;

  /**
   * Summer timestamp id.
   */
  public static final int I_SUMMER_TIMESTAMP = 17;

  /**
   * Winter timestamp id.
   */
  public static final int I_WINTER_TIMESTAMP = 18;

  /**
   * Villages timestamp id.
   */
  public static final int I_VILLAGES_TIMESTAMP = 19;
  
  /**
   * Update id
   */
  public static final int I_UPDATE_ID = 0;
  
  /**
   * Provider id
   */
  public static final int I_PROVID = 1;
  
  /**
   * Construct a new UpdateDetailItem
   */
  public UpdateDetailItem() {
    // Fixed type number handed to DetailItem for every update item.
    super(8024);
  }

  /** 
   * gets an instance of the UpdateDetailItem
   * @param _id
   * @param _partnerClientID
   * @return the new UpdateDetailItem
   */
  public static final UpdateDetailItem getInstance( String _id,	int _partnerClientID,
		  long _sightseeingTimestamp,
		  long _hotelsTimestamp, long _foodDrinkTimestamp,
		  long _eventsTimestamp, long _specialsTimestamp,
		  long _transportTimestamp, long _shoppingTimestamp,
		  long _summerTimestamp, long _winterTimestamp,
		  long _villagesTimestamp
    )
  {
	  // Holds one timestamp per content area. Each long is stored as decimal text, for example
	  // 1700000000000 as "1700000000000".
	  UpdateDetailItem updateItem = new UpdateDetailItem();
	  
	  // No title, description or image. Only the id, the partner id and the twelve identifier
	  // pairs carry data. Keys and values pair by position, with id and provider first.
	  updateItem.setBasicInfo( "", "", "", _id, _partnerClientID);
	  
	   /* --- Init. Identifiers --- */
	  updateItem.setIdentifiers(
				new int[] { I_UPDATE_ID, I_PROVID, 
						I_SIGHTSEEING_TIMESTAMP, I_HOTELS_TIMESTAMP, I_FOODDRINK_TIMESTAMP, I_EVENTS_TIMESTAMP,
						I_SPECIALS_TIMESTAMP, I_TRANSPORT_TIMESTAMP, I_SHOPPING_TIMESTAMP, I_SUMMER_TIMESTAMP,
						I_WINTER_TIMESTAMP, I_VILLAGES_TIMESTAMP } ,
				new String[]{
					  _id, Integer.toString(_partnerClientID),
					  String.valueOf(_sightseeingTimestamp), String.valueOf(_hotelsTimestamp),
					  String.valueOf(_foodDrinkTimestamp), String.valueOf(_eventsTimestamp),
					  String.valueOf(_specialsTimestamp), String.valueOf(_transportTimestamp),
					  String.valueOf(_shoppingTimestamp), String.valueOf(_summerTimestamp),
					  String.valueOf(_winterTimestamp), String.valueOf(_villagesTimestamp) }
	      );	
	 	/* --- Init. Sections --- */
	 	int 	sectionIds[] = new int[1],
	 	iSect;
	   	/* --- empty section --- */
		for (iSect=0; iSect < 1; iSect++)
			sectionIds[iSect] = iSect;
		 	
	   	// sectionIds is {0} from the loop. It is shared by the sections and the string attributes.
	   	updateItem.setSections(
		 						sectionIds,	new String[] { "" } );
	   	/* --- Init. String attributes --- */
		 	updateItem.setStringAttributes(
		 					sectionIds, new String[]  {"" }, new String[]  {"" } );		
	return updateItem;
}
  
}
