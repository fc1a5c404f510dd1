/*
 * Shows a web page whose address comes from the launching intent, in a WebView with JavaScript
 * enabled, and can reload it on a fixed schedule. onCreate finds the views and stores the address
 * in m_url, then runs LoadURL. LoadURL's background step only returns m_url; its UI-thread step
 * sets up the WebView, loads the page and installs a progress listener that drives the progress
 * bar and the "last updated" text. When the reload extra is true, a Timer repeats LoadURL until
 * onDestroy cancels it. A null address shows a toast and closes the activity.
 */
package at.innsbruck.fd.activities;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import at.innsbruck.fd.R;

import com.zalledor.core.utils.FormatterUtils;
import com.zalledor.core.utils.U;

import java.util.Timer;
import java.util.TimerTask;

public class WebActivity extends Activity {

	public static final String IE_URL = "web.url";

	/**
	 * Intent extra key; only a true value starts periodic reloading, otherwise the bottom text is
	 * hidden.
	 */
	public static final String IE_DORELOAD = "web.automaticreload";

	/**
	 * Written in onCreate and again by each LoadURL, which writes back the value it just read.
	 */
	protected String m_url;

	private WebView m_webView;

	private ProgressBar m_loadingProgressBar;

	private TextView m_last;

	/**
	 * Stays null unless reloading was requested, which is why onDestroy checks it.
	 */
	private Timer m_timer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_web);

		m_webView = (WebView) findViewById(R.id.webview_webview);
		m_loadingProgressBar = (ProgressBar) findViewById(R.id.web_progressbar);
		m_last = (TextView) findViewById(R.id.web_bottomtext);

		m_url = getIntent().getStringExtra(IE_URL);

		WebSettings webSettings = m_webView.getSettings();
		webSettings.setJavaScriptEnabled(true);

		m_webView.setWebViewClient(new InsideWebViewClient());

		final LoadURL loadURL = new LoadURL();
		loadURL.execute();

		if (getIntent().getBooleanExtra(IE_DORELOAD, false)) {

			// reload the page periodically
			m_timer = new Timer();
			// The first run comes after 10000 ms and then one every 15000 ms; each run builds a
			// new LoadURL because an AsyncTask instance can execute only once.
			m_timer.schedule(new TimerTask() {

				@Override
				public void run() {

					final LoadURL loadURL = new LoadURL();
					loadURL.execute();
				}
			}, 10000, 15000);

		} else {
			m_last.setVisibility(View.GONE);
		}

	}

	private class InsideWebViewClient extends WebViewClient {
		/**
		 * Loads each followed link inside this same WebView; returning true tells the WebView the
		 * navigation was handled here.
		 */
		@Override
		public boolean shouldOverrideUrlLoading(WebView _view, String url) {

			_view.loadUrl(url);

			return true;
		}
	}

	private final class LoadURL extends AsyncTask<Void, Void, String> {

		@Override
		protected String doInBackground(Void... params) {
			return getURL();
		}

		@Override
		protected void onPostExecute(String result) {

			// Runs on the UI thread, so all WebView and view changes happen in this method, not in
			// doInBackground.
			m_url = result;

			if (m_url != null) {
				// without loadWithOverviewMode and setUseWideViewPort all
				// webpages open only zoomed in
				m_webView.getSettings().setLoadWithOverviewMode(true);
				m_webView.getSettings().setUseWideViewPort(true);
				m_webView.loadUrl(m_url);

				// A new listener is installed on every load and replaces the previous one.
				m_webView.setWebChromeClient(new WebChromeClient() {
					@Override
					public void onProgressChanged(WebView _view, int _newProgress) {
						super.onProgressChanged(_view, _newProgress);
						m_loadingProgressBar.setProgress(_newProgress);
						// Only a full 100 counts as finished: the bar is hidden and the current
						// date and time are stamped; any lower value shows the bar and placeholder
						// dots.
						if (_newProgress == 100) {
							// Hide the progress bar
							m_loadingProgressBar.setVisibility(View.GONE);
							m_last.setText("Zuletzt aktualisiert " + FormatterUtils.formatDate(System.currentTimeMillis()) + " "
									+ FormatterUtils.formatTime(System.currentTimeMillis()));
						} else {
							m_loadingProgressBar.setVisibility(View.VISIBLE);
							m_last.setText(".....");
						}
					}
				});
			} else {
				U.showLongToast(WebActivity.this, getResources().getString(R.string.err_webview_couldnt_open_url));
				finish(); // close activity
			}

		}
	}

	@Override
	protected void onDestroy() {
		// Stops further timer runs, so no reload is started after the activity is destroyed.
		if (m_timer != null) {
			m_timer.cancel();
		}
		super.onDestroy();
	}

	// returns the url to load
	private final String getURL() {
		return m_url;
	}

}
