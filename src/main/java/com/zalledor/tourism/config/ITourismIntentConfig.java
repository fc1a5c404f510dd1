/*
 * Declares the factory methods an app supplies to build the Intent for each screen: detail and
 * sub-list views of list entries, video and reservation pages, the main and menu screens, numbered
 * tabs and numbered "more" entries, social media, map, imprint, and photo album and gallery views.
 * Every method takes a Context, and those with more parameters pass ids, titles, URLs or positions
 * into the Intent they return.
 */
package com.zalledor.tourism.config;

import android.content.Context;
import android.content.Intent;

import com.melvitra.shared.listitems.ListItem;

public interface ITourismIntentConfig {

	public abstract Intent getDetailIntent(Context m, int listId, String _caller, int _callerID);

	public abstract Intent getDetail2Intent(Context m, int listId, String _title, int _caller);

	public abstract Intent getSubListIntent(Context m, String _listType, int parentId, String _title,
			int _callerID);

	/**
	 * Builds a detail Intent straight from a ListItem rather than from a list id.
	 */
	public abstract Intent getDetail(Context m, final ListItem item);
	public abstract Intent getVideoIntent(Context m, String _url); 
	public abstract Intent getReservationIntent(Context m, String _url); 
	public abstract Intent getIntentMenuMain(Context m);

	public abstract Intent getIntentMenuReservation(Context m);

	public abstract Intent getIntentMenuMore(Context m);

	public abstract Intent getIntentTab0(Context m);

	public abstract Intent getIntentTab1(Context m);

	public abstract Intent getIntentTab2(Context m);

	public abstract Intent getIntentTab3(Context m);

	public abstract Intent getIntentTab4(Context m);

	public abstract Intent getIntentTab5(Context m);

	public abstract Intent getIntentTab6(Context m);

	public abstract Intent getMore01(Context m);

	public abstract Intent getMore02(Context m);

	public abstract Intent getMore03(Context m);

	public abstract Intent getMore04(Context m);

	public abstract Intent getIntentSocialMedia(Context m);

	public abstract Intent getIntentMap(Context m);

	public abstract Intent getIntentImpressum(Context m);

	public abstract Intent getMore05(Context m);

	public abstract Intent getMore06(Context m);

	public abstract Intent getMore07(Context m); 

	public abstract Intent getMore08(Context m); 

	public abstract Intent getMore09(Context m);
	

    public Intent getIntentPhotoAlbum(Context m, String _sURL, int albumId);
    /**
     * Besides the URL, takes an int position and an int _max for the gallery to open with.
     */
    public Intent getIntentPhotoGallery(Context m, String url, int _pos, int _max);
    
}
