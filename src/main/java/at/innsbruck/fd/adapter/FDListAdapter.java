/*
 * Turns a list of ListItem objects into list rows, each with a thumbnail, title, subtitle, third
 * line, an optional type icon and hotel stars. getView inflates li_item only for rows that are not
 * recycled and caches the child views in a ListItemViewHolder stored as the row's tag. It then
 * fills the row by the item's subtype, and for subtypes 0 and 2 by its numeric type, casting to
 * the matching extended item class. Thumbnails go through the shared ImageLoader, whose callback
 * hides the row's progress bar. Distance text uses the app's last known location; town and date
 * text come from static helpers.
 */
package at.innsbruck.fd.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import at.innsbruck.fd.R;
import at.innsbruck.fd.core.FDApp;

import com.zalledor.core.listitems.EventListItemExtended;
import com.zalledor.core.listitems.HotelContentListItemExtended;
import com.zalledor.core.listitems.POIListItemExtended;
import com.zalledor.core.listitems.PlaceListItemExtended;
import com.zalledor.core.listitems.RegionListItemExtended;
import com.zalledor.core.listitems.RestaurantContentListItemExtended;
import com.zalledor.core.listitems.TourListItemExtended;
import com.zalledor.core.utils.FormatterUtils;
import com.zalledor.imageloader.ImageLoader;
import com.melvitra.shared.listitems.ListItem;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Vector;

public final class FDListAdapter extends BaseAdapter {
	private static final String TAG = FDListAdapter.class.getSimpleName();

	protected LayoutInflater m_inflater = null;
	/**
	 * The constructor replaces this with the caller's list object itself, not a copy, or with an
	 * empty Vector when null is passed.
	 */
	protected List<ListItem> m_listData = new Vector<ListItem>();
	private final Context m_ctx;
	private final ImageLoader m_loader;
	/**
	 * Width hint for ImageLoader.bind: one third of the screen width in pixels, e.g. a 1080 px
	 * screen gives 360.
	 */
	private int m_maxWidth = 0;
	/**
	 * Set only by setTypeThumb; when true, rows of subtypes 0 and 2 show a small icon for their
	 * item type.
	 */
	private boolean m_searchtypeThumb = false;

	/**
	 * One static formatter shared by all instances, day.month.year, used by dateStringFormatted.
	 */
	private static DateFormat date = new SimpleDateFormat("dd.MM.yyyy");

	public FDListAdapter(Context _ctx, List<ListItem> _list) {
		super();

		m_loader = FDApp.getImageLoader();

		m_ctx = _ctx;
		m_inflater = LayoutInflater.from(_ctx);

		Resources res = _ctx.getResources();

		DisplayMetrics metrics = res.getDisplayMetrics();
		m_maxWidth = metrics.widthPixels / 3;

		Log.i(TAG, "maximum image width  " + m_maxWidth);

		// Only logs; the computed width is still used, e.g. 1440 / 3 = 480 logs a warning and 480
		// is passed to the loader.
		if (m_maxWidth < 200 || m_maxWidth > 400) {
			Log.w(TAG, "maximum image width fallback " + m_maxWidth);
		}

		if (_list != null)
			m_listData = _list;
		else
			m_listData = new Vector<ListItem>();

	}

	/**
	 * There is no call to turn this off again; rows drawn earlier keep their state until they are
	 * bound again.
	 */
	public final void setTypeThumb() {
		m_searchtypeThumb = true;
	}

	@Override
	public int getCount() {
		return m_listData.size();
	}

	@Override
	public ListItem getItem(int pos) {
		return m_listData.get(pos);
	}

	@Override
	public long getItemId(int position) {
		// The row id is just its position, so ids change when items move.
		return position;
	}

	/**
	 * Cached child views of one inflated row, so recycled rows skip findViewById; stars holds the
	 * five star views at indices 0 to 4.
	 */
	public static class ListItemViewHolder {
		public ImageView image;
		public ProgressBar progress;
		public TextView title;
		public TextView subtitle;
		public TextView third;
		public ImageView typethumb;
		public View hotelRating;
		public View[] stars;
	}

	@Override
	public View getView(int _position, View _convertView, ViewGroup _parent) {

		ListItem item = m_listData.get(_position);
		ListItemViewHolder holder;
		View v = _convertView;

		// A null convertView means a new row is inflated and its holder built; otherwise the
		// holder comes from the tag. Because rows are reused, the branches below set visibility
		// explicitly so fields from the previous item don't stay visible.
		if (v == null) {
			v = m_inflater.inflate(R.layout.li_item, null);

			holder = new ListItemViewHolder();
			holder.image = (ImageView) v.findViewById(R.id.li_image);
			holder.progress = (ProgressBar) v.findViewById(R.id.li_image_progress);

			holder.title = (TextView) v.findViewById(R.id.li_title);
			holder.subtitle = (TextView) v.findViewById(R.id.li_subtitle);
			holder.third = (TextView) v.findViewById(R.id.li_third);
			holder.typethumb = (ImageView) v.findViewById(R.id.li_type_thumb);
			holder.hotelRating = v.findViewById(R.id.li_hotel_stars);

			holder.stars = new View[5];
			holder.stars[0] = v.findViewById(R.id.hotel_star_1);
			holder.stars[1] = v.findViewById(R.id.hotel_star_2);
			holder.stars[2] = v.findViewById(R.id.hotel_star_3);
			holder.stars[3] = v.findViewById(R.id.hotel_star_4);
			holder.stars[4] = v.findViewById(R.id.hotel_star_5);

			v.setTag(holder);

		} else {
			holder = (ListItemViewHolder) v.getTag();
		}
		// list item may be null
		if (item != null) {

			// A null item skips this whole block, and the row is returned as it was.
			handleImageView(item.getBasicIconURL(), holder.image, holder.progress);

			// The stars are hidden first; only the hotel case shows them again.
			holder.hotelRating.setVisibility(View.GONE);

			// Subtypes 0 and 2 get type-specific text, 1 gets title plus optional extended info,
			// and any other subtype is only logged, leaving text from a recycled row in place.
			switch (item.getSubtype()) {
				case 0:
				case 2:

					/* handle all title types */

					holder.title.setMaxLines(2);
					holder.title.setEllipsize(TextUtils.TruncateAt.END);
					holder.title.setText(item.getBasicInfo());

					if (m_searchtypeThumb) {
						holder.typethumb.setVisibility(View.VISIBLE);
						// Each known type code picks the overlay drawable named with the same
						// code; any other code falls back to the 9101 icon.
						switch (item.getType()) {

							case 9101: // POI
								holder.typethumb.setImageResource(R.drawable.cell_overlayicon_9101);
								break;

							case 8002: // Hotel
								holder.typethumb.setImageResource(R.drawable.cell_overlayicon_8002);
								break;

							case 8003: // Restaurant
								holder.typethumb.setImageResource(R.drawable.cell_overlayicon_8003);
								break;

							case 8004: // Localinfo
								holder.typethumb.setImageResource(R.drawable.cell_overlayicon_8004);
								break;

							case 8021: // Ortsplan
								holder.typethumb.setImageResource(R.drawable.cell_overlayicon_8021);
								break;

							case 100: // Event
								holder.typethumb.setImageResource(R.drawable.cell_overlayicon_100);
								break;

							case 8023: // Photoalbum
								holder.typethumb.setImageResource(R.drawable.cell_overlayicon_8023);
								break;

							case 9103: // Tour
								holder.typethumb.setImageResource(R.drawable.cell_overlayicon_9103);
								break;

							default:
								// any other type gets the POI icon
								holder.typethumb.setImageResource(R.drawable.cell_overlayicon_9101);
								break;
						}
					}

					/* handle all subtitle types */

					switch (item.getType()) {
						// Each case casts the item to the class that matches its type code.
						// Distance text appears only when a last location exists and both item
						// coordinates are nonzero; a zero coordinate counts as missing, and the
						// town alone is shown instead.
						case 100: {
							// event
							EventListItemExtended ev = (EventListItemExtended) item;
							if (FDApp.getInstance().getLastLocation() != null && ev.getLatitude() != 0 && ev.getLongitude() != 0) {
								// For events the town comes first and the distance follows; the
								// other types start with the list_distance string and append ",
								// town" through addTown.
								holder.subtitle.setText(getTownFromListItem(item)
										+ ", Entfernung: "
										+ FormatterUtils.formatDistance((int) FormatterUtils.distanceBetween(FDApp
												.getInstance().getLastLocation().getLatitude(), FDApp.getInstance()
												.getLastLocation().getLongitude(), ev.getLatitude(), ev.getLongitude())));
								holder.subtitle.setVisibility(View.VISIBLE);
							} else {
								holder.subtitle.setText(getTownFromListItem(item));
								holder.subtitle.setVisibility(View.VISIBLE);
							}

							// Up to two lines: the date or date range from formatDateString, then
							// the event's subtitle on the next line.
							holder.third.setVisibility(View.VISIBLE);
							holder.third.setMaxLines(2);
							holder.third.setTextColor(m_ctx.getResources().getColor(R.color.li_item_third_text_color));
							holder.third.setText(formatDateString(ev));
							// we can display subtitle here too
							holder.third.append("\n");
							holder.third.append(ev.getSubTitle());

							break;
						}
						case 8002: {
							// hotel
							HotelContentListItemExtended ht = (HotelContentListItemExtended) item;
							if (FDApp.getInstance().getLastLocation() != null && ht.getLatitude() != 0
									&& ht.getLongitude() != 0) {
								holder.subtitle.setText(m_ctx.getString(R.string.list_distance)
										+ FormatterUtils.formatDistance((int) FormatterUtils.distanceBetween(FDApp
												.getInstance().getLastLocation().getLatitude(), FDApp.getInstance()
												.getLastLocation().getLongitude(), ht.getLatitude(), ht.getLongitude()))
										+ addTown(item));
								holder.subtitle.setVisibility(View.VISIBLE);

							} else {
								holder.subtitle.setText(getTownFromListItem(item));
								holder.subtitle.setVisibility(View.VISIBLE);
							}

							holder.third.setTextColor(0xFFCA003A);
							holder.third.setVisibility(View.VISIBLE);
							holder.third.setMaxLines(1);
							holder.third.setText(ht.getPrice());

							// the first character of the star definition holds the number of stars
							String starsdef = ht.getStars();
							int stars = 0;
							try {
								// The first character of the star definition is parsed as a digit,
								// e.g. "4" gives 4; a null, empty or non-digit value throws, the
								// exception is swallowed and stars stays 0.
								stars = Integer.parseInt("" + starsdef.charAt(0));
							} catch (Exception e) {
							}
							// The first 'stars' views are shown and the rest hidden, e.g. 3 shows
							// indices 0 to 2; any digit above 5 shows all five.
							for (int i = 0; i < holder.stars.length; i++) {
								if (i < stars) {
									holder.stars[i].setVisibility(View.VISIBLE);
								} else {
									holder.stars[i].setVisibility(View.GONE);
								}
							}
							// The whole rating container is hidden when no star is shown.
							if (stars > 0) {
								holder.hotelRating.setVisibility(View.VISIBLE);
							} else {
								holder.hotelRating.setVisibility(View.GONE);
							}

							break;
						}
						case 8003: {
							// restaurant
							RestaurantContentListItemExtended rt = (RestaurantContentListItemExtended) item;
							if (FDApp.getInstance().getLastLocation() != null && rt.getLatitude() != 0
									&& rt.getLongitude() != 0) {
								holder.subtitle.setText(m_ctx.getString(R.string.list_distance)
										+ FormatterUtils.formatDistance((int) FormatterUtils.distanceBetween(FDApp
												.getInstance().getLastLocation().getLatitude(), FDApp.getInstance()
												.getLastLocation().getLongitude(), rt.getLatitude(), rt.getLongitude()))
										+ addTown(item));

								holder.subtitle.setVisibility(View.VISIBLE);

							} else {
								holder.subtitle.setText(getTownFromListItem(item));
								holder.subtitle.setVisibility(View.VISIBLE);
							}

							holder.third.setVisibility(View.VISIBLE);
							holder.third.setMaxLines(1);
							holder.third.setTextColor(m_ctx.getResources().getColor(R.color.li_item_title_text_color));
							holder.third.setText(rt.getExtendedInfo());

							break;
						}
						case 8009: {
							// place
							PlaceListItemExtended pl = (PlaceListItemExtended) item;
							if (FDApp.getInstance().getLastLocation() != null && pl.getLatitude() != 0
									&& pl.getLongitude() != 0) {
								holder.subtitle.setText(m_ctx.getString(R.string.list_distance)
										+ FormatterUtils.formatDistance((int) FormatterUtils.distanceBetween(FDApp
												.getInstance().getLastLocation().getLatitude(), FDApp.getInstance()
												.getLastLocation().getLongitude(), pl.getLatitude(), pl.getLongitude()))
										+ addTown(item));
								holder.subtitle.setVisibility(View.VISIBLE);

							} else {
								holder.subtitle.setText(getTownFromListItem(item));
								holder.subtitle.setVisibility(View.VISIBLE);
							}
							holder.third.setVisibility(View.GONE);

							break;
						}
						case 9101: {
							// poi

							POIListItemExtended poi = (POIListItemExtended) item;
							if (FDApp.getInstance().getLastLocation() != null && poi.getLatitude() != 0
									&& poi.getLongitude() != 0) {
								holder.subtitle.setText(m_ctx.getString(R.string.list_distance)
										+ FormatterUtils.formatDistance((int) FormatterUtils.distanceBetween(FDApp
												.getInstance().getLastLocation().getLatitude(), FDApp.getInstance()
												.getLastLocation().getLongitude(), poi.getLatitude(), poi.getLongitude()))
										+ addTown(item));
								holder.subtitle.setVisibility(View.VISIBLE);

							} else {
								holder.subtitle.setText(getTownFromListItem(item));
								holder.subtitle.setVisibility(View.VISIBLE);
							}

							holder.third.setVisibility(View.VISIBLE);
							holder.third.setMaxLines(1);
							holder.third.setTextColor(m_ctx.getResources().getColor(R.color.li_item_title_text_color));
							holder.third.setText(poi.getExtendedInfo());

							break;
						}
						case 9102: {
							// region
							RegionListItemExtended rg = (RegionListItemExtended) item;
							if (FDApp.getInstance().getLastLocation() != null && rg.getLatitude() != 0
									&& rg.getLongitude() != 0) {
								// No town is appended for regions, and getTownFromListItem has no
								// region case, so the fallback branch sets a null text.
								holder.subtitle.setText(m_ctx.getString(R.string.list_distance)
										+ FormatterUtils.formatDistance((int) FormatterUtils.distanceBetween(FDApp
												.getInstance().getLastLocation().getLatitude(), FDApp.getInstance()
												.getLastLocation().getLongitude(), rg.getLatitude(), rg.getLongitude())));
								holder.subtitle.setVisibility(View.VISIBLE);

							} else {
								holder.subtitle.setText(getTownFromListItem(item));
								holder.subtitle.setVisibility(View.VISIBLE);
							}
							holder.third.setVisibility(View.GONE);
							break;
						}
						case 9103: {
							// tour
							TourListItemExtended tr = (TourListItemExtended) item;
							if (FDApp.getInstance().getLastLocation() != null && tr.getLatitude() != 0
									&& tr.getLongitude() != 0) {
								holder.subtitle.setText(m_ctx.getString(R.string.list_distance)
										+ FormatterUtils.formatDistance((int) FormatterUtils.distanceBetween(FDApp
												.getInstance().getLastLocation().getLatitude(), FDApp.getInstance()
												.getLastLocation().getLongitude(), tr.getLatitude(), tr.getLongitude()))
										+ addTown(item));
								holder.subtitle.setVisibility(View.VISIBLE);

							} else {
								holder.subtitle.setText(getTownFromListItem(item));
								holder.subtitle.setVisibility(View.VISIBLE);
							}
							holder.third.setVisibility(View.GONE);
							break;
						}

						// These two types show the title only.
						case 9104:
						case 9105:

							holder.subtitle.setVisibility(View.GONE);
							holder.third.setVisibility(View.GONE);
							break;

						case 8023: {

							// Photo albums show their extended info as a subtitle of up to two
							// lines instead of distance or town.
							holder.subtitle.setMaxLines(2);
							holder.subtitle.setText(item.getExtendedInfo());
							holder.subtitle.setVisibility(View.VISIBLE);

							holder.third.setVisibility(View.GONE);
							break;
						}

						// An unlisted type hides both lower text lines, so only the title and
						// thumbnail remain.
						default:
							Log.w(TAG, "[type formating not implemented] for " + item.getType());

							holder.subtitle.setVisibility(View.GONE);
							holder.third.setVisibility(View.GONE);
							break;
					}
					break;

				case 1:

					holder.title.setMaxLines(2);
					holder.title.setEllipsize(TextUtils.TruncateAt.END);
					holder.title.setText(item.getBasicInfo());

					// Null or empty extended info hides the subtitle, so the title stands alone.
					if (item.getExtendedInfo() != null && item.getExtendedInfo().length() > 0) {
						holder.subtitle.setMaxLines(2);
						holder.subtitle.setEllipsize(TextUtils.TruncateAt.END);
						holder.subtitle.setText(item.getExtendedInfo());
						holder.subtitle.setVisibility(View.VISIBLE);
					} else {
						holder.subtitle.setVisibility(View.GONE);
					}

					holder.third.setVisibility(View.GONE);
					break;

				// Unknown subtypes only get the thumbnail and hidden stars set above; the text
				// fields keep whatever the recycled row held.
				default:
					Log.w(TAG, "[getView] unknown SubType");
					break;
			}

		}
		return v;
	}

	/**
	 * Each bind gets its own callback holding that row's progress bar: on success the bar is
	 * hidden and the image fades in; on error the bar is hidden and the default thumbnail is
	 * shown.
	 */
	private final class CallbackImplementation implements ImageLoader.Callback {
		private final ProgressBar _progress;

		private CallbackImplementation(ProgressBar _progress) {
			this._progress = _progress;
		}

		@Override
		public void onImageLoaded(ImageView imageView, String url) {

			_progress.setVisibility(View.GONE);

			Animation fadeAnim = AnimationUtils.loadAnimation(m_ctx, android.R.anim.fade_in);
			imageView.setAnimation(fadeAnim);
			fadeAnim.start();

		}

		@Override
		public void onImageError(ImageView imageView, String url, Throwable err) {

			_progress.setVisibility(View.GONE);

			imageView.setImageResource(R.drawable.ic_list_default_thumb);

		}
	}

	private final void handleImageView(String url, ImageView _img, ProgressBar _progress) {

		if (url != null && url.length() > 7) {

			ImageLoader.BindResult bindResult = m_loader.bind(_img, url, m_maxWidth, new CallbackImplementation(_progress));

			// LOADING shows the spinner until the callback hides it, OK hides it at once; any
			// other result leaves its visibility as it was.
			if (bindResult.equals(ImageLoader.BindResult.LOADING)) {
				_progress.setVisibility(View.VISIBLE);
			} else if (bindResult.equals(ImageLoader.BindResult.OK)) {
				_progress.setVisibility(View.GONE);
			}
		} else {
			_progress.setVisibility(View.GONE);
			_img.setImageResource(R.drawable.ic_list_default_thumb);
		}

	}

	/**
	 * The date text comes from the item's start and end times through dateStringFormatted.
	 */
	protected String formatDateString(EventListItemExtended _event) {
		return dateStringFormatted(_event.getDateStart(), _event.getDateEnd());
	}

	/**
	 * Gives ", town" for appending after the distance text, or an empty string when the town is
	 * null or empty.
	 */
	private static final String addTown(ListItem _item) {
		String town = getTownFromListItem(_item);
		if (town != null && town.length() > 0) {
			return ", " + town;
		} else {
			return "";
		}
	}

	private static final String getTownFromListItem(ListItem _item) {

		String ret = null;

		// Only types 100, 8002, 8003, 9101, 9103 and 8009 have a town; any other type returns
		// null.
		switch (_item.getType()) {
			case 100: {
				EventListItemExtended ev = (EventListItemExtended) _item;
				ret = ev.getTown();
				break;
			}
			case 8002: {
				HotelContentListItemExtended ht = (HotelContentListItemExtended) _item;
				ret = ht.getTown();
				break;
			}
			case 8003: {
				RestaurantContentListItemExtended rt = (RestaurantContentListItemExtended) _item;
				ret = rt.getTown();
				break;
			}
			case 9101: {
				POIListItemExtended poi = (POIListItemExtended) _item;
				ret = poi.getTown();
				break;
			}
			case 9103: {
				TourListItemExtended tr = (TourListItemExtended) _item;
				ret = tr.getTown();
				break;
			}
			case 8009: {
				PlaceListItemExtended pl = (PlaceListItemExtended) _item;
				ret = pl.getTown();
				break;
			}
		}

		return ret;
	}

	/**
	 * An end of -1 means the event has no end, and only the start date is shown. Start and end on
	 * the same calendar day give one date; otherwise the result is "start - end", both as
	 * dd.MM.yyyy in the device time zone.
	 */
	public static final String dateStringFormatted(long _utcStart, long _utcEnd) {

		final String dateStr;
		Calendar calStart = Calendar.getInstance();
		Calendar calEnd = Calendar.getInstance();
		calStart.setTimeInMillis(_utcStart);
		calEnd.setTimeInMillis(_utcEnd);
		// The check uses the raw end value, so setting calEnd above has no effect when it is -1.
		if (_utcEnd == -1) {
			// endless event
			dateStr = date.format(calStart.getTime());
		} else {
			// time span
			if (calStart.get(Calendar.DAY_OF_YEAR) == calEnd.get(Calendar.DAY_OF_YEAR)
					&& calStart.get(Calendar.YEAR) == calEnd.get(Calendar.YEAR)) {
				// same date
				dateStr = date.format(calStart.getTime());
			} else {
				// different dates
				dateStr = date.format(calStart.getTime()) + " - " + date.format(calEnd.getTime());
			}
		}
		return dateStr;
	}

}
