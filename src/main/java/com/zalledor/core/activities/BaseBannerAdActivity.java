/*
 * Base list screen that shows an optional ad banner. onCreate enables advertising only if the
 * layout has a banner view, and keeps it hidden until an image arrives. onResume asks the shared
 * SG instance for an ad, and adUpdate lets the ad source deliver one later. Clicking the banner
 * opens the stored link in a browser.
 */
package com.zalledor.core.activities;

import android.app.ListActivity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.zalledor.core.R;
import com.zalledor.core.ads.AdReceiver;
import com.zalledor.core.ads.AdsPool;
import com.zalledor.core.connector.SG;
import com.zalledor.core.utils.U;

public class BaseBannerAdActivity extends ListActivity implements AdReceiver {

    private static final String TAG = BaseBannerAdActivity.class.getSimpleName();

    /**
     * Set only in onCreate. It is true exactly when the layout contains the banner view, and it
     * guards every later use of m_adBanner.
     */
    private boolean m_isAdvertising = false;

    private ImageView m_adBanner = null;
    /**
     * Link for the banner currently shown; while it is null, a click does nothing.
     */
    private String m_adUrl = null;

    @Override
    protected void onCreate(Bundle _savedInstanceState) {
        Log.v(TAG, "onCreate");
        super.onCreate(_savedInstanceState);

        m_adBanner = (ImageView) findViewById(R.id.ad_banner);
        if (m_adBanner == null) {
            m_isAdvertising = false;
        } else {
            m_isAdvertising = true;
            m_adBanner.setVisibility(View.GONE);
            m_adBanner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View _v) {
                    Log.d(TAG, "[onClick]");
                    if (m_adUrl != null) {
                        Intent openBrowser = U.openLinkInBrowser(m_adUrl);
                        startActivity(openBrowser);
                    }
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateAdBanner();
    }

    private void updateAdBanner() {
        if (m_isAdvertising) {
            // Passes this activity as the receiver, so an ad supplied later arrives through
            // adUpdate. A null result leaves the banner unchanged.
            AdsPool.AdImage adImg = SG.getInstance().requestAd(2, BaseBannerAdActivity.this);
            if (adImg != null) {
                m_adBanner.setImageBitmap(adImg.m_image);
                m_adUrl = adImg.m_clickURL;
                m_adBanner.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void adUpdate(int _type, final Bitmap _image, final String _url) {
        // Posts the view changes to the UI thread, since views may only be touched there. The type
        // argument is not used.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (m_isAdvertising) {
                    m_adBanner.setImageBitmap(_image);
                    m_adUrl = _url;
                    m_adBanner.setVisibility(View.VISIBLE);
                }
            }
        });
    }

}
