/*
 * Lists content categories that can be cached for offline use, plus a "sync all" row with ID
 * "-10". Each row shows sync state read from shared preferences: the last sync time, whether an
 * update is available, and whether it is currently updating. Tapping a row asks for confirmation.
 * On yes, startSync sets the row's "currently updating" flag and syncContent launches
 * LoadOfflineCache, which runs DownloadUtil in the background and refreshes the list when it
 * finishes. The running task is stored in FDApp, and handleListItem refuses to start a new sync
 * while that task is still running.
 */
package at.innsbruck.fd.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import at.innsbruck.fd.R;
import at.innsbruck.fd.config.FDConfig;
import at.innsbruck.fd.core.FDApp;
import at.innsbruck.fd.util.DownloadUtil;

import com.google.analytics.tracking.android.EasyTracker;
import com.zalledor.core.utils.U;
import com.zalledor.tourism.activities.BaseMainAc;
import com.zalledor.tourism.adapter.BaseTourismListAdapter;
import com.melvitra.shared.listitems.CategoryListItem;
import com.melvitra.shared.listitems.ListItem;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Vector;

/**
 * Activity that displays all available list types of Offline caching.
 */
public class OfflineOptionsAc extends CustomTourismListAc
{
	private static final String TAG = ListAc.class.getSimpleName();
	
	/* Extras */
	public static final String INTENT_EXTRA_INIT_SIGHTSEEING = "init_with_download";

	/**
	 * The preferences and their editor are opened once in onCreate. They are shared by the adapter
	 * (reads), startSync (writes) and DownloadUtil (passed both).
	 */
	private SharedPreferences m_settings 	= null;
	private SharedPreferences.Editor m_editor = null;
	
    @Override
	protected void onCreate(Bundle _savedInstanceState)
	{
    	Log.v(TAG, "onCreate");
    	
		setContentView(R.layout.activity_list);

		// Get tracker.
		EasyTracker.getTracker().trackView("Roaming Info");	

		// Get shared preferences.
		m_settings = 
			getSharedPreferences("com.zalledor.tourism.sharedprefs", Context.MODE_PRIVATE);
		m_editor = m_settings.edit();

		// Init main menu.
		m_logo = findViewById(R.id.header_logo);			
		m_tourism = findViewById(R.id.welcome_lin_menu1);
		m_restaurant = findViewById(R.id.welcome_lin_menu2);
		m_offer = findViewById(R.id.welcome_lin_menu3);
		m_reservation = findViewById(R.id.welcome_lin_menu4);
		m_more = findViewById(R.id.welcome_lin_menu5);	
		btn_map = findViewById(R.id.btn_map);
		// The search view is hidden on this screen.
		findViewById(R.id.search).setVisibility(View.GONE);
		
		TextView headerTv = (TextView) findViewById(R.id.subheader_text);
		
		super.onCreate(_savedInstanceState);

		// The header is set after super.onCreate and only if the layout has a subheader view.
		if(headerTv != null)
		{
			headerTv.setText(R.string.more_roaming_caps);
		}
		
    }
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}
    
	@Override
	public void onClick(View _v)
	{
		// The More menu button does nothing here; all other clicks go to the base handler.
		if(_v == m_more)
		{
			// Do nothing.
		}
		else
		{
			super.onClick(_v);
		}
	}

	@Override
	protected List<ListItem> loadContent()
	{
		// Prepare result.
		List<ListItem> list = new Vector<ListItem>();
		
		// IDs are strings but startSync parses them with Integer.valueOf, so each must be numeric.
		// "-10" is the value doInBackground treats as "download everything".
		list.add(CategoryListItem.getInstance("-10", getResources().getString(R.string.roaming_syncall), 40, 0));
		
		list.add(CategoryListItem.getInstance("14", getResources().getString(R.string.grid_1), 40, 0));
		list.add(CategoryListItem.getInstance("15", getResources().getString(R.string.grid_2), 40, 0));
		list.add(CategoryListItem.getInstance("12", getResources().getString(R.string.grid_3), 40, 0));
		list.add(CategoryListItem.getInstance("1", getResources().getString(R.string.grid_5), 40, 0));
		list.add(CategoryListItem.getInstance("2", getResources().getString(R.string.grid_6), 40, 0));
		list.add(CategoryListItem.getInstance("3", getResources().getString(R.string.grid_7), 40, 0));
		list.add(CategoryListItem.getInstance("5", getResources().getString(R.string.grid_8), 40, 0));
		
		return list;
	}

	@Override
	protected void setAdapter()
	{
		// The adapter uses 0 as its default icon resource.
		m_adapter = new OfflineListAdapter(this, m_items, 0);
	}

	class OfflineListAdapter extends BaseTourismListAdapter
	{
		public OfflineListAdapter(Context _context, List<ListItem> _list, int _defaulticonresid)
		{
			super(_context, _list, _defaulticonresid);
		}
	
		@Override
		protected void loadImage(ViewHolderDefault holder, ListItem _item)
		{
			FDApp.getInstance().downloadImage(_item.getBasicIconURL(),
					holder.m_image, m_defaulticonresid,
					ImageView.ScaleType.CENTER_CROP);
		}

		@Override
		public View getView(int _position, View _convertView, ViewGroup _parent)
		{
			// Get corresponding item for given position.
			ListItem item = m_listData.get(_position);

			// Get view.
			ViewHolderDefault holder;
			// This is the view-holder pattern. A new row is inflated and its child views are
			// cached in a tag only when no recycled view is passed in; otherwise the cached holder
			// is reused.
			if(_convertView == null)
			{
				_convertView = m_inflater.inflate(R.layout.li_offline_options, null);
				holder = new ViewHolderDefault();

				holder.root = (RelativeLayout) _convertView.findViewById(R.id.li_def_root);
				holder.m_image = (ImageView) _convertView.
					findViewById(R.id.li_def_image);
				holder.m_title = (TextView) _convertView.
					findViewById(R.id.li_title);
				holder.m_subtitle = (TextView) _convertView.
					findViewById(R.id.li_subtitle);
				holder.m_price = (TextView) _convertView.
					findViewById(R.id.li_third);
				
				_convertView.setTag(holder);
			}
			else
			{
				holder = (ViewHolderDefault) _convertView.getTag();
			}

			// Fill view with content.
			if(item != null)
			{
				// Timestamps are shown as day.month.year hour:minute.
				SimpleDateFormat sd = new SimpleDateFormat("dd.MM.yyyy HH:mm");

				StringBuffer title = new StringBuffer("");
				// The subtitle starts as the "update available" text and is replaced by the checks
				// below.
				StringBuffer subtitle = new StringBuffer(
						OfflineOptionsAc.this.getResources().getString(R.string.roaming_update_available));
				StringBuffer thirdLine = new StringBuffer("");
				
				title.append(item.getBasicInfo());
				holder.m_title.setText(title);
				setFirstLine(item, holder.m_title);

				// Both lines are cleared first so a recycled row never keeps text from the item it
				// showed before.
				holder.m_subtitle.setText("");
				holder.m_price.setText("");
				
				// The last-sync key is PREF_UPDATE_TIMESTAMP + "_" + id (for item "14", the suffix
				// is "_14"). A stored value of 0 means never synced and keeps the default
				// subtitle.
				if(m_settings.getLong(
						FDConfig.PREF_UPDATE_TIMESTAMP.concat("_")
							.concat(String.valueOf(item.getID())), 0) != 0)
				{
					subtitle = new StringBuffer(
							"(" + OfflineOptionsAc.this.getResources().
								getString(R.string.roaming_last_sync) + " " +
											sd.format(
												m_settings.getLong(
														FDConfig.PREF_UPDATE_TIMESTAMP.concat("_")
														.concat(String.valueOf(item.getID())), 0)
												).concat(")"));
				}
					
				// The update-available key is PREF_UPDATE + id with no underscore, unlike the
				// timestamp key.
				if(m_settings.getBoolean(FDConfig.PREF_UPDATE.
						concat(String.valueOf(item.getID())), false))
				{
					thirdLine.append(OfflineOptionsAc.this.getResources().getString(R.string.roaming_update_available));
				}
	
				// The "currently updating" flag overrides both earlier results: it replaces the
				// subtitle and empties the third line.
				if(m_settings.getBoolean(FDConfig.PREF_CUR_UPDATING + item.getID(), false))
				{
					subtitle = new StringBuffer(OfflineOptionsAc.this.getResources().getString(R.string.roaming_currently_updating));
					thirdLine = new StringBuffer();
				}				
				
				holder.m_subtitle.setMaxLines(3);
				
				subtitle.append(item.getExtendedInfo());
				
				// The subtitle is left blank for the item with ID "10".
				if(item.getID().equals("10") == false)
				{
					holder.m_subtitle.setText(subtitle);
				}
				
				holder.m_price.setText(thirdLine);
				
				setSecondLine(item, holder.m_subtitle);
				setThirdLine(item, holder.m_price);
				
				holder.m_image.setVisibility(View.GONE);
			}

			return _convertView;
		}
	}
	
	private final void syncContent(int _typeID)
	{
		// Refreshing first lets the tapped row show the "currently updating" flag that startSync
		// has just written.
		m_adapter.notifyDataSetChanged();
	
		if(BaseMainAc.getNetworkState(this))
		{
			AsyncTask<Integer, Void, Boolean> execute;
			
			// From API 11, execute would run on the serial executor, so the thread-pool executor
			// is requested explicitly. Older versions fall back to plain execute.
			if(Build.VERSION.SDK_INT >= 11)
			{
				execute = new LoadOfflineCache().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, _typeID);
			}
			else
			{
				execute = new LoadOfflineCache().execute(_typeID);
			}
			
			// The task is kept in FDApp so handleListItem can check whether a download is still
			// running.
			FDApp.setDownloadTask(execute);
		}
		else
		{
			U.showShortToast(this, "No internet connection available");
		}
	}
	
	class LoadOfflineCache extends AsyncTask<Integer, Void, Boolean>
	{
		// Attributes
		int typeID = 0;
		
		@Override
		protected Boolean doInBackground(Integer ... _id)		
		{
			// Get id if available.
			if(_id != null && _id.length > 0)
			{
				// typeID stays 0 if no argument is passed.
				this.typeID = _id[0];
			}
			
			DownloadUtil downloadUtil = new DownloadUtil(
					FDApp.getInstance(), 
					OfflineOptionsAc.this, 
					m_settings,
					m_editor);
			// -10 is the "sync all" row and calls the overload without an ID; every other ID
			// downloads only that category.
			if(typeID == -10)
			{
				downloadUtil.startDownloadWithNotification();
			}
			else
			{
				downloadUtil.startDownloadWithNotification(typeID);
			}
			
			// The result is always false, and onPostExecute ignores it except to refresh the list.
			return false;
		}
	
		@Override
		protected void onPostExecute(Boolean _b)
		{
			m_adapter.notifyDataSetChanged();
		}
	}
	
	private void setSharedPref(String _name, boolean _value)
	{
		m_editor.putBoolean(_name, _value);
		// commit writes the change synchronously before returning.
		m_editor.commit();
	}
	
	@Override
	protected void handleListItem(int _position, final ListItem _item)
	{
		Log.v(TAG, "[handleListItem] " + _item + "/" + _position);
		
		// Only one download may run at a time; while FDApp's task is RUNNING, taps only show a
		// toast.
		if(FDApp.getDownloadTask() != null && 
				FDApp.getDownloadTask().getStatus() == AsyncTask.Status.RUNNING)
		{
			U.showShortToast(this, R.string.info_currently_downloading);
		}
		else
		{
			// Build alertdialog.
			DialogInterface.OnClickListener dialogClickListener = 
					new DialogInterface.OnClickListener()
			{
			    @Override
				public void onClick(DialogInterface dialog, int which)
			    {
			        switch (which)
			        {
			        // Only the positive button is handled; the negative button just closes the
			        // dialog.
			        case DialogInterface.BUTTON_POSITIVE:
			            startSync(_item);
			            break;
			        }
			    }
			};
			
			// Ask for confirmation before syncing.
			new AlertDialog.Builder(this)
			    .setMessage(R.string.info_sync_sure)
			    .setPositiveButton(R.string.info_sync_yes,
			    		dialogClickListener)
			    .setNegativeButton(R.string.info_sync_no,
			    		dialogClickListener).show();
		}
		
	}

	private final void startSync(ListItem _item)
	{
		if(BaseMainAc.getNetworkState(this))
		{
			// The flag is written before the sync starts, so the refresh in syncContent shows the
			// row as updating. Integer.valueOf would throw for a non-numeric ID.
			setSharedPref(FDConfig.PREF_CUR_UPDATING + _item.getID(), true);
			syncContent(Integer.valueOf(_item.getID()));
		}
		else
		{
			U.showShortToast(this, "No internet connection available");
		}
	}
	
}
