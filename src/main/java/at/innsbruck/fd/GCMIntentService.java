/*
 * Receives Google Cloud Messaging callbacks. A registration token is forwarded to an optional
 * static callback, and each incoming push with a "message" extra is URL-decoded and shown as a
 * system notification. Tapping the notification opens C2DMNotification, which receives the text,
 * the app name as title and MainActivity's class name as extras. Sender IDs come from GCMUtils,
 * while errors and unregistration are only logged.
 */
package at.innsbruck.fd;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.android.gcm.GCMBaseIntentService;
import com.zalledor.c2dm.C2DMNotification;
import com.zalledor.core.utils.GCMUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public final class GCMIntentService extends GCMBaseIntentService {

	private static final String TAG = GCMIntentService.class.getSimpleName();
	/**
	 * Static, so a callback set before the service exists is seen by whichever service instance
	 * receives onRegistered. Only one listener is held, and a later call replaces it.
	 */
	private static IGCMRegistrationCallback m_callback = null;
	
	public interface IGCMRegistrationCallback
	{
		public void registered( String _registrationid);
	}
	
	public final static void setRegistrationCallback( IGCMRegistrationCallback _callback )
	{
		// Passing null stops tokens from being forwarded.
		m_callback = _callback;
	}
	

	/* (non-Javadoc)
	 * @see com.google.android.gcm.GCMBaseIntentService#onError(android.content.Context, java.lang.String)
	 */
	@Override
	protected void onError(Context _ctx, String _msg) 
	{
        Log.w(TAG, "[onError] " + _msg);
	}
	
	
	/* (non-Javadoc)
	 * @see com.google.android.gcm.GCMBaseIntentService#onMessage(android.content.Context, android.content.Intent)
	 */
	@Override
	protected void onMessage(Context _ctx, Intent _intent) 
	{
        Log.w(TAG, "[onMessage] " + _intent);
        
        Bundle extras = _intent.getExtras();
        
        // Logs every extra at verbose level before the message is read.
        for(String key: extras.keySet())
        	Log.v(TAG, "[extras] " + key + " " + extras.get(key));
        
        String msg = _intent.getExtras().getString("message");
        
        // Pushes without a "message" extra produce no notification.
        if(msg != null)
        {
			try
			{
				// The text arrives URL-encoded, so for example "Hallo%20Welt" is shown as "Hallo
				// Welt". UTF-8 support is required of every Java platform, so the catch is not
				// reached in practice.
				showNotification(_ctx, URLDecoder.decode(msg, "UTF-8") );
	        } catch (UnsupportedEncodingException e) {
				 	e.printStackTrace();
	        }
        }
        
	}

	/* (non-Javadoc)
	 * @see com.google.android.gcm.GCMBaseIntentService#onRegistered(android.content.Context, java.lang.String)
	 */
	@Override
	protected void onRegistered(Context _ctx, String _token)
	{
        Log.w(TAG, "[onRegistered] " + _token);
        // If no callback is set when registration completes, the token is only logged.
        if( m_callback != null)
        	m_callback.registered(_token);
	}


	/* (non-Javadoc)
	 * @see com.google.android.gcm.GCMBaseIntentService#onUnregistered(android.content.Context, java.lang.String)
	 */
	@Override
	protected void onUnregistered(Context _ctx, String _token)
	{
        Log.w(TAG, "[onUnregistered] " + _token);
	}


	/* (non-Javadoc)
	 * @see com.google.android.gcm.GCMBaseIntentService#getSenderIds(android.content.Context)
	 */
	@Override
	protected String[] getSenderIds(Context _ctx)
	{
		return new String [] {GCMUtils.getMetadataGMCSenderID( _ctx ) };
	}
	
	
	private void showNotification(Context _ctx, String _msg)
	{
		NotificationManager mNotificationManager =
                (NotificationManager) _ctx.getSystemService(Context.NOTIFICATION_SERVICE);
		
		Intent notificationIntent = new Intent(_ctx, C2DMNotification.class);
		notificationIntent.putExtra("c2dm_txt_msg", _msg);
		notificationIntent.putExtra("c2dm_txt_title", getNotificationTitle() );
		notificationIntent.putExtra("c2dm_class", getNotificationOpenClassAbsolutePath() );
		
		// The request code is the current time truncated to int, so each notification gets its own
		// PendingIntent instead of overwriting the extras of an earlier one.
		PendingIntent contentIntent =
				PendingIntent.getActivity(_ctx, (int) System.currentTimeMillis(),
		        notificationIntent, 0);
		
		
		NotificationCompat.Builder builder = new NotificationCompat.Builder(_ctx);


		builder.setSmallIcon(R.drawable.ic_launcher);            
		builder.setContentIntent(contentIntent);
		builder.setContentTitle(getNotificationTitle());
		builder.setContentInfo(getNotificationInfo());
		builder.setContentText(_msg);
		
		// builds notification
		Notification notification = builder.build();
		
		// The id is time-based, so each push adds a new notification rather than replacing the
		// last. Two pushes in the same millisecond share an id, and the second replaces the first.
		mNotificationManager.notify((int) System.currentTimeMillis(), notification);
	}
	
	private final String getNotificationTitle()
	{
		return getApplicationContext().getString(R.string.app_name);
	}
	
	private final String getNotificationInfo()
	{
		// An empty string, so no info text is shown beside the notification.
		return "";
	}
	
	private final String getNotificationOpenClassAbsolutePath()
	{
		// Passed by name so C2DMNotification can open MainActivity; this string must change if
		// that class is moved or renamed.
		return "at.innsbruck.fd.activities.MainActivity";
	}
}
