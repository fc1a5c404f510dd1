/*
 * Turns a binary stream into typed list items and filters lists by capability. readInstance reads
 * an int tag from the DataInput, creates the matching item class and lets that item's read consume
 * its body with the given protocol value, so the tag must come first and must not already have
 * been read by the caller. createInstance maps a tag to an empty item that has not been read, and
 * it covers fewer tags than readInstance. getLocationList and getCoverFlowItemList keep only the
 * items that implement ILocationListItem or ICoverFlowItem, in their list order. All methods are
 * static and keep no state.
 */
package com.zalledor.core.listitems;

import android.util.Log;

import com.melvitra.shared.listitems.BasicListItem;
import com.melvitra.shared.listitems.CoverflowSongListItem;
import com.melvitra.shared.listitems.ListItem;
import com.melvitra.shared.listitems.ListItemFactory;
import com.melvitra.shared.listitems.PlaylistSongListItem;
import com.melvitra.shared.listitems.StreamListItem;
import com.melvitra.shared.listitems.TrafficListItem;
import com.melvitra.shared.listitems.WeatherListItem;

import java.io.DataInput;
import java.io.IOException;
import java.util.List;
import java.util.Vector;

public class ListItemFactoryExtended extends ListItemFactory
{

  /**
   * Log tag that evaluates to "ListItemFactoryExtended".
   */
  private static final String TAG = ListItemFactoryExtended.class.getSimpleName();

  /**
   * Returns the item that read gave back, or null when a non-I/O exception occurs. _protocol is
   * passed unchanged to every item reader. A stream that ends before the tag surfaces as an
   * EOFException from readInt.
   */
  public final static ListItem readInstance(DataInput _dis, int _protocol) throws IOException
  {
    ListItem item = null;

    // An IOException, including one mid-item, is passed on to the caller. Any other exception is
    // caught and printed, and null is returned. The stream may already be partly consumed then.
    try
    {
      // DataInput reads four bytes big-endian, so bytes 00 00 1F 41 give 8001, which creates a
      // welcome item.
      int type = _dis.readInt();

      // Tags match exactly, and each case builds a fresh item and returns whatever its read gives
      // back. Tags 50, 70, 80, 110 and 120 use base library classes directly rather than an
      // Extended subclass.
      switch (type)
      {
        case 8001:
          item = (new WelcomeListItemExtended()).read(_dis, _protocol);
          break;
        case 8022:
          item = new TownListItemExtended().read(_dis, _protocol);
          break;

        case 8023:
          item = new TransportListItemExtended().read(_dis, _protocol);
          break;
        
        case 8009:
          item = new PlaceListItemExtended().read(_dis, _protocol);
          break;

        case 9103:
          item = new TourListItemExtended().read(_dis, _protocol);
          break;

        // Tags 1021 to 1026 yield the map POI items, all of which implement ILocationListItem.
        case 1021:
          item = new MapPoiToiletListItemExtended().read(_dis, _protocol);
          break;
        case 1022:
          item = new MapPoiAtmListItemExtended().read(_dis, _protocol);
          break;
        case 1023:
          item = new MapPoiAmbulanceListItemExtended().read(_dis, _protocol);
          break;
        case 1024:
          item = new MapPoiPoliceListItemExtended().read(_dis, _protocol);
          break;
        case 1025:
          item = new MapPoiTaxiListItemExtended().read(_dis, _protocol);
          break;
        case 1026:
          item = new MapPoiAdvertiseListItemExtended().read(_dis, _protocol);
          break;
        case 9001:
          item = new ArtistListItemExtended().read(_dis, _protocol);
          break;
        case 9002:
          item = new CalendarListItemExtended().read(_dis, _protocol);
          break;
        case 50:
          item = new StreamListItem().read(_dis, _protocol);
          break;

        case 9004:
          item = new ThemeListItemExtended().read(_dis, _protocol);
          break;

        case 9101:
          item = new POIListItemExtended().read(_dis, _protocol);
          break;
        
        case 9102:
          item = new RegionListItemExtended().read(_dis, _protocol);
          break;
        
        case 9104:
          item = new MemberCardListItemExtended().read(_dis, _protocol);
          break;
                
        case 9105:
          item = new WebcamListItemExtended().read(_dis, _protocol);
          break;
        
        case 9106:
          item = new PurchaseListItemExtended().read(_dis, _protocol);
          break;

        case 10:
          item = new UserListItemExtended().read(_dis, _protocol);
          break;
        case 60:
          item = new NewsListItemExtended().read(_dis, _protocol);
          break;
        case 80:
          item = new WeatherListItem().read(_dis, _protocol);
          break;
        case 100:
          // Event items implement both ICoverFlowItem and ILocationListItem, so they pass both
          // list filters.
          item = new EventListItemExtended().read(_dis, _protocol);
          break;
        case 110:
          item = new CoverflowSongListItem().read(_dis, _protocol);
          break;
        case 120:
          item = new PlaylistSongListItem().read(_dis, _protocol);
          break;
        case 609:
          item = new CategoryListItemExtended().read(_dis, _protocol);
          break;
        case 1012:
          item = new TentListItemExtended().read(_dis, _protocol);
          break;
        case 1200:
          item = new PhotoAlbumListItemExtended().read(_dis, _protocol);
          break;
        case 1300:
          item = new PhotoListItemExtended().read(_dis, _protocol);
          break;
        case 1500:
          item = new VideoListItemExtended().read(_dis, _protocol);
          break;
        case 70:
          item = new TrafficListItem().read(_dis, _protocol);
          break;
        case 130:
          item = new LinkListItemExtended().read(_dis, _protocol);
          break;
        case 2000:
          item = new EventSpecialListItemExtended().read(_dis, _protocol);
          break;
        case 4500:
          item = new FloorListItemExtended().read(_dis, _protocol);
          break;
        case 8002:
          item = new HotelContentListItemExtended().read(_dis, _protocol);
          break;
        case 8003:
          item = new RestaurantContentListItemExtended().read(_dis, _protocol);
          break;
        case 8004:
          item = new OfferContentListItemExtended().read(_dis, _protocol);
          break;
        case 8005:
          item = new GreetingCardListItemExtended().read(_dis, _protocol);
          break;
        case 8006:
          item = new MenuListItemExtended().read(_dis, _protocol);
          break;
        case 8007:
          item = new WineMenuListItemExtended().read(_dis, _protocol);
          break;
        case 8008:
          item = new CouponListItemExtended().read(_dis, _protocol);
          break;
        case 8010:
          item = new IncertCouponListItemExtended().read(_dis, _protocol);
          break;
        case 8011:
          item = new EmployeeListItemExtended().read(_dis, _protocol);
          break;
        case 5000:
          item = new TeamMemberListItemExtended().read(_dis, _protocol);
          break;
        case 9003:
          item = new DoodleListItemExtended().read(_dis, _protocol);
          break;
        case 10000:
          // Tag 10000 gets a BasicListItem just like an unknown tag, but without the warning.
          item = new BasicListItem(type).read(_dis, _protocol);
          break;
        default:
          // Unknown tags are not rejected: a warning is logged and a BasicListItem carrying the
          // raw tag reads the body, so the caller still gets a generic item instead of null.
          Log.w(TAG, "[readInstance] unknown item " + type);
          item = new BasicListItem(type).read(_dis, _protocol);
      }
    }
    catch (IOException e)
    {
      // This catch has to stay before the Exception one, which Java enforces, so that I/O failures
      // reach the caller instead of being swallowed.
      throw e;
    }
    catch (Exception e)
    {
      // Other failures, such as a runtime error inside a reader, leave item null because the
      // assignment never completes.
      e.printStackTrace();
    }
    return item;
  }

  /**
   * Filters to items usable as locations and keeps their order, and a null input gives an empty
   * list rather than null.
   */
  public final static List<ILocationListItem> getLocationList(List<ListItem> _list)
  {

    // The result is a Vector, so each of its calls is synchronized.
    List<ILocationListItem> list = new Vector<ILocationListItem>();

    if (_list != null)
    {
      for (ListItem item : _list)
      {
        // instanceof is false for null, so null entries in the input are dropped.
        if (item instanceof ILocationListItem)
        {
          ILocationListItem mapItem = (ILocationListItem) item;
          list.add(mapItem);
        }
      }
    }

    return list;
  }

  /**
   * Same filter for ICoverFlowItem, but _list must be non-null because it is iterated without a
   * check. Null entries are skipped by instanceof.
   */
  public final static List<ICoverFlowItem> getCoverFlowItemList(List<ListItem> _list)
  {

    List<ICoverFlowItem> list = new Vector<ICoverFlowItem>();

    for (ListItem item : _list)
    {
      if (item instanceof ICoverFlowItem)
      {
        ICoverFlowItem picItem = (ICoverFlowItem) item;
        list.add(picItem);
      }
    }

    return list;
  }

  /**
   * Creates a blank item for a tag without reading anything. Tags missing here fall to default, so
   * 9001 or 1021 give a BasicListItem and a warning even though readInstance builds a typed item
   * for them.
   */
  public final static ListItem createInstance(int _type)
  {

    ListItem item = null;

    switch (_type)
    {
      case 100:
        item = new EventListItemExtended();
        break;
      case 1200:
        item = new PhotoAlbumListItemExtended();
        break;
      case 1300:
        item = new PhotoListItemExtended();
        break;
      case 1500:
        item = new VideoListItemExtended();
        break;
      case 8001:
        item = new WelcomeListItemExtended();
        break;
      case 8022:
        item = new TownListItemExtended();
        break;
      case 8002:
        item = new HotelContentListItemExtended();
        break;
      case 8003:
        item = new RestaurantContentListItemExtended();
        break;
      case 8004:
        item = new OfferContentListItemExtended();
        break;
      case 8005:
        item = new GreetingCardListItemExtended();
        break;
      case 8006:
        item = new MenuListItemExtended();
        break;
      case 8007:
        item = new WineMenuListItemExtended();
        break;
      case 8008:
        item = new CouponListItemExtended();
        break;
      case 8010:
        item = new IncertCouponListItemExtended();
        break;
      case 8011:
        item = new EmployeeListItemExtended();
        break;

      case 8009:
        item = new PlaceListItemExtended();
        break;
      case 8023:
        item = new TransportListItemExtended();
        break;

      case 9004:
        item = new ThemeListItemExtended();
        break;

      case 9101:
        item = new POIListItemExtended();
        break;
      case 9102:
        item = new RegionListItemExtended();
        break;
      case 9103:
        item = new TourListItemExtended();
        break;
      case 9104:
        item = new MemberCardListItemExtended();
        break;
      case 9105:
        item = new WebcamListItemExtended();
        break;
      case 9106:
        item = new PurchaseListItemExtended();
        break;
      default:
        // Never returns null, since unknown tags still get a BasicListItem carrying the tag.
        Log.w(TAG, "[createInstance] unknown item " + _type);
        item = new BasicListItem(_type);

    }
    return item;
  }
}
