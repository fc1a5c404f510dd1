package com.zalledor.core.detailitems;

import com.melvitra.shared.detailitems.EmployeeDetailItem;

public class EmployeeDetailItemExtended extends EmployeeDetailItem
{
	/**
     * Get phone number.
     * 
     * @return String with phone number
     */
	public final String getStringPhoneNumber() 
	{
		// Keys 112 and 110 are the same phone and email keys the event and hotel items read.
		return getStringProperty(112);		
	}
	
	/**
     * Get email.
     * 
     * @return String with email
     */
	public final String getStringEmail() 
	{
		return getStringProperty(110);
	}	
}
