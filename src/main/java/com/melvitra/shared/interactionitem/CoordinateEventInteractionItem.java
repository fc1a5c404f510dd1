package com.melvitra.shared.interactionitem;

public class CoordinateEventInteractionItem extends InteractionItem
{
	/** Indentifier: The href-Property */
	public static final int I_LINK	= 1;

	/**
	 * Constructor
	 */
	public CoordinateEventInteractionItem()								
	{
		// This type is the first int writeInstance writes for this item.
		super( 1701 );
	}

	/**
	 * Initializes instance.
	 * 
	 * @param _statusCode
	 * @param _detailCode
	 * @param _shortInfo
	 * @param _extendedInfo
	 * @param _link
	 * @return Instance of: CoordinateEventInteractionItem
	 */
	public static final CoordinateEventInteractionItem getInstance(int _statusCode, int _detailCode, String _shortInfo, String _extendedInfo, String _link)
	{
		CoordinateEventInteractionItem item = new CoordinateEventInteractionItem();
		item.setBasicInfo(_statusCode, _detailCode, _shortInfo, _extendedInfo);
		// Exactly one pair, under I_LINK; a null link makes writeInstance throw once writeUTF
		// reaches it.
		item.setIdentifiers(new int[]{I_LINK}, new String[]{_link});
		return item;
	}

	/**
	 * toString()
	 */
	public String toString()
	{
		return("CoordinatedEventInteractionItem: " + getStatusCode());
	}
}
