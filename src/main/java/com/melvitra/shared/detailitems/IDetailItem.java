/*
 * Interface for writing an item to a DataOutputStream under a caller-given id.
 */
package com.melvitra.shared.detailitems;

import java.io.DataOutputStream;
import java.io.IOException;

public interface IDetailItem {
	public void writeInstance(final DataOutputStream dout, final int id)
			throws IOException;
}
