/*
 * Tests the community layer against an in-process HttpServer. Each test queues its answers in the
 * order the code will send its requests. It then calls SG or MsgService directly, or drives small
 * activity subclasses through Robolectric and settleUntil(). Answers leave the queue first in,
 * first out, one per request. An extra or missing request therefore shifts every later answer and
 * makes the checks on m_asked point at the wrong entry.
 */
package com.zalledor.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.EditTextPreference;
import android.preference.PreferenceScreen;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.BlockingDeque;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import com.melvitra.shared.interactionitem.BasicInteractionItem;
import com.melvitra.shared.interactionitem.LoginInteractionItem;
import com.google.android.maps.GeoPoint;
import com.sun.net.httpserver.HttpServer;
import com.melvitra.shared.detailitems.EventDetailItem;
import com.melvitra.shared.detailitems.UserDetailItem;
import com.melvitra.shared.detailitems.UserProfileDetailItem;
import com.zalledor.core.activities.BaseDashboardActivity;
import com.zalledor.core.activities.BaseEventDetailActivity;
import com.zalledor.core.activities.BaseLoginActivity;
import com.zalledor.core.activities.BaseProfileActivity;
import com.zalledor.core.activities.BaseTabhostActivity;
import com.zalledor.core.activities.BaseUserDetailActivity;
import com.zalledor.core.detailitems.UserDetailItemExtended;
import com.zalledor.core.listitems.ILocationListItem;
import com.zalledor.core.listitems.ListItemFactoryExtended;
import com.zalledor.core.widget.CoverFlow;
import com.melvitra.shared.listitems.ListItem;
import com.zalledor.core.map.BaseMapActivity;
import com.zalledor.core.config.ICommunityConfig;
import com.zalledor.core.connector.SG;
import com.zalledor.core.connector.response.CheckinResponse;
import com.zalledor.core.data.SimplePersonListData;
import com.zalledor.core.msg.IMsgService;
import com.zalledor.core.msg.MsgService;
import com.zalledor.core.msg.items.AdMessage;
import com.zalledor.core.msg.items.Conversation;
import com.zalledor.core.msg.items.GiftMessage;
import com.zalledor.core.msg.items.LebkuchenherzSystemNotification;
import com.zalledor.core.msg.items.NotificationItem;
import com.zalledor.core.messaging.BaseInboxActivity;
import com.zalledor.core.utils.ConnectionUtility;

/**
 * The community parts: the requests of SG and the message service, each to its servlet with its
 * parameters and its answer read, and the login and inbox screens on them. The community servers
 * answer through a small server here, which keeps what it was asked and gives the answers a test
 * queues.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CommunityTest {

	private HttpServer m_server;
	/**
	 * A blocking deque lets the handler wait for an answer that the test queues after the request
	 * has already arrived.
	 */
	private final BlockingDeque<byte[]> m_answers = new LinkedBlockingDeque<byte[]>();
	/**
	 * Filled on the server's handler thread and read by the test. Each entry is the path, a
	 * question mark and the request body, so form parameters appear in the order they were sent.
	 */
	private final List<String> m_asked = new ArrayList<String>();

	@Before
	public void startServer() throws IOException {
		m_server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		m_server.createContext("/", ex -> {
			m_asked.add(ex.getRequestURI().getPath() + "?"
					+ new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			byte[] answer;
			try {
				answer = m_answers.poll(5, TimeUnit.SECONDS); // an answer queued after the request still comes
			} catch (InterruptedException e) {
				throw new IOException(e);
			}
			// If nothing is queued within 5 s, poll returns null and answer.length throws, so the
			// exchange ends without a response.
			ex.sendResponseHeaders(200, answer.length);
			try (OutputStream os = ex.getResponseBody()) {
				os.write(answer);
			}
		});
		m_server.start();
		// Port 0 above let the system pick a free port, and the actual port is read back here.
		ConnectionUtility.setSERVERURL("http://localhost:" + m_server.getAddress().getPort());
		ConnectionUtility.setCOOKIE(null);
		// the product's config: the dispatcher here, Innsbruck, every other getter 0, false or null
		String[] dispatcher = { "http://localhost:" + m_server.getAddress().getPort() };
		// The proxy handles getDispatcherURL and getDefaultPosition by name and gives zero values
		// only for boolean and int. Java's dynamic proxies throw when null is returned for any
		// other primitive return type, so a config method of such a type needs its own case here.
		SG.init((ICommunityConfig) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { ICommunityConfig.class },
				(p, m, a) -> m.getName().equals("getDispatcherURL") ? dispatcher
						: m.getName().equals("getDefaultPosition") ? new GeoPoint(47269000, 11393000)
						: m.getReturnType() == boolean.class ? false : m.getReturnType() == int.class ? 0 : null),
				RuntimeEnvironment.getApplication());
	}

	@After
	public void stopServer() {
		m_server.stop(0);
	}

	/** Queues an answer: the ints, longs, strings, bytes, booleans and byte arrays in turn. */
	private void answer(Object... _values) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		for (Object v : _values) {
			// The runtime type of each value picks the write. An int literal goes out as 4 bytes,
			// a long needs the L suffix and a byte needs a cast. A byte[] is copied raw. Anything
			// else is cast to String and written with a two-byte length prefix. For example,
			// answer(200, "0") queues 00 00 00 C8 00 01 30. A value of any other type fails the
			// cast.
			if (v instanceof Integer) {
				out.writeInt((Integer) v);
			} else if (v instanceof Long) {
				out.writeLong((Long) v);
			} else if (v instanceof Byte) {
				out.writeByte((Byte) v);
			} else if (v instanceof Boolean) {
				out.writeBoolean((Boolean) v);
			} else if (v instanceof byte[]) {
				out.write((byte[]) v);
			} else {
				out.writeUTF((String) v);
			}
		}
		// One call queues one whole response body, and exactly one request consumes it.
		m_answers.add(bytes.toByteArray());
	}

	/** Runs the main looper while background tasks run, until the condition holds (10 s at most). */
	private static void settleUntil(BooleanSupplier _done) throws InterruptedException {
		// The 10 s limit keeps a condition that never holds from hanging the test. The caller's
		// assertion then reports the failure.
		long end = System.currentTimeMillis() + 10000;
		while (!_done.getAsBoolean() && System.currentTimeMillis() < end) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(20);
		}
		// One more idle after the loop runs whatever was posted by the step that made the
		// condition true.
		ShadowLooper.idleMainLooper();
	}

	/** A product's login screen: its views, made before the base's onCreate, as the base asks. */
	public static class Login extends BaseLoginActivity {
		EditText user;
		EditText password;
		Button login;
		Button forgot;

		@Override
		protected void onCreate(Bundle _savedInstanceState) {
			m_credentialsField = user = new EditText(this);
			m_passwordField = password = new EditText(this);
			m_loginBtn = login = new Button(this);
			m_forgotPwdBtn = forgot = new Button(this);
			m_resources = getResources();
			super.onCreate(_savedInstanceState);
		}
	}

	public static class Inbox extends BaseInboxActivity {
	}

	/** A product's event screen: the app's detail layout and the event's own views. */
	public static class Event extends BaseEventDetailActivity {
		TextView attendees;
		TextView attendText;
		View attend;

		@Override
		protected void onCreate(Bundle _savedInstanceState) {
			// The layout is set first so that the findViewById lookups find its views. Every field
			// is assigned before super.onCreate.
			setContentView(R.layout.a_detail_2);
			m_detailRoot = (RelativeLayout) findViewById(R.id.detail_root);
			m_detailImg = (ImageView) findViewById(R.id.detail_img_pic);
			m_title = (TextView) findViewById(R.id.detail_tv_title);
			m_info = (TextView) findViewById(R.id.detail_tv_info);
			m_sectionContainer = (LinearLayout) findViewById(R.id.detail_lin_section_container);
			m_infoFooter = new TextView(this);
			m_attendees = attendees = new TextView(this);
			m_attend_btn = attend = new Button(this);
			m_attend_btn_text = attendText = new TextView(this);
			m_attendeesContainer = new LinearLayout(this);
			m_special_btn = new Button(this);
			super.onCreate(_savedInstanceState);
		}

		@Override
		protected TextView createSectionHeader() {
			return new TextView(this);
		}
	}

	/** A product's user screen: the app's detail layout and a friend button. */
	public static class User extends BaseUserDetailActivity {
		Button request;

		@Override
		protected void onCreate(Bundle _savedInstanceState) {
			setContentView(R.layout.a_detail_2);
			m_detailRoot = (RelativeLayout) findViewById(R.id.detail_root);
			m_detailImg = (ImageView) findViewById(R.id.detail_img_pic);
			m_title = (TextView) findViewById(R.id.detail_tv_title);
			m_info = (TextView) findViewById(R.id.detail_tv_info);
			m_sectionContainer = (LinearLayout) findViewById(R.id.detail_lin_section_container);
			m_btn_request = request = new Button(this);
			super.onCreate(_savedInstanceState);
		}

		/**
		 * Loads user 9 of community 5, matching the UserDetailItem that the test queues.
		 */
		@Override
		protected UserDetailItemExtended loadDetailData() {
			return SG.getInstance().getUserDetail("9", 5);
		}

		@Override
		protected TextView createSectionHeader() {
			return new TextView(this);
		}
	}

	public static class Dashboard extends BaseDashboardActivity {
		Button checkin;
		ImageView status;

		@Override
		protected void onCreate(Bundle _savedInstanceState) {
			m_checkin = checkin = new Button(this);
			m_user_status = status = new ImageView(this);
			m_user_status_desc = new TextView(this);
			m_eventpager = new ViewPager(this);
			super.onCreate(_savedInstanceState);
		}

		/**
		 * Exposes the base's changeStatus, so a test can set the shown status without a server
		 * round trip.
		 */
		void show(int _status) {
			changeStatus(_status);
		}
	}

	/** A product's dashboard with the older cover flow and image bar instead of the pager. */
	public static class CoverFlowDashboard extends BaseDashboardActivity {
		CoverFlow flow;

		@Override
		protected void onCreate(Bundle _savedInstanceState) {
			m_checkin = new Button(this);
			m_imageBar = new Gallery(this);
			m_eventCoverFlow = flow = new CoverFlow(this, null);
			super.onCreate(_savedInstanceState);
		}
	}

	/** A product's profile screen: the first name and the status text. */
	public static class Profile extends BaseProfileActivity {
		@Override
		protected void initResourcesAndView() {
			// Builds only the two preferences the test reads, keyed by the base's KEY_FIRSTNAME
			// and KEY_STATUSTEXT. The test reads them as "firstname" and "statustext".
			PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(this);
			for (String key : new String[] { KEY_FIRSTNAME, KEY_STATUSTEXT }) {
				EditTextPreference preference = new EditTextPreference(this);
				preference.setKey(key);
				screen.addPreference(preference);
			}
			setPreferenceScreen(screen);
		}
	}

	public static class Map extends BaseMapActivity {
		ILocationListItem clicked;

		/**
		 * Records the item instead of opening a screen, so the test can check which balloon was
		 * tapped.
		 */
		@Override
		protected void onClickItem(ILocationListItem _item) {
			clicked = _item;
		}
	}

	/** A place on the map, by its title. */
	private static final class Spot implements ILocationListItem {
		private final String m_title;
		private final double m_lat;
		private final double m_lng;

		Spot(String _title, double _lat, double _lng) {
			m_title = _title;
			m_lat = _lat;
			m_lng = _lng;
		}

		/**
		 * The id, source id and balloon title all return the title. The test also finds markers by
		 * the title, as their content description.
		 */
		public String getID() {
			return m_title;
		}

		public String getSourceID() {
			return m_title;
		}

		public int getProvider() {
			return 3;
		}

		public int getType() {
			return 100;
		}

		public String getIconURL() {
			return null;
		}

		public double getLatitude() {
			return m_lat;
		}

		public double getLongitude() {
			return m_lng;
		}

		public String getMapBalloonTitle() {
			return m_title;
		}

		public String getMapBalloonSubTitle() {
			return "";
		}

		public String getAddress() {
			return "";
		}
	}

	public static class Tabhost extends BaseTabhostActivity {
		ImageView splash;

		@Override
		protected void onCreate(Bundle _savedInstanceState) {
			m_splashScreen = splash = new ImageView(this);
			super.onCreate(_savedInstanceState);
		}
	}

	/**
	 * Serialises a LoginInteractionItem with the given status, in protocol 11, as the body that
	 * follows the response code and the string in a login answer. Its "7" is what the login test
	 * later reads back as the user id.
	 */
	private static byte[] login(int _status) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		LoginInteractionItem.getInstance(_status, 0, "", "", "7", "Ann", "ann@example.at", "", "01.01.90", 0)
				.writeInstance(new DataOutputStream(bytes), 11);
		return bytes.toByteArray();
	}

	@Test
	public void loginScreenMailsPasswordsAndFinishesOnceLoggedIn() throws Exception {
		Login screen = Robolectric.buildActivity(Login.class).setup().get();
		screen.forgot.performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) dialog.findViewById(R.id.alert_input)).setText("nobody@example.at");
		// A 200 followed by 0 is what the toast below reports as an unknown address.
		// passwordResetTellsSentUnknownAndFailed shows the same code for the unknown case.
		answer(200, 0);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		settleUntil(() -> ShadowToast.shownToastCount() == 1);
		assertEquals("/login?request=resetpassword&email=nobody@example.at", m_asked.get(0));
		assertEquals("No user has this e-mail address.", ShadowToast.getTextOfLatestToast());

		screen.user.setText("ann");
		screen.password.setText("secret");
		// Status -2 inside a 200 answer is a refused login. The screen stays open, shows a toast,
		// and the application status remains 0.
		answer(200, "0", login(-2));
		screen.login.performClick();
		settleUntil(() -> ShadowToast.shownToastCount() == 2);
		assertEquals("User name or password is wrong.", ShadowToast.getTextOfLatestToast());
		assertEquals(0, SG.getApplicationStatus());

		// Status 1 completes the login. The screen finishes, SG's status becomes 60, the user id
		// becomes 7 and the data-loaded broadcast is sent.
		answer(200, "0", login(1));
		screen.login.performClick();
		settleUntil(screen::isFinishing);
		assertTrue(m_asked.get(2), m_asked.get(2).startsWith("/interactionservlet?request=700&username=ann&password=secret"));
		assertTrue(screen.isFinishing());
		assertEquals(60, SG.getApplicationStatus());
		assertEquals(7, SG.getInstance().getUserID());
		assertEquals(BaseDashboardActivity.INTENT_DATALOADED,
				shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getAction());
	}

	@Test
	public void tabhostStartsWithoutKeptLoginAndPreloadsTheImageBarAndEvents() throws Exception {
		String server = "http://localhost:" + m_server.getAddress().getPort();
		// Four answers for the four requests asserted below, in order. The handshake gets the
		// server URL, the info request gets a 404, and each list request gets 200, 0, 0, "0". That
		// is the shape of the one-item list answer in dashboardWithACoverFlowShowsTheEvents, with
		// zeros in place of the ones.
		answer(200, server);
		answer(404, "no dashboard");
		answer(200, 0, 0, "0");
		answer(200, 0, 0, "0");
		Tabhost tabhost = Robolectric.buildActivity(Tabhost.class).setup().get();
		settleUntil(() -> tabhost.splash.getVisibility() == View.GONE);
		assertEquals(View.GONE, tabhost.splash.getVisibility());
		assertTrue(m_asked.get(0), m_asked.get(0).startsWith("/handshakeservlet?request=10&platform=3"));
		assertEquals("/infoservlet?request=1&type=10000&cid=0", m_asked.get(1));
		assertEquals("/listservlet?request=900", m_asked.get(2));
		assertEquals("/listservlet?request=700&cid=0", m_asked.get(3));
		assertEquals(BaseDashboardActivity.INTENT_DATALOADED,
				shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getAction());
	}

	@Test
	public void eventScreenAttendsAndCountsTheUserIn() throws Exception {
		// The detail answer is 200, a string and the serialised event. The attend answer has the
		// same frame around a BasicInteractionItem built with 1.
		ByteArrayOutputStream event = new ByteArrayOutputStream();
		EventDetailItem item = EventDetailItem.getInstance("Christmas market", "Old town", "", "E1", 3, 0, 0, 120,
				47.27, 11.39, 0, 0L, 0L, false, "", "", "");
		item.setSections(new int[] { 1 }, new String[] { "When" });
		item.setStringAttributes(new int[] { 1 }, new String[] { "Open" }, new String[] { "10-20" });
		item.writeInstance(new DataOutputStream(event), 11);
		ByteArrayOutputStream done = new ByteArrayOutputStream();
		new BasicInteractionItem(1).writeInstance(new DataOutputStream(done), 11);
		answer(200, "0", event.toByteArray());
		answer(200, "0", done.toByteArray());
		// The third answer serves the attendee list request that follows the attend.
		answer(200, 0, 0, "0");
		Intent intent = new Intent().putExtra(BaseEventDetailActivity.INTENT_EVENTID, "E1")
				.putExtra(BaseEventDetailActivity.INTENT_PARTNERID, 3);
		Event screen = Robolectric.buildActivity(Event.class, intent).setup().get();
		settleUntil(() -> screen.attendees.getText().length() > 0);
		assertEquals("/infoservlet?request=1&type=100&id=E1&cid=3", m_asked.get(0));

		screen.attend.performClick();
		// Three recorded requests: the detail load, the attend and the reloaded attendee list.
		settleUntil(() -> m_asked.size() == 3);
		assertEquals("/interactionservlet?request=200&type=100&id=E1&cid=3&partnerclient=0", m_asked.get(1));
		assertEquals(screen.getString(R.string.eventdetail_unattend), screen.attendText.getText().toString());
		// The count must end in 1 once the user attends.
		assertTrue(screen.attendees.getText().toString().endsWith("1"));
		assertEquals("/listservlet?request=900&id=E1&cid=3", m_asked.get(2));
	}

	@Test
	public void userOfAnotherCommunityIsInvitedRatherThanAsked() throws Exception {
		ByteArrayOutputStream user = new ByteArrayOutputStream();
		// The screen is expected to offer R.string.userdetail_add for this user of community 5.
		// Confirming then posts to communityinvitation, which the assertion at the end checks.
		UserDetailItem item = UserDetailItem.getInstance(9, 5, "fb9", "Ben", "", "", 1, false, false, false, true,
				0, 0, 0, "", 0, "", 0, 0);
		item.setSections(new int[] { 1 }, new String[] { "About" });
		item.setStringAttributes(new int[] { 1 }, new String[] { "From" }, new String[] { "Hall" });
		item.writeInstance(new DataOutputStream(user), 11);
		answer(200, "0", user.toByteArray());
		// The empty 200 answers the invitation request.
		answer(200);
		User screen = Robolectric.buildActivity(User.class).setup().get();
		settleUntil(() -> screen.request.getText().length() > 0);
		assertEquals(screen.getString(R.string.userdetail_add), screen.request.getText().toString());

		screen.request.performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		settleUntil(() -> m_asked.size() == 2);
		assertEquals("/communityinvitation?senderid=-1&userid=9&recipientcommunityid=5&recipientName=Ben", m_asked.get(1));
	}

	@Test
	public void mapMarksThePlacedItemsAndOpensTheOneWhoseBalloonIsTapped() throws Exception {
		// One spot at 0,0 and one with real coordinates. Only the second is expected to get a
		// marker.
		Vector<ILocationListItem> items = new Vector<ILocationListItem>();
		items.add(new Spot("Nowhere", 0, 0));
		items.add(new Spot("Golden Roof", 47.2686, 11.3933));
		SG.getInstance().setMapItemsCache(items);
		Map map = Robolectric.buildActivity(Map.class).setup().get();
		ArrayList<View> markers = new ArrayList<View>();
		// Markers may appear only after setup, so the lookup is repeated inside the condition.
		settleUntil(() -> {
			map.getWindow().getDecorView().findViewsWithText(markers, "Golden Roof", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
			return !markers.isEmpty();
		});
		// findViewsWithText appends to markers, so a size of 1 after both lookups means exactly
		// one marker for the second spot and none for the spot at 0,0.
		map.getWindow().getDecorView().findViewsWithText(markers, "Nowhere", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
		assertEquals(1, markers.size());

		// The test expects the marker tap to show the balloon, and a tap on the balloon's inner
		// layout to reach onClickItem.
		markers.get(0).performClick();
		map.findViewById(R.id.balloon_inner_layout).performClick();
		assertEquals("Golden Roof", map.clicked.getMapBalloonTitle());
	}

	@Test
	public void dashboardTellsWhyACheckInWasRefused() throws Exception {
		Dashboard screen = Robolectric.buildActivity(Dashboard.class).setup().get();
		// Error code 100 beside response code 400 must show R.string.err_checkin_location.
		// checkInSendsThePlaceAndTellsWhyItFailed reads the same layout with 200.
		answer(400, 100, "too far");
		screen.checkin.performClick();
		settleUntil(() -> ShadowDialog.getLatestDialog() != null);
		TextView text = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dia_conf_text);
		assertEquals(screen.getString(R.string.err_checkin_location), text.getText().toString());
	}

	@Test
	public void dashboardStatusDialogKeepsTheShownStatusAndSavesItOffTheMainThread() throws Exception {
		Dashboard screen = Robolectric.buildActivity(Dashboard.class).setup().get();
		// The shown status is set to 5 first, so confirming without picking an entry must send
		// that same 5.
		screen.show(5);
		screen.status.performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick(); // no entry tapped
		ShadowLooper.idleMainLooper(); // the click's listener runs
		ByteArrayOutputStream done = new ByteArrayOutputStream();
		new BasicInteractionItem(1).writeInstance(new DataOutputStream(done), 11);
		answer(200, "0", done.toByteArray()); // only after the click has returned
		// Waits for the confirmation dialog that follows the save, and only then reads the
		// recorded request.
		settleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.dia_conf_text) != null);
		assertTrue(m_asked.get(0), m_asked.get(0).contains("&status=5&"));
		TextView text = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dia_conf_text);
		assertEquals("Status erfolgreich geändert!", text.getText().toString());
	}

	@Test
	public void dashboardWithACoverFlowShowsTheEvents() throws Exception {
		// Two 404 answers, then a list answer with zeros, then one with a single serialised event.
		// An adapter count of 1 shows that the event reached the cover flow.
		ListItem event = ListItemFactoryExtended.createInstance(100);
		event.setBasicInfo("Christmas market", "Old town", "", "E1", 3, 0);
		event.setAttributes(new int[] { 1 }, new String[] { "E1" });
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		event.writeInstance(new DataOutputStream(bytes), 11);
		answer(404, "no dashboard");
		answer(404, "no dashboard");
		answer(200, 0, 0, "0");
		answer(200, 1, 1, "0", bytes.toByteArray());
		CoverFlowDashboard screen = Robolectric.buildActivity(CoverFlowDashboard.class).setup().get();
		settleUntil(() -> screen.flow.getAdapter().getCount() == 1);
		assertEquals(1, screen.flow.getAdapter().getCount());
	}

	@Test
	public void profileIsLoadedAndWhatTheUserChangedIsSavedOnLeaving() throws Exception {
		// The profile's status text, Skiing, appears in the preferences once loading is done, so
		// the test waits on it.
		ByteArrayOutputStream profile = new ByteArrayOutputStream();
		UserProfileDetailItem item = UserProfileDetailItem.getInstance("ann", 7, 0, "Anna", "Berger", 0L, 1, "",
				"ann@example.at", "", "", 0, 1, 1, 1, "Skiing");
		item.setSections(new int[] { 1 }, new String[] { "Me" });
		item.setStringAttributes(new int[] { 1 }, new String[] { "Name" }, new String[] { "Anna" });
		item.writeInstance(new DataOutputStream(profile), 11);
		ByteArrayOutputStream done = new ByteArrayOutputStream();
		new BasicInteractionItem(1).writeInstance(new DataOutputStream(done), 11);
		answer(200, "0", profile.toByteArray());
		answer(200, "0", done.toByteArray());
		ActivityController<Profile> controller = Robolectric.buildActivity(Profile.class).setup();
		SharedPreferences values = controller.get().getPreferenceScreen().getSharedPreferences();
		settleUntil(() -> "Skiing".equals(values.getString("statustext", null)));
		assertEquals("Anna", values.getString("firstname", null));

		// Changing the stored preference is the user's edit that the base saves when the screen
		// pauses.
		values.edit().putString("firstname", "Anna Maria").commit();
		// Pausing sends the save request, which is m_asked.get(1) after the load at index 0, and
		// then shows a toast.
		controller.pause();
		settleUntil(() -> ShadowToast.shownToastCount() > 0);
		// The space is sent as a plus sign, as form encoding requires.
		assertTrue(m_asked.get(1), m_asked.get(1).startsWith("/interactionservlet?request=600&firstname=Anna+Maria&lastname="));
		// the status is not on this screen: it goes as offline (4)
		assertTrue(m_asked.get(1), m_asked.get(1).contains("&status=4&statustext=Skiing&"));
		assertEquals("Profile saved", ShadowToast.getTextOfLatestToast());

		// back on the screen, the cleared working copy is loaded again before anything more is saved
		answer(200, "0", profile.toByteArray());
		controller.resume();
		settleUntil(() -> "Anna".equals(values.getString("firstname", null)));
		assertEquals("Anna", values.getString("firstname", null));
	}

	@Test
	public void inboxShowsItsEntriesAndConfirmsAnInfoOnceRead() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// Binding to MsgService is routed to a real MsgService binder, so the inbox talks to a
		// working service.
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MsgService.class),
				Robolectric.setupService(MsgService.class).onBind(null));
		// One entry: a count of 1, then the type byte 7, the id 21 and the text.
		answer(200, 1, (byte) 7, 21L, "Maintenance tonight");
		Inbox inbox = Robolectric.buildActivity(Inbox.class).setup().get();
		settleUntil(() -> inbox.getListAdapter() != null);
		assertEquals(View.VISIBLE, inbox.getListView().getVisibility());
		assertEquals(1, inbox.getListAdapter().getCount());

		// The click shows the entry's text in a dialog, and its neutral button confirms the entry
		// as read.
		inbox.getListView().performItemClick(null, 0, 0);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Maintenance tonight", shadowOf(dialog).getMessage());
		// An empty 200 for the confirm request, then a count of 0 for the inbox that is read next,
		// after which the list hides.
		answer(200);
		answer(200, 0);
		dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		settleUntil(() -> inbox.getListAdapter().getCount() == 0);
		assertEquals("/mserver?request=5&notificationid=21", m_asked.get(1));
		assertEquals(View.GONE, inbox.getListView().getVisibility());
	}

	@Test
	public void inboxEntriesAreReadByTheirTypeUntilOneIsUnknown() throws IOException {
		// Each entry is a type byte and a long id followed by that type's fields. For example,
		// type 1 with id 11 carries the sender 7, a 0, a name and a time. Five entries are
		// announced, but the fifth has type 42, and the test expects reading to stop there with
		// the four before it.
		answer(200, 5,
				(byte) 1, 11L, 7, 0, "Anna", 1700000000000L,
				(byte) 6, 12L, "Ski deal", "", "", "http://ads.example/ski",
				(byte) 8, 13L, 1501, 9, 5, "Ben",
				(byte) 9, 14L, "The heart could not be handed over", 9,
				(byte) 42, 15L);
		IMsgService service = (IMsgService) Robolectric.setupService(MsgService.class).onBind(null);
		List<NotificationItem> inbox = service.getInbox();
		assertEquals("/mserver?request=0", m_asked.get(0));
		assertEquals(4, inbox.size());
		Conversation conversation = (Conversation) inbox.get(0);
		assertEquals(11L, conversation.getID());
		assertEquals(7, conversation.getSenderID());
		assertEquals("Anna", conversation.getConversationMemberName());
		AdMessage ad = (AdMessage) inbox.get(1);
		// This short ad carries no image, so getImageUrl is expected to be null.
		assertNull(ad.getImageUrl());
		GiftMessage gift = (GiftMessage) inbox.get(2);
		assertEquals(1501, gift.getGiftType());
		assertEquals(5, gift.getSenderCommunityID());
		assertEquals("Ben", gift.getSender());
		assertEquals(9, ((LebkuchenherzSystemNotification) inbox.get(3)).getSenderID());

		// the ad is fetched whole when it is read; failing that the short one stays
		answer(200, 12L, "Ski deal", "Two days for one", "http://ads.example/ski.png", "http://ads.example/ski");
		answer(404);
		// The first read gets the full ad. The second gets the 404 and returns the same object it
		// was given, recorded at index 2, so the gift confirm lands at index 3.
		assertEquals("Two days for one", service.readAdMessage(ad).getMessage());
		assertEquals("/mserver?request=11&admsgid=12", m_asked.get(1));
		assertEquals(ad, service.readAdMessage(ad));

		answer(200);
		service.readGiftMessage(gift);
		assertEquals("/gift?request=confirmgift&giftmessageid=13", m_asked.get(3));
		// A 500 on the inbox request makes getInbox return null, not an empty list.
		answer(500);
		assertNull(service.getInbox());
	}

	@Test
	public void eventInteractionsCarryTheEventAndTellTheServersError() throws IOException {
		ByteArrayOutputStream item = new ByteArrayOutputStream();
		new BasicInteractionItem(1).writeInstance(new DataOutputStream(item), 11);
		answer(200, "0", item.toByteArray());
		answer(501, "not connected to Facebook");
		// attendEvent is true for a 200 answer that carries the serialised BasicInteractionItem.
		assertTrue(SG.getInstance().attendEvent("E1", 3));
		assertEquals("/interactionservlet?request=200&type=100&id=E1&cid=3&partnerclient=0", m_asked.get(0));
		// 501 makes the event screen connect Facebook
		assertEquals(Integer.valueOf(501), SG.getInstance().likeEvent("E1", 3));
	}

	@Test
	public void checkInSendsThePlaceAndTellsWhyItFailed() throws IOException {
		SG.getInstance().setCurrentLocation(47260000, 11390000);
		// The accepted check-in answer is the code followed by one boolean.
		answer(200, true);
		answer(400, 200, "not now");
		assertTrue(SG.getInstance().checkInDashboardLocation().isSuccess());
		// The location set above goes out in degrees: 47260000 becomes lat=47.26 and 11390000
		// becomes lng=11.39.
		assertEquals("/interactionservlet?request=100&lat=47.26&lng=11.39", m_asked.get(0));
		// the dashboard tells a wrong time by the error code beside the response code
		CheckinResponse refused = SG.getInstance().checkInDashboardLocation();
		assertFalse(refused.isSuccess());
		assertEquals(200, refused.getErrorCode());
		assertEquals(400, refused.getResponseCode());
	}

	@Test
	public void passwordResetTellsSentUnknownAndFailed() throws IOException {
		// Three answers for three resets: 1 means sent, 0 means an unknown address, and a 403 must
		// give a negative result.
		answer(200, 1);
		answer(200, 0);
		answer(403);
		assertEquals(1, SG.getInstance().resetPassword("ann@example.at"));
		assertEquals("/login?request=resetpassword&email=ann@example.at", m_asked.get(0));
		assertEquals(0, SG.getInstance().resetPassword("nobody@example.at"));
		assertTrue(SG.getInstance().resetPassword("ann@example.at") < 0);
	}

	@Test
	public void contactsAndGiftsGoToTheirServlets() throws IOException {
		answer(200);
		answer(400);
		answer(200);
		// Four answers for four calls. The last is a friend list of 2 entries, each a number, the
		// community id, the name and the permission: 7, 0, Anna, 1 and 9, 5, Ben, 0.
		answer(200, 2, 7, 0, "Anna", 1, 9, 5, "Ben", 0);
		assertTrue(SG.getInstance().sendUserContactRequest(7));
		assertEquals("/mserver?request=6&notsysmsgtype=21&recipientid=7&messagetext=", m_asked.get(0));
		// A 400 on the remove request makes removeUserFromContacts return false.
		assertFalse(SG.getInstance().removeUserFromContacts(7));
		assertEquals("/removefriend?request=removefriend&friendid=7&id=-1", m_asked.get(1));
		// sendGift returns the response code of the third answer, here 200.
		assertEquals(Integer.valueOf(200), SG.getInstance().sendGift(-1, 9, 5, 1501, 1, false));
		assertEquals("/gift?request=sendgift&senderid=-1&recipientid=9&recipientcommunityid=5&gifttype=1501"
				+ "&giftamount=1&giftoverwriteamount=false", m_asked.get(2));

		List<SimplePersonListData> contacts = SG.getInstance().getFriendListSimple();
		assertEquals("/search?request=412", m_asked.get(3));
		assertEquals(2, contacts.size());
		assertEquals("Ben", contacts.get(1).getM_name());
		assertEquals(5, contacts.get(1).getM_communityid());
		assertEquals(0, contacts.get(1).getM_permission());
	}
}
