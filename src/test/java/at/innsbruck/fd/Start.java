package at.innsbruck.fd;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.TextView;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import at.innsbruck.fd.activities.MainActivity;

/**
 * The app's start: the host's part and no more. It creates the app in Robolectric, runs its
 * looper until the screen settles, prints what the screen shows (texts, [id] of the views one can
 * tap, row:N for list rows or tiles) and applies the taps given as arguments: an id name, row:N,
 * or back. The backend stand-in must be listening (see start.sh).
 */
public final class Start {

	private Start() {
	}

	public static void main(final String[] _taps) {
		System.setProperty("start.taps", String.join("\n", _taps));
		final Result result = JUnitCore.runClasses(Run.class);
		for (final Failure f : result.getFailures()) {
			System.out.println("failed: " + f.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	/** The run itself, inside Robolectric. */
	@RunWith(RobolectricTestRunner.class)
	public static final class Run {

		private final Deque<ActivityController<? extends Activity>> m_stack = new ArrayDeque<ActivityController<? extends Activity>>();
		private int m_toasts = 0;

		@Test
		public void run() throws Exception {
			m_stack.push(Robolectric.buildActivity(MainActivity.class).setup());
			settle();
			print();
			final String taps = System.getProperty("start.taps", "");
			for (final String tap : taps.split("\n")) {
				if (tap.isEmpty()) {
					continue;
				}
				System.out.println("> " + tap);
				tap(tap);
				settle();
				print();
			}
		}

		private Activity current() {
			return m_stack.peek().get();
		}

		/** Runs the looper and the services the app started until the screen stays the same. */
		private void settle() throws InterruptedException {
			String last = "";
			int same = 0;
			for (int i = 0; i < 150 && same < 8; i++) {
				shadowOf(Looper.getMainLooper()).idle();
				runServices();
				follow();
				Thread.sleep(100);
				final String now = describe();
				same = now.equals(last) ? same + 1 : 0;
				last = now;
			}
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
					System.out.println("opens: " + next.getAction() + " " + next.getDataString()
							+ (next.getExtras() != null ? " " + next.getExtras() : ""));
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

		private void tap(final String _tap) {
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
			final int id = current().getResources().getIdentifier(_tap, "id", current().getPackageName());
			final View v = id == 0 ? null : root().findViewById(id);
			if (v == null) {
				System.out.println("no view " + _tap);
			} else {
				v.performClick();
			}
		}

		private View root() {
			final Dialog dialog = ShadowDialog.getLatestDialog();
			return dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView()
					: current().getWindow().getDecorView();
		}

		private void print() {
			System.out.println(describe());
			if (ShadowToast.shownToastCount() > m_toasts) {
				m_toasts = ShadowToast.shownToastCount();
				System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
			}
		}

		private String describe() {
			final StringBuilder out = new StringBuilder("== " + current().getClass().getSimpleName() + "\n");
			final View root = root();
			if (root != current().getWindow().getDecorView()) {
				out.append("(dialog)\n");
			}
			texts(root, out);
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
			final String name = _v.getId() > 0 && _v.getId() >>> 24 == 0x7f ? _v.getResources().getResourceEntryName(_v.getId()) : null;
			final boolean tappable = name != null && _v.hasOnClickListeners();
			final String text = _v instanceof TextView ? ((TextView) _v).getText().toString().trim() : "";
			if (tappable || !text.isEmpty()) {
				_out.append(tappable ? "[" + name + "] " : "").append(text).append('\n');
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

		/** Views one can tap that have no id: the tiles of a grid, the markers of a map. */
		private List<View> tiles(final View _root) {
			final List<View> out = new ArrayList<View>();
			collectTiles(_root, out);
			return out;
		}

		private void collectTiles(final View _v, final List<View> _out) {
			if (_v.getVisibility() != View.VISIBLE) {
				return;
			}
			if (_v.getId() == View.NO_ID && _v.hasOnClickListeners()) {
				_out.add(_v);
				return;
			}
			if (_v instanceof ViewGroup) {
				for (int i = 0; i < ((ViewGroup) _v).getChildCount(); i++) {
					collectTiles(((ViewGroup) _v).getChildAt(i), _out);
				}
			}
		}
	}
}
