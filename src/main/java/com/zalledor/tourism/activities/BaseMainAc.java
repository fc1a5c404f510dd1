package com.zalledor.tourism.activities;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.zalledor.core.config.IProductsConfig;
import com.zalledor.core.connector.response.DetailResponse;
import com.zalledor.core.data.UaidToken;

/**
 * The start screen of a tourism app. While its splash shows, a task connects the app in this
 * order: dispatcher, UAID request and bind, venue info (cache, then server), offline data and the
 * welcome list; then the splash goes away. Without a network the app starts on its cached data.
 */
public abstract class BaseMainAc extends Activity implements View.OnClickListener {

	private static final String TAG = BaseMainAc.class.getSimpleName();

	/** The splash view, which the subclass assigns before calling onCreate. */
	protected View m_splashScreen;

	/**
	 * @return true when the device has a network connection
	 */
	public static boolean getNetworkState(final Context _ctx) {
		final ConnectivityManager cm = (ConnectivityManager) _ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
		final NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	protected boolean hasNetwork(final Context _ctx) {
		return getNetworkState(_ctx);
	}

	@Override
	protected void onCreate(final Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		new InitAppTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	protected abstract IProductsConfig getConfig();

	protected abstract void initAppTaskOnPreExecute();

	/** @return the server URL, or null when no dispatcher answers */
	protected abstract String queryDispatcherMethod();

	protected abstract UaidToken requestUAID();

	protected abstract boolean bindUAID(UaidToken _uaidToken);

	protected abstract DetailResponse getVenueInfoFromDB();

	protected abstract DetailResponse getVenueInfoFromServer();

	protected abstract void loadOfflineDataPart1();

	protected abstract void loadOfflineDataPart2();

	protected abstract void getWelcomeList();

	protected abstract void dismissProgress();

	/** Runs once the start is done; it hides the splash. */
	protected abstract void doAfterSplashTasks();

	private final class InitAppTask extends AsyncTask<Void, Void, Boolean> {

		@Override
		protected void onPreExecute() {
			initAppTaskOnPreExecute();
		}

		@Override
		protected Boolean doInBackground(final Void... _params) {
			Log.i(TAG, "[InitAppTask] partner " + getConfig().getClientPartnerID());
			boolean online = false;
			if (hasNetwork(BaseMainAc.this) && queryDispatcherMethod() != null) {
				final UaidToken token = requestUAID();
				online = token != null && bindUAID(token);
			}
			final DetailResponse cached = getVenueInfoFromDB();
			if (online || cached == null || cached.getPayload() == null) {
				getVenueInfoFromServer();
			}
			loadOfflineDataPart1();
			loadOfflineDataPart2();
			getWelcomeList();
			return online;
		}

		@Override
		protected void onPostExecute(final Boolean _online) {
			Log.i(TAG, "[InitAppTask] done, online " + _online);
			dismissProgress();
			doAfterSplashTasks();
		}
	}
}
