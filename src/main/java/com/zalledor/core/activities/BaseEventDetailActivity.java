/*
 * Shows the details of one event. Its event id and partner id come from the launching intent,
 * loadDetailData fetches the event through the SG singleton, and setContent fills in the distance,
 * the attendee count and the attend state from it. Every click goes through one onClick
 * dispatcher, which handles attend or unattend, like, share, the subscriber list, the header image
 * toggle and the map. Network work for like, share and the attendee list runs in AsyncTasks that
 * read the shared m_eventItem and report back on the UI thread. A like or share result of 501
 * starts a Facebook login, and its listener hands the user id and token to SG.
 */
package com.zalledor.core.activities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalledor.core.IntentConfig;
import com.zalledor.core.R;
import com.zalledor.core.connector.SG;
import com.zalledor.core.detailitems.EventDetailItemExtended;
import com.zalledor.core.facebook.DialogError;
import com.zalledor.core.facebook.Facebook;
import com.zalledor.core.facebook.FacebookError;
import com.zalledor.core.facebook.FacebookHelper;
import com.zalledor.core.listitems.ILocationListItem;
import com.zalledor.core.listitems.UserListItemExtended;
import com.zalledor.core.utils.U;
import com.zalledor.core.widget.HorizontalListView;
import com.zalledor.imageloader.ImageLoader;
import com.melvitra.shared.listitems.ListItem;

import java.net.URLDecoder;
import java.util.List;
import java.util.Vector;

/**
 * BaseEventDetailActivity holds the functionality of the event detail screen.
 */
public abstract class BaseEventDetailActivity extends BaseDetailActivity
{
	private static final String TAG = BaseEventDetailActivity.class.getSimpleName();

	/**
	 * Intent extra keys: the event id is read as a String and the partner id as an int.
	 */
	public static final String INTENT_EVENTID = "com.eventdetailactivity.eventId";
	public static final String INTENT_PARTNERID = "com.eventdetailactivity.partnerId";

	protected TextView m_attendees;
	protected HorizontalListView m_eventAttendees;
	protected View m_like_btn;
	protected ImageView m_map_btn;

	protected ImageView m_invite_btn;
	/**
	 * Both ids stay at these defaults until onCreate reads the intent, and there a missing partner
	 * id becomes -1, not 0.
	 */
	private String m_eventId = null;
	private int m_partnerId = 0;
	/**
	 * One loader shared by every row of UserBarAdapter.
	 */
	protected ImageLoader m_loader = new ImageLoader();
	protected View m_special_btn = null;
	protected View m_attend_btn = null;
	protected LinearLayout m_attendeesContainer = null;

	protected TextView m_attend_btn_text = null;
	/**
	 * Written on a background thread by LoadSubscriberList.doInBackground and read in its
	 * onPostExecute on the UI thread.
	 */
	protected Vector<ListItem> m_subscriberList = null;
	/**
	 * Starts from the event's own flag in setContent, then flips locally on each attend click.
	 */
	protected boolean m_isAttending = false;
	protected EventDetailItemExtended m_eventItem = null;
	/**
	 * Taken from the event in setContent and then changed by ±1 on each attend click, so it can
	 * differ from the server count.
	 */
	protected int m_attendeeCount = 0;

	/**
	 * reads the event ids from the intent and registers the click listeners
	 */
	@Override
	protected void onCreate(Bundle _savedInstanceState)
	{
		Log.v(TAG, "[onCreate]");

		// The ids are stored before super.onCreate runs, so they are already set if the base class
		// loads the detail data during that call.
		Intent callingIntent = getIntent();
		this.m_eventId = callingIntent.getStringExtra(BaseEventDetailActivity.INTENT_EVENTID);
		this.m_partnerId = callingIntent.getIntExtra(BaseEventDetailActivity.INTENT_PARTNERID, -1);

		super.onCreate(_savedInstanceState);

		// Listeners are set only for views that are non-null once super.onCreate returns, so a
		// view assigned later gets no listener here.
		if( this.m_special_btn != null )
			this.m_special_btn.setOnClickListener(this);
		if( this.m_attend_btn != null )
			this.m_attend_btn.setOnClickListener(this);
		if( this.m_like_btn != null )
			this.m_like_btn.setOnClickListener(this);
		if( this.m_invite_btn != null )
			this.m_invite_btn.setOnClickListener(this);
		if( this.m_attendeesContainer != null )
			this.m_attendeesContainer.setOnClickListener(this);
		if( this.m_map_btn != null)
			this.m_map_btn.setOnClickListener(this);
	}

	@Override
	protected void setContent()
	{
		// Relies on m_eventItem being set by loadDetailData; a null event would throw on the first
		// getter below.
		super.setContent();

		int distance = this.m_eventItem.getDistanceInMeter();
		// The distance string from U.getDistanceFromMeter follows the localized label and a space.
		this.m_infoFooter.setText(getResources().getString(R.string.eventdetail_distance) + " "
				+ U.getDistanceFromMeter(distance));
		
		this.m_attendeeCount = this.m_eventItem.getAttendeesCount();

		this.m_attendees.setText(getResources().getString(R.string.eventdetail_attendees) + ' '
				+ String.valueOf(this.m_attendeeCount));

		// The attendee strip is only loaded when someone attends; with zero attendees the whole
		// container is hidden and no request is made.
		if( this.m_attendeeCount > 0 )
			new LoadSubscriberList().execute();
		else
			this.m_attendeesContainer.setVisibility(View.GONE);
		
		// With fewer than one special the button is only marked inactive, and clicks on it are
		// ignored in onClick anyway.
		if (this.m_eventItem.getSpecialsCount() < 1)
			this.m_special_btn.setActivated( false );
		else
			this.m_special_btn.setOnClickListener(this);

		this.m_isAttending = this.m_eventItem.isAttending();

		// The text is switched only to "unattend" here; the "attend" text is set only by
		// handleAttendBtnClick.
		if( this.m_isAttending )
			this.m_attend_btn_text.setText( getResources().getString(R.string.eventdetail_unattend) );
	}

	@Override
	protected EventDetailItemExtended loadDetailData()
	{
		EventDetailItemExtended m_eventItem;
		// Returns null when the event id is missing or the partner id fell back to -1. Otherwise
		// the fetched item is also stored in the field that setContent and the tasks use.
		if( this.m_eventId == null || this.m_partnerId == -1 )
		{
			Log.i(TAG, "either m_eventId or m_partnerId == -1 --> didnt get the right infos from intent");
			m_eventItem = null;
		}
		else {
		
			this.m_eventItem = SG.getInstance().getEventDetail(m_eventId, m_partnerId);
			m_eventItem = this.m_eventItem;
		}
		return m_eventItem;
	}

	@Override
	public void onClick(View _view) 
	{
		// Special button clicks return without any action.
		if (_view == this.m_special_btn)
		{
			return;
		}
		else if( _view == this.m_attend_btn )
		{
			handleAttendBtnClick();
		}
		else if( _view == this.m_like_btn )
		{
			handleLikeEventBtnClicked();
		}
		else if( _view == this.m_invite_btn )
		{
			handleShareEventBtnClicked();
		}
		else if( _view == this.m_attendeesContainer)
		{
			// Opens the full subscriber list for this event and partner.
			Intent i = IntentConfig.get().getIntentSubscriberList(this, this.m_eventItem.getEventID(), this.m_eventItem.getEventPartnerID());
			startActivity(i);
		}
		else if( _view == this.m_detailImg)
		{
			// Each tap toggles the header between 320 dip without crop-to-padding and 160 dip with
			// it. The flag is true after growing to 320 and false after shrinking back.
			if (!this.m_headerImageCollapsed)
			{
				this.m_detailImg.setCropToPadding(false);
				this.m_detailImg.getLayoutParams().height = this.dip(this, 320);
				this.m_detailImg.getLayoutParams().width = ViewGroup.LayoutParams.FILL_PARENT;
				this.m_detailImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
				this.m_headerImageCollapsed = true;
			}
			else {
				this.m_detailImg.setCropToPadding(true);
				this.m_detailImg.getLayoutParams().height = this.dip(this, 160);
				this.m_detailImg.getLayoutParams().width = ViewGroup.LayoutParams.FILL_PARENT;
				this.m_detailImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
				this.m_headerImageCollapsed = false;
			}
		}
		else if (_view == this.m_map_btn) {
			startMapActivity();
		}
		else
			Log.w(TAG, "we got an unhandled onClick event here ...");
	}
	
    /**
     * Read and flipped only by the header image branch of onClick.
     */
    private boolean m_headerImageCollapsed = false;
    
    /**
     * Converts dip to pixels with the screen density and rounds by adding 0.5 before truncating.
     * Example: density 1.5 and 320 give 480.5, which becomes 480.
     */
    public static int dip(Context context, int pixels) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pixels * scale + 0.5f);
    }
    
    /**
     * Function to handle click event on attend button.
     * Calls server and updates gui elems.
     */
	private void handleAttendBtnClick() 
	{
		// All actions are skipped when U.isDemoHandling returns true.
		if( !U.isDemoHandling(this, this)){
			if( this.m_isAttending )
			{
				// The local flag, count and button text change right after the SG call, without
				// looking at its result.
				SG.getInstance().unattendEvent(this.m_eventItem.getEventID(), this.m_eventItem.getEventPartnerID());
				U.showConfirmationDialog(this, null);
				this.m_isAttending = false;
				this.m_attendeeCount--;
				this.m_attend_btn_text.setText( getResources().getString(R.string.eventdetail_attend) );
			}
			else
			{
				SG.getInstance().attendEvent(this.m_eventItem.getEventID(), this.m_eventItem.getEventPartnerID());
				U.showConfirmationDialog(this, null);
				this.m_isAttending = true;
				this.m_attendeeCount++;
				this.m_attend_btn_text.setText( getResources().getString(R.string.eventdetail_unattend) );
			}
	
			// The count label is refreshed and the attendee strip reloaded after every successful
			// toggle.
			this.m_attendees.setText( getResources().getString(R.string.eventdetail_attendees) + String.valueOf(this.m_attendeeCount) );
			new LoadSubscriberList().execute();
		}
	}

	/**
     * Method whichs handles the like clicked event by creating an asynctask to manage the user
     * activity.
     */
	private final void handleLikeEventBtnClicked()
    {
        // The like request runs in LikeEventTask off the UI thread.
        if (! U.isDemoHandling(this, this))
            new LikeEventTask().execute();
    }
    
	/**
	 * create a dialog where user can enter a text to send with the shared
	 * event to the server
	 */
	private final void handleShareEventBtnClicked()
	{
		if( ! U.isDemoHandling(this, this))
		{
			// A title-less, cancelable dialog asks for the text sent along with the shared event.
			final Dialog dialog = new Dialog(this);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.dia_share_txt);
			dialog.setCancelable(true);
			final EditText text = (EditText)dialog.findViewById(R.id.dia_share_txt_edit_text);
			final TextView counter = (TextView)dialog.findViewById(R.id.dia_share_txt_text_counter);
			text.addTextChangedListener(new TextWatcher() {
				
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {}
				
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count,
						int after) {}
				
				@Override
				public void afterTextChanged(Editable s) {
					// Counts down from 1000 with each edit. Example: 12 typed characters show 988.
					counter.setText("" + (1000 - s.length()));
				}
			});
			Button send = (Button)dialog.findViewById(R.id.dia_share_txt_btn_send);
			send.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v){
					// The typed text reaches ShareEventTask as params[0], and the dialog closes
					// without waiting for the result.
					new ShareEventTask().execute(text.getText().toString());
					dialog.dismiss();
				}
			});
			Button cancel = (Button)dialog.findViewById(R.id.dia_share_txt_btn_cancel);
			cancel.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v){
					dialog.dismiss();
				}
			});
			dialog.show();
		}
	}

    private static final int MENU_MAP_VIEW = 1;

    @Override
    public boolean onCreateOptionsMenu(Menu _menu) 
    {
        boolean returnValue = super.onCreateOptionsMenu(_menu);
        // Adds the map item after the base class menu and keeps the base class's return value.
        _menu.add(0, MENU_MAP_VIEW, 0, R.string.singlefriend_show_map)
                .setIcon(android.R.drawable.ic_menu_mapmode);
        return returnValue;
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem _item) 
    {
        switch (_item.getItemId()) {
            case MENU_MAP_VIEW:
                startMapActivity();
                break;
        }
        // Returns false for every item, including the map item it handles.
        return false;
    }
    
    private boolean startMapActivity(){
    	// A list with only this event is stored in SG's map cache before the map screen is
    	// started.
    	Vector<ILocationListItem> tmp = new Vector<ILocationListItem>();
    	tmp.add(this.m_eventItem);// just one event needs to be placed in the arrayList to display a pin in the mapActivity
    	SG.getInstance().setMapItemsCache(tmp);
    	Intent i = IntentConfig.get().getIntentMapView(this);
    	startActivity(i);
    	return true;
    }

	/**
	 * Create fb object and call login procedure
	 */
	protected void facebook()
	{
		// Starts the Facebook login, with FacebookLoginListener receiving the result.
		FacebookHelper fb = new FacebookHelper(this, this);
		fb.loginToFacebook(new FacebookLoginListener());
	}

	/**
	 * Implementot of the facebook login callback
	 * 
	 */
	private class FacebookLoginListener implements Facebook.DialogListener, FacebookHelper.IDLoaded
	{
		@Override
		public void onCancel()
		{
			Log.e(TAG, "fb login canceled");
		}

		@Override
		public void onComplete(Bundle _values)
		{
			Log.i(TAG, "login completed");
			// The access token from the result bundle is URL-decoded before parsing.
			String fbStr = URLDecoder.decode(_values.getString("access_token"));
			Log.d(TAG, "facebook access token decoded");
			
			String userId = "";
			String accessToken = fbStr;
			boolean oauth2 = true;
			// A token with '|' is split in two steps. Example: "a|b-c" gives accessToken "b" and
			// userId "c". A token without both separators would throw an index error here.
			if (fbStr.contains("|"))
			{
				/* 
				 * combined access token, which carries
				 * the user id after a '-'
				 */
				oauth2 = false;
				String[] tmp = fbStr.split("\\|");
				accessToken = tmp[1];
				Log.d(TAG, "token parsed");
				tmp = accessToken.split("-");
				userId = tmp[1];
				accessToken = tmp[0];
				Log.d(TAG, "userid: " + userId);
			}
			
			// lets create our loading anim
	        ProgressDialog process = ProgressDialog.show( 
	        		BaseEventDetailActivity.this,
	        		BaseEventDetailActivity.this.getResources().getString(R.string.gen_loading),
	        		"", true, true);
			
			// Without a combined token the user id must be requested. This listener is passed as
			// the IDLoaded callback, so loaded runs later with the same progress dialog.
			if (oauth2)
			{
				/* 
				 * no combined access token from fb,
				 * we have to do another call to get the userid.
				 */
				new FacebookHelper(BaseEventDetailActivity.this, BaseEventDetailActivity.this).requestUserID(fbStr, process, this);
			}
			else
				/* 
				 * we have all informations
				 */
				this.loaded(userId, accessToken, process);
		}

		@Override
		public void onError(DialogError e)
		{
			Log.e(TAG, "login error: " + e);
		}

		@Override
		public void onFacebookError(FacebookError e)
		{
			Log.e(TAG, "login fb error: " + e);
		}

		@Override
		public void loaded(String _id, String _token, ProgressDialog _progress)
		{
			/* 
        	 * 5 = FACEBOOK
        	 */
            SG.getInstance().ssoConnectLoggedUser(5, _id, _token);
            // Closes the progress dialog opened in onComplete, on both the direct and the
            // requested-id path.
            _progress.cancel();
		}
	}

	/**
	 * Async like event, shows the result
	 *
	 */
	final class LikeEventTask extends AsyncTask<Void, Void, Integer>
	{
		@Override
		protected Integer doInBackground(Void... params)
		{
			// Runs on a background thread and reads m_eventItem, which must already be loaded.
			return SG.getInstance().likeEvent(m_eventItem.getEventID(), m_eventItem.getEventPartnerID());
		}

		@Override
		protected void onPostExecute(Integer result)
		{
			// A result of 200 shows a confirmation, 501 starts the Facebook login, and any other
			// code shows a send error toast.
			if (result == 200)
			{
				U.showConfirmationDialog( BaseEventDetailActivity.this, null );
			}
			else if (result == 501)
			{
				facebook();
			}
			else
			{
				U.showShortToast( 
						BaseEventDetailActivity.this,
						getResources().getString(R.string.err_send));
			}
		}
	}

	/**
	 * Async share event
	 *
	 */
	final class ShareEventTask extends AsyncTask<String, Void, Integer>
	{
		@Override
		protected Integer doInBackground(String... params)
		{
			// The share text comes from the dialog via execute(text).
			return SG.getInstance().shareEvent(m_eventItem.getEventID(), m_eventItem.getEventPartnerID(), params[0]);
		}

		@Override
		protected void onPostExecute(Integer result)
		{
			// Same result handling as LikeEventTask: 200 confirms, 501 starts the Facebook login,
			// anything else shows a send error toast.
			if (result == 200)
			{
				U.showConfirmationDialog( BaseEventDetailActivity.this, null );
			}
			else if (result == 501)
			{
				facebook();
			}
			else
			{
				U.showShortToast( 
						BaseEventDetailActivity.this,
						getResources().getString(R.string.err_send));
			}
		}
	}

	/**
	 * adapter filling the attendee bar with the images of the users
	 */
	final class UserBarAdapter extends BaseAdapter
	{
		private final LayoutInflater m_inflater;
		/**
		 * The list is kept as given, and getCount treats null as empty.
		 */
		private final List<ListItem> m_users;
		private int m_selection;
		/**
		 * Together with m_selection, this tracks one selected index and whether it is active.
		 */
		private boolean m_selectionEnabled = false;

		public UserBarAdapter(final Context _ctx, final List<ListItem> _categories)
		{
			this.m_inflater = LayoutInflater.from(_ctx);
			this.m_users = _categories;
		}

		/**
		 * get the number of items in the adapter's list
		 */
		public int getCount()
		{
			return this.m_users == null ? 0 : this.m_users.size();
		}

		/**
		 * return the user at the selected position
		 */
		public UserListItemExtended getItem(final int position)
		{
			// Every entry is cast to UserListItemExtended, so the list may only hold that type.
			return (UserListItemExtended) this.m_users.get(position);
		}

		/**
		 * this function will give the adapter an id. we don't need any ids here
		 * -> always return 0
		 */
		public long getItemId(final int position)
		{
			// Every position reports id 0.
			return 0;
		}

		/**
		 * Choosing the same index again toggles the selection off and on, and any other index
		 * turns it on. Example: 2 turns it on, 2 again turns it off, then 3 turns it on.
		 */
		public void setSelectedItem(int _selection)
		{
			if (this.m_selection == _selection && this.m_selectionEnabled)
			{
				this.m_selection = _selection;
				this.m_selectionEnabled = false;
			}
			else if (this.m_selection == _selection && !this.m_selectionEnabled)
			{
				this.m_selection = _selection;
				this.m_selectionEnabled = true;
			}
			else
			{
				this.m_selection = _selection;
				this.m_selectionEnabled = true;
			}
		}

		public boolean isSelected()
		{
			return this.m_selectionEnabled;
		}

		/**
		 * each element will be drawn with the same layout, holding the user
		 * image and a loading indicator
		 */
		@Override
		public View getView(final int position, View convertView, final ViewGroup parent)
		{
			ViewHolder holder;
			// Recycled rows reuse the ViewHolder stored in their tag, so inflate and findViewById
			// run only for new rows.
			if (convertView == null)
			{
				convertView = this.m_inflater.inflate(R.layout.gi_userimages, parent, false);
				holder = new ViewHolder();
				holder.m_image = (ImageView) convertView.findViewById(R.id.image);
				holder.m_progress = convertView.findViewById(R.id.loading);
				convertView.setTag(holder);
			}
			else
				holder = (ViewHolder) convertView.getTag();
			// A final copy lets the loader callbacks reach this row's progress view.
			final ViewHolder holder1 = holder;
			final ImageLoader.BindResult bind = BaseEventDetailActivity.this.m_loader.bind(holder.m_image, this.m_users
					.get(position).getBasicIconURL(), -1, new ImageLoader.Callback()
			{
				public void onImageLoaded(final ImageView view, final String url)
				{
					holder1.m_progress.setVisibility(View.GONE);
					final Animation anim = AnimationUtils.loadAnimation(BaseEventDetailActivity.this, android.R.anim.fade_in);
					view.setAnimation(anim);
					anim.start();
				}

				public void onImageError(final ImageView view, final String url, final Throwable error)
				{
					holder1.m_progress.setVisibility(View.GONE);
					view.setImageResource(R.drawable.ic_loading);
				}
			});
			// LOADING shows the spinner and OK hides it; any other bind result leaves it to the
			// callbacks.
			if (bind.equals(ImageLoader.BindResult.LOADING))
				holder.m_progress.setVisibility(View.VISIBLE);
			else if (bind.equals(ImageLoader.BindResult.OK))
				holder.m_progress.setVisibility(View.GONE);
			return convertView;
		}

		class ViewHolder
		{
			ImageView m_image;
			View m_progress;
		}

	}

	public final class LoadSubscriberList extends AsyncTask<Void, Void, Void>
	{
		@Override
		protected Void doInBackground(Void... params)
		{
			// The list from SG is cast to Vector, so it must be a Vector at runtime.
			BaseEventDetailActivity.this.m_subscriberList =(Vector<ListItem>)SG.getInstance().getContentAttendees(
					BaseEventDetailActivity.this.m_eventItem.getEventID(),
					BaseEventDetailActivity.this.m_eventItem.getEventPartnerID() );

			return null;
		}

		@Override
		protected void onPostExecute(Void _void)
		{
			Log.v(TAG, "onPostExecute");
			// A null list hides the strip. The try block then gives the strip an adapter, and
			// UserBarAdapter treats a null list as empty.
			if( BaseEventDetailActivity.this.m_subscriberList == null )
			{
				Log.i(TAG, "couldnt receive a subscriberlist");
				BaseEventDetailActivity.this.m_attendeesContainer.setVisibility(View.GONE);
			}
			try{
				if( BaseEventDetailActivity.this.m_subscriberList != null )
					BaseEventDetailActivity.this.m_attendeesContainer.setVisibility(View.VISIBLE);

				if (BaseEventDetailActivity.this.m_eventAttendees != null)
					BaseEventDetailActivity.this.m_eventAttendees.setAdapter(new UserBarAdapter(BaseEventDetailActivity.this, BaseEventDetailActivity.this.m_subscriberList));
				// Exceptions thrown while filling the strip are caught and only logged.
				final Animation anim = AnimationUtils.loadAnimation(BaseEventDetailActivity.this, android.R.anim.fade_in);
				BaseEventDetailActivity.this.m_eventAttendees.setAnimation(anim);
			}catch(Exception e){
				Log.w(TAG, "[LoadSubscriberList] could not fill subscribers. ");
			}
		}
	}
}
