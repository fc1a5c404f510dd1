package com.zalledor.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.io.File;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import backend.Backend;

import com.melvitra.shared.listitems.ListItem;
import com.zalledor.core.connector.response.ListResponse;
import com.zalledor.core.data.UaidToken;
import com.zalledor.core.listitems.HotelContentListItemExtended;
import com.zalledor.core.utils.ConnectionUtility;
import com.zalledor.core.utils.HTTPUtils;
import com.zalledor.db.SQLManager;

/** The library's handshake and list requests against the backend stand-in, and the list cache. */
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

	private static StringBuffer hotels() {
		return HTTPUtils.addRequest(200).append(HTTPUtils.addParam("lang", 2));
	}

	@Test
	public void boundSessionGetsListsThatTheCacheRestores() {
		ConnectionUtility.setSERVERURL(s_backend.dispatcherURL());
		ConnectionUtility.setCOOKIE(null);
		InteractionRequest request = new InteractionRequest(11);
		UaidToken token = request.requestUAID("handshakeservlet", "request=20&platform=3&partnerclient=41&udid=d1");
		assertNotNull(token);

		// before the bind there is no session: the list servlet forbids
		assertTrue(new ListRequest(11).getList(hotels()).isEmpty());

		StringBuffer bind = HTTPUtils.addRequest(30).append(HTTPUtils.addParam("uaid", token.getUaid()))
				.append(HTTPUtils.addParam("token", token.getUaidToken()));
		assertTrue(request.bindUAID("handshakeservlet", bind.toString()));
		assertFalse(request.bindUAID("handshakeservlet", "request=30&uaid=1&token=wrong"));

		List<ListItem> list = new ListRequest(11).getList(hotels());
		assertEquals(3, list.size());
		assertTrue(list.get(0) instanceof HotelContentListItemExtended);
		assertEquals("4", ((HotelContentListItemExtended) list.get(0)).getStars());

		SQLManager.init(RuntimeEnvironment.getApplication());
		assertFalse(SQLManager.getInstance().queryList(hotels()));
		SQLManager.getInstance().store(hotels(), list, 1700000000000L);
		assertTrue(SQLManager.getInstance().queryList(hotels()));
		ListResponse restored = SQLManager.getInstance().restoreList(hotels());
		assertEquals(1700000000000L, restored.getTimestamp()); // the update check compares it
		List<ListItem> cached = restored.getPayload();
		assertEquals(3, cached.size());
		assertEquals("Hotel Grauer Baer", cached.get(1).getBasicInfo());
		assertEquals("3", ((HotelContentListItemExtended) cached.get(1)).getStars());
	}
}
