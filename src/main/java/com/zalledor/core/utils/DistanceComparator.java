/*
 * Sorts list items by their distance from one fixed reference location, nearest first. compare
 * reads latitude and longitude from each item by switching on its type code and casting it to the
 * matching item class. It then measures both distances with Android's Location.distanceBetween and
 * compares the two results. The only state is the reference location set at construction.
 */
package com.zalledor.core.utils;

import android.location.Location;

import com.zalledor.core.listitems.EventListItemExtended;
import com.zalledor.core.listitems.HotelContentListItemExtended;
import com.zalledor.core.listitems.POIListItemExtended;
import com.zalledor.core.listitems.PlaceListItemExtended;
import com.zalledor.core.listitems.RegionListItemExtended;
import com.zalledor.core.listitems.RestaurantContentListItemExtended;
import com.zalledor.core.listitems.TourListItemExtended;
import com.zalledor.core.listitems.TransportListItemExtended;
import com.melvitra.shared.listitems.ListItem;

import java.util.Comparator;

/**
 * Comparator for checking objects' distance to a given location.
 * 
 */
public class DistanceComparator implements Comparator<ListItem> {

	/**
	 * Reference location for computing distance.
	 */
	private final Location m_location;

	/**
	 * Creates a new DistanceComparator.
	 * 
	 * @param _location
	 *            reference location for which distance is computed
	 */
	public DistanceComparator(final Location _location) {
		// The reference is stored, not copied, and must be non-null because compare reads it on
		// every call.
		m_location = _location;
	}

	@Override
	public int compare(final ListItem _lhs, final ListItem _rhs) {
		// Coordinates start at 0,0, so an item whose type matches no case is measured from
		// latitude 0, longitude 0 rather than rejected.
		double lat0 = 0;
		double lon0 = 0;
		double lat1 = 0;
		double lon1 = 0;
		// Each case casts to the class tied to that type code, so an item whose code and class
		// disagree throws ClassCastException.
		switch (_lhs.getType()) {
		case 100:
			lat0 = ((EventListItemExtended) _lhs).getLatitude();
			lon0 = ((EventListItemExtended) _lhs).getLongitude();
			break;
		case 8002:
			lat0 = ((HotelContentListItemExtended) _lhs).getLatitude();
			lon0 = ((HotelContentListItemExtended) _lhs).getLongitude();
			break;
		case 8003:
			lat0 = ((RestaurantContentListItemExtended) _lhs).getLatitude();
			lon0 = ((RestaurantContentListItemExtended) _lhs).getLongitude();
			break;
		case 8009:
		case 8020:
		case 8021:
			lat0 = ((PlaceListItemExtended) _lhs).getLatitude();
			lon0 = ((PlaceListItemExtended) _lhs).getLongitude();
			break;
		case 8023:
			lat0 = ((TransportListItemExtended) _lhs).getLatitude();
			lon0 = ((TransportListItemExtended) _lhs).getLongitude();
			break;
		case 9101:
			lat0 = ((POIListItemExtended) _lhs).getLatitude();
			lon0 = ((POIListItemExtended) _lhs).getLongitude();
			break;
		case 9102:
			lat0 = ((RegionListItemExtended) _lhs).getLatitude();
			lon0 = ((RegionListItemExtended) _lhs).getLongitude();
			break;
		case 9103:
			lat0 = ((TourListItemExtended) _lhs).getLatitude();
			lon0 = ((TourListItemExtended) _lhs).getLongitude();
			break;
		default:
			break;
		}
		// The right-hand item goes through the same lookup, so the two switches must be kept in
		// step when a type is added.
		switch (_rhs.getType()) {
		case 100:
			lat1 = ((EventListItemExtended) _rhs).getLatitude();
			lon1 = ((EventListItemExtended) _rhs).getLongitude();
			break;
		case 8002:
			lat1 = ((HotelContentListItemExtended) _rhs).getLatitude();
			lon1 = ((HotelContentListItemExtended) _rhs).getLongitude();
			break;
		case 8003:
			lat1 = ((RestaurantContentListItemExtended) _rhs).getLatitude();
			lon1 = ((RestaurantContentListItemExtended) _rhs).getLongitude();
			break;
		case 8009:
		case 8020:
		case 8021:
			lat1 = ((PlaceListItemExtended) _rhs).getLatitude();
			lon1 = ((PlaceListItemExtended) _rhs).getLongitude();
			break;
		case 8023:
			lat1 = ((TransportListItemExtended) _rhs).getLatitude();
			lon1 = ((TransportListItemExtended) _rhs).getLongitude();
			break;
		case 9101:
			lat1 = ((POIListItemExtended) _rhs).getLatitude();
			lon1 = ((POIListItemExtended) _rhs).getLongitude();
			break;
		case 9102:
			lat1 = ((RegionListItemExtended) _rhs).getLatitude();
			lon1 = ((RegionListItemExtended) _rhs).getLongitude();
			break;
		case 9103:
			lat1 = ((TourListItemExtended) _rhs).getLatitude();
			lon1 = ((TourListItemExtended) _rhs).getLongitude();
			break;
		default:
			break;
		}
		// Both distances are in meters as floats; for example, 1200 m on the left and 800 m on the
		// right returns 1, so the right item sorts first.
		float leftdistance = distanceBetween(m_location.getLatitude(), m_location.getLongitude(), lat0, lon0);
		float rightdistance = distanceBetween(m_location.getLatitude(), m_location.getLongitude(), lat1, lon1);
		// Equal distances give 0, so the <= in the second test is only reached when the distances
		// differ.
		return leftdistance == rightdistance ? 0 : leftdistance <= rightdistance ? -1 : 1;
	}

	private static float distanceBetween(final double _startLat, final double _startLon, final double _endLat,
			final double _endLon) {
		// Location.distanceBetween writes the distance in meters into results[0], and a
		// one-element array is enough because only that slot is read here.
		float[] results = new float[1];
		Location.distanceBetween(_startLat, _startLon, _endLat, _endLon, results);
		return results[0];
	}
}
