package at.innsbruck.fd;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start: the host's part and no more (see Driver). It creates the app in Robolectric,
 * runs its looper until the screen settles, prints what the screen shows (texts, [id] of the views one can
 * tap, row:N for list rows or tiles) and applies the taps given as arguments: an id name, row:N,
 * back, or what a person or the device does (type:, rate:, pick:, date:, location:, push:,
 * notification; see Driver and the README). The backend stand-in must be listening (see start.sh).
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

		@Test
		public void run() throws Exception {
			final Driver driver = new Driver().start();
			driver.print();
			final String taps = System.getProperty("start.taps", "");
			for (final String tap : taps.split("\n")) {
				if (tap.isEmpty()) {
					continue;
				}
				System.out.println("> " + tap);
				driver.tap(tap);
				driver.print();
			}
		}
	}
}
