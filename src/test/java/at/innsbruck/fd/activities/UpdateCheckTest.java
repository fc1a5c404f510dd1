package at.innsbruck.fd.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import at.innsbruck.fd.BackendResource;
import at.innsbruck.fd.Driver;
import at.innsbruck.fd.R;
import at.innsbruck.fd.config.FDConfig;

/** The update check after the splash (alone: the check runs 15 s behind each start). */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {

	@ClassRule
	public static final BackendResource BACKEND = new BackendResource();

	/** The hotels kept offline are older than the server's: the dialog comes, and leads to the offline data. */
	@Test
	public void theUpdateDialogLeadsToTheOfflineData() throws Exception {
		final SharedPreferences prefs = RuntimeEnvironment.getApplication()
				.getSharedPreferences("com.zalledor.tourism.sharedprefs", Context.MODE_PRIVATE);
		prefs.edit().putLong(FDConfig.PREF_UPDATE_TIMESTAMP + "_1", 1700000000000L).commit();
		final Driver app = new Driver().start().tap("grid_btn_5").tap("back"); // the hotels are in the cache
		assertTrue(app.settleUntil(app.current().getString(R.string.dialog_reload_title)));

		app.tap("button_remindlater");
		assertTrue(prefs.getLong(FDConfig.DIALOG_REMIND_LATER, 0) > 0);
		ShadowDialog.getLatestDialog().show();
		app.tap("button_go");
		assertEquals(OfflineOptionsAc.class, app.current().getClass());
	}
}
