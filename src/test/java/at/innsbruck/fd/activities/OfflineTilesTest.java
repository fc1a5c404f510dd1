/*
 * Opens the options from the start grid, where row 0 starts the offline tiles download, and waits
 * until map tiles lie under osmdroid's tile path for zoom 13. The same row then pauses the
 * download, after which the pictures sync from row 1 must still finish, seen as a nonzero
 * timestamp in the tourism shared preferences. tileStored() walks the zoom 13 folder for any file
 * with osmdroid's tile extension.
 */
package at.innsbruck.fd.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.tileprovider.constants.OpenStreetMapTileProviderConstants;
import org.robolectric.RobolectricTestRunner;

import at.innsbruck.fd.BackendResource;
import at.innsbruck.fd.Driver;
import at.innsbruck.fd.config.FDConfig;

/** The offline tiles download from the options. */
@RunWith(RobolectricTestRunner.class)
public class OfflineTilesTest {

	@ClassRule
	public static final BackendResource BACKEND = new BackendResource();

	@Test
	public void theTilesAreStoredWhereTheOfflineMapReadsThem() throws Exception {
		final Driver app = new Driver().start().tap("grid_btn_1").tap("welcome_lin_menu5").tap("row:9").tap("row:0");
		assertEquals(OptionsAc.class, app.current().getClass());
		// At most 8 settles; the loop stops as soon as one tile is on disk.
		for (int i = 0; i < 8 && !tileStored(); i++) {
			app.settle();
		}
		app.tap("row:0"); // pauses
		assertTrue(tileStored());

		// the paused download leaves the other tasks running: the picture sync runs and finishes
		app.tap("row:1").tap("button1");
		final SharedPreferences prefs = app.current().getSharedPreferences("com.zalledor.tourism.sharedprefs", Context.MODE_PRIVATE);
		// The sync counts as finished once the update timestamp under the _-10 key is stored; 0,
		// the default, means it has not been.
		for (int i = 0; i < 8 && prefs.getLong(FDConfig.PREF_UPDATE_TIMESTAMP + "_-10", 0) == 0; i++) {
			app.settle();
		}
		assertTrue(prefs.getLong(FDConfig.PREF_UPDATE_TIMESTAMP + "_-10", 0) != 0);
	}

	/** Whether a zoom 13 tile stands where osmdroid's file system provider looks for it. */
	private static boolean tileStored() throws Exception {
		final File zoom13 = new File(OpenStreetMapTileProviderConstants.TILE_PATH_BASE, "Mapnik/13");
		// A missing folder means no tile yet, and Files.walk would throw on it.
		if (!zoom13.exists()) {
			return false;
		}
		// try-with-resources closes the stream and the directory handles the walk holds.
		try (Stream<Path> tiles = Files.walk(zoom13.toPath())) {
			return tiles.anyMatch(p -> p.toString().endsWith(OpenStreetMapTileProviderConstants.TILE_PATH_EXTENSION));
		}
	}
}
