/*
 * Shows a web page whose address a subclass supplies through getURL, with JavaScript enabled and
 * links kept inside the WebView. onCreate sets up the layout and schedules a Timer that starts a
 * LoadURL task after 10 seconds and then every second. Each task fetches the address off the UI
 * thread and loads it, or shows an error and finishes when the address is null. onDestroy cancels
 * the timer so no further loads are started.
 */
package com.zalledor.core.activities;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.zalledor.core.R;
import com.zalledor.core.utils.U;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Base for webviews.
 */
public abstract class BaseWebviewActivity extends Activity {

	private WebView m_webView;
	private ProgressBar m_loadingProgressBar;
	protected String m_url;
	private Timer m_timer;



	@Override
	public void onCreate(final Bundle savedInstanceState) {
		 super.onCreate(savedInstanceState);
	     setContentView(R.layout.ac_webview);

	     m_webView = (WebView) findViewById(R.id.webview_webview);
	     m_loadingProgressBar = (ProgressBar) findViewById(R.id.web_progressbar);
	     m_webView.getSettings().setJavaScriptEnabled(true);
	     m_webView.setWebViewClient(new InsideWebViewClient());


	     // load the url after 10sec, then again every second
	     m_timer = new Timer();
	     m_timer.schedule(new TimerTask() {

				@Override
					public void run() {
						new LoadURL().execute();
					}

			}, 10000, 1000);
		}


	@Override
	protected void onDestroy() {
		if (m_timer != null) {
			// Cancelling stops the timer thread; without it the timer would keep starting LoadURL
			// tasks after the activity is gone.
			m_timer.cancel();
		}
		super.onDestroy();
	}


	protected abstract String getURL();


    private class InsideWebViewClient extends WebViewClient {
       @Override
         public boolean shouldOverrideUrlLoading(final WebView _view,
                										final String _url) {
            // Loading the link in the same view and returning true keeps navigation inside this
            // WebView.
            _view.loadUrl(_url);

            return true;
        }
    }



    private final class LoadURL extends AsyncTask<Void, Void, String> {

		@Override
		protected String doInBackground(final Void... params) {
			return getURL();
		}


		@Override
		protected void onPostExecute(final String result) {
			// Each timer tick runs getURL again and overwrites m_url with the latest result before
			// loading it.
			m_url = result;

			if (m_url != null) {
				  m_webView.loadUrl(m_url);

				  m_webView.setWebChromeClient(new WebChromeClient() {
				      @Override
				      public void onProgressChanged(final WebView _view,
				    		  							final int _newProgress) {
					      super.onProgressChanged(_view, _newProgress);

					      m_loadingProgressBar.setProgress(_newProgress);

					      // Progress 100 hides the bar, and any lower value shows it again, so
					      // each later reload brings the bar back.
					      if(_newProgress == 100) {
					        m_loadingProgressBar.setVisibility(View.GONE);
					      } else {
					        m_loadingProgressBar.setVisibility(View.VISIBLE);
					       }
				    }
				  });

			  } else {
				// show alert
				U.showLongToast(BaseWebviewActivity.this,
						getResources().getString(R.string.err_webview_couldnt_open_url));

				finish(); // exit activity
			  }

		} // end of onPostExecute()

	} // end of LoadURL class



}
