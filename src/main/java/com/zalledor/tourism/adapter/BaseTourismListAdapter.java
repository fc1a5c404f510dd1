/*
 * Binds a list of ListItem objects to recycled rows built from one row layout, filling a title, a
 * subtitle, a price field and an image for each row. getView reuses a row's ViewHolderDefault
 * through the view tag and resets the parts that differ between item types. It then picks the text
 * and layout by the item's type code. After that default text is set, the empty setFirstLine,
 * setSecondLine and setThirdLine hooks and loadImage run, so a subclass can override any of them
 * to change a row. The list given to the constructor is held by reference, so changes to it show
 * up on the next getCount or getView.
 */
package com.zalledor.tourism.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalledor.core.R;
import com.zalledor.core.listitems.EventListItemExtended;
import com.zalledor.core.listitems.OfferContentListItemExtended;
import com.zalledor.core.listitems.PhotoAlbumListItemExtended;
import com.zalledor.core.listitems.PlaceListItemExtended;
import com.zalledor.tourism.activities.BaseTourismDetailAc;
import com.zalledor.tourism.connector.TourismApp;
import com.melvitra.shared.listitems.ListItem;

import java.util.List;
import java.util.Vector;

public class BaseTourismListAdapter extends BaseAdapter {
	/* debugging */
	private static final String TAG = BaseTourismListAdapter.class.getSimpleName();
	/* local variables */
	protected boolean m_isCustomBackground = false;
	protected int m_firstBackgroundSelector = 0;
	protected int m_secondBackgroundSelector = 0;
	protected LayoutInflater m_inflater = null;
	protected List<ListItem> m_listData = new Vector<ListItem>();
	protected int m_defaulticonresid = -1;
	/**
	 * Applied only when a row is first inflated, so rows already created keep their old
	 * background; zero keeps the background from the layout XML.
	 */
	protected int m_backgroundresid = 0;

	public BaseTourismListAdapter(final Context _context, final List<ListItem> _list,
			final int _defaulticonresid) {
		super();
		m_inflater = LayoutInflater.from(_context);
		// A null list becomes an empty Vector so getCount returns 0 instead of failing; a non-null
		// list is stored as the same object, not copied.
		if (_list != null) {
			m_listData = _list;
		} else {
			m_listData = new Vector<ListItem>();
		}
		m_defaulticonresid = _defaulticonresid;
	}

	public final void setBackgroundResID(final int _resID) {
		m_backgroundresid = _resID;
	}

	public final void setAlternatingBackground(final Resources _resources, final int _firstBackgroundSelector,
			final int _secondBackgroundSelector) throws Resources.NotFoundException {
		m_firstBackgroundSelector = _firstBackgroundSelector;
		m_secondBackgroundSelector = _secondBackgroundSelector;
		m_isCustomBackground = true;
	}


	@Override
	public int getCount() {

		return m_listData.size();
	}

	@Override
	public ListItem getItem(final int position) {
		return m_listData.get(position);
	}

	@Override
	public long getItemId(final int position) {
		// The position doubles as the id, so an item's id changes when items before it are
		// inserted or removed.
		return position;
	}

	@Override
	public View getView(final int _position, View _convertView, final ViewGroup _parent) {
		final ListItem listItem = m_listData.get(_position);
		ViewHolderDefault holder;
		// A null convertView means no row is free to reuse: inflate one and cache its child views
		// in a holder stored as the tag, so later calls for recycled rows skip the findViewById
		// lookups.
		if (_convertView == null) {
			Log.v(TAG, "View null, inflate");
			_convertView = m_inflater.inflate(R.layout.li_hotel, null);
			holder = new ViewHolderDefault();

			// other common elements (Image)
			holder.root = (RelativeLayout) _convertView.findViewById(R.id.li_def_root);
			holder.m_image = (ImageView) _convertView.findViewById(R.id.li_def_image);
			holder.m_title = (TextView) _convertView.findViewById(R.id.li_def_basic_info);
			holder.m_subtitle = (TextView) _convertView.findViewById(R.id.li_def_extended_info);
			holder.m_price = (TextView) _convertView.findViewById(R.id.li_def_price);
			if (m_backgroundresid != 0) {
				holder.root.setBackgroundResource(m_backgroundresid);
			} else {
				Log.d(TAG, "No list back res found, used default from xml.");
			}
			_convertView.setTag(holder);
		} else {
			holder = (ViewHolderDefault) _convertView.getTag();
		}

		// A null entry is skipped, and the row is returned without new text or a new image.
		if (listItem != null) {
			// set default both line elements on default gone..
			final StringBuffer firstLine = new StringBuffer("");
			final StringBuffer secondLine = new StringBuffer("");
			// Rows are recycled, so price visibility and subtitle visibility and height are reset
			// here. Otherwise a case that changes them would carry over into the next item shown in
			// that row.
			holder.m_price.setVisibility(View.GONE);
			holder.m_subtitle.setVisibility(View.VISIBLE);
			holder.m_subtitle.setMaxLines(3);
			// The type code picks both the text layout and the subclass the item is cast to; an
			// item whose code does not match its class throws ClassCastException here.
			switch (listItem.getType()) {
			case 100: {
				final EventListItemExtended eventListItemExtended = (EventListItemExtended) listItem;

				holder.m_title.setMaxLines(1);
				holder.m_title.setSingleLine();
				holder.m_title.setEllipsize(TextUtils.TruncateAt.END);
				holder.m_subtitle.setMaxLines(3);
				holder.m_subtitle.setEllipsize(TextUtils.TruncateAt.END);
				firstLine.append(eventListItemExtended.getTitle());
				// The second line becomes the formatted date span, a newline, then the event's
				// subtitle.
				secondLine.append(formatDateString(eventListItemExtended));
				secondLine.append("\n");
				secondLine.append(eventListItemExtended.getSubTitle());
				break;
			}
			case 1200: {
				Log.d(TAG, "getView() album - pos: " + _position);
				Log.d(TAG, "getView() album - url: " + listItem.getBasicIconURL());

				firstLine.append(listItem.getBasicInfo());
				final String extInfo = listItem.getExtendedInfo();
				// The extended info gets its own line only when non-empty: "Summer" with 12
				// pictures gives "Summer\n12 Fotos", while an empty string gives just "12 Fotos".
				if (extInfo.length() > 0) {
					secondLine.append(extInfo + "\n");
				}
				final PhotoAlbumListItemExtended albumListItemExtended = (PhotoAlbumListItemExtended) listItem;
				secondLine.append(String.valueOf(albumListItemExtended.getPicturesCount()));
				secondLine.append(" Fotos");
				break;
			}
			case 1500: {
				final RelativeLayout.LayoutParams vLayParam = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				final RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) holder.m_title
						.getLayoutParams();
				// Adds a vertical-centering rule to the title's existing layout params and hides
				// the subtitle, so the title alone sits in the middle of the row.
				p.addRule(RelativeLayout.CENTER_VERTICAL, holder.m_title.getId());
				holder.m_title.setLayoutParams(p);
				firstLine.append(listItem.getBasicInfo());
				holder.m_subtitle.setVisibility(View.GONE);
				break;
			}
			case 8004: {
				final OfferContentListItemExtended offerItem = (OfferContentListItemExtended) listItem;
				holder.m_title.setMaxLines(2);

				// Only this case shows the price view; the reset above hides it for every other
				// type.
				holder.m_price.setVisibility(View.VISIBLE);
				holder.m_price.setText(offerItem.getPrice());
				holder.m_subtitle.setMaxLines(2);
				firstLine.append(listItem.getBasicInfo());
				secondLine.append(listItem.getExtendedInfo());

				break;
			}
			case 8009: {
				final PlaceListItemExtended placeListItemExtended = (PlaceListItemExtended) listItem;
				holder.m_title.setMaxLines(2);
				holder.m_subtitle.setMaxLines(2);
				firstLine.append(placeListItemExtended.getBasicInfo());
				secondLine.append(placeListItemExtended.getExtendedInfo());
				break;
			}
			default:
				holder.m_price.setVisibility(View.GONE);
				holder.m_subtitle.setMaxLines(3);
				firstLine.append(listItem.getBasicInfo());
				secondLine.append(listItem.getExtendedInfo());
				break;
			}
			// generalise from first to second to third line, set defaults here
			holder.m_title.setText(firstLine);
			holder.m_subtitle.setText(secondLine);

			// The hooks run after the default text is set, so an override sees what the switch
			// wrote and can replace it.
			setFirstLine(listItem, holder.m_title);
			setSecondLine(listItem, holder.m_subtitle);
			setThirdLine(listItem, holder.m_price);
			loadImage(holder, listItem);

		}
		return _convertView;
	}
	
	/**
	 * Uses the same formatter as BaseTourismDetailAc, built from the event's start and end dates.
	 */
	protected String formatDateString(final EventListItemExtended _eventListItemExtended) {
		return BaseTourismDetailAc.dateStringFormatted(_eventListItemExtended.getDateStart(),
				_eventListItemExtended.getDateEnd());
	}

	protected void setFirstLine(final ListItem _item, final TextView _tv1) {

	}

	protected void setSecondLine(final ListItem _item, final TextView _tv2) {

	}

	protected void setThirdLine(final ListItem _item, final TextView _tv3) {

	}

	/**
	 * Passes the icon URL and the row's ImageView to the app-wide TourismApp instance, which does
	 * the download.
	 */
	protected void loadImage(final ViewHolderDefault holder, final ListItem _item) {
		TourismApp.getInstance().downloadImage(_item.getBasicIconURL(), holder.m_image);
	}


	/**
	 * Holds the child views of one inflated row; stored as the row's tag and read back when the
	 * row is recycled.
	 */
	public static class ViewHolderDefault {
		public RelativeLayout root;
		public ImageView m_image;
		public TextView m_title;
		public TextView m_subtitle;
		public TextView m_price;
	}
}
