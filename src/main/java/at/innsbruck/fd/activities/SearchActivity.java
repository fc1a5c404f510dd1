/*
 * Search screen that runs a delayed query. Each text change or search action stores the text and
 * restarts a 1.5-second timer, whose task shows the progress bar and calls invokeRefresh on the UI
 * thread. loadContent returns the app's matches once the text has two or more characters and an
 * empty list otherwise. loadContentFinished hides the progress bar. The first invokeRefresh is
 * skipped, so opening the screen runs no search, and tapping a result opens its detail screen.
 */
package at.innsbruck.fd.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import at.innsbruck.fd.R;
import at.innsbruck.fd.adapter.FDListAdapter;
import at.innsbruck.fd.core.FDApp;

import com.zalledor.tourism.config.TourismIntentConfig;
import com.melvitra.shared.listitems.ListItem;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

public class SearchActivity extends CustomTourismListAc implements TextWatcher, TextView.OnEditorActionListener {

    private final static String TAG   = SearchActivity.class.getSimpleName();

    private TextView            m_search = null;
    private ProgressBar         m_pro = null;
    private String              m_text = "";
    /**
     * Cleared by the first invokeRefresh call, which it swallows, so no search runs until the user
     * types.
     */
    boolean m_prevent_intial = true;
    
    /**
     * Replaced on each trigger, because a cancelled Timer cannot schedule new tasks.
     */
    private Timer m_search_delay = new Timer();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout and menu views are set before super.onCreate; both progress views are hidden
        // after it.
        setContentView(R.layout.activity_search);
        final TextView subText = (TextView)findViewById(R.id.subheader_text);
        subText.setText(R.string.activity_9);
        m_logo = findViewById(R.id.header_logo);
        m_tourism = findViewById(R.id.welcome_lin_menu1);
        m_restaurant = findViewById(R.id.welcome_lin_menu2);
        m_offer = findViewById(R.id.welcome_lin_menu3);
        m_reservation = findViewById(R.id.welcome_lin_menu4);
        m_more = findViewById(R.id.welcome_lin_menu5);
        
        m_pro = (ProgressBar)findViewById(R.id.search_progress);
        m_search = (TextView)findViewById(R.id.search_text);
        m_search.addTextChangedListener(this);
        m_search.setOnEditorActionListener(this);
        
        super.onCreate(savedInstanceState);
        
        m_pro.setVisibility(View.GONE);
        
        m_progressView.setVisibility(View.GONE);

    }
    
    @Override
    protected List<ListItem> loadContent() {
    	
    	// Queries need at least two characters, so null or "a" yields an empty list.
    	if (m_text != null && m_text.length() > 1)
    		return FDApp.getInstance().getSearchContent(m_text);
    	else
    		return new Vector<ListItem>();
    }
	
    @Override
    protected void invokeRefresh() {
    	if (m_prevent_intial)
    		m_prevent_intial = false;
    	else
    		super.invokeRefresh();
    }
	
	@Override
	protected void setAdapter() {
		
		m_adapter = new FDListAdapter(this,  m_items);
        ((FDListAdapter)m_adapter).setTypeThumb();
	}
	
	@Override
	protected void loadContentFinished() {
		
		m_pro.setVisibility(View.GONE);
	}
    
    @Override
    protected void handleListItem(int _position, ListItem _item) {
    	
        final Intent i = TourismIntentConfig.get().getDetail(this, _item); 
        startActivity(i);
    }

	@Override
	public void afterTextChanged(Editable s) {
		m_text = s.toString();
		trigger();
	}

	protected void trigger() {
		 
		// Each call cancels the pending search and schedules a new one 1500 ms later, so typing
		// "berg" quickly runs one search, not four.
		m_search_delay.cancel();
		m_search_delay = new Timer();
		m_search_delay.schedule(new TimerTaskExtension(), 1500);
	}

	@Override
	protected void onDestroy() {
		// Cancelling the timer keeps a pending search from touching views after the activity is
		// gone.
		m_search_delay.cancel();
		super.onDestroy();
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		// do nothing
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// do nothing
	}
	
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		
		Log.v(TAG, "[onEditorAction] " + actionId + " " + event);
		boolean res = false;
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {             		
            // Unlike afterTextChanged, the search action trims the text before the delayed search.
            m_text = v.getText().toString().trim();
            trigger();
            InputMethodManager imm = (InputMethodManager)getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            // Hides the soft keyboard using the window token of the focused view.
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            res = true;
		}
		return res;
	}
    
    /**
     * Runs on the Timer's own thread, so the view change and the refresh are posted to the UI
     * thread.
     */
    private final class TimerTaskExtension extends TimerTask {

        @Override
        public void run() {
            try {
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        m_pro.setVisibility(View.VISIBLE);
                        invokeRefresh();
                    }
                });
            } catch (final Exception e) {
                e.printStackTrace();
            }
        }

    }
    
}
