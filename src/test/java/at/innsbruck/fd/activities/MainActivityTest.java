package at.innsbruck.fd.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import java.io.File;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import at.innsbruck.fd.R;
import backend.Backend;

import com.zalledor.config.tourism.InnsbruckFDTourismConfig;

/** The start: splash, handshake, venue info, startup toast, location. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private static Backend s_backend;

	@BeforeClass
	public static void startBackend() throws Exception {
		s_backend = Backend.start(0, new File(Backend.DEFAULT_DATA));
		System.setProperty(InnsbruckFDTourismConfig.DISPATCHER_PROPERTY, s_backend.dispatcherURL());
	}

	@AfterClass
	public static void stopBackend() {
		s_backend.stop();
		System.clearProperty(InnsbruckFDTourismConfig.DISPATCHER_PROPERTY);
	}

	static void settle(View _splash) throws InterruptedException {
		for (int i = 0; i < 200 && _splash.getVisibility() == View.VISIBLE; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
	}

	@Test
	public void startShowsTheGridAfterTheSplash() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		View splash = main.findViewById(R.id.splash);
		settle(splash);
		assertEquals(View.GONE, splash.getVisibility());
		assertNotNull(main.findViewById(R.id.grid_btn_9));
		assertEquals(Integer.valueOf(4), s_backend.languages.values().iterator().next());
	}
}
