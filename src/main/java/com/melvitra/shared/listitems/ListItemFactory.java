package com.melvitra.shared.listitems;

import java.io.DataInput;
import java.io.IOException;

/**
 * Maps the type int at the head of each item to its class.
 */
public class ListItemFactory {

	/**
	 * Reads the type from the stream and creates the matching list item instance.
	 * 
	 * @param _dis the input stream
	 * @param _protocol the protocol version
	 * @return the list item, or null if reading failed
	 * @throws IOException
	 */
	public static ListItem readInstance( DataInput _dis, int _protocol ) throws IOException {
		// Any exception, including an IOException from the stream, is printed and results in null,
		// so callers must check for null. After a failure the stream may be left partway through
		// an item.
		ListItem item = null;
		
		try {
			final int type = _dis.readInt();
			// Each case value must equal the type that class passes to super(...), for example
			// 4500 for FloorListItem, or the item is rebuilt as the wrong class.
			switch ( type ) {
				// USER
				case 10: item = new UserListItem().read(_dis, _protocol); break;

				// STREAM
				case 50: item = new StreamListItem().read(_dis, _protocol); break;

				// NEWS
				case 60: item = new NewsListItem().read(_dis, _protocol); break;

				// TRAFFIC
				case 70: item = new TrafficListItem().read(_dis, _protocol); break;
				
				// WEATHER
				case 80: item = new WeatherListItem().read(_dis, _protocol); break;

				// EVENT
				case 100: item = new EventListItem().read(_dis, _protocol); break;
				
				// EVENT SPECIAL
				case 2000: item = new EventSpecialListItem().read(_dis, _protocol); break;

				// MUSIC COVER FLOW
				case 110: item = new CoverflowSongListItem().read(_dis, _protocol); break;
				
				// MUSIC PLAYLIST
				case 120: item = new PlaylistSongListItem().read(_dis, _protocol); break;
			
				// LINK
				case 130: item = new LinkListItem().read(_dis, _protocol); break;
				
				// TENT
				case 1012: item = new TentListItem().read(_dis, _protocol); break;
				
				// PHOTO ALBUM
				case 1200: item = new PhotoAlbumListItem().read(_dis, _protocol); break;
				
				// PHOTO
				case 1300: item = new PhotoListItem().read(_dis, _protocol); break;

				// VIDEO
				case 1500: item = new VideoListItem().read(_dis, _protocol); break;

				// FLOOR
				case 4500: item = new FloorListItem().read(_dis, _protocol); break;
				
				// TEAM MEMBER
				case 5000: item = new TeamMemberListItem().read(_dis, _protocol); break;
				
				// EMPLOYEE
				case 8011: item = new EmployeeListItem().read(_dis, _protocol); break;

				
				// MAP POI ALL
				case 1026: item = new MapPoiAdvertiseListItem().read(_dis, _protocol); break;
				
				case 1023: item = new MapPoiAmbulanceListItem().read(_dis, _protocol); break;
				
				case 1022: item = new MapPoiAtmListItem().read(_dis, _protocol); break;
				
				case 1024: item = new MapPoiPoliceListItem().read(_dis, _protocol); break;
				
				case 1025: item = new MapPoiTaxiListItem().read(_dis, _protocol); break;
				
				case 1021: item = new MapPoiToiletListItem().read(_dis, _protocol); break;

				
				// JOB SERVICE
				case 606: item = new JobListItem().read(_dis, _protocol); break;

				case 608: item = new JobAlarmListItem().read(_dis, _protocol); break;
				
				case 607: item = new CompanyListItem().read(_dis, _protocol); break;
				
				case 609: item = new CategoryListItem().read(_dis, _protocol); break;

				case 611: item = new BranchListItem().read(_dis, _protocol); break;

				
				// Default case
				case 10000: item = new BasicListItem(type).read(_dis, _protocol); break;
				
				// Unknown types are still parsed, as a BasicListItem given the read type, so their
				// data must follow the same layout. Case 10000 takes this same path.
				default: item = new BasicListItem(type).read(_dis, _protocol); break;

			} 
		} catch ( Exception _ex ) {
			_ex.printStackTrace();
		}

		return item;
	}
	

	
}
