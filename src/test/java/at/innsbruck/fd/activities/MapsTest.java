/*
 * Drives the app from the start grid into the online map and the offline map and checks markers,
 * info windows and balloons by their described text. Marker rows carry no fixed number, so row()
 * looks up the tap for a given text in the describe() output.
 */
package at.innsbruck.fd.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import at.innsbruck.fd.BackendResource;
import at.innsbruck.fd.Driver;

/** The online map and the offline map, from the start. */
@RunWith(RobolectricTestRunner.class)
public class MapsTest {

	@ClassRule
	public static final BackendResource BACKEND = new BackendResource();

	private Driver m_app;

	@Before
	public void start() throws Exception {
		m_app = new Driver().start();
	}

	/** The tap on the row (a marker, an info window) that shows the text. */
	private String row(final String _text) {
		// Lines read as "row:N text", so the part before the first space is the tap; a line "row:3
		// [marker_texts] ..." gives "row:3". The first match wins.
		for (final String line : m_app.describe().split("\n")) {
			if (line.startsWith("row:") && line.contains(_text)) {
				return line.substring(0, line.indexOf(' '));
			}
		}
		// No match fails the test with the whole screen text attached.
		throw new AssertionError(_text + " not in\n" + m_app.describe());
	}

	@Test
	public void theOnlineMapsInfoWindowLeadsToNavigationOrTheDetail() throws Exception {
		m_app.tap("grid_btn_5").tap("btn_map");
		m_app.assertShows(MapAc.class, "row:2 Gasthof Wilder Mann");
		m_app.tap("row:1");
		m_app.assertShows(MapAc.class, "Universitaetsstrasse 5");
		m_app.tap("marker_nav");
		// The navigation intent carries the marker's latitude and longitude in Google's navigation
		// URI form.
		assertEquals("google.navigation:q=47.2686,11.3975", m_app.lastOpened().getDataString());
		m_app.tap(row("[marker_texts]")).tap("button1"); // the info window, then "Show detail"
		m_app.assertShows(Detail2Ac.class, "Hotel in the old town");
	}

	@Test
	public void aWebcamOnTheMapOpensItsPage() throws Exception {
		m_app.tap("grid_btn_2").tap("row:0").tap("btn_map");
		m_app.assertShows(MapAc.class, "Webcam Seegrube");
		m_app.tap(row("Webcam")).tap(row("[marker_texts]")); // the marker, then its info window
		assertEquals(WebActivity.class, m_app.current().getClass());
	}

	@Test
	public void theOfflineMapShowsABalloonForAnItem() throws Exception {
		// After the offline tap, btn_map opens MapOSMAc, whose items read as balloon:N rather than
		// row:N.
		m_app.tap("grid_btn_5").tap("offline").tap("btn_map");
		m_app.assertShows(MapOSMAc.class, "balloon:2 Gasthof Wilder Mann");
		m_app.tap("balloon:1");
		m_app.assertShows(MapOSMAc.class, "Universitaetsstrasse 5");
	}
}
