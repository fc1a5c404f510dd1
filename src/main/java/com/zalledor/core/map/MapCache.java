package com.zalledor.core.map;

import com.zalledor.core.listitems.ILocationListItem;

import java.util.Vector;

/**
 * Hands the located items of a list or detail to the map screen that is started next.
 */
public final class MapCache {

	private static Vector<ILocationListItem> s_cache = new Vector<ILocationListItem>();

	private MapCache() {
	}

	public static final synchronized void setMapCache(final Vector<ILocationListItem> _items) {
		s_cache = _items;
	}

	public static final synchronized Vector<ILocationListItem> getCache() {
		return s_cache;
	}
}
