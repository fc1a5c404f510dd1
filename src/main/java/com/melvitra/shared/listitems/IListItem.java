/*
 * Contract for writing a list item to a binary stream under a protocol number.
 */
package com.melvitra.shared.listitems;

import java.io.DataOutputStream;
import java.io.IOException;

public interface IListItem {
	
	public void writeInstance(DataOutputStream _dos, int _protocol) throws IOException;
	 
}
