package com.melvitra.shared.listitems;

/**
 * {@link ListItem} for displaying one deal as a entry in a list.
 * 
 *
 */
public class DealListItem extends ListItem {

	/**
	 * Attribute indices. They are sparse and not declared in ascending order (13 follows 21), so
	 * refer to them by constant only.
	 */
	public static final int I_DEALID = 0;
	public static final int I_DEAL_PROVIDER = 1;
	public static final int I_DATE_TIMESTAMP = 10; 
	public static final int I_CATEGORY = 11;
	public static final int I_PRICE = 12;
	public static final int I_COMMENT_COUNT = 20;
	public static final int I_VOTE_COUNT = 21;
	public static final int I_DATE_STRING = 13;
	public static final int I_SHOP_NAME = 31;
	public static final int I_COUNTRY_AT = 35;
	public static final int I_COUNTRY_DE = 36;
	public static final int I_EXPIRED = 37;
	
	/** Contractor for the deal-package */
	protected DealListItem() {
		// Type 8500 marks deal items.
		super(8500);
	}
	
	/**
	 * Creates a {@link DealListItem} to display in a list
	 * @param _title heading
	 * @param _description description of the deal
	 * @param _icon small image
	 * @param _id dealId (unique)
	 * @param _provider contentProviderId (unique)
	 * @param _dateTimeStamp timestamp in ms
	 * @param _category category of the deal
	 * @param _price price of the deal
	 * @param _commentCount number of comments
	 * @param _voteCount number of votings
	 * @param _dateString date in layout 
	 * @param _shopName the name of the shop, where this deal is available
	 * @return a configured new Instance
	 */
	public static final DealListItem getInstance(
			String _title, 
			String _description, 
			String _icon,
			String _id, 
			int _provider, 
			String _dateTimeStamp,
			String _category,
			String _price,
			int _commentCount,
			int _voteCount,
			String _dateString,
			String _shopName,
			String _countryAT,
			String _countryDE,
			int _expired
			) 
	{
		DealListItem item = new DealListItem();
		// The provider is passed as an int for the basic info and stored again as its decimal
		// string at I_DEAL_PROVIDER.
		item.setBasicInfo(_title, _description, _icon, _id, _provider, 0);
		// Twelve indices need twelve values in the same order. Counts and the expired flag become
		// decimal strings; the other values are stored as passed.
		item.setAttributes(new int[]{
				DealListItem.I_DEALID,
				DealListItem.I_DEAL_PROVIDER,
				DealListItem.I_DATE_TIMESTAMP,
				DealListItem.I_CATEGORY,
				DealListItem.I_PRICE,
				DealListItem.I_COMMENT_COUNT,
				DealListItem.I_VOTE_COUNT,
				DealListItem.I_DATE_STRING,
				DealListItem.I_SHOP_NAME,
				DealListItem.I_COUNTRY_AT,
				DealListItem.I_COUNTRY_DE,
				DealListItem.I_EXPIRED
				},
				new String[]{
	    		_id,
	    		String.valueOf(_provider),
	    		_dateTimeStamp,
	    		_category,
	    		_price,
	    		String.valueOf(_commentCount),
	    		String.valueOf(_voteCount), 
	    		_dateString, 
	    		_shopName,
	    		_countryAT,
	    		_countryDE,
	    		String.valueOf(_expired)});

		return item;
	}
}
