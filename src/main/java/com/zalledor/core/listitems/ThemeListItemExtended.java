package com.zalledor.core.listitems;

import com.melvitra.shared.listitems.ThemeListItem;

/**
 * Theme List Item Class.
 * The Class can handle favorites like embedded in a standard listitem ...
 */
public class ThemeListItemExtended extends ThemeListItem {
	private static final String TAG = ThemeListItemExtended.class.getSimpleName();
	private Boolean m_favorite = null;
	
	public final int getFilterID()
	{
		// The filter ID comes from property 3.
		return getIntProperty(3);
	}
	
	
	/**
	 * Set a Categorie to favorite or not
	 * 
	 * @param _isfavorite
	 */
	public void setFavorite(boolean _isfavorite) {
		m_favorite = _isfavorite;
	}

	/**
	 * checks if the item is marked as favorite
	 */
	public boolean isFavorite() {
		// Null means not loaded yet. Property 155 is read once, and only the exact value 1 counts
		// as favorite. setFavorite overrides it for good.
		if (m_favorite == null) {
			m_favorite = getIntProperty(155) == 1 ? true
					: false;
		}

		return m_favorite;
	}
	
	/**
	 * Get the Theme WebView URL , this is the URL we open inside the WebView ...
	 */
	public final String getWebViewLink()
	{
		// Property 200 holds the URL opened inside the WebView.
		return getStringProperty(200);
	}

	/**
	 * Convert to String .
	 */
	
	@Override
	public String toString() {
		// String.concat rejects null, so getBasicInfo must not be null here.
		return TAG.concat(" ").concat(getBasicInfo());
	}
}
