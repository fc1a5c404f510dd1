/*
 * Shows the user's inbox of notifications fetched from the bound messaging service and reacts to
 * taps on them. After the superclass binds the service, onServiceConnected stores it and calls
 * refreshInbox, whose background task calls getInbox and rebuilds the list adapter; broadcasts and
 * onResume repeat this refresh. A tapped item is dispatched by its type code either to a chat
 * screen or to one of several dialogs, whose buttons report reads or responses to the service and
 * then refresh again. A tap that arrives before the service is bound is held and replayed on
 * connect. A separate task loads a friend list for starting a new conversation, and the
 * m_newconv_running flag keeps a second one from starting.
 */
package com.zalledor.core.messaging;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zalledor.core.IntentConfig;
import com.zalledor.core.R;
import com.zalledor.core.adapter.BaseInboxAdapter;
import com.zalledor.core.adapter.SimplePersonAdapter;
import com.zalledor.core.connector.SG;
import com.zalledor.core.data.SimplePersonListData;
import com.zalledor.core.msg.IMsgService;
import com.zalledor.core.msg.items.AdMessage;
import com.zalledor.core.msg.items.Conversation;
import com.zalledor.core.msg.items.FriendRequest;
import com.zalledor.core.msg.items.GiftMessage;
import com.zalledor.core.msg.items.LebkuchenherzSystemNotification;
import com.zalledor.core.msg.items.NotificationItem;
import com.zalledor.core.msg.items.SystemInfoMessage;
import com.zalledor.core.utils.U;

import java.util.List;

import sec.Permissions;

/**
 * This Activity contains the inbox, all new messages that can be seen in the user's inbox.
 * It loads all new messages and friend requests from the messaging service into an inbox adapter.
 */
public abstract class BaseInboxActivity extends NotificationReceiverActivity implements android.view.View.OnClickListener {
	
	/**
	 * This private static tag hides the instance TAG inherited from NotificationReceiverActivity,
	 * so log lines from this class carry this class's simple name.
	 */
	private static final String TAG		= BaseInboxActivity.class.getSimpleName();
	protected Resources 		m_res 	= null;

	private BaseInboxAdapter	m_adapter;
	private SimplePersonAdapter m_friendssimpleadapter;
	/**
	 * Holds a tapped item only while m_msgService is still null, so onServiceConnected can replay
	 * the tap once the service is bound.
	 */
	private NotificationItem 	m_clicked_notification;
	private LinearLayout 		m_empty_layout				= null;
	private Button				m_btn_newConversation		= null;
	/**
	 * Set in NewConversationUserList.onPreExecute and cleared in both branches of its
	 * onPostExecute, so repeated button taps cannot stack friend-list loads.
	 */
	private boolean 			m_newconv_running 			= false;
		
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The inbox layout is set before super.onCreate, so the superclass's onCreate already runs
		// with this content view in place.
		this.setContentView(R.layout.ac_inbox);
		super.onCreate(savedInstanceState);
		
		m_res 				= getResources();
		m_empty_layout		= (LinearLayout) findViewById(R.id.inbox_empty_result);
		m_btn_newConversation = (Button) findViewById(R.id.inbox_btn_start);
		// This activity handles its own button clicks; onClick compares the clicked view against
		// this button.
		m_btn_newConversation.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if(v == m_btn_newConversation){
			// The progress dialog is created here on the UI thread and passed to the task as its
			// execute argument; the task dismisses it when it finishes or is cancelled.
			if(!m_newconv_running)
				new NewConversationUserList().execute(U.getSimpleProgress(this, m_res.getString(R.string.BaseInbox_userlist_loading)));
		}
		else {
			Log.w(TAG,"Implement onClick");
		}
	}
	
	@Override
	protected void onListItemClick(ListView l, View v, int _pos, long _id) {
		// The position indexes the adapter built by the last setAdapterMessages call, so the item
		// is the same object that row displays.
		handleInboxElementClick(m_adapter.getItem(_pos));
	}
		/**
	 * Handling of the notification messages when they are selected
	 */
	public void handleInboxElementClick(NotificationItem _not) {
		Log.i(TAG, "handleInboxElementClick "+_not);
		// The notification is kept only while the service is not bound, so that onServiceConnected
		// can replay this click once it connects. A handled click clears it.
		if(m_msgService == null){
			m_clicked_notification = _not; // save notification in case we have to restart after calling the messagingService
			return;
		}
		m_clicked_notification = null;
		// The type code decides which subclass the item is cast to; if an item's code and class
		// disagree, the cast throws ClassCastException.
		switch(_not.getType()){
			// CASE NEW CONVERSATION MESSAGES
			case 1:{
				m_clicked_notification = null;
				Conversation conv = (Conversation)_not;
				
				Intent i1 = this.intentOpenExistingConversation(this, 
										conv.getID(), 
										conv.getSenderID(),
										conv.getSenderCommunityID(),
										conv.getConversationMemberName());
				// The conversation is handed to the service as its current element before the chat
				// screen starts; NewConversationUserList later resets it to null.
				m_msgService.setCurrentElement(_not);
				startActivity(i1);
				break;
			}
			// FRIENDREQUEST
			case 3:{
				FriendRequest fr = (FriendRequest)_not;
				dialogFriendRequest(fr);
				break;
			}
			// AD MESSAGE
			case 6:{
				AdMessage ad = (AdMessage)_not;
				dialogAdMessage(ad);
				break;
			}		
			// SYSTEM INFO
			case 7:{
				SystemInfoMessage sysMsg = (SystemInfoMessage)_not;
				dialogSystemInfo(sysMsg);
				break;
			}
			// GIFT_MESSAGE
			case 8:{
				Log.v(TAG,"GiftMessage clicked");
				GiftMessage gm = (GiftMessage)_not;
				// The gift is marked as read as soon as it is opened, before the dialog appears,
				// so closing the dialog does not change its read state.
				m_msgService.readGiftMessage(gm);
				dialogGiftMessage(gm);
				break;
			}
			// LEBKUCHENHERZ
			case 9:{
				LebkuchenherzSystemNotification lm = (LebkuchenherzSystemNotification)_not;
				dialogLebkuchenFailDialog(lm);
				break;
			}
			// default
			default:
			{
				Log.w(TAG, "Unknown notification type " + (int) _not.getType());
			}
		}	
	}
		/**
		 * Only Delete marks the notification read and refreshes the list. The profile button opens
		 * the sender's detail screen with the sender ID as the name string and community 0, and
		 * Cancel only closes the dialog.
		 */
		private void dialogLebkuchenFailDialog( final LebkuchenherzSystemNotification _lm){
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dia_lebkuchenherz);
		dialog.setTitle(null);
		dialog.setCancelable(true);
		
		TextView title=(TextView)dialog.findViewById(R.id.dia_info_title);
		TextView text=(TextView)dialog.findViewById(R.id.dia_info_text);
		ImageView image=(ImageView)dialog.findViewById(R.id.dia_info_image);
		image.setBackgroundResource(android.R.drawable.picture_frame);
		title.setText("Lebkuchenherz");
		text.setText(_lm.getMessage());
		image.setImageResource(R.drawable.icon);
		
		Button btn_delete=(Button)dialog.findViewById(R.id.dia_lebkuchen_btn_delete);
		Button btn_profile=(Button)dialog.findViewById(R.id.dia_lebkuchen_btn_profile);
		Button btn_cancel=(Button)dialog.findViewById(R.id.dia_lebkuchen_btn_cancel);
		
		btn_delete.setOnClickListener(new android.view.View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The read call runs before refreshInbox so that the reloaded inbox reflects the
				// change.
				m_msgService.readLebkuchenHerz(_lm);
				refreshInbox();
				dialog.dismiss();
				
				
			}
		});
		btn_profile.setOnClickListener(new android.view.View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i =IntentConfig.get().getIntentUserDetail(BaseInboxActivity.this, 
												_lm.getSenderID(), 
												""+_lm.getSenderID(),
												0);
				startActivity(i);
				dialog.dismiss();
			}
		});
		btn_cancel.setOnClickListener(new android.view.View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		
		dialog.show();
	}

		/** 
	 * Display Ad-Message  
	 */
	private final void dialogAdMessage(AdMessage _ad) {
		// The service's readAdMessage marks the ad as read, and the object it returns, not the
		// tapped one, supplies the title, text, image and link shown.
		final AdMessage ad = m_msgService.readAdMessage(_ad);
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dia_ad);
		TextView title		= (TextView) dialog.findViewById(R.id.dia_ad_title);
		TextView text		= (TextView) dialog.findViewById(R.id.dia_ad_text);
		ImageView img		= (ImageView) dialog.findViewById(R.id.dia_ad_img);
		Button btn_close	= (Button) dialog.findViewById(R.id.dia_ad_btn_close);
		Button btn_link		= (Button) dialog.findViewById(R.id.dia_ad_btn_link);
		
		dialog.setTitle(ad.getTitle());
		title.setText(ad.getTitle());
		dialog.setCancelable(true);

		text.setText(ad.getMessage());
		// The image is loaded only when the ad has an image URL; otherwise the ImageView keeps
		// whatever the layout defines.
		if(ad.getImageUrl()!=null){
			SG.getInstance().downloadImage(ad.getImageUrl(), img);
		}
		dialog.show();

		btn_close.setOnClickListener(new android.view.View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				refreshInbox();
				dialog.dismiss();
			}
		});
		btn_link.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The link button opens the click URL in a browser but leaves the dialog open and
				// does not refresh the inbox.
				startActivity(U.openLinkInBrowser(ad.getClickUrl()));
			}
		});
	}
	/**
	 * Show System Information
	 */
	private final void dialogSystemInfo(final SystemInfoMessage im) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(m_res.getString(R.string.Dialog_SystemInfo_title));
		builder.setMessage(im.getMessage());
		builder.setIcon(R.drawable.icon);
		// Only the OK button reports the message as read; cancelling the dialog any other way
		// leaves it unread, so it appears again after the next refresh.
		builder.setNeutralButton(m_res.getString(android.R.string.ok), new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int whichButton) {
				// The OK handler marks the shown SystemInfoMessage as read.
				m_msgService.readSystemInfoMessage(im);
				refreshInbox();
			}
		});
		builder.show();
	}
	/**
	 * Display New Friend Request 
	 */
	private final void dialogFriendRequest(final FriendRequest fr) {
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dia_friendrequest);
		dialog.setTitle(null);
		dialog.setCancelable(true);
		
		TextView title = (TextView)dialog.findViewById(R.id.dia_info_title);
		TextView text = (TextView)dialog.findViewById(R.id.dia_info_text);
		ImageView image = (ImageView)dialog.findViewById(R.id.dia_info_image);
		image.setBackgroundResource(android.R.drawable.picture_frame);
		
		// The title is the localized prefix string with the requester's username appended
		// directly, so any separator must be part of the resource string.
		title.setText(m_res.getString(R.string.Dialog_FriendRequest_title).concat(fr.getUsername()));
		text.setText(m_res.getString(R.string.Dialog_FriendRequest_body));
		SG.getInstance().downloadImage(fr.getImageURL(),image);
		
		Button btn_accept  = (Button)dialog.findViewById(R.id.dia_req_btn_accept);
		Button btn_profile = (Button)dialog.findViewById(R.id.dia_req_btn_profile);
		Button btn_deny    = (Button)dialog.findViewById(R.id.dia_req_btn_deny);
		
		btn_accept.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Accept and Deny differ only in the boolean passed; both send an empty message,
				// refresh and close, while the profile button leaves the request pending.
				m_msgService.sendFriendRequestResponse(fr, true, "");
				refreshInbox();
				dialog.dismiss();
			}
		});
		btn_profile.setOnClickListener(new android.view.View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Unlike the heart dialog, this passes the requester's real community ID along
				// with the user ID.
				Intent i =IntentConfig.get().getIntentUserDetail( BaseInboxActivity.this, 
																fr.getUserID(),
																String.valueOf(fr.getUserID()),
																fr.getCommunityID()); 
				startActivity(i);
				dialog.dismiss();
			}
		});
		btn_deny.setOnClickListener(new android.view.View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				m_msgService.sendFriendRequestResponse(fr, false, "");
				refreshInbox();
				dialog.dismiss();
			}
		});
		dialog.show();
	}
	/**
	 * Display Received Gift 
	 */
	private final void dialogGiftMessage(final GiftMessage gm){
	
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dia_gift);
		dialog.setCancelable(true);
		TextView text = (TextView)dialog.findViewById(R.id.dia_gift_text);
		ImageView img = (ImageView)dialog.findViewById(R.id.dia_gift_img);
		
		// The gift image and text both come from the gift type, and the sender's name is joined in
		// front with one space.
		Bitmap icon = SG.cfg().getReceivedFlirtGiftImg(m_res,gm.getGiftType());
		text.setText(gm.getSender().concat(" ").concat(SG.cfg().getReceivedFlirtGiftText(m_res, gm.getGiftType())));
		img.setImageBitmap(icon);
		
		Button btn_close = (Button)dialog.findViewById(R.id.dia_gift_btn_close);
		btn_close.setOnClickListener(new android.view.View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				refreshInbox();
				dialog.dismiss();
			}
		});
		
		Button btn_profile = (Button)dialog.findViewById(R.id.dia_gift_btn_profile);
		btn_profile.setOnClickListener(new android.view.View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i =IntentConfig.get().getIntentUserDetail( BaseInboxActivity.this,
																gm.getSenderID(),
																String.valueOf(gm.getSenderID()),
																gm.getSenderCommunityID());
				startActivity(i);
				// Here the inbox is refreshed when leaving for the sender's profile, just as with
				// the close button.
				refreshInbox();
				dialog.dismiss();
			}
		});
		
		dialog.show();
	}
	/**
	 * Update the inbox
	 */
	@Override
	protected void onResume() {
		Log.v(TAG,"onResume");		
		super.onResume();
		// Before the first load completes there is no adapter, and the first refresh comes from
		// onServiceConnected instead, so this only reloads on later resumes.
		if(m_adapter != null){
			refreshInbox();
		}
	}		

	@Override
	public void onReceive(Context _c, Intent _i) {
		Log.i(TAG, "InboxActivity onReceive "+_i);
		// received refresh request for list
		if(m_msgService == null){
			// A broadcast that arrives before binding is only logged, not queued; the refresh in
			// onServiceConnected covers it.
			Log.e(TAG, "Service not connected");
		}
		else {
			refreshInbox();
		}	
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service){
		// The binder is cast directly to IMsgService, so the service must return a binder
		// implementing that interface.
		m_msgService = ( IMsgService ) service;
		refreshInbox();
		// Replays a click that was stored before the service was bound. Handling it clears the
		// stored value.
		if (m_clicked_notification != null) {
			handleInboxElementClick(m_clicked_notification);
		}
	}
	/**
	 * fetch the notifications using m_msgservice and update the listadapter 
	 */
	private final void refreshInbox() {
		Log.i(TAG,"refreshInbox");
		// Each call starts a new task and a new progress dialog; calls are not merged, so several
		// quick refreshes run several loads.
		new RefreshInboxTask().execute();
	}
	/**
	 * Runs the getInbox call off the UI thread and applies the result to the list on the UI
	 * thread.
	 */
	class RefreshInboxTask extends AsyncTask<Void, Void, List<NotificationItem>>{

		private ProgressDialog dia;

		@Override
		protected void onPreExecute() {
			dia = U.getSimpleProgress(BaseInboxActivity.this, "Laden");
			// While loading, the empty layout is shown and the list is hidden; setAdapterMessages
			// then sets the final visibility.
			m_empty_layout.setVisibility(View.VISIBLE);
			getListView().setVisibility(View.GONE);
		}
		@Override
		protected List<NotificationItem> doInBackground(Void... params) {
			// This runs on a background thread and reads m_msgService, which onServiceConnected
			// sets before the first refresh.
			return m_msgService.getInbox();
		}
		@Override
		protected void onPostExecute(List<NotificationItem> result) {
			try {
				// Any exception from filling the adapter is logged and swallowed, so a failed
				// refresh leaves the previous view state in place.
				setAdapterMessages(result);
				dia.dismiss();
			} catch (Exception e) {
				Log.e(TAG, "[RefreshInboxTask.onPostExecute]",e);
			}
		}
	}
	
	/**
	 * fills the inbox adapter with the given notifications  
	 */
	private final void setAdapterMessages(List<NotificationItem> _not) {
		Log.d(TAG, "setAdapterMessages "+_not);	
		// With an empty list the placeholder stays visible, for example after the last friend
		// request has been answered.
		if(_not.size()>0){
			m_empty_layout.setVisibility(View.GONE);
			getListView().setVisibility(View.VISIBLE);			
		}
		else{
			m_empty_layout.setVisibility(View.VISIBLE);
			getListView().setVisibility(View.GONE);
		}
		
		// A new adapter is built on every refresh instead of updating the old one, so
		// onListItemClick always reads from the latest list.
		m_adapter = new BaseInboxAdapter(this);
		int sizee = _not.size();
		for(int i =0;i<sizee;i++){
			m_adapter.addInboxElement(_not.get(i));
		}
		m_adapter.notifyDataSetChanged();
		this.setListAdapter(m_adapter);
	}
	
	@Override
	public void onServiceDisconnected(ComponentName name){
		Log.v(TAG,"onServiceDisconnected "+name);
	}
	
	@Override
	protected void onStop(){
		Log.v(TAG,"onStop");
		super.onStop();
	}
			
	/**
	 * Loads the simple friend list in the background and shows it as a single-choice dialog;
	 * picking an entry starts a conversation with that person.
	 */
	public class NewConversationUserList extends AsyncTask<ProgressDialog, Void, List<SimplePersonListData>>{
	
		ProgressDialog progress = null;
		
		@Override
		protected void onPreExecute() {
			// If a load is already running, this task cancels itself before doInBackground runs;
			// otherwise it claims the flag.
			if(m_newconv_running)
				cancel(true);
			else
				m_newconv_running = true;
			super.onPreExecute();
		}
		
		@Override
		protected List<SimplePersonListData> doInBackground(ProgressDialog... params) {
			// The progress dialog is stored only here, so a task cancelled before this point finds
			// progress null in onCancelled.
			progress = params[0];
			// Clears the service's current element, so no earlier conversation stays marked while
			// a new one is being chosen.
			m_msgService.setCurrentElement(null);
			
			return SG.getInstance().getFriendListSimple();
		}
		
		@Override
		protected void onCancelled() {
			if(progress != null)
				progress.dismiss();
			super.onCancelled();
		}
		
		@Override
		protected void onPostExecute(List<SimplePersonListData> result) {
			
			// A null or empty friend list gives the same result: the progress dialog is closed, a
			// toast is shown and the flag is released.
			if(result == null || result.size() == 0){
				if(progress != null)
					progress.dismiss();
				U.showShortToast(BaseInboxActivity.this, "Leider konnten keine Kontakte geladen werden");
				m_newconv_running = false;
			}
			else {				
				if(progress != null){
					progress.dismiss();
				}
				m_friendssimpleadapter = new SimplePersonAdapter(BaseInboxActivity.this,result);
				AlertDialog.Builder builder = new AlertDialog.Builder(BaseInboxActivity.this);
				// A checked index of -1 means no row is preselected; tapping a row starts a
				// conversation at once, without a confirm button.
				builder.setSingleChoiceItems(m_friendssimpleadapter, -1, new DialogInterface.OnClickListener() {
            	    @Override
            	    public void onClick(DialogInterface dialog, int which) {
            	    	SimplePersonListData selectedPerson = m_friendssimpleadapter.getItem(which);
            	    	startConversationWithSimplePerson(selectedPerson);
            	    	try{
                    		dialog.dismiss();
                    	}
                    	catch (Exception e) {} // ignore
                    }
            	}).show();
				super.onPostExecute(result);
				// The flag is cleared as soon as the chooser is shown, so the button can start a
				// new load while the dialog is still open.
				m_newconv_running = false;
			}
		}
	}
	
	private final void startConversationWithSimplePerson(SimplePersonListData _item){
		// A null selection does nothing. Otherwise the chat opens only if Permissions.get returns
		// true for the person's permission value with argument 1, and the user sees a toast
		// instead.
		if(_item!=null) {
			if(!Permissions.get(_item.getM_permission(), 1)) {
				U.showShortToast(this, m_res.getString(R.string.BaseInbox_start_conversation_forbidden));
			}
			else {
				Intent i = 	this.intentStartNewConversation(this, 
						_item.getM_userid(), 
						_item.getM_communityid(), 
						_item.getM_name());				
				startActivity(i);
			}
		}
	}
	
	/** 
	 * @return an Intent for starting a new Conversation for the given parameters.
	 */
	protected Intent intentStartNewConversation(Context _ctx, int _uID, int _cID, String _name){
		// Subclasses can override this hook to choose which screen opens for a new chat; the
		// default delegates to IntentConfig.
		return IntentConfig.get().getIntentChatNew(_ctx, _uID, _cID, _name);
	}
	
	/**
	 * @return an Intent for opening an existing Conversation for the given parameters.
	 */
	protected Intent intentOpenExistingConversation(Context _ctx, long id, int senderID, int senderCommunityID, String conversationMemberName){
		// This is the hook for reopening a chat from an inbox conversation, called from the
		// conversation case of handleInboxElementClick with values read from the Conversation.
		return IntentConfig.get().getIntentChatExisting(_ctx, id, senderID, senderCommunityID, conversationMemberName);
	}
}
