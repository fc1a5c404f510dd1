package com.melvitra.shared.listitems;

/**
 * Special {@link ListItem} for the employees-package.
 * 
 *
 */
public class EmployeeListItem extends ListItem {
	
	/** Index of the employee-content-id */
	public static final int I_EMPLOYEECONTENTID = 1;
	
	/** Index of the content-partner-id */
	public static final int I_CONTENTPARTNERID = 2;
	
	/**
	 * Contractor
	 */
	protected EmployeeListItem() {
		// Type 8011 marks employee items.
		super( 8011 );
	}
	
	/**
	 * Getting an EmployeeListItem
	 * 
	 * @param _title common title
	 * @param _description descripton
	 * @param _imageURL url to an image
	 * @param _employeeContentID the unique id
	 * @param _hasdepartment flag
	 * @return the generated list-item
	 */
	public static final EmployeeListItem getInstance(
			Object _jsonObject,
			String _title,
			String _description,
			String _imageURL,
			String _employeeContentID,
			int _contentPartnerID,
			int _hasdepartment ) {
		
		EmployeeListItem eli = new EmployeeListItem();
		
		// The has-department flag goes into the last basic-info argument, which most other items
		// leave at 0.
		eli.setBasicInfo(
				_title, 
				_description, 
				_imageURL,
				_employeeContentID, 
				_contentPartnerID, 
				_hasdepartment
				);
		
		// The id and partner id are repeated as attributes; the partner id becomes its decimal
		// string.
		eli.setAttributes(
				new int[]{I_EMPLOYEECONTENTID, I_CONTENTPARTNERID},
				new String[]{_employeeContentID, String.valueOf(_contentPartnerID)});
		
		// The raw JSON object is attached as well as the mapped attributes.
		eli.setJsonData( _jsonObject );
		return eli;
	}

}
