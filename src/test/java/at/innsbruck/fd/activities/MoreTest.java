/*
 * Opens the More screen from the start (grid tile 1, then welcome_lin_menu5) before each test and
 * walks its entries: social links, emergency numbers, lists, search, the store link, about us, and
 * options with the image cache and offline data. Checks go by screen class, described text, the
 * last outgoing intent and the image cache size that FDApp reports. Downloads run in the
 * background, so tests settle in loops bounded at 100 rounds until the cache grows or the download
 * task finishes.
 */
package at.innsbruck.fd.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import at.innsbruck.fd.BackendResource;
import at.innsbruck.fd.Driver;
import at.innsbruck.fd.core.FDApp;

/** More, about us, social links, emergency numbers, options and offline data, from the start. */
@RunWith(RobolectricTestRunner.class)
public class MoreTest {

	@ClassRule
	public static final BackendResource BACKEND = new BackendResource();

	private Driver m_app;

	@Before
	public void openMore() throws Exception {
		m_app = new Driver().start().tap("grid_btn_1").tap("welcome_lin_menu5");
		assertEquals(MoreAc.class, m_app.current().getClass());
	}

	@Test
	public void everyEntryOpensItsScreen() throws Exception {
		// One expected screen per More row, in row order; null marks the store row, which sends a
		// market intent and opens no screen.
		final Class<?>[] screens = { SocialMediaAc.class, EmergencyAc.class, ListAc.class, ListAc.class,
				ListAc.class, ListAc.class, SearchActivity.class, null, AboutUsAc.class, OptionsAc.class };
		for (int row = 0; row < screens.length; row++) {
			m_app.tap("row:" + row);
			if (screens[row] == null) { // the store entry
				assertTrue(m_app.lastOpened().getDataString().startsWith("market://details?id="));
				continue;
			}
			assertEquals(screens[row], m_app.current().getClass());
			// back returns to More before the next row; the store row skips it, because no screen
			// was opened there.
			m_app.tap("back");
		}
		// Row 4 is one of the list entries, and its list holds Christkindlmarkt.
		m_app.tap("row:4");
		m_app.assertShows(ListAc.class, "Christkindlmarkt");
	}

	@Test
	public void aboutUsShowsTheVenueDialsBrowsesAndSendsFeedback() throws Exception {
		m_app.tap("row:8");
		m_app.assertShows(AboutUsAc.class, "Burggraben 3, 6020 Innsbruck");
		m_app.tap("ab_t3");
		// The venue number is dialled as written, spaces included.
		assertEquals("tel:+43 512 59850", m_app.lastOpened().getDataString());
		m_app.tap("ab_t4");
		assertEquals(Intent.ACTION_VIEW, m_app.lastOpened().getAction());
		assertTrue(m_app.lastOpened().getDataString().endsWith("/innsbruck"));
		m_app.tap("about_btn_feedback");
		assertEquals(Intent.ACTION_SEND, m_app.lastOpened().getAction());
		// The feedback mail's subject comes from the app config.
		assertEquals(FDApp.cfg().getAboutUsEmailSubject(), m_app.lastOpened().getStringExtra(Intent.EXTRA_SUBJECT));
	}

	@Test
	public void socialLinksOpenTheirPages() throws Exception {
		m_app.tap("row:0").tap("but_youtube");
		assertEquals(Intent.ACTION_VIEW, m_app.lastOpened().getAction());
		assertTrue(m_app.lastOpened().getDataString().contains("youtube"));
	}

	@Test
	public void anEmergencyRowDialsItsNumber() throws Exception {
		m_app.tap("row:1").tap("row:1");
		assertEquals(Intent.ACTION_DIAL, m_app.lastOpened().getAction());
		assertEquals("tel:133", m_app.lastOpened().getDataString());
	}

	@Test
	public void optionsShowAndCleanTheImageCache() throws Exception {
		m_app.tap("row:9");
		m_app.assertShows(OptionsAc.class, "Image cache");
		m_app.tap("row:3");
		// Row 3 cleans the cache; the status line is in German and must report 0 B afterwards.
		assertTrue(m_app.describe(), m_app.describe().contains("Aktuell 0 B an Bildern gecached"));
	}

	@Test
	public void thePicturesDownloadFillsTheImageCache() throws Exception {
		m_app.tap("row:9").tap("row:3"); // cleaned
		assertEquals("0 B", FDApp.getInstance().getImageCacheSizeMB());
		// Row 1 asks first, and button1 starts the pictures download; the loop then settles up to
		// 100 times until the size is no longer "0 B".
		m_app.tap("row:1").tap("button1");
		for (int i = 0; i < 100 && "0 B".equals(FDApp.getInstance().getImageCacheSizeMB()); i++) {
			m_app.settle();
		}
		assertNotEquals("0 B", FDApp.getInstance().getImageCacheSizeMB());
	}

	private void awaitDownload() throws InterruptedException {
		// Settles up to 100 rounds until FDApp's download task reports FINISHED; it returns either
		// way and leaves the check to the caller.
		for (int i = 0; i < 100 && FDApp.getDownloadTask().getStatus() != AsyncTask.Status.FINISHED; i++) {
			m_app.settle();
		}
	}

	@Test
	public void offlineDataDownloadsAListWithANotification() throws Exception {
		m_app.tap("row:9").tap("row:2");
		// Row 4 of the offline options is the hotels entry, which shows an update as available
		// before any download.
		m_app.assertShows(OfflineOptionsAc.class, "row:4 Hotels | Update available");
		m_app.tap("row:4").tap("button1");
		awaitDownload();
		m_app.assertShows(OfflineOptionsAc.class, "row:4 Hotels | (Last download:");
		final NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.NOTIFICATION_SERVICE);
		assertNotNull(shadowOf(nm).getNotification(1)); // the hotels' notification
	}
}
