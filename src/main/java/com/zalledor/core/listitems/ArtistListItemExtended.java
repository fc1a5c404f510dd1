/*
 * Shows an artist item as text by returning its inherited basic info.
 */
package com.zalledor.core.listitems;

import com.melvitra.shared.listitems.ArtistListItem;

public final class ArtistListItemExtended extends ArtistListItem
{
  @Override
  public String toString()
  {
    return this.getBasicInfo();
  }
}
