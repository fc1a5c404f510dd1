package com.melvitra.shared.detailitems;

/**
 * Type 8500 has no case in DetailItemFactory, so a streamed deal is read back as a
 * BasicDetailItem.
 */
public class DealDetailItem extends DetailItem {

	/** identifier for the Deal's Item ID. */
	public static final int I_DEALID = 0;
	/** identifier for the Deal's Provider ID. */
	public static final int I_DEAL_PROVIDER = 1;
	/** identifier for the Deal's date. */
	public static final int I_DATE_TIMESTAMP = 10;
	/** identifier for the deal's category. */
	public static final int I_CATEGORY = 11;
	/** identifier for the deal's price. */
	public static final int I_PRICE = 12;
	/** identifier for the deal's creator. */
	public static final int I_CREATOR = 13;
	/** identifier for the deal's forward link. */
	public static final int I_FORWARD_LINK = 14;
	/** identifier for the deal's date timestamp string. */
	public static final int I_DATE_TIMESTAMP_STRING = 15;
	/** identifier for the deal's comment count. */
	public static final int I_COMMENT_COUNT = 20;
	/** identifier for the deal's vote count. */
	public static final int I_VOTE_COUNT = 21;

	public static final int I_SHOP_NAME = 31;

	public static final int I_HAS_VOTED = 32;
	
	public static final int I_PERMALINK = 33;
	
	public static final int I_COUNTRY_AT = 35;
	public static final int I_COUNTRY_DE = 36;
	
	public static final int I_EXPIRED = 37;
	

	/** Constructor. */
	public DealDetailItem() {
		// detail item type of deals
		super(8500);
	}

	public static final DealDetailItem getInstance(
			String _title,
			String _subtitle,
			String _imgurl,
			String _contentID,
			int _contentpartnerID,
			String _dateTimestamp,
			String _category,
			String _price,
			String _creator,
			String _forwardLink,
			int _commentCount,
			int _voteCount,
			String _dateString,
			String _shopName,
			int _hasVoted,
			String _permaLink, 
			String _countryAT, 
			String _countryDE,
			int _expiredInt){

		DealDetailItem tmpInst = new DealDetailItem();

		// The same id and title arrays are passed to both setters, which keep them by reference,
		// so sections and string attributes share these arrays.
		int[] tmpAttributeStringSectionID = {0};
		String[] tmpAttributeStringTitles = {""};
		String[] tmpAttributeStringTexts = {""};
		tmpInst.setSections(tmpAttributeStringSectionID, tmpAttributeStringTitles);
		tmpInst.setStringAttributes(tmpAttributeStringSectionID, tmpAttributeStringTitles, tmpAttributeStringTexts);

		tmpInst.setBasicInfo(_title, _subtitle, _imgurl, _contentID, _contentpartnerID);

		// I_DATE_TIMESTAMP_STRING (15) sits after I_VOTE_COUNT here. Its value, _dateString, must
		// stay at the same position in the array below.
		int[] tmpKeys = {I_DEALID, I_DEAL_PROVIDER, I_DATE_TIMESTAMP, I_CATEGORY, I_PRICE, 
				I_CREATOR, I_FORWARD_LINK, I_COMMENT_COUNT, I_VOTE_COUNT, 
				I_DATE_TIMESTAMP_STRING, I_SHOP_NAME, I_HAS_VOTED, I_PERMALINK, 
				I_COUNTRY_AT, I_COUNTRY_DE, I_EXPIRED};
		String[] tmpString = {_contentID, String.valueOf(_contentpartnerID),_dateTimestamp, _category, _price,
					_creator, _forwardLink, String.valueOf(_commentCount), String.valueOf(_voteCount),
					_dateString, _shopName, String.valueOf(_hasVoted), _permaLink, _countryAT, _countryDE, String.valueOf(_expiredInt)};
		
		tmpInst.setIdentifiers(tmpKeys, tmpString);		
		
		return tmpInst;
	}

	/** Generic toString(). */
	public String toString() {
		return "DealDetailItem ".concat(getTitle());
	}
}
