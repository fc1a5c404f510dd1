package com.zalledor.core.listitems;

import com.melvitra.shared.listitems.TeamMemberListItem;

public class TeamMemberListItemExtended extends TeamMemberListItem {

}
