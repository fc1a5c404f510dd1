/*
 * Builds report detail items with type code 150, carrying four reporter mail values (text, video,
 * audio, photo) plus the content and partner IDs. Unlike the other detail items, its ID keys start
 * at 0 rather than 1.
 */
package com.melvitra.shared.detailitems.radio;

import com.melvitra.shared.detailitems.DetailItem;

public class ReportDetailItem extends DetailItem {
	
	
	// Basic identifier
	public static final int I_ID = 0;							// String !!
	public static final int I_PROVID = 1;						// int


	public static final int I_REPORTER_MAIL_TEXT	= 10;		// String !!
	public static final int I_REPORTER_MAIL_VIDEO	= 11;		// String !!
	public static final int I_REPORTER_MAIL_AUDIO	= 12;		// String !!
	public static final int I_REPORTER_MAIL_PHOTO	= 13;		// String !!
	
	


	public ReportDetailItem() {
		super(150);
	}


	
	public static final ReportDetailItem getInstance(String _contentID, int _contentPartnerID, String _mailText, String _mailVideo, String _mailAudio, String _mailPhoto)
	{
		
		ReportDetailItem inst = new ReportDetailItem();
		
		inst.setSections(new int[1], new String[]{""});
		inst.setStringAttributes(new int[1], new String[]{""}, new String[]{""});

		// Title, subtitle and image URL are set to empty strings because the factory takes none of
		// them.
		inst.setBasicInfo("", "", "", _contentID, _contentPartnerID);

		// Six keys, 0, 1 and 10 to 13, matched by position with six values; only the partner ID is
		// converted, so null mail values stay null.
		inst.setIdentifiers  (new int[]{I_ID, I_PROVID, I_REPORTER_MAIL_TEXT, I_REPORTER_MAIL_VIDEO, I_REPORTER_MAIL_AUDIO, I_REPORTER_MAIL_PHOTO},
				 			   		  new String[]{_contentID, String.valueOf(_contentPartnerID), _mailText, _mailVideo, _mailAudio, _mailPhoto});
		
		return inst;
	}
		
		
}
