/*
 * Lists six fixed emergency contacts and opens the dialer for the one tapped. loadContent builds
 * the items from string and drawable resources. setAdapter swaps in EmergencyListAdapter, which
 * draws each row's icon from a local drawable id instead of loading an image. handleListItem reads
 * the number back out of the item's attributes through getStringProperty.
 */
package at.innsbruck.fd.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import at.innsbruck.fd.R;

import com.google.analytics.tracking.android.EasyTracker;
import com.zalledor.core.utils.U;
import com.zalledor.tourism.adapter.BaseTourismListAdapter;
import com.melvitra.shared.listitems.CategoryListItem;
import com.melvitra.shared.listitems.ListItem;

import java.util.List;
import java.util.Vector;

/**
 * List which shows the emergency phone numbers
 */
public class EmergencyAc extends CustomTourismListAc {

	private static final String TAG = EmergencyAc.class.getSimpleName();

	@Override
	protected void onCreate( final Bundle _savedInstanceState )
	{
		Log.v(TAG, "onCreate");

		// Layout
		setContentView(R.layout.activity_list);

		EasyTracker.getTracker().trackView("Notrufnummern");

		// Header & Menu setup
		m_logo = findViewById(R.id.header_logo);
		m_tourism = findViewById(R.id.welcome_lin_menu1);
		m_restaurant = findViewById(R.id.welcome_lin_menu2);
		m_offer = findViewById(R.id.welcome_lin_menu3);
		m_reservation = findViewById(R.id.welcome_lin_menu4);
		m_more = findViewById(R.id.welcome_lin_menu5);
		btn_map = findViewById(R.id.btn_map);
		// The search control in the shared list layout is hidden, since this fixed list has
		// nothing to search.
		findViewById(R.id.search).setVisibility( View.GONE );

		// The header text is set only after super.onCreate has run; the null check lets layouts
		// without a subheader pass.
		final TextView headerTv = (TextView) findViewById(R.id.subheader_text);

		// super
		super.onCreate(_savedInstanceState);

		// set header
		if( headerTv != null ) headerTv.setText(R.string.more_information_caps);
	}

	/**
	 * Load the Content of the EmergencyList.
	 * 
	 * @return list with all emergency entries as ListItems
	 */
	@Override
	protected List<ListItem> loadContent()
	{
		// Each entry passes the id "0" to "5", a title, a subtitle, a drawable id, the values 40
		// and 0, and the matching phone string from resources.
		final List<ListItem> returnList = new Vector<ListItem>();

		returnList.add(CategoryListItem.getInstance("0", this.getResources().getString(R.string.emergency_firefighter),
				this.getResources().getString(R.string.emergency_firefighter_subtitle), R.drawable.ic_info_fire, 40, 0,
				this.getResources().getString(R.string.emergency_firefighter_tel)));
		returnList.add(CategoryListItem.getInstance("1", this.getResources().getString(R.string.emergency_police),
				this.getResources().getString(R.string.emergency_police_subtitle), R.drawable.ic_info_police, 40, 0,
				this.getResources().getString(R.string.emergency_police_tel)));
		returnList.add(CategoryListItem.getInstance("2", this.getResources().getString(R.string.emergency_ambulance),
				this.getResources().getString(R.string.emergency_ambulance_subtitle), R.drawable.ic_info_ambulance, 40,
				0, this.getResources().getString(R.string.emergency_ambulance_tel)));
		returnList.add(CategoryListItem.getInstance("3", this.getResources().getString(R.string.emergency_euro),
				this.getResources().getString(R.string.emergency_euro_subtitle), R.drawable.ic_info_euro, 40, 0,
				this.getResources().getString(R.string.emergency_euro_tel)));
		returnList.add(CategoryListItem.getInstance("4", this.getResources().getString(R.string.emergency_breakdown_service),
				this.getResources().getString(R.string.emergency_breakdown_service_subtitle), R.drawable.ic_info_breakdown, 40,
				0, this.getResources().getString(R.string.emergency_breakdown_service_tel)));
		returnList.add(CategoryListItem.getInstance("5", this.getResources().getString(R.string.emergency_mountain_rescue),
				this.getResources().getString(R.string.emergency_mountain_rescue_subtitle), R.drawable.ic_info_mountain, 40,
				0, this.getResources().getString(R.string.emergency_mountain_rescue_tel)));

		return returnList;
	}

	/**
	 * needed so that we don't use the default adapter from BaseTourismListAdapter
	 */
	@Override
	protected void setAdapter()
	{
		// m_items is handed to the adapter, with 0 as the default icon resource.
		m_adapter = new EmergencyListAdapter(this, m_items, 0);
	}


	/**
	 * Opens the dialer with the emergency number selected by the user.
	 * 
	 * @param _position position of the item in the list.
	 * @param _item current listitem.
	 */
	@Override
	protected void handleListItem(final int _position, final ListItem _item)
	{
		Log.v(TAG, "[handleListItem] " + _item + "/" + _position);

		// Key 5 is looked up among the item's attribute keys. If none matches, getStringProperty
		// returns an empty string, and that is what the dialer receives.
		String tel = getStringProperty(_item.getAttributeKeys(), _item.getAttributeValues(), 5);

		final Intent phone = U.openDialerWithNumber(tel);
		startActivity(phone);
	}

	/**
	 * List adapter which shows the icon from a local drawable resource.
	 */
	class EmergencyListAdapter extends BaseTourismListAdapter
	{
		/**
		 * Rows are inflated from R.layout.li_hotel and filled from the item's basic and extended
		 * info.
		 */
		public EmergencyListAdapter(final Context _context, final List<ListItem> _list, final int _defaulticonresid)
		{
			super(_context, _list, _defaulticonresid);
		}

		/**
		 * Left empty so the base adapter loads no image; getView sets the icon itself.
		 */
		@Override
		protected void loadImage( com.zalledor.tourism.adapter.BaseTourismListAdapter.ViewHolderDefault holder, ListItem item ) {}

		@Override
		public View getView( int _position, View _convertView, ViewGroup _parent )
		{
			// load item to display & inflate view
			ListItem item = m_listData.get(_position);
			ViewHolderDefault holder;

			// A null convertView means there is nothing to recycle, so a row is inflated and its
			// child views are cached in a holder stored as the tag.
			if (_convertView == null)
			{
				Log.d(EmergencyAc.TAG, "View null, inflate");
				_convertView = m_inflater.inflate(R.layout.li_hotel, null);

				holder = new ViewHolderDefault();
				holder.root = (RelativeLayout) _convertView.findViewById(R.id.li_def_root);
				holder.m_image = (ImageView) _convertView.findViewById(R.id.li_def_image);
				holder.m_title = (TextView) _convertView.findViewById(R.id.li_title);
				holder.m_subtitle = (TextView) _convertView.findViewById(R.id.li_subtitle);
				holder.m_price = (TextView) _convertView.findViewById(R.id.li_third);

				// The background is set only when a row is inflated; recycled rows keep it.
				holder.root.setBackgroundResource(R.drawable.ic_listcell_back_info);

				_convertView.setTag(holder);
			}
			else
			{
				Log.v( EmergencyAc.TAG, "View not null, reusing" );
				// The tag was set when this row was inflated, so the holder's views belong to this
				// convertView.
				holder = (ViewHolderDefault) _convertView.getTag();
			}

			// add content of item to convertView
			if (item != null)
			{
				StringBuffer title = new StringBuffer("");
				StringBuffer subtitle = new StringBuffer("");

				// The third text view is hidden before setThirdLine is called further down.
				holder.m_price.setVisibility( View.GONE );

				title.append(item.getBasicInfo());
				subtitle.append(item.getExtendedInfo());

				holder.m_title.setText(title);
				holder.m_subtitle.setText(subtitle);

				// getBasicIconURL is parsed as an integer and used as a drawable resource id; a
				// non-numeric value makes Integer.valueOf throw NumberFormatException.
				holder.m_image.setImageResource( Integer.valueOf( item.getBasicIconURL() ) );

				setFirstLine( item, holder.m_title );
				setSecondLine( item, holder.m_subtitle );
				setThirdLine( item, holder.m_price ); 
			}

			// return final view-item
			return _convertView;
		}
	}

	/**
	 * Returns the value paired with the first key equal to _key. With keys {3, 5}, values {"a",
	 * "b"} and key 5, the result is "b". With no match, null arrays or a values array shorter than
	 * the matching index, the result is "".
	 */
	protected final String getStringProperty(final int[] _attributeTypes, final String[] _attributeValues,
			final int _key)
	{
		String value = null;

		try
		{
			// Set before the loop, so every path out of the try, the catch included, returns a
			// non-null string.
			value = "";
			for (int i = 0; i < _attributeTypes.length; i++)
			{
				if (_attributeTypes[i] == _key)
				{
					value = _attributeValues[i];
					break;
				}
			}
		}
		catch (Exception e)
		{

		}
		return value;
	}
}
