package com.melvitra.shared.interactionitem;

public class VoteInteractionItem extends InteractionItem
{
	/** Indentifier: The score of the appraisal. */
	public static final int I_VALUE	= 1;

	/**
	 * Constructor
	 */
	public VoteInteractionItem()								
	{
		// This type is the first int writeInstance writes for this item.
		super( 8501 );
	}

	/**
	 * Initializes instance.
	 * 
	 * @param _statusCode
	 * @param _detailCode
	 * @param _shortInfo
	 * @param _extendedInfo
	 * @param _value - The value of this vote.
	 * @return VoteInteractionItem
	 */
	public static final VoteInteractionItem getInstance(int _statusCode, int _detailCode, String _shortInfo, String _extendedInfo, String _value)
	{
		VoteInteractionItem item = new VoteInteractionItem();
		item.setBasicInfo(_statusCode, _detailCode, _shortInfo, _extendedInfo);
		// One pair under I_VALUE, kept as the given string; a null value makes writeInstance
		// throw.
		item.setIdentifiers(new int[]{I_VALUE}, new String[]{_value});
		return item;
	}

	/**
	 * toString()
	 */
	public String toString()
	{
		return("VoteInteractionItem: " + getStatusCode());
	}
}
