/*
 * Drives the app from its start grid with a Driver and checks the screens reached, their texts and
 * the intents they send out, against one backend per class served by the BackendResource rule.
 * Each test gets a fresh Driver in @Before, so taps such as grid_btn_N, row:N, back, rate:, pick:,
 * type: and date: always begin at the grid. Results are read from the describe() text, from views
 * found by R.id, and from Robolectric shadows for web views, toasts and dialogs. The nested Places
 * screen lets the last test build the tourism library's places detail directly, outside the driven
 * navigation.
 */
package at.innsbruck.fd.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import at.innsbruck.fd.Driver;
import at.innsbruck.fd.R;
import at.innsbruck.fd.core.FDApp;
import at.innsbruck.fd.BackendResource;

import com.zalledor.tourism.activities.BaseTourismEventPlacesDetailAc;

/**
 * Browsing from the start: theme grids, lists and filters, details, favourites, search, web pages,
 * and the tourism library's places detail.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {

	/**
	 * One backend for every test of the class; BACKEND.get() exposes what it recorded, such as the
	 * favourites posted by the star button.
	 */
	@ClassRule
	public static final BackendResource BACKEND = new BackendResource();

	/**
	 * Recreated before each test, so no screen stack carries over from one test to the next.
	 */
	private Driver m_app;

	@Before
	public void start() throws Exception {
		// start() returns the Driver itself, so the ready instance is kept in one step.
		m_app = new Driver().start();
	}

	@Test
	public void aThemeTileOpensItsSubListDetailOrWebPage() throws Exception {
		// This tile leads to a GridAc whose rows each lead somewhere different: row 0 to a sub
		// list, row 1 to a detail, row 2 to a web page, checked in that order with back in
		// between.
		m_app.tap("grid_btn_1");
		m_app.assertShows(GridAc.class, "row:2 Nordkette");
		m_app.tap("row:0");
		m_app.assertShows(SubListAc.class, "row:1 Hafelekar");
		// tap returns the Driver, so calls chain; back returns to the GridAc before the next row
		// is tapped.
		m_app.tap("back").tap("row:1");
		m_app.assertShows(Detail2Ac.class, "Mountain bike trails around the city");
		m_app.tap("back").tap("row:2");
		// The web page is checked by the URL the shadow WebView last loaded; its bottom text stays
		// GONE here, unlike the webcam page further down, where it is VISIBLE.
		final WebView web = (WebView) m_app.current().findViewById(R.id.webview_webview);
		assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/nordkette"));
		assertEquals(View.GONE, m_app.current().findViewById(R.id.web_bottomtext).getVisibility());
	}

	@Test
	public void aVillageOpensItsPlacesAndTheirDetails() throws Exception {
		m_app.tap("grid_btn_3");
		m_app.assertShows(ListAc.class, "row:1 Axams");
		m_app.tap("row:1");
		m_app.assertShows(SubListAc.class, "row:0 Axamer Lizum");
		m_app.tap("row:0");
		m_app.assertShows(Detail2Ac.class, "Ski area of the 1964 and 1976 Olympics");
	}

	@Test
	public void theFiltersNarrowTheHotelsByStarsAndRegion() throws Exception {
		m_app.tap("grid_btn_5");
		m_app.assertShows(ListAc.class, "row:2 Gasthof Wilder Mann");
		// rate:<id>=N sets the rating bar to N stars; with 4 only Hotel Europa is left, so no
		// row:1 may appear in the described screen.
		m_app.tap("rate:ratingbar_stars=4");
		m_app.assertShows(ListAc.class, "row:0 Hotel Europa");
		assertFalse(m_app.describe().contains("row:1"));

		// The stars go back to 0 before the region is picked; with 4 stars still set, Gasthof
		// Wilder Mann would stay filtered out and the next check would fail.
		m_app.tap("rate:ratingbar_stars=0").tap("pick:filter_region_spinner=2"); // Igls, town 2
		m_app.assertShows(ListAc.class, "row:0 Gasthof Wilder Mann");
		assertFalse(m_app.describe().contains("row:1"));

		// no five-star hotel: the list stays and a toast says so
		m_app.tap("rate:ratingbar_stars=5");
		// A filter with no match keeps the previous list (Igls, Gasthof Wilder Mann) and only
		// raises the toast from info_no_search_results.
		assertEquals(m_app.current().getString(R.string.info_no_search_results), ShadowToast.getTextOfLatestToast());
		m_app.assertShows(ListAc.class, "row:0 Gasthof Wilder Mann");
	}

	@Test
	public void theStartDateFilterKeepsTheEventsFromThatDay() throws Exception {
		// text_startdate opens a date picker, date: sets the day and button1 confirms; the list
		// then holds Bergsilvester alone.
		m_app.tap("grid_btn_7").tap("text_startdate").tap("date:2030-12-01").tap("button1");
		m_app.assertShows(ListAc.class, "row:0 Bergsilvester");
		assertFalse(m_app.describe().contains("row:1"));
	}

	@Test
	public void subListsPutTheNearestFoodFirstAndKeepComingEvents() throws Exception {
		// The last location is stored by hand before the sub list opens, so the food rows can be
		// ordered by distance from it; at the Cafe Sacher's point that cafe must be row 0.
		final Location here = new Location("gps");
		here.setLatitude(47.2685); // at the Cafe Sacher
		here.setLongitude(11.3948);
		FDApp.getInstance().setLastLocation(here);
		m_app.tap("grid_btn_6").tap("row:2");
		m_app.assertShows(SubListAc.class, "row:0 Cafe Sacher");
		assertTrue(m_app.describe().contains("row:1 Cafe Central"));
		// Two backs return to the grid; the events sub list shown next must not include
		// Bauernmarkt.
		m_app.tap("back").tap("back").tap("grid_btn_7").tap("row:2");
		m_app.assertShows(SubListAc.class, "row:0 Christkindlmarkt");
		assertFalse(m_app.describe().contains("Bauernmarkt"));
	}

	@Test
	public void aHotelDetailBooksAndRecommends() throws Exception {
		m_app.tap("grid_btn_5").tap("row:0");
		m_app.assertShows(Detail2Ac.class, "Suedtiroler Platz 2, 6020 Innsbruck");
		// The reservation button leaves the app: lastOpened() gives the outgoing intent, a VIEW of
		// a URL ending in /book/h1.
		m_app.tap("detail_btn_reservation");
		assertEquals(Intent.ACTION_VIEW, m_app.lastOpened().getAction());
		assertTrue(m_app.lastOpened().getDataString().endsWith("/book/h1"));

		m_app.tap("detail_btn_recommend");
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		m_app.settle();
		// The outgoing intent carries the ACTION_SEND intent as its EXTRA_INTENT; that inner
		// intent's text is the title and the info joined by one space.
		final Intent share = m_app.lastOpened().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("Hotel Europa Classic hotel opposite the central station", share.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void timetableLinksOpenThePhotoTheDialerOrTheBrowser() throws Exception {
		// In the timetable section, row 0 of the first entry opens the photo gallery, while the
		// second entry's detail has a row that dials and a row that opens a web timetable.
		m_app.tap("grid_btn_8").tap("row:0").tap("row:0");
		assertEquals(PhotoGalleryActivity.class, m_app.current().getClass());
		m_app.tap("back").tap("back").tap("row:1");
		m_app.assertShows(Detail2Ac.class, "Innsbruck central station");
		m_app.tap("row:0");
		assertEquals(Intent.ACTION_DIAL, m_app.lastOpened().getAction());
		assertEquals("tel:+43512530170", m_app.lastOpened().getDataString());
		m_app.tap("row:1");
		assertTrue(m_app.lastOpened().getDataString().endsWith("/timetable/s1"));
	}

	@Test
	public void theStarAddsAndRemovesAFavourite() throws Exception {
		m_app.tap("grid_btn_4");
		// With no favourites yet, the empty view root_nofavorites is shown.
		assertEquals(View.VISIBLE, m_app.current().findViewById(R.id.root_nofavorites).getVisibility());
		m_app.tap("back").tap("grid_btn_5").tap("row:0").tap("detail_btn_favorite");
		// The favourites text doubles as the failure message, so a miss shows what the backend did
		// record.
		assertTrue(BACKEND.get().favourites.toString(), BACKEND.get().favourites.toString().contains("h1"));
		m_app.tap("back").tap("back").tap("grid_btn_4");
		m_app.assertShows(ListAc.class, "row:0 Hotel Europa");
		// A second star tap removes the favourite; back must land on a favourites list with no
		// rows at all.
		m_app.tap("row:0").tap("detail_btn_favorite").tap("back");
		assertEquals(ListAc.class, m_app.current().getClass());
		assertFalse(m_app.describe().contains("row:0"));
	}

	@Test
	public void searchFindsCachedItemsFromTwoLetters() throws Exception {
		// Opening the food list first fills the cache that the search reads from.
		m_app.tap("grid_btn_6").tap("back").tap("grid_btn_9"); // food and drink are in the cache
		// type: writes the text into search_text; a single letter must give no rows.
		m_app.tap("type:search_text=C");
		assertFalse(m_app.describe().contains("row:0"));
		m_app.tap("type:search_text=Cafe");
		// The result arrives later, so settleUntil waits for the text rather than relying on one
		// settle.
		assertTrue(m_app.settleUntil("Cafe Sacher"));
		m_app.tap("row:0");
		assertEquals(Detail2Ac.class, m_app.current().getClass());
	}

	@Test
	public void aWebcamPageReloads() throws Exception {
		m_app.tap("grid_btn_2").tap("row:0").tap("row:1");
		final WebView web = (WebView) m_app.current().findViewById(R.id.webview_webview);
		assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/webcam/seegrube.png"));
		assertEquals(View.VISIBLE, m_app.current().findViewById(R.id.web_bottomtext).getVisibility());
		// The page is blanked by hand, so a later load of the webcam URL can only come from the
		// reload.
		web.loadUrl("about:blank");
		// Real time has to pass for the reload to be due; settle() then runs what is pending.
		Thread.sleep(10500); // the first reload comes after 10 s
		m_app.settle();
		assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/webcam/seegrube.png"));
	}

	/** A tourism product's places detail on the library base, with the app's detail layout. */
	public static class Places extends BaseTourismEventPlacesDetailAc {
		/**
		 * Layout and fields are set before super.onCreate, so the library base finds the app's
		 * views already bound in its fields; the recommend button reports its clicks to this
		 * screen.
		 */
		@Override
		protected void onCreate(Bundle _savedInstanceState) {
			setContentView(R.layout.a_detail_2);
			m_detailRoot = (RelativeLayout) findViewById(R.id.detail_root);
			m_detailImg = (ImageView) findViewById(R.id.detail_img_pic);
			m_title = (TextView) findViewById(R.id.detail_tv_title);
			m_info = (TextView) findViewById(R.id.detail_tv_info);
			m_sectionContainer = (LinearLayout) findViewById(R.id.detail_lin_section_container);
			m_recommentBtn = (Button) findViewById(R.id.detail_btn_recommend);
			m_recommentBtn.setOnClickListener(this);
			super.onCreate(_savedInstanceState);
		}
	}

	@Test
	public void theLibraryPlacesDetailShowsAnItemAndRecommendsItByMail() throws Exception {
		// Item id, type and provider id go in as extras; h1 is the same hotel the driven tests
		// open as Hotel Europa.
		Intent intent = new Intent().putExtra(BaseTourismEventPlacesDetailAc.INTENT_ITEMID, "h1")
				.putExtra(BaseTourismEventPlacesDetailAc.INTENT_ITEMTYPE, 8002)
				.putExtra(BaseTourismEventPlacesDetailAc.INTENT_ITEMPROVIDERID, 41);
		// Built directly instead of by taps; setup() takes the screen through create, start and
		// resume, and settle() lets its loading finish before the texts are read.
		Places screen = Robolectric.buildActivity(Places.class, intent).setup().get();
		m_app.settle();
		assertEquals("Hotel Europa", ((TextView) screen.findViewById(R.id.detail_tv_title)).getText().toString());
		assertEquals("Classic hotel opposite the central station",
				((TextView) screen.findViewById(R.id.detail_tv_info)).getText().toString());

		// As in the app's own detail, the recommend button raises an alert dialog, and its
		// positive button sends the mail intent read below.
		screen.findViewById(R.id.detail_btn_recommend).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		m_app.settle();
		Intent mail = m_app.lastOpened();
		// The subject is the German prefix Empfehlung followed by the item title.
		assertEquals("Empfehlung: Hotel Europa", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("Innsbruck"));
	}
}
