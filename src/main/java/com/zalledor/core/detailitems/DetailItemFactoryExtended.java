/*
 * Maps integer item type codes to concrete detail item classes. readInstance reads the type int
 * from the stream, builds the matching class and lets it read its own fields using the protocol
 * version; createInstance only builds an empty item for a given type. In both methods, unknown
 * codes fall back to BasicDetailItem carrying the raw code, and createInstance also logs a warning
 * for them. The two switches do not cover the same codes: 1, 10, 60, 1111, 1012, 8024 and 10000
 * appear only in readInstance, and 8011 only in createInstance.
 */
package com.zalledor.core.detailitems;

import android.util.Log;

import com.melvitra.shared.detailitems.BasicDetailItem;
import com.melvitra.shared.detailitems.DetailItem;
import com.melvitra.shared.detailitems.DetailItemFactory;

import java.io.DataInput;
import java.io.IOException;

/**
 * A factory class for detail item.
 * 
 * 
 */
public final class DetailItemFactoryExtended extends DetailItemFactory
{

  /**
   * Used only by the warning in createInstance.
   */
  private static final String TAG = DetailItemFactoryExtended.class.getSimpleName();  
  /**
   * Static readInstance method. From a non-abstract factory class could be only
   * one instance at one time, so the method could be static in this class.
   * 
   * @param _dis
   *          DataInput stream
   * @param _protocol
   *          protocol version
   * 
   * @return read and parsed basic item.
   * 
   * @throws IOException
   *           possible exception from input stream
   */
  public static final DetailItem readInstance(final DataInput _dis, final int _protocol)
      throws IOException
  {
    // IOException is passed on to the caller. Any other exception is caught and printed, and the
    // caller gets null.
    DetailItem instance = null;
    try
    {
        // The type int must come first in the stream, because the branch chosen here decides which
        // class reads the bytes that follow.
        final int type = _dis.readInt();
        switch (type)
        {
          case 1:
          {
            // Each read returns the item it filled, and that return value is what gets stored as
            // the instance.
            instance = new AppDetailItemExtended().read(_dis, _protocol);
            break;
          }
          case 10000:
          {
            instance = new DashboardDetailItemExtended().read(_dis, _protocol);
            break;
          }
          case 8024:
          {
            instance = new UpdateDetailItemExtended().read(_dis, _protocol);
            break;
          }
          case 100:
          {
            instance = new EventDetailItemExtended().read(_dis, _protocol);
            break;
          }
          case 10:
          {
            instance = new UserDetailItemExtended().read(_dis, _protocol);
            break;
          }
          case 60:
          {
            instance = new UserProfileDetailItemExtended().read(_dis, _protocol);
            break;
          }
          // Code 1111 reads into the same class as code 60.
          case 1111:
          {
              instance = new UserProfileDetailItemExtended().read(_dis, _protocol);
              break;
          }
          case 4000:
          {
              instance = new VenueInfoDetailItemExtended().read(_dis, _protocol);
              break;
          }
          case 8002:
          {
              instance = new HotelDetailItemExtended().read(_dis, _protocol);
              break;
          }
          case 9101:
          {
              instance = new POIDetailItemExtended().read(_dis, _protocol);
              break;
          }
          case 8003:
          {
              instance = new RestaurantDetailItemExtended().read(_dis, _protocol);
              break;
          }
          case 8004:
          {
              instance = new OfferDetailItemExtended().read(_dis, _protocol);
              break;
          }
          case 8009:
          {
              instance = new PlaceDetailItemExtended().read(_dis, _protocol);
              break;
          }
          case 8010:
          {
              instance = new IncertCouponDetailItemExtended().read(_dis, _protocol);
              break;
          }
          case 8006:
          {
              instance = new MenuDetailItemExtended().read(_dis, _protocol);
              break;
          }
          case 8023:
          {
              instance = new TransportDetailItemExtended().read(_dis, _protocol);
              break;
          }
          case 8007:
          {
              instance = new WineMenuDetailItemExtended().read(_dis, _protocol);
              break;
          }
          case 1012:
          {
              instance = new TentDetailItemExtended().read(_dis, _protocol);
              break;
          }
          case 9102:
          {
              instance = new RegionDetailItemExtended().read(_dis, _protocol);
              break;
          }
          case 9103:
          {
              instance = new TourDetailItemExtended().read(_dis, _protocol);
              break;
          }
          case 9104:
          {
              instance = new MemberCardDetailItemExtended().read(_dis, _protocol);
              break;
          }
          default:
          {         
            // Unlisted codes are still parsed generically, with the code kept. For example, type
            // 8011 read from a stream ends up here even though createInstance maps it to
            // EmployeeDetailItemExtended.
            instance = new BasicDetailItem(type).read(_dis, _protocol);
            break;
          }
        }
    }
    catch (IOException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      // instance is assigned only after read returns, so a failure inside read leaves it null.
      e.printStackTrace();
    }
    // Null when a non-IO exception was caught, otherwise whatever the chosen read returned.
    return instance;
  }

  /**
   * Create an instance from given listitem type.
   * 
   * @param _type
   *          listitem type
   * 
   * @return instance of detailitem
   */
  public static final DetailItem createInstance(final int _type)
  {
    DetailItem instance = null;

    switch (_type)
    {
      case 100:
      {
        instance = new EventDetailItemExtended();
        break;
      }
      case 4000:
      {
          instance = new VenueInfoDetailItemExtended();
          break;
      }
      case 8002:
      {
          instance = new HotelDetailItemExtended();
          break;
      }
      case 9101:
      {
          instance = new POIDetailItemExtended();
          break;
      }
      case 8003:
      {
          instance = new RestaurantDetailItemExtended();
          break;
      }
      case 8004:
      {
          instance = new OfferDetailItemExtended();
          break;
      }
      case 8009:
      {
          instance = new PlaceDetailItemExtended();
          break;
      }
      case 8010:
      {
          instance = new IncertCouponDetailItemExtended();
          break;
      }
      case 8006:
      {
          instance = new MenuDetailItemExtended();
          break;
      }
      case 8007:
      {
          instance = new WineMenuDetailItemExtended();
          break;
      }
      case 8023:
      {
          instance = new TransportDetailItemExtended();
          break;
      }
      case 9102:
      {
          instance = new RegionDetailItemExtended();
          break;
      }
      case 9103:
      {
          instance = new TourDetailItemExtended();
          break;
      }
      case 9104:
      {
          instance = new MemberCardDetailItemExtended();
          break;
      }
      case 8011:
      {
          instance = new EmployeeDetailItemExtended();
          break;
      }
      default:
      {
        // The warning names the missing code; for example, type 1 logs "[Add item type (1) to
        // 'createInstance']" even though readInstance handles type 1.
        Log.w(TAG, "[Add item type ("+_type+") to 'createInstance']"); 
        instance = new BasicDetailItem(_type);
        break;
      }
    }

    // Every path assigns a new object, so this never returns null.
    return instance;
  }
}
