package com.zalledor.core.messaging;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;

import com.zalledor.core.activities.BaseBannerAdActivity;
import com.zalledor.core.msg.IMsgService;
import com.zalledor.core.msg.MsgService;

/**
 * An Activity capable of receiving notifications that binds to the MsgService.
 * Extend this Activity if you want to receive notifications in your Activity
 * and if the Activity should connect to the MsgService.
 * 
 * Extending Activities should implement onReceive to handle all desired notification items,
 * and onServiceConnected / onServiceDisconnected to handle the service connection.
 */
public abstract class NotificationReceiverActivity extends BaseBannerAdActivity implements ServiceConnection {
	
	/**
	 * Instance field. BaseInboxActivity's private static TAG hides it inside that class.
	 */
	protected final String 		TAG	= NotificationReceiverActivity.class.getSimpleName();

	private NotificationReceiver m_receiver;
	
	protected IMsgService 	 	m_msgService;
	protected Resources 		 mResources;

	@Override
	public void onCreate( Bundle savedInstanceState ){
		super.onCreate(savedInstanceState);
		Log.v(TAG,"onCreate "+this);
		// Created once here and registered and unregistered in pairs in onStart and onStop.
		// unregisterReceiver throws if no matching registration exists.
		m_receiver	= new NotificationReceiver(this);
		mResources = getResources();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		Log.v(TAG,"onStart "+this);
		
		// bind to MsgService
		try{
			boolean successbind = this.getApplicationContext().bindService (
													new Intent(this,MsgService.class), 
													this, Context.BIND_AUTO_CREATE
													);
			// If binding fails, onServiceConnected never arrives and m_msgService stays null.
			// onReceive in subclasses must cope with that.
			if(!successbind){
				Log.e(TAG,"Error binding MsgService to "+this);
			}
		} catch (SecurityException e){
			Log.e(TAG,"Error binding MsgService SecurityException.");
		}
		// register
		IntentFilter intentFilter = new IntentFilter("com.zalledor.communityLib.msg.MsgService.update");
		 
		// registerReceiver returns a matching sticky broadcast, or null if there is none.
		Intent recv = registerReceiver(m_receiver, intentFilter); 
		Log.d(TAG,"registered news receiver (null is okay here) " + recv);
	}
	
	@Override
	protected void onStop(){
		super.onStop();
		Log.v(TAG,"onStop "+this);
		unregisterReceiver(m_receiver);
		try{
			this.getApplicationContext().unbindService(this);
		}
		catch(Exception ex){
			Log.w(TAG,"Error unbinding service (seems normal to throw an error!");
		}
	}
	
	@Override
	protected void onDestroy(){
		super.onDestroy();
		Log.v(TAG,"onDestroy "+this);
	}
	
	/**
	 * This will be called by the NotificationReceiver if we are in this activity 
	 * 
	 * @param _c
	 * @param _i
	 */
	public abstract void onReceive(Context _c, Intent _i);
	
	/**
	 * Receiver class used to get notifications when something changes 
	 */
	private class NotificationReceiver extends BroadcastReceiver {
		private static final String TAG = "NotificationReceiver";
		private final NotificationReceiverActivity m_receiverActivity ;

		/**
		 * Create a new instance of NotificationReceiver
		 */
		public NotificationReceiver(NotificationReceiverActivity _receiver) {
			m_receiverActivity = _receiver;
		}			
		/**
		 * Broadcast receiver implementation
		 * @see android.content.BroadcastReceiver#onReceive(android.content.Context, android.content.Intent)
		 */
		@Override
		public void onReceive(Context context, Intent callingIntent) {
			Log.i(TAG, "onReceive "+context);
			// Broadcasts registered this way are delivered on the main thread, so the activity can
			// touch views directly.
			m_receiverActivity.onReceive(context, callingIntent);
		}
		
		@Override
		public String toString(){
			return TAG;
		}
	}

}
