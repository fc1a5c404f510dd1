/*
 * Shows a venue's contact details on an about-us screen and lets the user dial the phone number,
 * open the website, or view the venue on a map. The view fields start null and are set outside
 * this class; each one is used only when it is non-null. onCreate wires the venue button and
 * starts a background load, whose result fills the views through overwriteAboutUs. Taps on the
 * phone view, the website view and the venue button each need a network connection, and any other
 * click goes to the superclass handler. Both background tasks fetch the same item from the
 * HotelApp singleton.
 */
package com.zalledor.hotel.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zalledor.core.detailitems.VenueInfoDetailItemExtended;
import com.zalledor.core.listitems.ILocationListItem;
import com.zalledor.core.map.MapCache;
import com.zalledor.core.utils.U;
import com.zalledor.tourism.activities.BaseMainAc;
import com.zalledor.tourism.activities.BaseMenuAc;
import com.zalledor.hotel.config.HotelIntentConfig;
import com.zalledor.hotel.connector.HotelApp;

import java.util.Vector;

public abstract class BaseAboutUsAc extends BaseMenuAc implements View.OnClickListener
{

  private static final String TAG = BaseAboutUsAc.class.getSimpleName();
  
  /**
   * Per overwriteAboutUs these hold title, postal address, phone, website and email in that order;
   * any left null is skipped.
   */
  protected TextView m_t1 = null;
  protected TextView m_t2 = null;
  protected TextView m_t3 = null;
  protected TextView m_t4 = null;
  protected TextView m_t5 = null;
  protected Button   m_btn_venue = null;
  
  
  // {{ ------------------------------------------------------------------------- LIFECYCLE
  @Override
  protected void onCreate( Bundle savedInstanceState )
  {
    Log.v( TAG, "[onCreate]" );
    super.onCreate(savedInstanceState);
    
    // The listener is attached only if the button is already assigned once super.onCreate returns;
    // a button set later gets no listener here.
    if ( m_btn_venue != null )
      m_btn_venue.setOnClickListener( this );
    
    loadDefaultData();
  }
  
  /**
   * Overridable hook; by default it runs LoadDefaultVenueDetail, which either fills the views or
   * closes the activity.
   */
  protected void loadDefaultData()
  {
    new LoadDefaultVenueDetail().execute();
  }
  
  // }} ------------------------------------------------------------------------ LIFECYCLE
  
  
  // {{ ------------------------------------------------------------------------- CLICKEVENT
  
  protected void overwriteAboutUs( VenueInfoDetailItemExtended _item )
  {
    if ( m_t1 != null )
      m_t1.setText( _item.getVenueTitle() );
    
    if ( m_t2 != null )
      m_t2.setText( _item.getPostalAddress() );
    
    if ( m_t3 != null )
    {
      m_t3.setText( _item.getPhoneNumber() );
      // The phone and website views become clickable only after data arrives, so taps before the
      // load completes are not handled by this class.
      m_t3.setOnClickListener( this );
    }
    
    if ( m_t4 != null )
    {
      m_t4.setText( _item.getWebSite() );
      m_t4.setOnClickListener( this );
    }
    
    if ( m_t5 != null )
      m_t5.setText( _item.getEmail() );
  }
  
  @Override
  public void onClick( View _v )
  {
    Log.v( TAG, "onClick " + _v );
    // Views are compared by identity, so a null field never matches the clicked view.
    if ( _v == m_btn_venue )
    {
      if ( BaseMainAc.getNetworkState( this ) == false )
        U.showLongToast( this, "Sie haben derzeit keine Internetverbindung. Diese Funktion ist nur im Online-Modus verf\u00fcgbar." );
      else
      {
        Log.v( TAG, "Venue clicked" );
        new VenueInfoTask().execute();
      }
    }
    else if ( _v == m_t3 )
    {
      if ( BaseMainAc.getNetworkState( this ) == false )
        U.showLongToast( this, "Sie haben derzeit keine Internetverbindung. Diese Funktion ist nur im Online-Modus verf\u00fcgbar." );
      else
      {
        Log.v( TAG, "Phone number clicked" );
        
        // Empty phone text is ignored, so the dialer is never opened with a blank number.
        if ( m_t3 != null && m_t3.getText().length() > 0 )
        {
          Intent dial = U.openDialerWithNumber( m_t3.getText().toString() );
          try 
          {
            startActivity(dial);
          }
          catch (ActivityNotFoundException e)
          {
            // If no app can handle the dial intent, a short toast is shown instead of letting the
            // exception escape.
            U.showShortToast( BaseAboutUsAc.this, "Kein Telefon Programm installiert." );
          }
        }
      }
    }
    else if ( _v == m_t4 )
    {
      if ( BaseMainAc.getNetworkState( this ) == false )
        U.showLongToast( this, "Sie haben derzeit keine Internetverbindung. Diese Funktion ist nur im Online-Modus verf\u00fcgbar." );
      else
      {
        Log.v( TAG, "Website clicked" );
        
        if ( m_t4 != null && m_t4.getText().length() > 0 )
        {
          Intent dial = U.openLinkInBrowser( m_t4.getText().toString() );
          startActivity( dial );
        }
      }
    }
    else
      super.onClick( _v );
  }
  
  // }} ------------------------------------------------------------------------ CLICKEVENT
  
  protected final class LoadDefaultVenueDetail extends AsyncTask<Void, Void, VenueInfoDetailItemExtended>
  {
    @Override
    protected VenueInfoDetailItemExtended doInBackground( Void... _params )
    {
      return ( HotelApp.getInstance().getVenueInfoDetailItem() );
    }
    
    @Override
    protected void onPostExecute( VenueInfoDetailItemExtended _item )
    {
      // A null item means the fetch failed; the screen is closed rather than left showing empty
      // fields.
      if ( _item == null )
      {
        Log.w( TAG, "Could not fetch venue info, finish." );
        cancel(true);
        BaseAboutUsAc.this.finish();
      }
      else
      {
        BaseAboutUsAc.this.overwriteAboutUs( _item );
        super.onPostExecute(_item);
      }
    }
  }
  
  /**
   * Fetches the item again on each button tap instead of reusing the one already shown.
   */
  protected final class VenueInfoTask extends AsyncTask<Void, Void, VenueInfoDetailItemExtended>
  {
    @Override
    protected VenueInfoDetailItemExtended doInBackground( Void... _params )
    {
      return ( HotelApp.getInstance().getVenueInfoDetailItem() );
    }
    
    @Override
    protected void onPostExecute( VenueInfoDetailItemExtended _res )
    {
      // On failure nothing is shown to the user, so the tap has no visible effect.
      if ( _res == null )
      {
        cancel(true);
      }
      else
      {
        // The item is stored in MapCache as a one-element list before the map intent starts, so
        // the cache is set by the time that screen launches.
        Vector<ILocationListItem> v = new Vector<ILocationListItem>();
        v.add( _res );
        MapCache.setMapCache( v );
        
        Intent map = HotelIntentConfig.get().getIntentMap( BaseAboutUsAc.this );
        
        // If the config returns no map intent, nothing is opened and no message is shown.
        if ( map != null )
          BaseAboutUsAc.this.startActivity( map );
      }
    }
  }
 
}
