/*
 * Shows the "More" screen: a list of entries, each of which opens another screen through an
 * Intent. onCreate binds the layout, the header and the bottom menu views, then hands over to the
 * base activity. The base activity gets the entries from setMoreListContent. Menu clicks and the
 * back key are intercepted here, and everything else is left to the base class.
 */
package at.innsbruck.fd.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import at.innsbruck.fd.R;

import com.google.analytics.tracking.android.EasyTracker;
import com.zalledor.core.data.MoreListItem;
import com.zalledor.tourism.activities.BaseTourismMoreActivity;
import com.zalledor.tourism.config.TourismIntentConfig;

import java.util.Vector;

public class MoreAc extends BaseTourismMoreActivity
{
	private static final String TAG = MoreAc.class.getSimpleName();
	
    @Override
    protected void onCreate(Bundle _savedInstanceState)
    {
    	Log.v(TAG, "onCreate");
    	
        // The layout, the menu view fields and the header text are all set before super.onCreate
        // runs, so they already exist when the base onCreate executes.
        setContentView(R.layout.a_more);

        // Get tracker.
		EasyTracker.getTracker().trackView("More");

        // These menu fields are inherited. onClick compares against m_more and m_reservation, so
        // those two must be assigned here.
        m_logo = findViewById(R.id.header_logo);
        m_tourism = findViewById(R.id.welcome_lin_menu1);
        m_restaurant = findViewById(R.id.welcome_lin_menu2);
        m_offer = findViewById(R.id.welcome_lin_menu3);
        m_reservation = findViewById(R.id.welcome_lin_menu4);
        m_more = findViewById(R.id.welcome_lin_menu5);

        TextView headerTv = (TextView) findViewById(R.id.subheader_text);
        headerTv.setText(getResources().getString(R.string.activity_0));
        
        // The divider height is set only after super.onCreate, once the list view from the layout
        // is in place.
        super.onCreate(_savedInstanceState);

        // Set divider height.
        getListView().setDividerHeight(1);
    }

    @Override
    protected Vector<MoreListItem> setMoreListContent()
    {
        // Ten entries are added in a fixed, non-numeric order: 2, 3, 6, 7, 8, 9, search, 5, 1, 4.
        // Each entry has a localized title, an empty subtitle, an icon and the Intent it launches.
        Vector<MoreListItem> moreListItems = new Vector<MoreListItem>();
        MoreListItem more;
        Intent intent;

     	intent = TourismIntentConfig.get().getMore02(this);
    	more = new MoreListItem(getResources().getString(R.string.more_2), "", R.drawable.ic_more_02, intent);
    	moreListItems.add(more);
        
     	intent = TourismIntentConfig.get().getMore03(this);
    	more = new MoreListItem(getResources().getString(R.string.more_3), "", R.drawable.ic_more_03, intent);
    	moreListItems.add(more);

    	intent = TourismIntentConfig.get().getMore06(this);
    	more = new MoreListItem(getResources().getString(R.string.more_6), "", R.drawable.ic_more_06, intent);
    	moreListItems.add(more);
    	
    	intent = TourismIntentConfig.get().getMore07(this);
    	more = new MoreListItem(getResources().getString(R.string.more_7), "", R.drawable.ic_more_07, intent);
    	moreListItems.add(more);
    	
    	intent = TourismIntentConfig.get().getMore08(this);
    	more = new MoreListItem(getResources().getString(R.string.more_8), "", R.drawable.ic_more_08, intent);
    	moreListItems.add(more);
    	
    	intent = TourismIntentConfig.get().getMore09(this);
    	more = new MoreListItem(getResources().getString(R.string.more_9), "", R.drawable.ic_more_09, intent);
    	moreListItems.add(more);

    	// The search entry is the only one that builds its Intent directly instead of taking it
    	// from TourismIntentConfig. Its title is the grid_9 string and its icon is ic_more_11.
    	intent = new Intent(this, SearchActivity.class);
    	more = new MoreListItem(getResources().getString(R.string.grid_9), "", R.drawable.ic_more_11, intent);
    	moreListItems.add(more);

    	intent = TourismIntentConfig.get().getMore05(this);
    	more = new MoreListItem(getResources().getString(R.string.more_5), "", R.drawable.ic_more_05, intent);
    	moreListItems.add(more);

    	intent = TourismIntentConfig.get().getMore01(this);
    	more = new MoreListItem(getResources().getString(R.string.more_1), "", R.drawable.ic_more_01, intent);
    	moreListItems.add(more);

    	intent = TourismIntentConfig.get().getMore04(this);
    	more = new MoreListItem(getResources().getString(R.string.more_4), "", R.drawable.ic_more_04, intent);
    	moreListItems.add(more);

        return moreListItems;
    }

    @Override
    public void onBackPressed()
    {
    	// This sends the whole task to the background instead of finishing this activity.
    	moveTaskToBack(true);
	}

    @Override
    public void onClick(View _v)
    {
        // The More menu button is ignored on this screen. The reservation button opens the tab-3
        // Intent. Every other view goes to the base handler.
        if(_v == m_more)
		{
        	//we are already on more screen, avoid duplicate click
			Log.v(TAG, "Avoiding duplicate click"); 
		}
        else if(_v.equals(m_reservation))
        {
        	Intent i = TourismIntentConfig.get().getIntentTab3(this);
        	startActivity(i);
        }
        else
		{
			super.onClick(_v);
		}
	}
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        boolean handled = false;

        // The back key is consumed here. It starts the main-menu Intent and returns true, so the
        // base key handling never sees it. All other keys are delegated.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
        	Intent i = TourismIntentConfig.get().getIntentMenuMain(this);
        	startActivity(i);
            handled = true;
        }
        else
        {
            handled = super.onKeyDown(keyCode, event);
        }

        return handled;
    }
}
