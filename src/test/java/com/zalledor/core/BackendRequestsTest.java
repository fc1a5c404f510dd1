/*
 * Exercises the library layer without FDApp. It covers InteractionRequest's UAID request and bind
 * and ListRequest against a Backend started once for the class. It also covers SQLManager's list
 * cache and search, SimpleSQLManager's favourites, and an anonymous ApplicationService that runs
 * its own start-up. The server URL and the cookie are static state in ConnectionUtility, so tests
 * that talk to the server set both first. ListRequest returns data only once a session is bound.
 */
package com.zalledor.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.SharedPreferences;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import backend.Backend;

import com.melvitra.shared.detailitems.DetailItem;
import com.melvitra.shared.listitems.ListItem;
import com.zalledor.core.connector.response.ListResponse;
import com.zalledor.core.data.UaidToken;
import com.zalledor.core.detailitems.DetailItemFactoryExtended;
import com.zalledor.core.listitems.HotelContentListItemExtended;
import com.zalledor.core.listitems.ListItemFactoryExtended;
import com.zalledor.core.utils.ConnectionUtility;
import com.zalledor.core.utils.HTTPUtils;
import com.zalledor.db.SQLManager;
import com.zalledor.db.SimpleSQLManager;

/**
 * The library's handshake and list requests against the backend stand-in, the list cache, and the
 * start of a product's ApplicationService.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the library alone, without the app
public class BackendRequestsTest {

	private static Backend s_backend;

	@BeforeClass
	public static void startBackend() throws Exception {
		s_backend = Backend.start(0, new File(Backend.DEFAULT_DATA));
	}

	@AfterClass
	public static void stopBackend() {
		s_backend.stop();
	}

	/**
	 * Builds the hotel list request (request 200, lang 2) again on each call. The same text is the
	 * key under which SQLManager stores, finds, restores and wipes the list, so every cache call
	 * here must use it.
	 */
	private static StringBuffer hotels() {
		return HTTPUtils.addRequest(200).append(HTTPUtils.addParam("lang", 2));
	}

	@Test
	public void boundSessionGetsListsThatTheCacheRestores() {
		ConnectionUtility.setSERVERURL(s_backend.dispatcherURL());
		ConnectionUtility.setCOOKIE(null);
		InteractionRequest request = new InteractionRequest(11);
		// The query string is sent as given. The returned token carries the UAID and the token
		// value used in the bind below.
		UaidToken token = request.requestUAID("handshakeservlet", "request=20&platform=3&partnerclient=41&udid=d1");
		assertNotNull(token);

		// before the bind there is no session: the list servlet forbids
		assertTrue(new ListRequest(11).getList(hotels()).isEmpty());

		StringBuffer bind = HTTPUtils.addRequest(30).append(HTTPUtils.addParam("uaid", token.getUaid()))
				.append(HTTPUtils.addParam("token", token.getUaidToken()));
		assertTrue(request.bindUAID("handshakeservlet", bind.toString()));
		// A wrong token must be refused even after a successful bind.
		assertFalse(request.bindUAID("handshakeservlet", "request=30&uaid=1&token=wrong"));

		List<ListItem> list = new ListRequest(11).getList(hotels());
		assertEquals(3, list.size());
		assertTrue(list.get(0) instanceof HotelContentListItemExtended);
		assertEquals("4", ((HotelContentListItemExtended) list.get(0)).getStars());

		SQLManager.init(RuntimeEnvironment.getApplication());
		assertFalse(SQLManager.getInstance().queryList(hotels()));
		// The timestamp is stored with the list, and restoreList must return it unchanged.
		SQLManager.getInstance().store(hotels(), list, 1700000000000L);
		assertTrue(SQLManager.getInstance().queryList(hotels()));
		ListResponse restored = SQLManager.getInstance().restoreList(hotels());
		assertEquals(1700000000000L, restored.getTimestamp()); // the update check compares it
		List<ListItem> cached = restored.getPayload();
		assertEquals(3, cached.size());
		// The second entry comes back with its stars attribute and its extended class, so the
		// cache rebuilds HotelContentListItemExtended rather than a plain item.
		assertEquals("Hotel Grauer Baer", cached.get(1).getBasicInfo());
		assertEquals("3", ((HotelContentListItemExtended) cached.get(1)).getStars());

		// a later fetch stores the list again; the update check's wipe removes both copies
		SQLManager.getInstance().store(hotels(), list, 1700000001000L);
		SQLManager.getInstance().wipeList(hotels());
		assertFalse(SQLManager.getInstance().queryList(hotels()));
	}

	@Test
	public void theSearchLeavesTheCacheOpenForOtherThreads() throws InterruptedException {
		SQLManager.init(RuntimeEnvironment.getApplication());
		ListItem hotel = ListItemFactoryExtended.createInstance(8002);
		hotel.setBasicInfo("Hotel Europa", "Suedtiroler Platz 2", "", "h1", 41, 0);
		hotel.setAttributes(new int[] { 7 }, new String[] { "4" });
		// Stored before the reader starts, so every queryList and search has a row to find.
		SQLManager.getInstance().store(hotels(), Collections.singletonList(hotel), 1700000000000L);
		// each reader closes the shared connection when it is done, so none may overlap another
		final AtomicBoolean searching = new AtomicBoolean(true);
		final AtomicInteger failed = new AtomicInteger();
		// An exception on this thread would not fail the test, so IllegalStateException is counted
		// and checked only after join.
		Thread reader = new Thread(() -> {
			while (searching.get()) {
				try {
					SQLManager.getInstance().queryList(hotels());
				} catch (IllegalStateException e) {
					failed.incrementAndGet();
				}
			}
		});
		reader.start();
		try {
			// 300 searches give the reader many chances to overlap them, and each search must
			// still find exactly the one stored hotel.
			for (int i = 0; i < 300; i++) {
				assertEquals(1, SQLManager.search("Europa").size());
			}
		} finally {
			// Stopping and joining in finally ends the reader even when an assertion fails, and
			// ensures that failed is read only after the reader has stopped.
			searching.set(false);
			reader.join();
		}
		assertEquals(0, failed.get());
	}

	@Test
	public void anItemWithoutAttributesIsCachedFoundAndKeptAsFavourite() {
		ListItem hotel = ListItemFactoryExtended.createInstance(8002);
		hotel.setBasicInfo("Hotel Europa", "Suedtiroler Platz 2", "", "h1", 41, 0);
		// Empty key and value arrays are the edge case here. Store, restore, search and the
		// favourite store must all handle an item with no attributes.
		hotel.setAttributes(new int[0], new String[0]);
		SQLManager.init(RuntimeEnvironment.getApplication());
		SQLManager.getInstance().store(hotels(), Collections.singletonList(hotel), 1700000000000L);
		assertEquals("Hotel Europa", SQLManager.getInstance().restoreList(hotels()).getPayload().get(0).getBasicInfo());
		assertEquals(1, SQLManager.search("Europa").size());

		DetailItem detail = DetailItemFactoryExtended.createInstance(8002);
		detail.setBasicInfo("Hotel Europa", "", "", "h1", 41);
		detail.setIdentifiers(new int[0], new String[0]);
		SimpleSQLManager.init(RuntimeEnvironment.getApplication());
		SimpleSQLManager.getInstance().addFavorite(hotel, detail);
		assertEquals("Hotel Europa", SimpleSQLManager.getInstance().getFavoriteList().get(0).getBasicInfo());
	}

	/** A product's service: the stand-in's dispatcher, partner 41, protocol 11. */
	private static ApplicationService service(final SharedPreferences _prefs, final List<UaidToken> _valid) {
		// Only the config getters, the preferences and onUAIDIsValid matter here, and the other
		// callbacks do nothing. The test calls nothing on a new service before it waits, so
		// creating the service is what starts its work.
		return new ApplicationService() {
			@Override
			protected void configure() {
			}

			@Override
			protected String getDeviceUDIDMD5() {
				return "d2";
			}

			@Override
			protected SharedPreferences getSharedPreferences() {
				return _prefs;
			}

			@Override
			protected String[] getStringArrayConfigValue(int _id) {
				// Every string-array key gets the single dispatcher URL of the class's backend.
				return new String[] { s_backend.dispatcherURL() };
			}

			@Override
			protected int getIntConfigValue(int _id) {
				// Answers 11 for the protocol version and 41 for every other int key.
				return _id == IConfig.CFG_PROTOCOLVERSION ? 11 : 41;
			}

			@Override
			protected void onUAIDIsValid(UaidToken _uaidToken) {
				_valid.add(_uaidToken);
			}

			@Override
			protected void onDispatchSuccessful(String _serverUrl) {
			}

			@Override
			protected void onSessionInvalid(boolean _recoverable) {
			}

			@Override
			protected void onDispatchFailed(int _id, String _message) {
			}

			@Override
			public void onSuccess(boolean _maBound) {
			}

			@Override
			public void onFailure(FailReason _reason, String _details) {
			}
		};
	}

	@Test
	public void applicationServiceBindsItsSessionAndKeepsItsUaid() throws InterruptedException {
		// Cleared, so the service has to find the server through its dispatcher on its own.
		ConnectionUtility.setSERVERURL(null);
		ConnectionUtility.setCOOKIE(null);
		SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("service", 0);
		List<UaidToken> valid = new ArrayList<UaidToken>();
		ApplicationService service = service(prefs, valid);
		// The start-up runs off the test thread and may post to the main looper. So the loop idles
		// the looper and sleeps up to 500 times at 20 ms each, until onUAIDIsValid has fired.
		for (int i = 0; i < 500 && valid.isEmpty(); i++) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(20);
		}
		assertEquals(1, valid.size());
		// The bound UAID is kept in the preferences under "uaid".
		assertEquals(valid.get(0).getUaid(), prefs.getLong("uaid", 0));
		// the session is bound: the villages come
		List<ListItem> villages = service.getInspire();
		assertEquals("Igls", villages.get(0).getBasicInfo());

		// the next start binds the kept UAID again
		service(prefs, valid);
		// A second service built with the same preferences must report the same UAID. It is not
		// kept in a variable because only its callback is checked.
		for (int i = 0; i < 500 && valid.size() < 2; i++) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(20);
		}
		assertEquals(valid.get(0).getUaid(), valid.get(1).getUaid());
	}
}
