/*
 * Shows the "about us" screen: it inflates the layout, hands the inherited header, menu and text
 * view fields their views, appends the app's version name to one text view and wires an optional
 * feedback button to an email intent. It registers an FDIntentConfig with TourismIntentConfig,
 * which later TourismIntentConfig.get() calls read. The venue details shown come from the FDApp
 * singleton through loadContent, and loadDefaultData supplies nothing.
 */
package at.innsbruck.fd.activities;

import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import at.innsbruck.fd.FDIntentConfig;
import at.innsbruck.fd.R;
import at.innsbruck.fd.core.FDApp;

import com.google.analytics.tracking.android.EasyTracker;
import com.zalledor.core.detailitems.VenueInfoDetailItemExtended;
import com.zalledor.core.utils.U;
import com.zalledor.tourism.activities.BaseAboutUsAc;
import com.zalledor.tourism.config.TourismIntentConfig;

public class AboutUsAc extends BaseAboutUsAc implements View.OnClickListener
{

	private static final String TAG = AboutUsAc.class.getSimpleName();

	@Override
	protected void onCreate( final Bundle savedInstanceState )
	{
		Log.v(TAG, "onCreate");
		// The layout has to be inflated first, because every findViewById call below searches it.
		setContentView(R.layout.a_about);

		EasyTracker.getTracker().trackView("Kontakt");

		// Giving the Intentconfig a host
		TourismIntentConfig.init(new FDIntentConfig());

		m_t1 = (TextView) findViewById(R.id.ab_t1);
		m_t2 = (TextView) findViewById(R.id.ab_t2);
		m_t3 = (TextView) findViewById(R.id.ab_t3);
		m_t4 = (TextView) findViewById(R.id.ab_t4);
		m_t5 = (TextView) findViewById(R.id.ab_t5);

		// Header & Menu setup
		m_logo = findViewById(R.id.header_logo);
		m_tourism = findViewById(R.id.welcome_lin_menu1);
		m_restaurant = findViewById(R.id.welcome_lin_menu2);
		m_offer = findViewById(R.id.welcome_lin_menu3);
		m_reservation = findViewById(R.id.welcome_lin_menu4);
		m_more = findViewById(R.id.welcome_lin_menu5);

		final TextView header = (TextView) findViewById(R.id.subheader_text);
		header.setText(R.string.more_about_caps);

		m_btn_venue = (Button) findViewById(R.id.about_venue_btn);

		// Getting Version
		final TextView versionTxt = (TextView) findViewById(R.id.ab_t6); 

		// If the package lookup throws, the exception is swallowed and the text stays as the
		// layout defines it.
		try {
			PackageInfo pInfo = this.getPackageManager().getPackageInfo(getPackageName(), 0);
			String version = pInfo.versionName;

			// For versionName "2.1" this appends two line breaks, then "version 2.1".
			versionTxt.append("\n\nversion " + version);
		} catch (Exception e) {}

		// feedback button opens the mail app
		final View btn_feedback = findViewById(R.id.about_btn_feedback);
		// The null check lets layouts without a feedback button skip the wiring.
		if( btn_feedback != null ) {
			btn_feedback.setOnClickListener( new View.OnClickListener() {
				@Override
				public void onClick( View v ) {
					// Subject and body come from the app config, so the text can change without
					// touching this class.
					startActivity( U.openEmailAppWithParams(
							new String[] {"feedback@mail.example"},
							"",
							FDApp.cfg().getAboutUsEmailSubject(),
							FDApp.cfg().getAboutUsEmailBody()
							) );
				}
			} );
		}

		// The superclass onCreate runs last, after every field above has been assigned.
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void loadDefaultData() {}

	@Override
	protected VenueInfoDetailItemExtended loadContent() {
		return FDApp.getInstance().getVenueInfoDetailItem();
	}

}
