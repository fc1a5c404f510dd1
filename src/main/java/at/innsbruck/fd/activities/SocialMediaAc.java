/*
 * Shows a screen of three social network buttons below the shared header and menu bar, and opens
 * the page of whichever button is tapped in the browser. onCreate binds the layout, records a
 * screen view for analytics, assigns the inherited menu fields and the three buttons, then calls
 * the base onCreate last. onClick maps the tapped view to a page address and hands it to the
 * browser intent helper, and passes any other click to the base menu handler.
 */
package at.innsbruck.fd.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import at.innsbruck.fd.R;

import com.google.analytics.tracking.android.EasyTracker;
import com.zalledor.core.utils.U;
import com.zalledor.tourism.activities.BaseMenuAc;

public class SocialMediaAc extends BaseMenuAc {

    private static final String TAG = SocialMediaAc.class.getSimpleName();
    
    private RelativeLayout buttonFB;
    private RelativeLayout buttonTwitter;
    private RelativeLayout buttonYoutube;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.v(TAG, "[onCreate]");
        // set layout
        setContentView(R.layout.a_socialmedia);
       
        
        // initialize google analytics..
        EasyTracker.getTracker().trackView("Social Media");
        
        m_logo = findViewById(R.id.header_logo);
        m_tourism = findViewById(R.id.welcome_lin_menu1);
        m_restaurant = findViewById(R.id.welcome_lin_menu2);
        m_offer = findViewById(R.id.welcome_lin_menu3);
        m_reservation = findViewById(R.id.welcome_lin_menu4);
        m_more = findViewById(R.id.welcome_lin_menu5);
        buttonFB = (RelativeLayout) findViewById(R.id.but_fb);
        buttonTwitter = (RelativeLayout) findViewById(R.id.but_twitter);
        buttonYoutube = (RelativeLayout) findViewById(R.id.but_youtube);
        
        // A button gets its listener only if the layout contains it, so a layout missing one of
        // them still loads; a missing button never matches in onClick.
        if (buttonFB != null) buttonFB.setOnClickListener(this);
        if (buttonTwitter != null) buttonTwitter.setOnClickListener(this);
        if (buttonYoutube != null) buttonYoutube.setOnClickListener(this);
        
        TextView t =  ((TextView)findViewById(R.id.subheader_text));
        t.setText(R.string.more_social_media_caps);
        
        super.onCreate(savedInstanceState);
    }
    
    @Override
    public void onClick(View _v) {
        Log.v(TAG, "[onClick] "+_v);
        
        // Stays empty only for views that are not one of the three buttons, and those return
        // through the base handler before the address reaches the browser intent.
        String url = "";
        
        // Clicks are told apart by reference equality with the stored button views.
        if (_v == buttonFB) {
            url = "http://www.facebook.com/ExampleTourism";
        }
        else if (_v == buttonTwitter) {
        	url = "http://twitter.com/#!/ExampleTourism";          
        }    
        else if (_v == buttonYoutube) {
        	url = "http://m.youtube.com/user/ExampleTourism";
        }      
        else {
            super.onClick(_v);
            return;
        }
        
        Intent i = U.openLinkInBrowser(url);
        startActivity(i);
    }
}
