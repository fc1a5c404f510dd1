/*
 * Starts MainActivity directly through Robolectric controllers, against one backend per class, and
 * checks what follows the start: the language reaching the server, the background image and grid,
 * the one-time startup toast, the stored location fix and push handling. start() builds and sets
 * up a screen, records its controller and waits through await() until the splash view is GONE;
 * destroy() after each test pauses, stops and destroys every recorded screen. await() is the
 * shared wait: it idles the main looper and sleeps in 50 ms steps until a condition holds or the
 * time runs out.
 */
package at.innsbruck.fd.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import at.innsbruck.fd.GCMIntentService;
import at.innsbruck.fd.R;
import at.innsbruck.fd.core.FDApp;
import at.innsbruck.fd.BackendResource;

import com.google.android.gcm.GCMBaseIntentService;
import com.zalledor.c2dm.C2DMNotification;

/** The start and what follows it: handshake, venue info, toast, location, push. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@ClassRule
	public static final BackendResource BACKEND = new BackendResource();

	/** Runs the main looper until the condition holds, for at most the given seconds. */
	static boolean await(int _seconds, java.util.function.BooleanSupplier _condition) throws InterruptedException {
		// Twenty rounds of 50 ms make a second, so 10 seconds allow at most 200 rounds; the
		// condition is tested before each round, so one that already holds costs no wait.
		for (int i = 0; i < _seconds * 20 && !_condition.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		// Tested once more after the loop, so a condition met in the last round still counts and a
		// timeout returns false.
		return _condition.getAsBoolean();
	}

	/**
	 * Each screen started in a test, kept so that destroy() can end every one of them.
	 */
	private final List<ActivityController<MainActivity>> m_started = new ArrayList<ActivityController<MainActivity>>();

	/** Ends the screens as Android would, which also ends their location requests. */
	@After
	public void destroy() {
		for (ActivityController<MainActivity> c : m_started) {
			// The calls follow Android's lifecycle order, from pause through stop to destroy.
			c.pause().stop().destroy();
		}
	}

	private MainActivity start() throws InterruptedException {
		final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		m_started.add(controller);
		final MainActivity main = controller.get();
		// A screen counts as started once the splash view is GONE; the test fails if that takes
		// more than 10 seconds.
		assertTrue(await(10, () -> main.findViewById(R.id.splash).getVisibility() == View.GONE));
		return main;
	}

	@Test
	public void startBindsLoadsTheBackgroundAndShowsTheGrid() throws Exception {
		final MainActivity main = start();
		assertNotNull(main.findViewById(R.id.grid_btn_9));
		// the device's locale (en) reached the server as language 4
		assertTrue(BACKEND.get().languages.containsValue(4));
		final ImageView background = (ImageView) main.findViewById(R.id.main_background);
		assertTrue(await(10, () -> background.getDrawable() != null));
		// Exactly one toast, the startup info, is expected in a fresh run.
		assertEquals(1, ShadowToast.shownToastCount());
		assertEquals(main.getString(R.string.startup_info), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theStartupToastShowsOnTheFirstStartOnly() throws Exception {
		// Two starts in one test: the second must not add a toast, so the count stays at 1.
		start();
		start();
		assertEquals(1, ShadowToast.shownToastCount());
	}

	@Test
	public void theFirstLocationFixIsStored() throws Exception {
		start();
		final Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(47.2692);
		fix.setLongitude(11.4041);
		final LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.LOCATION_SERVICE);
		// The shadow LocationManager hands the fix to the registered listeners; idling the main
		// looper lets it reach FDApp before the check.
		shadowOf(lm).simulateLocation(fix);
		shadowOf(Looper.getMainLooper()).idle();
		// The stored latitude must match the simulated one to within 1e-9.
		assertEquals(47.2692, FDApp.getInstance().getLastLocation().getLatitude(), 1e-9);
	}

	@Test
	public void aPushMessageIsANotificationThatOpensTheApp() {
		// The message is URL-encoded (%20) and must reach the notification's intent decoded, with
		// a plain space.
		final Intent message = new Intent(GCMBaseIntentService.ACTION_MESSAGE).putExtra("message", "Hallo%20Innsbruck");
		// handleIntent runs the service's work for this one intent at once, within the test
		// thread.
		Robolectric.buildIntentService(GCMIntentService.class, message).create().handleIntent();

		final NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.NOTIFICATION_SERVICE);
		final Notification notification = shadowOf(nm).getAllNotifications().get(0);
		// The shadow of the notification's PendingIntent yields the intent a tap would start.
		final Intent open = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(C2DMNotification.class.getName(), open.getComponent().getClassName());
		assertEquals("Hallo Innsbruck", open.getStringExtra(C2DMNotification.EXTRA_MESSAGE));

		// The C2DMNotification screen only relays: it starts MainActivity and finishes itself.
		final C2DMNotification tapped = Robolectric.buildActivity(C2DMNotification.class, open).setup().get();
		assertEquals(MainActivity.class.getName(),
				shadowOf(tapped).getNextStartedActivity().getComponent().getClassName());
		assertTrue(tapped.isFinishing());
	}
}
