/*
 * Abstract list screen: subclasses implement loadContent, which runs in the background, and
 * setAdapter, which builds m_adapter from m_items. LoadContent hides the list and shows progress,
 * calls loadContent, then either stores the items and binds the adapter or shows a no-results
 * view. Content loads in onCreate and again in onResume once the last fetch is more than 25 s old.
 * A tap is sent, according to the item's type, to an intent from TourismIntentConfig. Coupons go
 * through a confirm dialog and CouponRedeemTask, which reloads the list, and the map button turns
 * m_items into locations for the map screen.
 */
package com.zalledor.tourism.activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zalledor.core.R;
import com.zalledor.core.asynctasks.ConvertToMapTask;
import com.zalledor.core.connector.response.InteractionResponse;
import com.zalledor.core.listitems.CouponListItemExtended;
import com.zalledor.core.listitems.ILocationListItem;
import com.zalledor.core.listitems.PhotoAlbumListItemExtended;
import com.zalledor.core.listitems.PlaceListItemExtended;
import com.zalledor.core.listitems.RegionListItemExtended;
import com.zalledor.core.listitems.VideoListItemExtended;
import com.zalledor.core.listitems.WebcamListItemExtended;
import com.zalledor.core.map.MapCache;
import com.zalledor.core.utils.U;
import com.zalledor.tourism.adapter.BaseTourismListAdapter;
import com.zalledor.tourism.config.TourismIntentConfig;
import com.zalledor.tourism.connector.TourismApp;
import com.melvitra.shared.listitems.ListItem;

import java.util.List;
import java.util.Vector;

public abstract class BaseTourismListAc extends BaseMenuListAc {

	/** TAG. */
	private static final String TAG = BaseTourismListAc.class.getSimpleName();

	protected LinearLayout m_progressView = null;
	protected View m_noResults = null;
	protected TextView m_noResultTxt = null;

	protected ListView m_listView = null;
	protected BaseAdapter m_adapter = null;

	/**
	 * Two background resource ids for alternating rows, applied only when both are non-zero and
	 * the adapter is a BaseTourismListAdapter.
	 */
	protected int m_listBackgroundResId1 = 0;
	protected int m_listBackgroundResId2 = 0;

	/**
	 * Replaced wholesale after each load rather than changed in place; onMapClick reads whatever
	 * list is current.
	 */
	protected List<ListItem> m_items = new Vector<ListItem>();

	protected View m_search = null;
	/**
	 * Its click listener is attached in onCreate only if it is already non-null when that step
	 * runs.
	 */
	protected View btn_map = null;

	/**
	 * 25000, compared with a difference in milliseconds, so the cooldown is 25 seconds.
	 */
	private static final int REFRESH_COOLDONW_INSEC = 1000 * 25;

	/**
	 * Set when the activity is constructed, so the onResume that follows onCreate skips a second
	 * load; onCreate has already started one.
	 */
	protected long m_lastFetch = System.currentTimeMillis();

	@Override
	protected void onCreate(Bundle _savedInstanceState) {
        Log.v(TAG, "onCreate");
		super.onCreate(_savedInstanceState);
        m_progressView = (LinearLayout) findViewById(R.id.general_progressbar);
        m_listView = getListView();

        //show progress animation while activity is empty
        this.m_progressView.setVisibility(View.VISIBLE);

		if (btn_map != null) {
			btn_map.setOnClickListener(this);
		}

		this.setCustomHeader();

		invokeRefresh();

	}

	protected void setCustomHeader() {

	}

	@Override
	protected void onResume() {
        // Example: resuming 30 s after the last fetch gives 30000 > 25000, so the list refreshes;
        // resuming after 20 s does not.
        if ((System.currentTimeMillis() - m_lastFetch) > REFRESH_COOLDONW_INSEC) {
            Log.d(TAG, "Refreshing content");
            invokeRefresh();
        }
		super.onResume();
	}

	protected void invokeRefresh() {
		// From API 11, plain execute() runs AsyncTasks one after another, so the thread-pool
		// executor lets this load run alongside other tasks.
		if (Build.VERSION.SDK_INT >= 11) {
			new LoadContent().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		} else {
			new LoadContent().execute();
		}
	}

	@Override
	protected void onListItemClick(ListView _listVIew, View _view,
			int _position, long _id) {

		ListItem itemAtPosition = (ListItem) _listVIew
				.getItemAtPosition(_position);

		this.handleListItem(_position, itemAtPosition);

	}

	/**
	 * Each case casts the item to the class that its type implies, so an item whose class does not
	 * match its type throws ClassCastException. Types not listed are only logged.
	 */
	protected void handleListItem(int _position, ListItem _item) {

		Log.v(TAG, "onListItemClick " + _item);


		switch (_item.getType()) {
		case 100:

			Intent i = TourismIntentConfig.get().getDetail(this, _item);
			startActivity(i);

			break;

		case 1200:

			PhotoAlbumListItemExtended photoAlbumItem = (PhotoAlbumListItemExtended) _item;

			Intent intentPhotoAlbum = TourismIntentConfig.get()
					.getIntentPhotoAlbum(this, photoAlbumItem.getAlbumID(),
							photoAlbumItem.getAlbumProviderID());
			this.startActivity(intentPhotoAlbum);

			break;
		
		case 1500:
			VideoListItemExtended tmpVideo = (VideoListItemExtended) _item;
			
			Intent videoIntent = TourismIntentConfig.get().getVideoIntent(this, tmpVideo.getVideoUrl());
			
			startActivity(videoIntent);
			break;

		case 8008: {
			CouponListItemExtended cl = (CouponListItemExtended) _item;
            couponClicked(cl);

			break;
		}

		case 8009:
			PlaceListItemExtended placeListItem = (PlaceListItemExtended) _item;


			// hasSubList is an int: 1 opens a sub-list, 0 opens the detail, and any other value is
			// only logged; the final debug log runs in every case.
			if (placeListItem.hasSubList() == 1) {
				Intent intentSublist = TourismIntentConfig.get()
						.getSubListIntent(this, placeListItem.getPhotoURL(),
								placeListItem.getType(), placeListItem.getID(),
								placeListItem.getProvider());
				this.startActivity(intentSublist);
			} else if (placeListItem.hasSubList() == 0) {
				Intent intentDetail = TourismIntentConfig.get().getDetail(this,
						_item);
				this.startActivity(intentDetail);
			} else {
				Log.w(TAG, _item.getType()
						+ "cant handle listitem click, sublist/detail problem");
			}
			Log.d(TAG, "Load place detail");

			break;
		case 9102:
			RegionListItemExtended reg = (RegionListItemExtended) _item;
			// Regions and webcams open a sub-list with an empty photo URL and use getPID as the
			// provider.
			Intent regionintentSublist = TourismIntentConfig.get()
					.getSubListIntent(this, "", reg.getType(), reg.getID(),
							reg.getPID());
			this.startActivity(regionintentSublist);
			break;
		case 9104: {
			Intent detailIntent = TourismIntentConfig.get().getDetail(this, _item);
			startActivity(detailIntent);
			break;
		}
		case 9105:
			WebcamListItemExtended web = (WebcamListItemExtended) _item;
			Intent webcamintentSublist = TourismIntentConfig.get()
					.getSubListIntent(this, "", web.getType(), web.getID(),
							web.getPID());
			this.startActivity(webcamintentSublist);
			break;
		
		default:
			Log.w(TAG, _item.getType()
					+ " ListItem.TYPE does not have a detail view.");
		}

	}

	/**
	 * Offline gives only a toast. A coupon that is not yet redeemed opens a confirm dialog. A
	 * redeemed coupon, and also a null item, falls to the already-redeemed toast.
	 */
	private void couponClicked(CouponListItemExtended _item) {
        if (!BaseMainAc.getNetworkState(this)) {
			U
					.showLongToast(
							this,
							"Sie haben derzeit keine Internetverbindung. Diese Funktion ist nur im Online-Modus verfügbar.");
		} else if (_item != null && !_item.isRedeemed()) {

            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dia_coupon_redeem);
            dialog.setCancelable(true);

            TextView title = (TextView) dialog.findViewById(R.id.dia_coupon_title);
            TextView text = (TextView) dialog.findViewById(R.id.dia_coupon_text);

            ImageView image = (ImageView) dialog.findViewById(R.id.dia_coupon_image);

            title.setText(_item.getBasicInfo());
            text.setText(_item.getExtendedInfo());

            TourismApp.getInstance().downloadImage(_item.getBasicIconURL(),
                    image);

            Button btn_accept = (Button) dialog.findViewById(R.id.dia_coupon_accept);

            // Listeners are attached only if the layout contains the buttons; accepting starts the
            // redeem task and closes the dialog, and denying just closes it.
            if (btn_accept != null) {
                btn_accept.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (_item != null) {
                            new CouponRedeemTask(_item).execute();
                            dialog.dismiss();
                        }
                    }
                });
            }

            Button btn_deny = (Button) dialog.findViewById(R.id.dia_coupon_deny);

            if (btn_deny != null) {
                btn_deny.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
            dialog.show();


		} else {
            U.showShortToast(this,
                    "Gutschein wurde bereits eingelöst");
		}
	}

	@Override
	public void onClick(View _v) {

		// Compared with equals, so a null btn_map simply never matches and the click goes to the
		// superclass.
		if (_v.equals(this.btn_map)) {
			Log.d(TAG, "onClick map");
			this.onMapClick();
		} else {
			super.onClick(_v);
		}
	}

	/**
	 * Converts the current m_items in the background. A non-empty result is stored in the static
	 * MapCache before the map activity starts, and the cast assumes the task returns a Vector. An
	 * empty or null result gives a toast instead.
	 */
	protected final void onMapClick() {
		
		new ConvertToMapTask(m_items) {
			@Override
			protected void onPostExecute(List<ILocationListItem> _result) {				
				if (_result != null && _result.size() > 0) {
					MapCache.setMapCache((Vector<ILocationListItem>) _result);
					startActivity(TourismIntentConfig.get().getIntentMap(
							BaseTourismListAc.this));
				} else {
					Toast.makeText(BaseTourismListAc.this,
							R.string.detail_map_no_location_to_show,
							Toast.LENGTH_SHORT).show();
				}
			}
		}.execute();
	}

	/**
	 * Uses plain execute(), unlike invokeRefresh, so on API 11+ this load waits behind other
	 * serial AsyncTasks.
	 */
	protected void startLoadContentTask() {
		new LoadContent().execute();
	}

    /**
     * Class which executes loadContent in AsynchTask
     */
    class LoadContent extends AsyncTask<Void, Void, List<ListItem>> {
        @Override
        protected void onPreExecute() {
            // The list and the no-results view are each hidden only if they exist; m_noResults is
            // null until an empty load has looked it up.
            if (m_listView != null) {
                m_listView.setVisibility(View.GONE);
            }
            m_progressView.setVisibility(View.VISIBLE);
            if (m_noResults != null) {
                m_noResults.setVisibility(View.GONE);
            }
        }


        @Override
        protected List<ListItem> doInBackground(Void... params) {
            // Any exception from loadContent is logged and becomes null, which onPostExecute
            // handles as an empty result.
            List<ListItem> list = null;
            try {
                list = loadContent();
            } catch (Exception e) {
                Log.e(TAG, "loadContent failed", e);
            }
            return list;
        }

        @Override
        protected void onPostExecute(List<ListItem> _items) {
            Log.v(TAG, "onPostExecute");
            // Updated on both the empty and the filled path, so an empty load also delays the next
            // onResume refresh by 25 s.
            m_lastFetch = System.currentTimeMillis();
            // On an empty result, m_items is reset to an empty list and the no-results view is
            // looked up and shown; its text depends on connectivity. The list view stays hidden.
            if (_items == null || _items.size() == 0) {
                m_items = new Vector<ListItem>();
                m_noResults = findViewById(R.id.general_noresult);
                m_noResults.setVisibility(View.VISIBLE);

                m_noResultTxt = (TextView) findViewById(R.id.general_noresult_text);

                if (BaseMainAc.getNetworkState(BaseTourismListAc.this)) {
                    m_noResultTxt.setText(R.string.info_no_search_results);
                } else {
                    m_noResultTxt
                            .setText("Sie haben derzeit keine Internetverbindung. Inhalte wurden nicht geladen bzw. aktualisiert.");
                }

                m_progressView.setVisibility(View.GONE);

            } else {
                // setAdapter builds the adapter first, and then the setCustomAdapter hook may
                // adjust it. m_noResults is cleared so the next onPreExecute skips it; the view
                // was already hidden there.
                m_items = _items;
                setAdapter();
                setCustomAdapter();
                m_noResults = null;

                if (m_listBackgroundResId1 != 0 && m_listBackgroundResId2 != 0) {
                    if (m_adapter instanceof BaseTourismListAdapter) {
                        ((BaseTourismListAdapter) m_adapter)
                                .setAlternatingBackground(getResources(),
                                        m_listBackgroundResId1,
                                        m_listBackgroundResId2);
                    }
                }

                setListAdapter(m_adapter);
                m_progressView.setVisibility(View.GONE);
                if (m_listView != null) {
                    m_listView.setVisibility(View.VISIBLE);
                }
            }

            // Runs after both the empty and the filled path, as a hook for subclasses.
            loadContentFinished();

        }
    }

	protected abstract List<ListItem> loadContent();

	protected void setCustomAdapter() {
	}

	protected void loadContentFinished() {
	}


	/**
	 * Redeems one coupon by its ID and PID in the background. On success it tells TourismApp that
	 * the coupon list changed and reloads this list; on failure it only logs the error code and
	 * text, and the list is not reloaded.
	 */
	class CouponRedeemTask extends AsyncTask<Void, Void, InteractionResponse> {

		private final CouponListItemExtended m_cl;

		public CouponRedeemTask(CouponListItemExtended _cl) {
			this.m_cl = _cl;
		}

		@Override
		protected InteractionResponse doInBackground(Void... params) {
			return (this.m_cl == null ? null : TourismApp.getInstance()
					.redeemCoupon(this.m_cl.getID(), this.m_cl.getPID()));
		}

		@Override
		protected void onPostExecute(InteractionResponse result) {
			if (result != null && result.isSuccess()) {
				Log.d(TAG, "Redeem coupon successul");
				TourismApp.getInstance().couponListChanged();
				new LoadContent().execute(); // reload list
			} else if (result == null) {
				Log.e(TAG, "Redeem coupon failure");
			} else {
				Log.e(TAG, "Redeem coupon failure " + result.getErrorCode());
				Log.e(TAG, "Reason " + result.getErrorText());
			}
		}
	}

	protected abstract void setAdapter();

}
