/*
 * Maps each navigation target of the tourism framework to an Android Intent for this app. Tab,
 * menu and "more" entries open the grid, list, map, detail and info activities, mostly by passing
 * a grid or list id as an extra. Several entries reuse others: the reservation menu gives the tab
 * 3 intent, and more entries six to eight give the tab 4 to 6 intents. getDetail also hands the
 * chosen list item to the detail activity through a static field. getIntentMap picks its map
 * activity by network state and adds a maps key.
 */
package at.innsbruck.fd;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import at.innsbruck.fd.activities.AboutUsAc;
import at.innsbruck.fd.activities.Detail2Ac;
import at.innsbruck.fd.activities.EmergencyAc;
import at.innsbruck.fd.activities.GridAc;
import at.innsbruck.fd.activities.ListAc;
import at.innsbruck.fd.activities.MainActivity;
import at.innsbruck.fd.activities.MapAc;
import at.innsbruck.fd.activities.MapOSMAc;
import at.innsbruck.fd.activities.MoreAc;
import at.innsbruck.fd.activities.OptionsAc;
import at.innsbruck.fd.activities.SocialMediaAc;
import at.innsbruck.fd.activities.SubListAc;
import at.innsbruck.fd.core.FDApp;

import com.zalledor.core.utils.U;
import com.zalledor.tourism.activities.BaseMainAc;
import com.zalledor.tourism.activities.BaseTourismDetailAc;
import com.zalledor.tourism.config.ITourismIntentConfig;
import com.melvitra.shared.listitems.ListItem;

/**
 * Instance.onCreate registers this as the framework's intent source; it holds no instance state of
 * its own.
 */
public class FDIntentConfig implements ITourismIntentConfig
{
	private static final String TAG = FDIntentConfig.class.getSimpleName();
	
	/* (non-Javadoc)
	 * @see com.zalledor.tourism.config.ITourismIntentConfig#getIntentMenuMain(android.content.Context)
	 */
	@Override
	public Intent getIntentMenuMain(Context _ctx)
	{
		Intent intent = new Intent(_ctx, MainActivity.class);
		// CLEAR_TOP: if MainActivity is already in the task, the activities above it are finished,
		// so the main menu returns to the top of the back stack instead of being stacked again.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		return intent;
	}
	
	/* (non-Javadoc)
	 * @see com.zalledor.tourism.config.ITourismIntentConfig#getIntentTab0(android.content.Context)
	 */
	@Override
	public Intent getIntentTab0(Context _ctx)
	{
		Intent i = new Intent(_ctx, GridAc.class);
		// Tabs 0 and 1 both open GridAc and differ only in the grid id extra, summer or winter;
		// the grid id constants are defined on ListAc.
		i.putExtra(GridAc.IE_GRID_ID, ListAc.ID_GRID_SUMMER);
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    return i;
	}
	
	/* (non-Javadoc)
	 * @see com.zalledor.tourism.config.ITourismIntentConfig#getIntentTab1(android.content.Context)
	 */
	@Override
	public Intent getIntentTab1(Context _ctx)
	{
		Intent i = new Intent(_ctx, GridAc.class);
		i.putExtra(GridAc.IE_GRID_ID, ListAc.ID_GRID_WINTER);
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    return i;
	}
	
	/* (non-Javadoc)
	 * @see com.zalledor.tourism.config.ITourismIntentConfig#getIntentTab2(android.content.Context)
	 */
	@Override
	public Intent getIntentTab2(Context _ctx)
	{
		// Tabs 2 to 6 all open ListAc and choose their content only through INTENT_LIST_ID:
		// ID_LIST_DOERFER here, then favorites, hotels, food and drinks, and events.
		Intent i = new Intent(_ctx, ListAc.class);
		i.putExtra(ListAc.INTENT_LIST_ID, ListAc.ID_LIST_DOERFER);
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    return i;
	}
	
	/* (non-Javadoc)
	 * @see com.zalledor.tourism.config.ITourismIntentConfig#getIntentTab3(android.content.Context)
	 */
	@Override
	public Intent getIntentTab3(Context _ctx)
	{
		Intent i = new Intent(_ctx, ListAc.class);
		i.putExtra(ListAc.INTENT_LIST_ID, ListAc.ID_LIST_FAVORITES);
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    return i;
	}
	
	/* (non-Javadoc)
	 * @see com.zalledor.tourism.config.ITourismIntentConfig#getIntentTab4(android.content.Context)
	 */
	@Override
	public Intent getIntentTab4(Context _ctx)
	{
		Intent i = new Intent(_ctx, ListAc.class);
		i.putExtra(ListAc.INTENT_LIST_ID, ListAc.ID_LIST_HOTELS);
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    return i;
	}
	
	/* (non-Javadoc)
	 * @see com.zalledor.tourism.config.ITourismIntentConfig#getIntentTab5(android.content.Context)
	 */
	@Override
	public Intent getIntentTab5(Context _ctx)
	{
		Intent i = new Intent(_ctx, ListAc.class);
		i.putExtra(ListAc.INTENT_LIST_ID, ListAc.ID_LIST_FOODDRINKS);
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    return i;
	}
	
	/* (non-Javadoc)
	 * @see com.zalledor.tourism.config.ITourismIntentConfig#getIntentTab6(android.content.Context)
	 */
	@Override
	public Intent getIntentTab6(Context _ctx)
	{
		Intent i = new Intent(_ctx, ListAc.class);
		i.putExtra(ListAc.INTENT_LIST_ID, ListAc.ID_LIST_EVENTS);
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    return i;
	}
	
	/* (non-Javadoc)
	 * @see com.zalledor.tourism.config.ITourismIntentConfig#getIntentSocialMedia(android.content.Context)
	 */
	@Override
	public Intent getIntentSocialMedia(Context _ctx)
	{
		Intent i = new Intent(_ctx, SocialMediaAc.class);
	    return i;
	}
	
	/* (non-Javadoc)
	 * @see com.zalledor.tourism.config.ITourismIntentConfig#getIntentMenuReservation(android.content.Context)
	 */
	@Override
	public Intent getIntentMenuReservation(Context _ctx)
	{
		// Reuses the favorites tab intent, so it carries ID_LIST_FAVORITES and the CLEAR_TOP flag.
		return getIntentTab3(_ctx);
	}
	
	/* (non-Javadoc)
	 * @see com.zalledor.tourism.config.ITourismIntentConfig#getIntentMenuMore(android.content.Context)
	 */
	@Override
	public Intent getIntentMenuMore(Context _ctx) 
	{
		return new Intent(_ctx, MoreAc.class);
	}

	
	
	/* (non-Javadoc)
	 * @see com.zalledor.tourism.config.ITourismIntentConfig#getReservationIntent(android.content.Context, java.lang.String)
	 */
	@Override
	public Intent getReservationIntent(Context _ctx, String _title)
	{
		Log.e(TAG, "[not implemented]");
		return null;
	}

	/* (non-Javadoc)
	 * @see com.zalledor.tourism.config.ITourismIntentConfig#getSubListIntent(android.content.Context, java.lang.String, int, java.lang.String, int)
	 */
	@Override
	public Intent getSubListIntent(Context _ctx, String _headerimgurl, int  _typeid, String _itemid, int _providerid) 
	{
		Intent i = new Intent(_ctx, SubListAc.class);
		// The header image URL goes under a literal key rather than a SubListAc constant, so
		// SubListAc must read exactly this string.
		i.putExtra("com.zalledor.iTourism.imageUrl", _headerimgurl);
		// Type id, item id and provider id together select the list to load; the item id is a
		// String while the other two are ints.
		i.putExtra(SubListAc.INTENT_LISTITEMTYPE, _typeid);
        i.putExtra(SubListAc.INTENT_LISTID, _itemid);
        i.putExtra(SubListAc.INTENT_LISTPROVIDERID, _providerid);
        return i;
	}

	/* (non-Javadoc)
	 * @see com.zalledor.tourism.config.ITourismIntentConfig#getDetail2Intent(android.content.Context, int, java.lang.String, int)
	 */
	@Override
	public Intent getDetail2Intent(Context _ctx, int _typeid, String _itemid, int _providerid)
	{
		Log.w(TAG, "[getDetail2Intent] has been replaced by getDetail(Context, ListItem)!");
		
		// Builds the same three extras as getDetail, but without the headline text and without
		// setting the shared list item.
		Intent i =  new Intent(_ctx, Detail2Ac.class);
		i.putExtra("com.zalledor.itemtype", _typeid);
		i.putExtra("com.zalledor.itemid", _itemid);
		i.putExtra("com.zalledor.itemproviderid", _providerid);
		return i;
	}
	
	
	/* (non-Javadoc)
	 * @see com.zalledor.tourism.config.ITourismIntentConfig#getDetail(android.content.Context, com.melvitra.shared.listitems.ListItem)
	 */
	@Override
	public Intent getDetail(Context _ctx, ListItem _item)
	{
		Intent i =  new Intent(_ctx, Detail2Ac.class);
		// These extra keys match getDetail2Intent, so Detail2Ac reads type, id and provider the
		// same way from both builders.
		i.putExtra("com.zalledor.itemtype", _item.getType());
		i.putExtra("com.zalledor.itemid", _item.getID());
		i.putExtra("com.zalledor.itemproviderid", _item.getPID());
		i.putExtra(Detail2Ac.INTENT_HEADLINE_TEXT, _item.getBasicInfo());
		// Static hand-off of the whole item, which the detail activity can read from
		// BaseTourismDetailAc.m_listItem. Only one item is held, so a later getDetail call
		// overwrites it. The field is set when the intent is built, not when the activity is
		// started.
		BaseTourismDetailAc.m_listItem = _item;
		return i;
	}

	/* (non-Javadoc)
	 * @see com.zalledor.tourism.config.ITourismIntentConfig#getIntentPhotoAlbum(android.content.Context, java.lang.String, int)
	 */
	@Override
	public Intent getIntentPhotoAlbum(Context _ctx, String _id, int _provider) 
	{
		Log.e(TAG, "[not implemented] getIntentPhotoAlbum");
		return null;
	}

	/* (non-Javadoc)
	 * @see com.zalledor.tourism.config.ITourismIntentConfig#getIntentPhotoGallery(android.content.Context, java.lang.String, int, int)
	 */
	@Override
	public Intent getIntentPhotoGallery(Context _ctx, String _id, int _provider,	int _position) 
	{
		Log.e(TAG, "[not implemented] getIntentPhotoGallery");
		return null;
	}

	/* (non-Javadoc)
	 * @see com.zalledor.tourism.config.ITourismIntentConfig#getIntentImpressum(android.content.Context)
	 */
	@Override
	public Intent getIntentImpressum(Context _ctx) 
	{
		Intent i = new Intent(_ctx, AboutUsAc.class);
	    return i;
	}

	/* (non-Javadoc)
	 * @see com.zalledor.tourism.config.ITourismIntentConfig#getIntentMap(android.content.Context)
	 */
	@Override
	public Intent getIntentMap(Context _ctx) 
	{
		Intent intent =  null;
		
		// MapOSMAc is used when getNetworkState reports false, and MapAc otherwise.
		if(!BaseMainAc.getNetworkState(_ctx))
			intent = new Intent(_ctx, MapOSMAc.class);
		else
			intent = new Intent(_ctx, MapAc.class);
		
		
		String key = FDApp.cfg().getMapsKey();
		try
		{
			// In debug builds a fixed debug key string replaces the configured key. If the debug
			// check throws, the stack trace is printed and the configured key is kept.
			if(U.isDebugBuild(_ctx))
				key = "DEBUG_MAPS_API_KEY_PLACEHOLDER";
		} catch (Exception _ex) {
			_ex.printStackTrace();
		}
		// Both map activities receive the key under the same "map_key" extra.
		intent.putExtra("map_key", key);
		
		return intent;
	}

	/* (non-Javadoc)
	 * @see com.zalledor.tourism.config.ITourismIntentConfig#getDetailIntent(android.content.Context, int, java.lang.String, int)
	 */
	@Override
	public Intent getDetailIntent(Context _ctx, int _typeid, String _itemid, int _providerid) 
	{
		Log.e(TAG, "[not implemented] getDetailIntent");
		return null;
	}

	/* (non-Javadoc)
	 * @see com.zalledor.tourism.config.ITourismIntentConfig#getVideoIntent(android.content.Context, java.lang.String)
	 */
	@Override
	public Intent getVideoIntent(Context _ctx, String _videoURL) 
	{
		Log.e(TAG, "[not implemented] getVideoIntent");
		return null;
	}

	/**
	 * The numbered more entries map, in order, to about us, social media, emergency, options,
	 * store page, hotels, food and drinks, events and transport.
	 */
	@Override
	public Intent getMore01(Context _ctx) 
	{
		return new Intent(_ctx, AboutUsAc.class);
	}

	@Override
	public Intent getMore02(Context _ctx) 
	{
		return new Intent(_ctx, SocialMediaAc.class);
	}

	@Override
	public Intent getMore03(Context _ctx) 
	{
		return new Intent(_ctx, EmergencyAc.class);
	}

	@Override
	public Intent getMore04(Context _ctx) 
	{
		return new Intent(_ctx, OptionsAc.class);
	}

	@Override
	public Intent getMore05(Context _ctx) 
	{
		// Opens the app's store listing through the market: scheme; the context argument is
		// unused. startActivity throws ActivityNotFoundException if no installed app handles that
		// scheme.
		return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=at.innsbruck.tourism"));
	}

	@Override
	public Intent getMore06(Context _ctx) 
	{
		// Delegating to the tab methods gives these entries the CLEAR_TOP flag as well.
		return getIntentTab4(_ctx);
	}

	@Override
	public Intent getMore07(Context _ctx) 
	{
		return getIntentTab5(_ctx);
	}

	@Override
	public Intent getMore08(Context _ctx) 
	{
		return getIntentTab6(_ctx);
	}

	@Override
	public Intent getMore09(Context _ctx) 
	{
		// Unlike the tab list intents, this one sets no CLEAR_TOP flag, so ListAc is started on
		// top of the current stack.
		Intent i = new Intent(_ctx, ListAc.class);
		i.putExtra(ListAc.INTENT_LIST_ID, ListAc.ID_LIST_TRANSPORT);
		return i;
	}

}
