/*
 * At application start-up, starts the analytics tracker session, then initialises the app
 * configuration, registers FDIntentConfig as the intent source and sets up the SQL manager, all
 * before any activity runs.
 */
package at.innsbruck.fd;

import android.app.Application;
import android.util.Log;

import at.innsbruck.fd.core.FDApp;

import com.google.analytics.tracking.android.EasyTracker;
import com.zalledor.config.tourism.InnsbruckFDTourismConfig;
import com.zalledor.db.SimpleSQLManager;
import com.zalledor.tourism.config.TourismIntentConfig;

public class Instance extends Application {

	private static final String TAG = Instance.class.getSimpleName();
	
	@Override
	public void onCreate()
	{
		Log.i(TAG, "[onCreate]");
		
		super.onCreate();
		
        // instantiate EasyTracker
        EasyTracker.getInstance().setContext(this);

        // The tracker needs the context set on the line above before a session can be started.
        EasyTracker.getTracker().setStartSession(true);
        
        FDApp.init(new InnsbruckFDTourismConfig(), this);
        TourismIntentConfig.init(new FDIntentConfig());
        SimpleSQLManager.init(this);
        
	}

}
