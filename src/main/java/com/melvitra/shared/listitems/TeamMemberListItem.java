package com.melvitra.shared.listitems;

public class TeamMemberListItem extends ListItem {

	/**
	 * Type code 5000 is handed to ListItem.
	 */
	private static final int ATT_TT_0 = 5000;
	public static final int I_TEAMMEMBERID = 0;
	public static final int I_TEAMMEMBER_PROVID = 1;
	public static final int I_IMAGE = 5;
	public static final int I_RATING = 3;
	
	public TeamMemberListItem() {
		super(ATT_TT_0);
	}
	
	/**
	 * Erzeugt einen neuen Eintrag.
	 * @param _name			Der anzuzeigende Name.
	 * @param _iconurl		Die URL des Icons.
	 * @param _imageURL		Die URL des Bildes.
	 * @param _teamMemberID	Die Id des Teammitglieds.
	 * @param _providerID	Die ContentPartner-Id.
	 * @param _rating		Rating.
	 * @return Das fertige TeamMemberListItem.
	 */
	public final static TeamMemberListItem getInstance(String _name, String _iconurl,
			 String _imageURL, String _teamMemberID, int _providerID, int _rating) {
		// Neuen Eintrag erzeugen
		TeamMemberListItem litem = new TeamMemberListItem(); 
		// Basis-Werte eintragen
		litem.setBasicInfo(_name, "", _iconurl, _teamMemberID, _providerID, 0);
		// The subtitle is always empty. The team member ID goes both into the basic info and under
		// key 0. Rating becomes decimal text, e.g. 5 gives "5".
		litem.setAttributes(new int[] {I_TEAMMEMBERID, I_TEAMMEMBER_PROVID, I_IMAGE, I_RATING}, new String[] {_teamMemberID, String.valueOf(_providerID), _imageURL, String.valueOf(_rating)});
		return litem;
	}
	
	@Override
	public String toString() {
		return "TeamMemberListItem ".concat(getBasicInfo());
	}
	
}
