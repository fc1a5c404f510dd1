package com.zalledor.core.detailitems;

import com.melvitra.shared.detailitems.hotel.WineMenuDetailItem;

public class WineMenuDetailItemExtended extends WineMenuDetailItem {

}
