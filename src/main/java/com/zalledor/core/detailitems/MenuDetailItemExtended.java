package com.zalledor.core.detailitems;

import com.melvitra.shared.detailitems.hotel.MenuDetailItem;

public class MenuDetailItemExtended extends MenuDetailItem {

}
