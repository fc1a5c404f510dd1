/*
 * Runs a dashboard screen: subclasses supply the views, and this class wires their clicks, dialogs
 * and background loads. onCreate picks one of two paths. With no event pager, a cover flow adapter
 * is set up and reloadDashboard runs at once; with a pager, only the scrolling user image list is
 * wired, and loading waits for the data-loaded broadcast. reloadDashboard starts several
 * AsyncTasks that query the SG singleton, some chained so that one starts from another's
 * onPostExecute. A broadcast receiver registered in onResume and removed in onDestroy triggers
 * reloads, logout and the userbar toggle, while status, status text and profile picture edits
 * update the views at once and reach the server off the UI thread.
 */
package com.zalledor.core.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalledor.core.IntentConfig;
import com.zalledor.core.R;
import com.zalledor.core.adapter.DashboardEventPagerAdapter;
import com.zalledor.core.adapter.DashboardUserImageListAdapter;
import com.zalledor.core.adapter.EventCoverFlowAdapter;
import com.zalledor.core.adapter.ImageBarAdapter;
import com.zalledor.core.adapter.pagetransformer.DepthPageTransformer;
import com.zalledor.core.connector.SG;
import com.zalledor.core.connector.response.CheckinResponse;
import com.zalledor.core.detailitems.DashboardDetailItemExtended;
import com.zalledor.core.detailitems.EventDetailItemExtended;
import com.zalledor.core.detailitems.UserDetailItemExtended;
import com.zalledor.core.listitems.EventListItemExtended;
import com.zalledor.core.listitems.ICoverFlowItem;
import com.zalledor.core.listitems.ListItemFactoryExtended;
import com.zalledor.core.listitems.UserListItemExtended;
import com.zalledor.core.utils.U;
import com.zalledor.core.widget.CoverFlow;
import com.zalledor.core.widget.HorizontalListView;
import com.zalledor.core.widget.PageIndicator;
import com.zalledor.imageloader.ImageLoader;
import com.melvitra.shared.listitems.ListItem;

import java.io.File;
import java.util.List;
import java.util.Vector;

/**
 * Base Activity for Dashboard Screen with default functionalities. Specific
 * implementation must be done in the inherited activities.
 */
public abstract class BaseDashboardActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener,
		AdapterView.OnItemSelectedListener, View.OnTouchListener {

	/******************************************************************
	 * Private constants
	 ******************************************************************/
	private static final String TAG = BaseDashboardActivity.class.getSimpleName();
	/**
	 * Ids passed to showDialog and dispatched by onCreateDialog; the Activity creates each managed
	 * dialog once and then reuses it on later shows.
	 */
	private static final int DIALOG_IMAGE_UPDATE = 0;
	private static final int DIALOG_STATUS_UPDATE = 1;
	private static final int DIALOG_STATUS_UPDATE_STATUS = 2;
	private static final int DIALOG_STATUS_UPDATE_STATUSTEXT = 3;
	/**
	 * Request codes for startActivityForResult, matched in onActivityResult to tell a gallery pick
	 * from a camera shot.
	 */
	private static final int REQUEST_PICTURE_GALLERY = 10;
	private static final int REQUEST_PICTURE_CAMERA = 20;

	/**
	 * Broadcast action that makes ContentChangedReceiver call reloadDashboard.
	 */
	public static final String INTENT_DATALOADED = BaseDashboardActivity.class.getPackage() + "com.zalledor.dashboard.data.loaded";

	/**
	 * Broadcast action that makes ContentChangedReceiver call toggleUserBar.
	 */
	public static final String INTENT_USERBAR = "com.zalledor.dashboard.userbar";

	/******************************************************************
	 * Data members
	 ******************************************************************/
	protected View m_inbox;
	protected View m_friends;
	protected View m_checkin;
	protected Bitmap m_bitmap;
	protected Uri imageUri; // stores Uri to camera image
	/**
	 * Status code of the shown user; changeStatus gives 1, 2, 3 and 5 their own icon and label and
	 * shows any other value as offline.
	 */
	protected int m_user_status_id;
	/** ImageLoader component. */
	protected ImageLoader m_loader = new ImageLoader();

	/**
	 * Registered at most once, in the first onResume, and kept across pauses until onDestroy
	 * unregisters it.
	 */
	private ContentChangedReceiver m_ccr = null;
	protected ViewPager m_eventpager = null;
	protected DashboardEventPagerAdapter m_eventPagerAdapter = null;
	/**
	 * Index of the pager page currently shown; reset to 0 on each pager load, updated by the page
	 * change listener and read by TapGestureListener.
	 */
	protected int m_eventPagerSelectionIndex = 0;
	protected PageIndicator m_eventPagerIndicator = null;
	protected HorizontalListView m_userimages = null;
	protected DashboardUserImageListAdapter m_userimagesAdapter = null;
	/**
	 * Timer that scrolls m_userimages; a new one is created on each animateUserbar call and the
	 * running one is cancelled on touch or pause.
	 */
	protected CountDownTimer m_userbarAnimator = null;
	protected TextView m_coverflowTitle = null;
	protected TextView m_coverflowSubTitle = null;
	protected ImageView m_user_img;
	/** user status, status text and avatar image */
	protected ImageView m_user_status = null;
	protected TextView m_user_name = null;
	protected TextView m_user_statustext = null;
	protected ImageView m_user_edit_btn = null;
	protected TextView m_user_status_desc = null;
	protected RelativeLayout m_user_statustext_section = null;
	/**
	 * Event detail filled in by LoadEventDetailTask; it stays null until that task finishes and
	 * may be null afterwards.
	 */
	protected EventDetailItemExtended m_dashboardDetail = null;
	/**
	 * Tracks whether m_animationObj is shown, so toggleUserBar knows which animation to play.
	 */
	private boolean isVisible = false;
	/** RelativeLayout that is toggled as the userbar */
	protected RelativeLayout m_animationObj = null;
	/**
	 * Index of the option checked in the status dialog; it starts at 0 because m_user_status_id is
	 * still 0 when field initialisers run, and is then set by getStatusUpdateDialog and by each
	 * choice click.
	 */
	private int m_status_dialog_selection = m_user_status_id;
	/**
	 * decides whether the userbar is updated.
	 */
	protected boolean m_userBarUsed = false;
	/** ProgressDialog which is shown while the picture is uploaded. */
	private ProgressDialog m_progress;
	// cover flow operations
	protected CoverFlow m_eventCoverFlow;
	/**
	 * Adapter of the cover flow path, created only in initOldImpl.
	 */
	private EventCoverFlowAdapter m_coverflowAdaper;

	// user bar
	protected Gallery m_imageBar;
	private ImageBarAdapter mImageBarAdapter;

	// userbar animation
	private final int USERBAR_ANIMATION_DURATION = 20000;
	/**
	 * m_lastDelta is the offset where the next scroll run starts; val is the distance scrolled in
	 * the current run.
	 */
	private long m_lastDelta;
	private long val;

	/**
	 * Both scroll offsets start at zero, so the first animation run begins at offset 0.
	 */
	public BaseDashboardActivity() {
		super();
		val = 0;
		m_lastDelta = 0;
	}

	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		Log.v(TAG, "[onCreate]");
		super.onCreate(_savedInstanceState);
		// Subclasses must assign the view fields before calling super.onCreate, because listeners
		// are attached only to views that are non-null at this point.
		if (m_inbox != null) {
			m_inbox.setOnClickListener(this);
		}
		if (m_friends != null) {
			m_friends.setOnClickListener(this);
		}
		if (m_checkin != null) {
			m_checkin.setOnClickListener(this);
		}
		if (m_user_img != null) {
			m_user_img.setOnClickListener(this);
		}
		if (m_user_status != null) {
			m_user_status.setOnClickListener(this);
		}
		if (m_user_statustext != null) {
			m_user_statustext.setOnClickListener(this);
		}
		if (m_user_statustext_section != null) {
			m_user_statustext_section.setOnClickListener(this);
		}
		if (m_user_status_desc != null) {
			m_user_status_desc.setOnClickListener(this);
		}
		if (m_user_edit_btn != null) {
			m_user_edit_btn.setOnClickListener(this);
		}
		if (m_imageBar != null) {
			m_imageBar.setOnItemClickListener(this);
		}
		// The userbar starts hidden; only toggleUserBar shows it.
		if (m_animationObj != null) {
			m_animationObj.setVisibility(RelativeLayout.GONE);
		}
		// Without a pager the cover flow path is used, which requires m_eventCoverFlow to be set
		// by the subclass.
		if (m_eventpager == null) {
			// use old cover flow
			initOldImpl();
		} else {
			// use new coverflow
			initNewImpl();
		}
	}

	/**
	 * Binds the cover flow to a new adapter, with selection callbacks also fired during a fling,
	 * and starts the first data load; LoadCoverFlowDataOld fills the adapter later, once
	 * UserOverviewListTask finishes.
	 */
	protected void initOldImpl() {

		m_coverflowAdaper = new EventCoverFlowAdapter(this, R.color.black);
		m_eventCoverFlow.setAdapter(m_coverflowAdaper);
		m_eventCoverFlow.setCallbackDuringFling(true);
		m_eventCoverFlow.setOnItemSelectedListener(this);
		m_eventCoverFlow.setOnItemClickListener(this);

		// load content
		reloadDashboard();
	}

	/**
	 * Prepares the pager path by making this activity the touch and click listener of the user
	 * image list; no data is loaded here, so the first load comes from a data-loaded broadcast or
	 * from a subclass.
	 */
	protected void initNewImpl() {
		if (m_userimages != null) {
			m_userimages.setOnTouchListener(this);
			m_userimages.setOnItemClickListener(this);
			// setOverScrollMode is missing on older platform versions, so the NoSuchMethodError is
			// caught and logged instead of stopping the screen.
			try {
				m_userimages.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
			} catch (NoSuchMethodError e) {
				Log.w(TAG, "overscroll mode could not be set, device os too old.");
			}
		}
	}

	/**
	 * stops the userbar animation if the userbar is touched while animating.
	 */
	public boolean onTouch(View v, MotionEvent event) {
		// Saving val into m_lastDelta before cancelling lets the next animateUserbar run resume
		// from the current offset; returning true consumes the touch for as long as a timer object
		// exists.
		if (v.equals(m_userimages)) {
			if (m_userbarAnimator != null) {

				m_lastDelta = val;
				m_userbarAnimator.cancel();
				return true;
			}
		}
		return false;
	}

	@Override
	protected void onResume() {
		// The null check keeps the receiver from being registered twice when the activity resumes
		// again after a pause.
		if (m_ccr == null) {
			m_ccr = new ContentChangedReceiver();
			IntentFilter filter = new IntentFilter();
			filter.addAction(INTENT_DATALOADED);
			filter.addAction(INTENT_USERBAR);
			filter.addAction("com.zalledor.communityLib.msg.MsgService.logout");
			registerReceiver(m_ccr, filter);
		}
		// Restarts the userbar scroll that onPause stopped, continuing from m_lastDelta.
		if (m_userimages != null) {
			animateUserbar();
		}
		super.onResume();
	}

	/**
	 * public method to animate the userbar.
	 */
	protected void animateUserbar() {
		// Cancels any running timer and keeps its progress in m_lastDelta, so only one timer
		// scrolls the list at a time.
		if (m_userbarAnimator != null) {
			m_lastDelta = val;
			m_userbarAnimator.cancel();
		}
		// val is seeded from the saved offset, so a cancel before the first tick stores the same
		// position again.
		val = m_lastDelta;
		// Ticks every 40 ms for 20 s; each tick scrolls the list to the saved offset plus the
		// distance covered in this run.
		m_userbarAnimator = new CountDownTimer(USERBAR_ANIMATION_DURATION, 40) {

			@Override
			public void onTick(long millisUntilFinished) {
				// The distance is the elapsed milliseconds divided by 10; for example, with
				// m_lastDelta 500, a tick with 15000 ms left gives val 500 and a scroll to 1000.
				val = (USERBAR_ANIMATION_DURATION - millisUntilFinished) / 10;

				m_userimages.scrollTo((int) (val + m_lastDelta));

			}

			@Override
			public void onFinish() {
				Log.v(TAG, "[onFinish]");

				// Stores this run's final distance so that a later animateUserbar call starts from
				// it.
				m_lastDelta = val;
			}
		}.start();
	}

	@Override
	protected void onPause() {
		// Stops the scroll while paused and keeps its position for the next onResume.
		if (m_userbarAnimator != null) {
			m_lastDelta = val;
			m_userbarAnimator.cancel();
		}
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// unregisterReceiver throws when the receiver is not registered; the catch keeps onDestroy
		// from failing in that case.
		if (m_ccr != null) {
			try {
				unregisterReceiver(m_ccr);
			} catch (Exception e) {
				Log.w(TAG, "Could not unregister ContentReceiver");
			}
			m_ccr = null;
		}
		Log.v(TAG, "onDestroy called");
	}

	/**
	 * OnClick-Listener for buttons and UI labels.
	 * 
	 * @param _v
	 *            the View that was clicked.
	 */
	public void onClick(View _v) {
		// In demo mode the friends button opens the user list; otherwise it opens the view flipper
		// screen.
		if (_v == m_friends) {
			Intent i;
			if (SG.getInstance().isDemoLoggedIn()) {
				i = IntentConfig.get().getIntentUserList(this);
			} else {
				i = IntentConfig.get().getIntentViewFlipper(this);
			}
			startActivity(i);
		} else if (_v == m_checkin) {
			// CheckinTask checks for demo mode itself and cancels before any request is sent.
			new CheckinTask().execute();
		} else if (_v == m_user_img) {
			// Logged-out users get U.isDemoHandling instead of the profile screen.
			if (SG.getInstance().isUserLoggedIn()) {
				startActivity(IntentConfig.get().getIntentUserProfile(this));
			} else {
				U.isDemoHandling(this, this);
			}
		} else if (_v == m_user_status || _v == m_user_status_desc) {
			showDialog(DIALOG_STATUS_UPDATE_STATUS);
		} else if (_v == m_user_statustext) {
			showDialog(DIALOG_STATUS_UPDATE_STATUSTEXT);
		} else if (_v == m_user_edit_btn) {
			showDialog(DIALOG_STATUS_UPDATE);
		} else if (_v == m_inbox) {
			// The inbox opens only when U.isDemoHandling returns false.
			if (!U.isDemoHandling(this, this)) {
				Intent inbox = IntentConfig.get().getIntentInbox(this);
				startActivity(inbox);
			}
		} else {
			Log.v(TAG, "onClick " + _v);
		}
	}

	@Override
	protected Dialog onCreateDialog(int _id) {
		// Any id not listed returns null, and the Activity then shows no dialog.
		switch (_id) {
		case DIALOG_IMAGE_UPDATE:
			return getChangePictureDialog();
		case DIALOG_STATUS_UPDATE:
			return getStatusUpdateChoiceDialog();
		case DIALOG_STATUS_UPDATE_STATUS:
			return getStatusUpdateDialog();
		case DIALOG_STATUS_UPDATE_STATUSTEXT:
			return getStatusTextUpdateDialog();
		default:
			return null;
		}
	}

	/**
	 * creates und returns the dialog to change the user profile picture.
	 * 
	 * @return the Dialog to change the profile picture.
	 */
	protected final Dialog getChangePictureDialog() {

		// Item 0 takes a photo and item 1 picks from the gallery; the click handler matches the
		// chosen index by its label.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setItems(new String[] { "Foto", "Gallery" }, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {

				String[] items = { "Foto", "Gallery" };
				Log.v(TAG, "selected item: " + items[which]);
				// A gallery pick asks any app for image content, offered through a chooser.
				if (items[which].equals("Gallery")) {
					Intent intent = new Intent();
					intent.setType("image/*");
					intent.setAction(Intent.ACTION_GET_CONTENT);
					startActivityForResult(Intent.createChooser(intent, "Select piture"),
							REQUEST_PICTURE_GALLERY);
				} else {
					Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					// The camera writes to Pic.jpg in external storage; imageUri keeps that
					// location because onActivityResult reads the camera image from it rather than
					// from the result intent.
					File photo = new File(Environment.getExternalStorageDirectory(), "Pic.jpg");
					intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photo));
					imageUri = Uri.fromFile(photo);
					startActivityForResult(intent, REQUEST_PICTURE_CAMERA);
				}
			}
		});
		return builder.create();
	}

	/**
	 * creates and returns the User Status Update Dialog (user can chose
	 * between: Status, Statustext).
	 * 
	 * @return the User Status Update Dialog (user can chose between: Status,
	 *         Statustext).
	 */
	private Dialog getStatusUpdateChoiceDialog() {
		// The choice dialog only forwards to one of the two edit dialogs, picked by the tapped
		// label.
		final String[] items = { "Status", "Statustext" };
		return new AlertDialog.Builder(this).setTitle("Update")
				.setItems(items, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						if (items[which].equals("Status")) {
							showDialog(DIALOG_STATUS_UPDATE_STATUS);
						} else {
							showDialog(DIALOG_STATUS_UPDATE_STATUSTEXT);
						}
					}
				}).create();
	}

	/**
	 * returns the dialog to update the user status (Online, Flirt, etc..).
	 * 
	 * @return the dialog to update the user status (Online, Flirt, etc..).
	 */
	private Dialog getStatusUpdateDialog() {

		// Status codes map to list indices as 1 to 0, 2 to 1, 3 to 2 and 5 to 3; any other code,
		// including 0 before the first load, preselects index 3. Since the Activity caches this
		// dialog, the preselection is worked out only on its first show.
		final String[] statusItems = { "Online", "Flirt", "Beschäftigt", "Unsichtbar" };
		int selection = 0;
		switch (m_user_status_id) {
		case 1:
			selection = 0;
			break;
		case 2:
			selection = 1;
			break;
		case 3:
			selection = 2;
			break;
		case 5:
			selection = 3;
			break;
		default:
			selection = 3;
		}
		m_status_dialog_selection = selection;
		return new AlertDialog.Builder(this).setTitle("Status ändern")
				.setSingleChoiceItems(statusItems, selection, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						Log.v(TAG, "clicked status index: " + whichButton);
						// Only records the tapped option; nothing is applied until OK is pressed.
						m_status_dialog_selection = whichButton;
					}
				}).setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						Log.v(TAG, "status changed from " + m_user_status_id + " to " + m_status_dialog_selection);
						int newstatus = 1;
						// Reverse of the mapping above, so index 3 gives code 5; newstatus keeps 1
						// for an index outside the four options.
						switch (m_status_dialog_selection) {
						case 0:
							newstatus = 1;
							break;
						case 1:
							newstatus = 2;
							break;
						case 2:
							newstatus = 3;
							break;
						case 3:
							newstatus = 5;
							break;
						}
						final int status = newstatus;
						// The display changes at once on the UI thread, before the server answers;
						// if the server call fails, the new status stays shown and no message
						// appears.
						changeStatus(newstatus);

						// The network call runs on a plain thread, and the confirmation is posted
						// back with runOnUiThread because dialogs must be shown on the UI thread.
						new Thread() {
							public void run() {
								boolean setUserStatus = SG.getInstance().setUserStatus(status);
								if (setUserStatus) {
									runOnUiThread(new Runnable() {

										@Override
										public void run() {
											U.showConfirmationDialog(BaseDashboardActivity.this,
													"Status erfolgreich geändert!");
										}
									});
								}
							}
						}.start();
					}
				}).setNegativeButton(R.string.dialog_cancel, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
					}
				}).create();
	}

	/**
	 * Two independent if chains: the first uses == for the image bar and the cover flow, the
	 * second uses equals for the pager path's user images, and a given view matches at most one
	 * branch of each.
	 */
	public void onItemClick(AdapterView<?> _adapterView, View _view, int _position, long _id) {
		if (_adapterView == m_imageBar) {
			UserListItemExtended userItem = (UserListItemExtended) mImageBarAdapter.getItem(_position);
			Intent i;
			// Users flagged for a web profile open a web view with their profile URL; others open
			// the native detail screen with their user, source and community ids.
			if (userItem.shouldShowWebUserProfile()) {
				i = IntentConfig.get().getIntentUserWebView(this, userItem.getUserProfileUrl());
			} else {
				i = IntentConfig.get().getIntentUserDetail(this, userItem.getUserId(),
						userItem.getSourceID(), userItem.getCommunityId());
			}
			startActivity(i);
		} else if (_adapterView == m_eventCoverFlow) {
			ICoverFlowItem eventCoverflowItem = (ICoverFlowItem) m_coverflowAdaper.getItem(_position);
			Intent i = IntentConfig.get().getIntentEventDetail(this, eventCoverflowItem.getID(),
					eventCoverflowItem.getProvider());
			startActivity(i);
		}
		if (_adapterView.equals(m_userimages)) {

			// The intent is built from the application context rather than from this activity.
			UserListItemExtended user = m_userimagesAdapter.getItem(_position);
			Intent i = IntentConfig.get().getIntentUserDetail(getApplicationContext(), user.getUserId(),
					user.getSourceID(), user.getCommunityId());
			startActivity(i);
		} else if (_adapterView.equals(m_eventpager)) {
			// nothing to do for the event pager
		}
	}

	public void onItemSelected(AdapterView<?> _adapterView, View _view, int _position, long _id) {
	}

	public void onNothingSelected(AdapterView<?> _parent) {
	}

	/**
	 * Checks the user in at the dashboard location.
	 */
	public final class CheckinTask extends AsyncTask<Void, Void, CheckinResponse> {

		@Override
		protected void onPreExecute() {
			// Cancelling in onPreExecute means doInBackground never sends the check-in and
			// onPostExecute is skipped.
			if (U.isDemoHandling(BaseDashboardActivity.this, BaseDashboardActivity.this)) {
				cancel(true);
			}
		}

		@Override
		protected CheckinResponse doInBackground(Void... params) {
			return SG.getInstance().checkInDashboardLocation();
		}

		@Override
		protected void onPostExecute(CheckinResponse _result) {
			// Any exception in this handler, for example from a null result, is only logged and no
			// message is shown.
			try {
				// A response code of 200 removes the check-in click listener, whether or not
				// isSuccess holds; success shows a message formatted with the application name,
				// failure shows the server's error text.
				if (_result.getResponseCode() == 200) {
					m_checkin.setOnClickListener(null);
					if (_result.isSuccess()) {
						String message = String.format(getResources().getString(R.string.confirmation_checkin),
								SG.cfg().getApplicationName());
						U.showConfirmationDialog(BaseDashboardActivity.this, message);
					} else {
						U.showConfirmationDialog(BaseDashboardActivity.this, _result.getErrorText());
					}
				} else if (_result.getErrorCode() == 100) {
					U.showConfirmationDialog(BaseDashboardActivity.this,
							getResources().getString(R.string.err_checkin_location));
				} else if (_result.getErrorCode() == 200) {
					U.showConfirmationDialog(BaseDashboardActivity.this,
							getResources().getString(R.string.err_checkin_time));
				} else {
					U.showShortToast(BaseDashboardActivity.this, getResources().getString(R.string.err_send));
				}
			} catch (Exception e) {
				Log.e(TAG, "Error in CheckinTask " + e);
			}
		}
	}

	/**
	 * Receives Intents for the dashboard screen.
	 */
	class ContentChangedReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			Log.i(TAG, "onReceive context " + context + " / intent " + intent);
			// Only the three actions added to the filter in onResume reach this receiver, so each
			// is handled by one branch.
			if (intent.getAction().equals(INTENT_DATALOADED)) {
				reloadDashboard();
			} else if (intent.getAction().equalsIgnoreCase("com.zalledor.communityLib.msg.MsgService.logout")) {
				Log.w(TAG, "Logout received, logout and restart?");
				if (SG.getInstance().isUserLoggedIn()) {
					new Thread() {
						public void run() {
							SG.getInstance().logoutUser(false, true);
						}
					}.start();
				} else {
					Log.d(TAG, "Ignoring since user is already logged out.");
				}
			} else if (intent.getAction().equals(INTENT_USERBAR)) {
				Log.i(TAG, "receiving BaseDatingDashboardActivity.INTENT_DATALOADED");
				toggleUserBar();
			}
		}
	}

	/**
	 * toggles the userbar with the animation.
	 */
	public void toggleUserBar() {

		Log.d(TAG, "_view == m_userbar_btn");

		// Hiding starts the out animation and then sets GONE at once; showing sets VISIBLE first
		// so the in animation can be seen. m_animationObj must be set for either branch.
		if (isVisible) {
			Animation animation = AnimationUtils.loadAnimation(this, R.anim.dropdown_out);
			m_animationObj.startAnimation(animation);
			this.isVisible = false;
			m_animationObj.setVisibility(RelativeLayout.GONE);
		} else {
			Animation animation = AnimationUtils.loadAnimation(this, R.anim.dropdown_in_new);
			m_animationObj.setVisibility(RelativeLayout.VISIBLE);
			m_animationObj.startAnimation(animation);
			this.isVisible = true;
		}
	}

	/**
	 * starts the tasks that reload all dashboard data. The actual filling of ui
	 * components is not made here.
	 */
	protected final void reloadDashboard() {
		// Hides the userbar before the data is reloaded.
		if (m_animationObj != null) {
			m_animationObj.setVisibility(RelativeLayout.GONE);
		}
		// These three tasks start on every reload; UserOverviewListTask and UserBarUpdateTask may
		// cancel themselves in onPreExecute, and LoadDashboardDetailTask starts
		// LoadEventDetailTask when it gets a result.
		new LoadDashboardDetailTask().execute();
		new UserOverviewListTask().execute();
		new UserBarUpdateTask().execute();

		// The pager and user list belong to the pager path; the cover flow loads after the image bar.
		if (m_eventpager != null) {
			new LoadCoverFlowDataNew().execute();
			new LoadUserListNew().execute();
		}

		// The hook runs right after the tasks are started, not after they finish.
		reloadTriggered();
	}

	/**
	 * Empty hook; subclasses override it to add their own loads to each reload.
	 */
	protected void reloadTriggered() {
		// extended classes may add functionality here
	}

	/**
	 * shows the given status of the user.
	 * 
	 * @param _status
	 *            the new status value.
	 */
	protected final void changeStatus(int _status) {
		// If either status view is missing, the calling thread sleeps 3 s and checks once more,
		// returning unchanged if one is still null; this sleep runs on whichever thread calls,
		// including the UI thread from the dialog and from UserBarUpdateTask.onPostExecute.
		if (m_user_status == null || m_user_status_desc == null) {
			try {
				Thread.sleep(3000);
			} catch (InterruptedException e) {
			}
			if (m_user_status == null || m_user_status_desc == null) {
				return;
			}
		}
		// Codes 1, 2, 3 and 5 get their own icon and label; any other code, such as 0 or 4, is
		// shown as offline.
		switch (_status) {
		case 1:
			m_user_status.setImageResource(R.drawable.status_online);
			m_user_status_desc.setText("Online");
			break;
		case 2:
			m_user_status.setImageResource(R.drawable.status_flirt);
			m_user_status_desc.setText("Flirten");
			break;
		case 3:
			m_user_status.setImageResource(R.drawable.status_occupied);
			m_user_status_desc.setText("Beschäftigt");
			break;
		case 5:
			m_user_status.setImageResource(R.drawable.status_invisible);
			m_user_status_desc.setText("Unsichtbar");
			break;
		default:
			m_user_status.setImageResource(R.drawable.status_offline);
			m_user_status_desc.setText("Offline");
		}
		// The raw code is stored even when it is shown as offline, so the status dialog maps it to
		// index 3 later.
		m_user_status_id = _status;
	}

	/**
	 * returns the statustext dialog to the user.
	 * 
	 * @return the dialog to update the statustext.
	 */
	private Dialog getStatusTextUpdateDialog() {
		LayoutInflater factory = LayoutInflater.from(this);
		// Inflated without a parent because the AlertDialog hosts the view.
		final View textEntryView = factory.inflate(R.layout.dia_statustext, null);
		final EditText statusText = (EditText) textEntryView.findViewById(R.id.dia_statustext_text);
		// Prefilled from the current status text; as the dialog is cached, this happens only on
		// its first show.
		statusText.setText(m_user_statustext.getText());
		return new AlertDialog.Builder(this).setTitle("Update statustext").setView(textEntryView)
				.setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {

						final String newStatusText = statusText.getText().toString();
						// Only when equals reports a difference is the view updated and the new
						// text sent to the server on a background thread.
						if (!newStatusText.equals(m_user_statustext.getText())) {
							Log.v(TAG, "statustext changed and is saved to server");
							m_user_statustext.setText(newStatusText);

							new Thread() {
								public void run() {
									boolean setUserStatusText = SG.getInstance().setUserStatusText(
											newStatusText);
									if (setUserStatusText) {
										runOnUiThread(new Runnable() {

											@Override
											public void run() {
												U.showConfirmationDialog(BaseDashboardActivity.this,
														"Statustext erfolgreich geändert!");
											}
										});
									}
								}
							}.start();
						}
					}
				}).setNegativeButton(R.string.dialog_cancel, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
					}
				}).create();
	}

	/**
	 * Result Method which is called by the picture dialogs. Uploads the chosen
	 * profile image.
	 */
	@Override
	protected void onActivityResult(int _req, int _res, Intent _i) {
		// Cancelled or failed results are ignored entirely, and super.onActivityResult is then not
		// called either.
		if (_res == RESULT_OK) {
			ContentResolver cr = getContentResolver();
			switch (_req) {
			case REQUEST_PICTURE_GALLERY:
				Uri uri = _i.getData();
				try {
					// Resize image from gallery according to image size
					BitmapFactory.Options options = new BitmapFactory.Options();
					options.inJustDecodeBounds = true;
					U.decodeUri(cr, uri, options);
					if (options.outHeight > 2047) {
						options.inJustDecodeBounds = false;
						options.inSampleSize = 4;
						m_bitmap = U.decodeUri(cr, uri, options);
					} else if (options.outHeight > 1023) {
						options.inJustDecodeBounds = false;
						options.inSampleSize = 2;
						m_bitmap = U.decodeUri(cr, uri, options);
					} else {
						// Images up to 1023 pixels high decode at full size with no options.
						m_bitmap = U.decodeUri(cr, uri, null);
					}
					// The dialog is only created here; SavePictureTask.onPreExecute shows it, so
					// m_progress must be set before the task starts.
					m_progress = new ProgressDialog(BaseDashboardActivity.this);
					m_progress.getWindow().setGravity(Gravity.CENTER);
					m_progress.setIndeterminate(true);
					m_progress.setCancelable(true);
					m_progress.setMessage("Uploading...");
					new SavePictureTask().execute();

				} catch (Exception e) {
					return;
				}
				break;
			case REQUEST_PICTURE_CAMERA:
				Uri selectedImage = imageUri;
				// Observers of the image location are notified before the bitmap is read from it.
				getContentResolver().notifyChange(selectedImage, null);
				try {
					m_bitmap = MediaStore.Images.Media.getBitmap(cr, selectedImage);
				} catch (Exception e) {
					Log.e("Camera", e.toString());
				}
				m_progress = new ProgressDialog(BaseDashboardActivity.this);
				m_progress.getWindow().setGravity(Gravity.CENTER);
				m_progress.setIndeterminate(true);
				m_progress.setCancelable(true);
				m_progress.setMessage("Uploading...");
				new SavePictureTask().execute();
			}
			super.onActivityResult(_req, _res, _i);
		}
	}

	/**
	 * Opens the event detail screen for a tapped pager item, using its id and provider; subclasses
	 * may override it.
	 */
	protected void onItemTapped(EventListItemExtended _item) {
		Intent intentEventDetail = IntentConfig.get().getIntentEventDetail(getApplicationContext(),
				_item.getID(), _item.getProvider());
		startActivity(intentEventDetail);
	}

	/**
	 * Uploads the taken profile picture.
	 */
	protected class SavePictureTask extends AsyncTask<ProgressDialog, Void, Bitmap> {

		@Override
		protected void onPreExecute() {
			// The progress dialog is cancelable; cancelling it cancels this task, and onCancelled
			// then dismisses the dialog.
			m_progress.show();

			m_progress.setOnCancelListener(new DialogInterface.OnCancelListener() {
				public void onCancel(DialogInterface dialog) {
					Log.v(TAG, "onCancel() of ProgressDialog called!");
					// makes canceling of the task possible by pressing onCancelKey on ProgressDialog.
					boolean cancel = SavePictureTask.this.cancel(true);
					if (cancel) {
						Log.v(TAG, "LoginTask cancelled successfully");
					} else {
						Log.w(TAG, "LoginTask could not be cancelled "
								+ "because it already is completed or was already cancelled");
					}
				}
			});
			super.onPreExecute();
		}

		@Override
		public Bitmap doInBackground(ProgressDialog... _progressDialog) {
			Bitmap bitmap = null;
			// Takes the bitmap and clears the field, so a later result never uploads the same
			// picture again.
			Bitmap picture = m_bitmap;
			m_bitmap = null;
			if (picture == null) {
				Log.w(TAG, "Bitmap in " + SavePictureTask.class.getSimpleName() + " is null!");
			} else {
				Log.d(TAG, "Original Bitmap w " + picture.getWidth() + " h " + picture.getHeight());
				// The picture is scaled with bounds of 600 by 600 before upload.
				picture = U.getScaledBitmap(picture, 600, 600);
				Log.i(TAG, "Scaled Bitmap width: " + picture.getWidth() + ", height: " + picture.getHeight());
			}
			if (picture != null) {
				Log.i(TAG, "picture is sent to server");
				// The upload result is not checked; the scaled picture is returned whenever there
				// was one.
				SG.getInstance().setUserProfileImage(picture);
				bitmap = picture;
			}
			return bitmap;
		}

		@Override
		public void onCancelled() {
			if (m_progress != null) {
				m_progress.dismiss();
			} else {
				Log.e(TAG, "ProgressDialog was null in UserTask!");
			}
		}

		/**
		 * Finishes progress dialog and refreshes the userbar.
		 */
		@Override
		public void onPostExecute(Bitmap _storedBitmap) {
			// Starts a userbar refresh so that the new avatar is fetched from the server.
			m_progress.dismiss();

			new UserBarUpdateTask().execute();
		}
	}

	/**
	 * Background task to get fill user list image bar.
	 */
	class UserOverviewListTask extends AsyncTask<Void, Void, List<ListItem>> {

		@Override
		protected void onPreExecute() {
			// Without an image bar the task cancels, so onPostExecute is skipped and neither the
			// image bar list nor LoadCoverFlowDataOld is loaded.
			if (m_imageBar == null) {
				cancel(true);
			}
		}

		@Override
		protected List<ListItem> doInBackground(Void... params) {
			return SG.getInstance().getImageBarList();
		}

		@Override
		protected void onPostExecute(List<ListItem> result) {
			if (result != null) {
				mImageBarAdapter = new ImageBarAdapter(BaseDashboardActivity.this, result);
				m_imageBar.setAdapter(mImageBarAdapter);
				// With more than five users the item at index 4 is selected.
				if (result.size() > 5) {
					m_imageBar.setSelection(4);
				}
			} else {
				Log.w(TAG, "Error loading " + UserOverviewListTask.class.getSimpleName() + ", result null.");
			}

			// start this task after the current one is finished
			new LoadCoverFlowDataOld().execute();
		}
	}

	/**
	 * Loads the events into the pager, then sets the page look, the first titles, the check-in
	 * button and tap handling.
	 */
	private final class LoadCoverFlowDataNew extends AsyncTask<Void, Void, List<ListItem>> {

		protected List<ListItem> doInBackground(Void... _params) {
			return SG.getInstance().getEventList();
		};

		protected void onPostExecute(final List<ListItem> _result) {
			// The list goes to the adapter as it is, even when null; only the title block below
			// checks for null or empty.
			m_eventPagerAdapter = new DashboardEventPagerAdapter(BaseDashboardActivity.this, _result);
			m_eventpager.setAdapter(m_eventPagerAdapter);
			// A negative margin of 50 pixels makes neighbouring pages overlap; true asks the
			// transformer to draw pages in reverse order.
			m_eventpager.setPageMargin(-50);

			m_eventpager.setHorizontalFadingEdgeEnabled(true);
			m_eventpager.setFadingEdgeLength(30);

			m_eventpager.setPageTransformer(true, new DepthPageTransformer());
			m_eventPagerIndicator.setViewPager(m_eventpager);

			final GestureDetector tapGestureDetector = new GestureDetector(getApplicationContext(),
					new TapGestureListener());

			m_eventPagerSelectionIndex = 0;
			if (_result != null && _result.size() > 0) {
				// Shows the first event's title and subtitle; items are cast to
				// EventListItemExtended.
				EventListItemExtended item = (EventListItemExtended) _result.get(m_eventPagerSelectionIndex);
				m_coverflowTitle.setText(item.getTitle());
				m_coverflowSubTitle.setText(item.getSubTitle());
				m_eventPagerIndicator.setCurrentItem(m_eventPagerSelectionIndex);
				m_eventPagerIndicator.notifyDataSetChanged();
			}

			Animation anim = AnimationUtils.loadAnimation(BaseDashboardActivity.this, android.R.anim.fade_in);
			// The check-in button fades in once events are loaded.
			m_checkin.setAnimation(anim);
			m_checkin.setVisibility(View.VISIBLE);
			anim.start();

			// The listener is set on the indicator bound to the pager above; it keeps
			// m_eventPagerSelectionIndex and the titles in step with the page shown.
			m_eventPagerIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

				public void onPageSelected(int position) {
					m_eventPagerSelectionIndex = position;
					EventListItemExtended item = (EventListItemExtended) _result
							.get(m_eventPagerSelectionIndex);
					m_coverflowTitle.setText(item.getTitle());
					m_coverflowSubTitle.setText(item.getSubTitle());
				}

				public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				}

				public void onPageScrollStateChanged(int state) {
				}
			});

			m_eventpager.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					tapGestureDetector.onTouchEvent(event);
					// Returning false lets the pager still handle swipes after the detector has
					// seen the event.
					return false;
				}
			});
		};
	}

	/**
	 * Used for single tap detection.
	 * 
	 */
	protected final class TapGestureListener extends GestureDetector.SimpleOnGestureListener {

		public TapGestureListener() {
			super();
		}

		@Override
		public boolean onSingleTapConfirmed(MotionEvent e) {
			// Uses the index kept by the page listener; a null item means the tap is not handled.
			EventListItemExtended item = (EventListItemExtended) m_eventPagerAdapter
					.getItem(m_eventPagerSelectionIndex);
			if (item == null) {
				return false;
			}
			onItemTapped(item);
			return true;
		}
	}

	/**
	 * Loads the items of the old cover flow implementation.
	 * 
	 */
	private final class LoadCoverFlowDataOld extends AsyncTask<Void, Void, Boolean> {

		private Vector<ICoverFlowItem> coverFlowItems;

		@Override
		protected Boolean doInBackground(Void... _params) {
			// The cast requires getEventList to return a Vector on this path.
			Vector<ListItem> eventList = (Vector<ListItem>) SG.getInstance().getEventList();
			Boolean loaded;
			// A null list reports false, and onPostExecute then leaves the adapter untouched.
			if (eventList == null) {
				loaded = false;
			} else {
				coverFlowItems = (Vector<ICoverFlowItem>) ListItemFactoryExtended
						.getCoverFlowItemList(eventList);
				loaded = true;
			}
			return loaded;
		}

		@Override
		protected void onPostExecute(Boolean _result) {
			if (_result) {
				m_coverflowAdaper.setCoverFlowContent(coverFlowItems);
				m_coverflowAdaper.notifyDataSetChanged();
			}
		}
	}

	class UserBarUpdateTask extends AsyncTask<Void, Void, UserDetailItemExtended> {

		/**
		 * Shadows the outer TAG, so this task logs under its own name.
		 */
		private static final String TAG = "UserBarUpdateTask";
		private static final int MAX_RETRY = 2;

		private int m_retrycount = 0;

		@Override
		protected void onPreExecute() {
			// The retry count is reset for each run; the task cancels unless a subclass has set
			// m_userBarUsed.
			m_retrycount = 0;
			if (!BaseDashboardActivity.this.m_userBarUsed) {
				cancel(true);
			}
		}

		@Override
		protected UserDetailItemExtended doInBackground(Void... params) {
			UserDetailItemExtended item = SG.getInstance().getLoggedInUserDetail();
			// With MAX_RETRY 2 the loop allows three more calls after the first, each failure
			// followed by a 4 s sleep: in the worst case four requests and 12 s of sleeping.
			while (item == null && m_retrycount <= MAX_RETRY) {
				item = SG.getInstance().getLoggedInUserDetail();
				m_retrycount++;
				if (item == null) {
					Log.v(TAG, "Receiver null from server, sleep and retry");
					try {
						Thread.sleep(4000);
					} catch (Exception e) {
					}
				}
			}
			return item;
		}

		@Override
		protected void onPostExecute(UserDetailItemExtended result) {
			if (result == null) {
				Log.w(TAG, "UserBar update response null");
			} else {
				Log.v(TAG, "onPostExecute " + result);
				int defaultPic = R.drawable.ic_loading;
				// The avatar is loaded through SG into m_user_img, with the loading drawable as
				// placeholder.
				SG.getInstance().downloadImage(result.getImageURL(),
						BaseDashboardActivity.this.m_user_img, defaultPic);
				BaseDashboardActivity.this.m_user_name.setText(result.getUsername());
				BaseDashboardActivity.this.m_user_statustext.setText(result.getStatustext());
				// The status goes through changeStatus, which also updates m_user_status_id.
				changeStatus(result.getStatus());
				super.onPostExecute(result);
			}

		}
	}

	class LoadDashboardDetailTask extends AsyncTask<Void, Void, DashboardDetailItemExtended> {

		@Override
		protected DashboardDetailItemExtended doInBackground(Void... params) {
			return SG.getInstance().getDashboardDetail();
		}

		@Override
		protected void onPostExecute(DashboardDetailItemExtended result) {
			// A null dashboard detail stops the chain, and m_dashboardDetail keeps its old value.
			if (result != null) {
				// start next task after the current one is finished
				new LoadEventDetailTask().execute(result);
			}
		}
	}

	class LoadEventDetailTask extends AsyncTask<DashboardDetailItemExtended, Void, EventDetailItemExtended> {

		private final String TAG = "LoadEventDetailTask";

		@Override
		protected EventDetailItemExtended doInBackground(DashboardDetailItemExtended... params) {
			// Uses the event and provider ids of the dashboard detail passed from
			// LoadDashboardDetailTask.
			DashboardDetailItemExtended tmp = params[0];
			return SG.getInstance().getEventDetail(tmp.getEventID(), tmp.getEventProviderID());
		}

		@Override
		protected void onPostExecute(EventDetailItemExtended result) {
			Log.v(TAG, "Dashboard details refreshed " + result);
			// Stored even when null, replacing any earlier detail.
			m_dashboardDetail = result;
		}
	}

	private final class LoadUserListNew extends AsyncTask<Void, Void, List<ListItem>> {

		protected void onPreExecute() {
			// The list is hidden while loading so that it can slide in afterwards.
			m_userimages.setVisibility(View.GONE);
		};

		protected List<ListItem> doInBackground(Void... params) {
			return SG.getInstance().getImageBarList();
		};

		protected void onPostExecute(List<ListItem> result) {
			m_userimagesAdapter = new DashboardUserImageListAdapter(BaseDashboardActivity.this, result);
			m_userimages.setAdapter(m_userimagesAdapter);
			Animation slideIn = AnimationUtils.loadAnimation(BaseDashboardActivity.this,
					R.anim.slide_in_bottom_to_top);
			// The slide-in runs 600 ms and slows down towards its end.
			slideIn.setDuration(600);
			slideIn.setInterpolator(new DecelerateInterpolator());

			m_userimages.setAnimation(slideIn);
			m_userimages.setVisibility(View.VISIBLE);

			slideIn.start();
			// Restarts scrolling from m_lastDelta now that the list has new content.
			animateUserbar();
		};
	}
}
