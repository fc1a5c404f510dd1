package com.zalledor.core.detailitems;

import com.melvitra.shared.detailitems.DashboardDetailItem;

public class DashboardDetailItemExtended extends DashboardDetailItem {

}
