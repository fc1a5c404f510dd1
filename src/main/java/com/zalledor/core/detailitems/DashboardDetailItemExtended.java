package com.zalledor.core.detailitems;

import com.melvitra.shared.detailitems.DashboardDetailItem;

/**
 * The dashboard names the event it shows by its id and provider.
 */
public class DashboardDetailItemExtended extends DashboardDetailItem {

	public final String getEventID() {
		return getStringProperty(I_DASHBOARD_ID);
	}

	public final int getEventProviderID() {
		return getIntProperty(I_DASHBOARD_PROVID);
	}
}
