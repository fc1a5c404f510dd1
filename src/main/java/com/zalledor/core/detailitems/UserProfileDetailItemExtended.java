package com.zalledor.core.detailitems;

import com.melvitra.shared.detailitems.UserProfileDetailItem;

public class UserProfileDetailItemExtended extends UserProfileDetailItem {

}
