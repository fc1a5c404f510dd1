package at.innsbruck.fd;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AbsSpinner;
import android.widget.Adapter;
import android.widget.RatingBar;
import android.widget.TextView;

import java.lang.reflect.Method;
import java.time.LocalDate;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Deque;
import java.util.List;

import org.junit.Assert;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.ItemizedOverlay;
import org.osmdroid.views.overlay.Overlay;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import at.innsbruck.fd.activities.MainActivity;

import com.google.android.gcm.GCMBaseIntentService;
import com.google.android.gcm.GCMBroadcastReceiver;

/**
 * Does the host's part inside Robolectric: starts the launcher, runs the looper and the services
 * the app starts until the screen settles, starts the screens the app asks for, and applies taps
 * (an id name, row:N, or back) and what a person or the device does beside them (typed text, a
 * rating, a spinner's row, a date, a location fix, a push message and its notification). The
 * start and the job tests drive the app with it.
 */
public final class Driver {

	private final Deque<ActivityController<? extends Activity>> m_stack = new ArrayDeque<ActivityController<? extends Activity>>();
	private int m_toasts = 0;
	private int m_printed = 0;
	private NetworkInfo m_network;
	/** The intents for other apps (browser, dialer, mail, share), in the order asked for. */
	private final List<Intent> m_opened = new ArrayList<Intent>();

	/** Starts the launcher and lets it settle. */
	public Driver start() throws InterruptedException {
		m_stack.push(Robolectric.buildActivity(MainActivity.class).setup());
		settle();
		return this;
	}

	/** Applies one tap and lets the app settle. */
	public Driver tap(final String _tap) throws InterruptedException {
		apply(_tap);
		settle();
		return this;
	}

	/** The last intent for another app, or null. */
	public Intent lastOpened() {
		return m_opened.isEmpty() ? null : m_opened.get(m_opened.size() - 1);
	}

	public Activity current() {
		return m_stack.peek().get();
	}

	/**
	 * Runs the looper and the services the app started until the screen stays the same, for 15 s
	 * at the most: a running download keeps changing it.
	 */
	public void settle() throws InterruptedException {
		final long end = System.currentTimeMillis() + 15000;
		String last = "";
		int same = 0;
		while (same < 8 && System.currentTimeMillis() < end) {
			// what is due now, half a second of it at the most
			final long slice = System.currentTimeMillis() + 500;
			while (!shadowOf(Looper.getMainLooper()).isIdle() && System.currentTimeMillis() < slice) {
				shadowOf(Looper.getMainLooper()).runOneTask();
			}
			runServices();
			follow();
			Thread.sleep(100);
			final String now = describe();
			same = now.equals(last) ? same + 1 : 0;
			last = now;
		}
	}

	/** Fails unless the current screen is the given one and shows the text. */
	public void assertShows(final Class<?> _screen, final String _text) {
		Assert.assertEquals(_screen, current().getClass());
		Assert.assertTrue(describe(), describe().contains(_text));
	}

	/** Settles until the screen shows the text, for a minute at the most; whether it shows it. */
	public boolean settleUntil(final String _text) throws InterruptedException {
		final long end = System.currentTimeMillis() + 60000;
		while (!describe().contains(_text) && System.currentTimeMillis() < end) {
			settle();
		}
		return describe().contains(_text);
	}

	private void runServices() {
		Intent service;
		while ((service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
			if (service.getComponent() != null
					&& service.getComponent().getClassName().equals(GCMIntentService.class.getName())) {
				Robolectric.buildIntentService(GCMIntentService.class, service).create().handleIntent();
			}
		}
	}

	/** Starts the screens the current one asked for, and drops finished ones. */
	private void follow() {
		Intent next;
		while ((next = shadowOf(current()).getNextStartedActivity()) != null) {
			if (next.getComponent() == null) {
				m_opened.add(next);
				continue;
			}
			try {
				@SuppressWarnings("unchecked")
				final Class<? extends Activity> cls = (Class<? extends Activity>) Class
						.forName(next.getComponent().getClassName());
				m_stack.peek().pause().stop();
				m_stack.push(Robolectric.buildActivity(cls, next).setup());
			} catch (ClassNotFoundException e) {
				System.out.println("opens: " + next);
			}
		}
		while (m_stack.size() > 1 && current().isFinishing()) {
			m_stack.pop().pause().stop().destroy();
			m_stack.peek().restart().resume();
		}
	}

	private void apply(final String _tap) throws InterruptedException {
		if (_tap.matches("(type|rate|pick):[^=]+=.*")) { // type:ID=TEXT, rate:ID=N, pick:ID=N
			final String[] set = _tap.substring(5).split("=", 2);
			final View v = view(set[0]);
			if (_tap.startsWith("type:")) {
				((TextView) v).setText(set[1]);
				Thread.sleep(1600); // the person stops typing, which the search waits 1.5 s for
			} else if (_tap.startsWith("rate:")) {
				((RatingBar) v).setRating(Float.parseFloat(set[1]));
			} else {
				((AbsSpinner) v).setSelection(Integer.parseInt(set[1]));
			}
			return;
		}
		if (_tap.startsWith("date:")) { // the open date picker's date, YYYY-MM-DD
			final LocalDate date = LocalDate.parse(_tap.substring(5));
			((DatePickerDialog) ShadowDialog.getLatestDialog()).getDatePicker().updateDate(date.getYear(),
					date.getMonthValue() - 1, date.getDayOfMonth());
			return;
		}
		if (_tap.startsWith("location:")) { // a GPS fix for the device's location providers: LAT,LON
			final String[] at = _tap.substring(9).split(",");
			final Location fix = new Location(LocationManager.GPS_PROVIDER);
			fix.setLatitude(Double.parseDouble(at[0]));
			fix.setLongitude(Double.parseDouble(at[1]));
			shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
					.simulateLocation(fix);
			return;
		}
		if (_tap.startsWith("push:")) { // a message as GCM delivers it, to the app's GCM receiver
			final Context app = RuntimeEnvironment.getApplication();
			app.sendBroadcast(new Intent(GCMBaseIntentService.ACTION_MESSAGE).addCategory(app.getPackageName())
					.setClassName(app, GCMBroadcastReceiver.class.getName()).putExtra("message", _tap.substring(5)));
			return;
		}
		if (_tap.equals("notification")) { // a finger on the latest notification
			try {
				notifications().stream().max(Comparator.comparingLong(n -> n.when)).get().contentIntent.send();
			} catch (PendingIntent.CanceledException e) {
				throw new IllegalStateException(e);
			}
			return;
		}
		if (_tap.equals("offline") || _tap.equals("online")) {
			network(_tap.equals("online"));
			return;
		}
		if (_tap.startsWith("balloon:")) { // a finger on an item of the offline map
			final ItemizedOverlay<?> items = balloons(root());
			try {
				final Method onTap = ItemizedOverlay.class.getDeclaredMethod("onTap", int.class);
				onTap.setAccessible(true);
				onTap.invoke(items, Integer.parseInt(_tap.substring(8)));
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException(e);
			}
			return;
		}
		if (_tap.equals("back")) {
			current().onBackPressed();
			return;
		}
		if (_tap.startsWith("row:")) {
			final int n = Integer.parseInt(_tap.substring(4));
			final AbsListView list = visibleList(current().getWindow().getDecorView());
			if (list != null) {
				list.performItemClick(list.getAdapter().getView(n, null, list), n, list.getAdapter().getItemId(n));
			} else {
				tiles(root()).get(n).performClick();
			}
			return;
		}
		final View v = view(_tap);
		if (v == null) {
			System.out.println("no view " + _tap);
		} else {
			v.performClick();
		}
	}

	/** The view of the screen or its dialog with the given id name, or null. */
	private View view(final String _name) {
		int id = current().getResources().getIdentifier(_name, "id", current().getPackageName());
		if (id == 0) { // a dialog's buttons: button1 (positive), button2 (negative), button3
			id = current().getResources().getIdentifier(_name, "id", "android");
		}
		return id == 0 ? null : root().findViewById(id);
	}

	private static List<Notification> notifications() {
		return shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
	}

	public View root() {
		final Dialog dialog = ShadowDialog.getLatestDialog();
		return dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView()
				: current().getWindow().getDecorView();
	}

	public void print() {
		for (; m_printed < m_opened.size(); m_printed++) {
			final Intent next = m_opened.get(m_printed);
			System.out.println("opens: " + next.getAction() + " " + next.getDataString()
					+ (next.getExtras() != null ? " " + next.getExtras() : ""));
		}
		System.out.println(describe());
		if (ShadowToast.shownToastCount() > m_toasts) {
			m_toasts = ShadowToast.shownToastCount();
			System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
		}
	}

	public String describe() {
		final StringBuilder out = new StringBuilder("== " + current().getClass().getSimpleName() + "\n");
		final View root = root();
		if (root != current().getWindow().getDecorView()) {
			out.append("(dialog)\n");
		}
		texts(root, out);
		for (final Notification n : notifications()) {
			out.append("notification: ").append(n.extras.getCharSequence(Notification.EXTRA_TITLE)).append(" | ")
					.append(n.extras.getCharSequence(Notification.EXTRA_TEXT)).append('\n');
		}
		final ItemizedOverlay<?> items = balloons(root);
		for (int i = 0; items != null && i < items.size(); i++) {
			out.append("balloon:").append(i).append(' ').append(items.getItem(i).getTitle()).append('\n');
		}
		final AbsListView list = visibleList(root);
		if (list != null) {
			final Adapter adapter = list.getAdapter();
			for (int i = 0; i < adapter.getCount(); i++) {
				final StringBuilder row = new StringBuilder();
				texts(adapter.getView(i, null, list), row);
				out.append("row:").append(i).append(' ').append(row.toString().trim().replace("\n", " | ")).append('\n');
			}
		} else {
			final List<View> tiles = tiles(root);
			for (int i = 0; i < tiles.size(); i++) {
				final StringBuilder tile = new StringBuilder();
				texts(tiles.get(i), tile);
				out.append("row:").append(i).append(' ').append(tile.toString().trim().replace("\n", " | "))
						.append(tiles.get(i).getContentDescription() != null ? tiles.get(i).getContentDescription() : "")
						.append('\n');
			}
		}
		return out.toString();
	}

	/** Visible texts and the ids of views one can tap, in tree order; lists are left to rows. */
	private void texts(final View _v, final StringBuilder _out) {
		if (_v.getVisibility() != View.VISIBLE || _v instanceof AbsListView) {
			return;
		}
		final String name = named(_v) ? _v.getResources().getResourceEntryName(_v.getId()) : null;
		final boolean tappable = name != null && _v.hasOnClickListeners();
		final String text = _v instanceof TextView ? ((TextView) _v).getText().toString().trim() : "";
		if (tappable || !text.isEmpty()) {
			_out.append(tappable ? "[" + name + "] " : "").append(text).append('\n');
		}
		if (_v instanceof WebView) {
			_out.append("web: ").append(((WebView) _v).getUrl()).append('\n');
		}
		if (_v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) _v).getChildCount(); i++) {
				texts(((ViewGroup) _v).getChildAt(i), _out);
			}
		}
	}

	private AbsListView visibleList(final View _v) {
		if (_v.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (_v instanceof AbsListView && ((AbsListView) _v).getAdapter() != null) {
			return (AbsListView) _v;
		}
		if (_v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) _v).getChildCount(); i++) {
				final AbsListView found = visibleList(((ViewGroup) _v).getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Views one can tap that have no resource id: the tiles of a grid, the markers of a map, added buttons. */
	private List<View> tiles(final View _root) {
		final List<View> out = new ArrayList<View>();
		collectTiles(_root, out);
		return out;
	}

	private void collectTiles(final View _v, final List<View> _out) {
		if (_v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (!named(_v) && _v.hasOnClickListeners()) {
			_out.add(_v);
			return;
		}
		if (_v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) _v).getChildCount(); i++) {
				collectTiles(((ViewGroup) _v).getChildAt(i), _out);
			}
		}
	}

	/** The item overlay of the offline map on the screen, or null. */
	private static ItemizedOverlay<?> balloons(final View _v) {
		if (_v instanceof MapView) {
			for (final Overlay overlay : ((MapView) _v).getOverlays()) {
				if (overlay instanceof ItemizedOverlay) {
					return (ItemizedOverlay<?>) overlay;
				}
			}
		}
		for (int i = 0; _v instanceof ViewGroup && i < ((ViewGroup) _v).getChildCount(); i++) {
			final ItemizedOverlay<?> found = balloons(((ViewGroup) _v).getChildAt(i));
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** The device's network: offline takes it away, online gives it back. */
	private void network(final boolean _online) {
		final ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (!_online && cm.getActiveNetworkInfo() != null) {
			m_network = cm.getActiveNetworkInfo();
		}
		shadowOf(cm).setActiveNetworkInfo(_online ? m_network : null);
	}

	/** Whether the view has an id of the app's or the platform's resources. */
	private static boolean named(final View _v) {
		return _v.getId() > 0 && (_v.getId() >>> 24 == 0x7f || _v.getId() >>> 24 == 0x01);
	}
}
