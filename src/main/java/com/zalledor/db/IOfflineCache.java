/*
 * Declares an offline cache keyed by a request ID held in a StringBuffer. Lists of ListItem and
 * single DetailItem objects are stored with an expiry time, checked with the query methods, read
 * back wrapped in a ListResponse or DetailResponse, and removed with the wipe methods.
 */
package com.zalledor.db;

import com.zalledor.core.connector.response.DetailResponse;
import com.zalledor.core.connector.response.ListResponse;
import com.melvitra.shared.detailitems.DetailItem;
import com.melvitra.shared.listitems.ListItem;

import java.util.List;

public interface IOfflineCache {
	void resetCache();
	boolean dataValid();
	boolean queryList(StringBuffer sbRequestID);
	void store(StringBuffer sbRequestID, List<ListItem> listItems, long expiresOn);
	ListResponse restoreList(StringBuffer sbRequestID);
	boolean queryDetail(StringBuffer sbRequestID);
	void store(StringBuffer sbRequestID, DetailItem item, long expiresOn);
	DetailResponse restoreDetail(StringBuffer sbRequestID);
	boolean wipeList(StringBuffer sbRequestID);
	boolean wipeSimpleList(StringBuffer sbRequestID);
}
