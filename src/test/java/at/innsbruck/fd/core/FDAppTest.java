/*
 * Runs FDApp's singleton through a bound session against the backend of the class rule. Before
 * every test, handshake() initialises FDApp again, clears the session cookie, checks the
 * dispatcher lookup, requests a UAID and binds it. Each test then checks one data job, and reads
 * the backend's per-UAID maps to see what reached the server.
 */
package at.innsbruck.fd.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import java.util.List;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import at.innsbruck.fd.GCMIntentService;
import at.innsbruck.fd.BackendResource;

import com.melvitra.shared.listitems.ListItem;
import com.zalledor.config.tourism.InnsbruckFDTourismConfig;
import com.zalledor.core.data.UaidToken;
import com.zalledor.core.utils.ConnectionUtility;

/** The data jobs through FDApp as the app calls it, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // FDApp alone, as Instance.onCreate initialises it
public class FDAppTest {

	/**
	 * One backend serves every test of the class, so the tests look up its maps by their own UAID.
	 */
	@ClassRule
	public static final BackendResource BACKEND = new BackendResource();

	/**
	 * The token bound in handshake(). Tests reuse its UAID to read server-side state and to free
	 * it.
	 */
	private UaidToken m_token;

	private static FDApp app() {
		return FDApp.getInstance();
	}

	/** The handshake as the start runs it: dispatcher, UAID request, bind with the session cookie. */
	@Before
	public void handshake() {
		Application ctx = RuntimeEnvironment.getApplication();
		FDApp.init(new InnsbruckFDTourismConfig(), ctx);
		// Cleared so that the bind starts without a cookie left over from an earlier test.
		ConnectionUtility.setCOOKIE(null);
		assertEquals(BACKEND.get().dispatcherURL(), app().queryDispatcherURL());
		m_token = app().requestUAID(ctx);
		assertNotNull(m_token);
		assertTrue(app().bindUAID(m_token.getUaid(), m_token.getUaidToken(), ctx));
	}

	@Test
	public void listsComeFromTheServerThenFromTheCache() {
		List<ListItem> hotels = app().getHotelList();
		assertEquals(3, hotels.size());
		assertEquals("Hotel Europa", hotels.get(0).getBasicInfo());
		assertEquals(4, app().getThemeChilds("t1", 41, 9004).size());

		// A closed port makes any fetch fail, so the next call can only get the three hotels from
		// the cache that the first call filled.
		ConnectionUtility.setSERVERURL("http://localhost:1"); // the server is gone
		assertEquals(3, app().getHotelList().size());
	}

	@Test
	public void aFailedDispatcherLookupKeepsTheServerAndAFreedUaidIsGone() {
		System.setProperty(InnsbruckFDTourismConfig.DISPATCHER_PROPERTY, "http://localhost:1");
		try {
			assertNull(app().queryDispatcherURL());
		} finally {
			// Restored in finally, so later lookups reach the backend's dispatcher even when the
			// assertion above fails.
			System.setProperty(InnsbruckFDTourismConfig.DISPATCHER_PROPERTY, BACKEND.get().dispatcherURL());
		}
		assertEquals(3, app().getHotelList().size());

		new FDGateway().freeUAID(m_token.getUaid());
		// Once the UAID is freed, binding it again with its old token must fail.
		assertFalse(app().bindUAID(m_token.getUaid(), m_token.getUaidToken(), RuntimeEnvironment.getApplication()));
	}

	@Test
	public void anExpiredSessionIsBoundAgainAndTheListRetried() {
		// The server does not know this cookie, yet the full list of three events is expected.
		ConnectionUtility.setCOOKIE("JSESSIONID=expired");
		assertEquals(3, app().getEventList().size());
	}

	@Test
	public void detailsAndVenueInfo() {
		assertEquals("Hotel Europa", app().getTourismDetailItem("h1", 8002, 41).getTitle());
		assertEquals("+43 512 59850", app().getVenueInfoDetailItem().getPhoneNumber());
	}

	@Test
	public void languageAndFavouriteReachTheServer() {
		app().updateLanguage(4);
		assertEquals(Integer.valueOf(4), BACKEND.get().languages.get(m_token.getUaid()));
		app().addFavorite(8002, "h1", 41);
		assertTrue(BACKEND.get().favourites.get(m_token.getUaid()).contains("8002/h1/41"));
	}

	@Test
	public void pushRegistrationAfterBind() throws Exception {
		// The bind is expected to have started the registration service. Robolectric only records
		// started services, so the intent is run through GCMIntentService by hand.
		Intent registration = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertNotNull(registration);
		Robolectric.buildIntentService(GCMIntentService.class, registration).create().handleIntent();
		String regId = registration.getStringExtra("registration_id");
		// The backend may record the id after handleIntent returns, so this polls up to 50 times
		// at 100 ms each before the final assertion.
		for (int i = 0; i < 50 && !regId.equals(BACKEND.get().pushRegistrations.get("41")); i++) {
			Thread.sleep(100);
		}
		assertEquals(regId, BACKEND.get().pushRegistrations.get("41"));
	}
}
