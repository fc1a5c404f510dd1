/*
 * Builds the settings screen. Its preferences toggle an offline map download, start a picture sync
 * after confirmation, open the offline options and clear the image cache. The map download runs in
 * two async stages: CalculateDownloadSizeTask counts the tiles of a fixed bounding box over zoom
 * levels 13 to 16, then starts or reuses the shared DownloadTilesTask, which loads each tile and
 * writes progress into the map preference summary. Download state lives in static fields (task,
 * running flag, totals, pause flag), so it outlasts one activity instance, and the download loop
 * polls m_pause to pause. Picture sync runs from startSync through syncContent to
 * LoadOfflineCache, which clears and refills the offline cache.
 */
package at.innsbruck.fd.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.Toast;

import at.innsbruck.fd.R;
import at.innsbruck.fd.config.FDConfig;
import at.innsbruck.fd.core.FDApp;
import at.innsbruck.fd.map.MapDownloadUtils;
import at.innsbruck.fd.util.DownloadUtil;

import com.google.analytics.tracking.android.EasyTracker;
import com.zalledor.core.utils.U;
import com.zalledor.tourism.activities.BaseMainAc;
import com.zalledor.tourism.config.TourismIntentConfig;

import java.text.NumberFormat;
import java.util.Vector;

import microsoft.mappoint.TileSystem;

import org.osmdroid.tileprovider.MapTile;
import org.osmdroid.tileprovider.tilesource.ITileSource;
import org.osmdroid.tileprovider.tilesource.TileSourceFactory;
import org.osmdroid.util.BoundingBoxE6;
import org.osmdroid.util.MyMath;

public final class OptionsAc extends PreferenceActivity implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {

    private static final String      TAG                            = OptionsAc.class.getSimpleName();
    /**
     * Set in onCreate and read by the tasks to show progress; being static, a task started from an
     * earlier screen writes to the preference of the latest instance.
     */
    private static Preference pref_map;
    /**
     * The one map download task shared by all instances; it is replaced only when null or
     * finished.
     */
    private static DownloadTilesTask m_mapdownload                  = null;
    /**
     * Set in the DownloadTilesTask constructor and cleared in its onPostExecute.
     */
    private static boolean           m_downloadRunning              = false;
    /**
     * Total tiles of the current download: reset to 0 in the DownloadTilesTask constructor and
     * rebuilt in its doInBackground.
     */
    private static int               m_overallTileCount             = 0;
    /**
     * Tiles loaded so far; the worker thread increments it per tile and the UI thread reads it for
     * the summary.
     */
    private static int               m_currentProgress              = 0;
    /**
     * While true, the download loop sleeps in one-second steps after its current tile.
     */
    private static boolean           m_pause                        = false;

    private SharedPreferences        m_settings                     = null;
    private SharedPreferences.Editor m_editor                       = null;

    private Button                   m_syncText                     = null;

    /**
     * Original summary of the map preference, kept so progress text can be appended to it and
     * later restored.
     */
    private String                   m_mapsummary                   = "";

    /**
     * Formats progress percentages with at most two fraction digits, configured in onCreate.
     */
    final NumberFormat nf = NumberFormat.getInstance();
    
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
    	EasyTracker.getTracker().trackView("Optionen");
        // requestWindowFeature must run before any content is added, so it precedes super.onCreate
        // and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        this.addPreferencesFromResource(R.xml.xml_preference);
        this.setTheme(R.style.SettingsTheme);
        setContentView(R.layout.a_options);
        // initialize assigns m_syncText, which setOnCheckedListener needs, so these two calls must
        // keep this order.
        initialize();
        setOnCheckedListener();

        final View logo = findViewById(R.id.header_root);
        logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Intent home = TourismIntentConfig.get().getIntentMenuMain(OptionsAc.this);
                startActivity(home);
                OptionsAc.this.finish();
            }
        });
        
        pref_map = this.findPreference("pref_dl_map");
        nf.setMaximumFractionDigits(2);
        // Captured once, before any progress is appended, so a reset always restores the plain
        // text.
        m_mapsummary = pref_map.getSummary().toString();
        pref_map.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			
			@Override
			public boolean onPreferenceClick(Preference preference) {

				// A click toggles the stored flag. If it is enabled, the click pauses the
				// download. Otherwise the click clears the pause and runs the size calculation,
				// which starts a new download or leaves a paused one to continue.
				boolean enabled = getSharedPref(FDConfig.PREF_MAP_DL_ENABLED, false);
				if (enabled) {
					Log.d(TAG, "[map download] " + enabled);
					m_pause = true;
					setSharedPref(FDConfig.PREF_MAP_DL_ENABLED, false);
				} else {
					Log.d(TAG, "[map download] " + enabled);
					m_pause = false;
					setSharedPref(FDConfig.PREF_MAP_DL_ENABLED, true);
					// If a DownloadTilesTask is still running but paused, clearing m_pause is what
					// resumes it; the calculation then sees status RUNNING and starts no second
					// task.
					downloadOfflineMapDataOSM();
				}
				
				return true;
			}
		});
        
        final CheckBoxPreference pref_pics = (CheckBoxPreference)this.findPreference("pref_dl_pics");
        pref_pics.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
			
			@Override
			public boolean onPreferenceChange(Preference preference, Object newValue) {
				
				// The new checkbox value is stored at once; turning it on also asks for
				// confirmation before syncing.
				final boolean _enabled = (Boolean) newValue;
	            setSharedPref(FDConfig.PREF_PIC_DL_ENABLED, _enabled);
	            if (_enabled) {
	                final DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {

	                    public void onClick(DialogInterface dialog, int which) {
	                        switch (which) {
	                            case DialogInterface.BUTTON_POSITIVE:
	                                // -10 makes LoadOfflineCache run the download without a type
	                                // id.
	                                startSync(-10);
	                                break;
	                            case DialogInterface.BUTTON_NEGATIVE:
	                            	// Declining unchecks the box and stores false, undoing the
	                            	// value accepted below.
	                            	pref_pics.setChecked(false); 
	                            	setSharedPref(FDConfig.PREF_PIC_DL_ENABLED, false);
	                                break;
	                        }
	                    }

	                };
	                final AlertDialog.Builder builder = new AlertDialog.Builder(OptionsAc.this);
	                builder.setMessage(R.string.info_sync_sure)
	                        .setPositiveButton(R.string.info_sync_yes, dialogClickListener)
	                        .setNegativeButton(R.string.info_sync_no, dialogClickListener).show();
	            }
	            
	            // Returning true lets the preference keep its new checked state.
	            return true;
			}
		});
        
        final Preference pref_roaming = (Preference)this.findPreference("pref_roaming");
        pref_roaming.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			
			@Override
			public boolean onPreferenceClick(Preference preference) {
				
				startActivity(new Intent(OptionsAc.this, OfflineOptionsAc.class));
				
				return true;
			}
		});
        
        final Preference pref_cachesize = (Preference)this.findPreference("pref_cachesize");
        if (pref_cachesize != null) {
        	// Shows the current image cache size; a click cleans the cache and reads the size
        	// again.
        	pref_cachesize.setSummary("Aktuell " + FDApp.getInstance().getImageCacheSizeMB() + " an Bildern gecached");
        	pref_cachesize.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
        		@Override
        		public boolean onPreferenceClick(Preference _pref) {
        			FDApp.getInstance().cleanImageCache();
        			pref_cachesize.setSummary("Aktuell " + FDApp.getInstance().getImageCacheSizeMB() + " an Bildern gecached");
        			// Returning false leaves any further click handling to the preference.
        			return false;
        		}
        		
        	});
        }
    }

    private void initialize() {
        // Opens the private settings file; the single editor made here is reused by setSharedPref
        // and passed to DownloadUtil.
        m_settings = getSharedPreferences("com.zalledor.tourism.sharedprefs", Context.MODE_PRIVATE);
        m_editor = m_settings.edit();
        m_syncText = (Button) findViewById(R.id.options_button_texts);
    }

    private void setOnCheckedListener() {
        m_syncText.setOnClickListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton _button, boolean _enabled) {
    }

    private boolean getSharedPref(final String _name, final boolean _default) {
        return m_settings.getBoolean(_name, _default);
    }

    private void setSharedPref(final String _name, final boolean _value) {
        m_editor.putBoolean(_name, _value);
        // commit writes synchronously, so the next getSharedPref call sees the value, including
        // the read in the download task's progress updates.
        m_editor.commit();
    }

    @Override
    public void onClick(View v) {
        // Only the sync-text button is handled; it opens the same offline options screen as the
        // roaming preference.
        if (v == m_syncText) {
            startActivity(new Intent(this, OfflineOptionsAc.class));
        }
    }
    
    
    protected void downloadOfflineMapDataOSM() {
        final CalculateDownloadSizeTask calcTask = new CalculateDownloadSizeTask();
        // Starte den Download
        calcTask.execute();
    }
    
    /**
     * Counts the tiles of the fixed region, builds its bounding box, then starts or reuses the
     * shared DownloadTilesTask. Its own m_overallTileCount hides the static total and feeds only
     * the size estimate.
     */
    class CalculateDownloadSizeTask extends AsyncTask<Void, Void, Void> {

        private final Vector<Integer> m_zoomLevelVector = new Vector<Integer>();
        private BoundingBoxE6         m_screenRect;
        private int                   m_overallTileCount = 0;

        // Nord: 47.394398
        // W: 10.853062
        // S: 47.163108
        // O: 11.538963

        private static final double WEST = 10.853062;
        /**
         * Corners of the region to fetch, in degrees; the values match the comment above.
         */
        private static final double NORTH = 47.394398;
        private static final double EAST = 11.538963;
        private static final double SOUTH = 47.163108;

        
        /**
         * Zoom levels 13 to 16 are fetched; each level up covers the same area with about four
         * times as many tiles.
         */
        public CalculateDownloadSizeTask() {
            super();
            // ZoomLevels festlegen
             m_zoomLevelVector.add(13);
             m_zoomLevelVector.add(14);
             m_zoomLevelVector.add(15);
             m_zoomLevelVector.add(16);
        }

        /** wird vor dem Start von doInBackground ausgefuehrt */
        @Override
        protected void onPreExecute() {
        	// The summary shows a percent and the shared raw tile count, appended to the original
        	// summary text.
        	double prozent = 0;
        	if (m_overallTileCount != 0) {
        		prozent = (m_currentProgress * 100) / OptionsAc.m_overallTileCount;
        	}
            pref_map.setSummary(m_mapsummary + "\nDownload " + nf.format(prozent) + " / 100% (" + m_currentProgress + ")");
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(final Void... params) {

            final Vector<Point> upperLeftPoints = new Vector<Point>();
            final Vector<Point> bottomRightPoints = new Vector<Point>();

            for (int j = 0; j < m_zoomLevelVector.size(); j++) {

                final int zoom = m_zoomLevelVector.get(j);
                // Pixel positions of the north-west and south-east corners at this zoom, converted
                // to tile indices below.
                final Point upLeft = TileSystem.LatLongToPixelXY(NORTH, WEST, zoom,
                        null);
                final Point botRight = TileSystem.LatLongToPixelXY(SOUTH, EAST, zoom,
                        null);

                final Point upperLeft = TileSystem.PixelXYToTileXY(upLeft.x, upLeft.y, null);
                // Moves the start one tile up and left, widening the range by a row and a column;
                // the count uses inclusive bounds. Example: start (10,20) becomes (9,19), and with
                // end (12,22) that gives (22-19+1)*(12-9+1) = 16 tiles.
                upperLeft.offset(-1, -1);
                upperLeftPoints.add(upperLeft);

                final Point lowerRight = TileSystem.PixelXYToTileXY(botRight.x, botRight.y, null);
                bottomRightPoints.add(lowerRight);

                m_overallTileCount += (lowerRight.y - upperLeft.y + 1) * (lowerRight.x - upperLeft.x + 1);
                
                // Built from the same constants on each pass, so the last one is the box handed to
                // the download task.
                m_screenRect = new BoundingBoxE6(NORTH, EAST, SOUTH, WEST);
             

            }
            return null;
        }

        /** wird nach dem beenden von doInBackground ausgefuehrt */
        @Override
        protected void onPostExecute(final Void param) {
            // Berechnungen fertige; Starte den Download

            final double mb = m_overallTileCount * 0.02;
            final NumberFormat nf = NumberFormat.getInstance();
            nf.setMaximumFractionDigits(2);
            // The estimate assumes about 0.02 MB per tile, so 1000 tiles log as about 20 MB.
            Log.i(TAG, "Download (ca. " + nf.format(mb) + " mb)");

            // A new task is made only when none exists or the last one finished, since an
            // AsyncTask runs once; a pending or running task is reused.
            if (m_mapdownload == null || m_mapdownload.getStatus() == AsyncTask.Status.FINISHED) {
                m_mapdownload = new DownloadTilesTask(OptionsAc.this, m_zoomLevelVector, m_screenRect,
                        TileSourceFactory.DEFAULT_TILE_SOURCE);
            }
            final Status status = m_mapdownload.getStatus();
            // Only a task that is not running is started, a running one keeps going on its own;
            // the thread pool executor keeps it from waiting behind other tasks on the serial
            // executor.
            if (status != Status.RUNNING) {
                m_mapdownload.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }
    }
    
    /**
     * Loads each tile of the given box at every zoom level, updating the static progress counters
     * and the map preference summary. Between tiles the loop polls m_pause and returns early only
     * when isCancelled is true.
     */
    public class DownloadTilesTask extends AsyncTask<Void, Integer, Boolean> {

        private final Vector<MapTile> m_tilesToDownload = new Vector<MapTile>();
        private final Vector<Integer> m_zoomLevels;
        private final BoundingBoxE6 m_screenRect;
        private final ITileSource m_tileSource;
        private final boolean isCancelled;

        public DownloadTilesTask(final Context _ctx, final Vector<Integer> _zoomLevels, final BoundingBoxE6 _screenRect,
                final ITileSource _tileSource) {
            m_zoomLevels = _zoomLevels;
            m_screenRect = _screenRect;
            m_tileSource = _tileSource;

            // Counters are reset here on the creating thread; doInBackground rebuilds the total.
            m_overallTileCount = 0;
            m_currentProgress = 0;
            isCancelled = false;
            // If the shared running flag is still set, this new task is marked cancelled with
            // cancel(true); the flag is then set for this task.
            if (m_downloadRunning) {
                cancel(true);
            }
            m_downloadRunning = true;
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Boolean doInBackground(final Void... params) {

            final Vector<Point> upperLeftPoints = new Vector<Point>();
            final Vector<Point> bottomRightPoints = new Vector<Point>();

            for (int j = 0; j < m_zoomLevels.size(); j++) {

                final int zoom = m_zoomLevels.get(j);
                // E6 coordinates divided by 1E6 give degrees; this repeats the size calculation so
                // the total is known before loading begins.
                final Point topLeft = TileSystem.LatLongToPixelXY(m_screenRect.getLatNorthE6() / 1E6, m_screenRect.getLonWestE6() / 1E6,
                        zoom, null);
                final Point bottomRight = TileSystem.LatLongToPixelXY(m_screenRect.getLatSouthE6() / 1E6, m_screenRect.getLonEastE6() / 1E6,
                        zoom, null);

                final Point upperLeft = TileSystem.PixelXYToTileXY(topLeft.x, topLeft.y, null);
                upperLeft.offset(-1, -1);
                upperLeftPoints.add(upperLeft);

                final Point lowerRight = TileSystem.PixelXYToTileXY(bottomRight.x, bottomRight.y, null);
                bottomRightPoints.add(lowerRight);

                // The total grows by the inclusive tile rectangle of each zoom level.
                m_overallTileCount = m_overallTileCount + (lowerRight.y - upperLeft.y + 1) * (lowerRight.x - upperLeft.x + 1);
            }

            Log.d(TAG, "startup tile download");

            for (int i = 0; i < m_zoomLevels.size(); i++) {
                final Point upperLeft = upperLeftPoints.get(i);
                final Point lowerRight = bottomRightPoints.get(i);

                // Tiles per axis at this zoom, e.g. 8192 at zoom 13; tile indices are reduced
                // modulo this value.
                final int mapTileUpperBound = 1 << m_zoomLevels.get(i);

                // Add tiles to list to download

                for (int y = upperLeft.y; y <= lowerRight.y; y++) {
                    for (int x = upperLeft.x; x <= lowerRight.x; x++) {

                        // Maps an index outside the grid, such as -1 from the one-tile widening,
                        // back into 0 to 2^zoom-1.
                        final int tileY = MyMath.mod(y, mapTileUpperBound);
                        final int tileX = MyMath.mod(x, mapTileUpperBound);
                        final MapTile tile = new MapTile(m_zoomLevels.get(i), tileX, tileY);
                        // Tiles are recorded and logged first; the second pass below loads them in
                        // the same order.
                        m_tilesToDownload.add(tile);
                        Log.v(TAG, "tile to download " + tile);

                    }
                }

                // Download them

                for (int y = upperLeft.y; y <= lowerRight.y; y++) {
                    for (int x = upperLeft.x; x <= lowerRight.x; x++) {
                        final int tileY = MyMath.mod(y, mapTileUpperBound);
                        final int tileX = MyMath.mod(x, mapTileUpperBound);

                        final MapTile tile = new MapTile(m_zoomLevels.get(i), tileX, tileY);
                        // Loads one tile through the map utility, blocking this worker thread.
                        MapDownloadUtils.loadTile(m_tileSource, tile);

                        // Passes the count before the increment; onProgressUpdate reads the static
                        // field instead, which already holds the new count.
                        publishProgress(m_currentProgress++);
                        if (isCancelled) {
                            return false;
                        }
                        // Pausing happens here, after a tile is loaded, and blocks the worker
                        // until a preference click clears m_pause.
                        while (m_pause) {
                        	try { Thread.sleep(1000); } catch (Exception e) {}
                        }
                    }
                }
            }
            return true;
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            try {                
                // Restores the summary without progress text; errors while updating the preference
                // are ignored.
                pref_map.setSummary(m_mapsummary);
            } catch (Exception ex) {}
        }
        
        @Override
        protected void onProgressUpdate(final Integer... progress) {

            Log.v(TAG, "[onProgressUpdate] " + m_currentProgress + " of " + m_overallTileCount + " loaded");
            // While the download flag is off, as after a pause click, or before any progress
            // exists, the summary falls back to its plain text.
            if (pref_map == null || m_currentProgress == 0 || m_overallTileCount == 0 || 
            	!getSharedPref(FDConfig.PREF_MAP_DL_ENABLED, false)) {
            	try { pref_map.setSummary(m_mapsummary); } catch (Exception ex) {}
            } else {
	            double prozent = 0;
            	try {
		            if (m_overallTileCount != 0) {
		            	// Whole-number division: 250 of 1000 tiles gives 25 and 999 gives 99, so
		            	// 100 appears only once every tile is loaded.
		            	prozent = (m_currentProgress * 100) / m_overallTileCount;
		            }
		            pref_map.setSummary(m_mapsummary + "\nDownload " + nf.format(prozent) + " / 100% (" + m_currentProgress + ")");
            	} catch (Exception ex) {}
            }
        }

        @Override
        protected void onPostExecute(final Boolean _success) {
            try {
                // Clearing the flag lets the next DownloadTilesTask start without cancelling
                // itself.
                m_downloadRunning = false;
                if (_success) {
                    // The success message shows only when doInBackground returned true.
                    Toast.makeText(OptionsAc.this,
                            "Deine Kartenausschnitte wurden erfolgreich heruntergeladen und stehen nun offline zur Verfügung.",
                            Toast.LENGTH_LONG).show();
                }
                if (isCancelled) {
                    Toast.makeText(OptionsAc.this, "Der Kartendownload wurde abgebrochen.", Toast.LENGTH_LONG)
                            .show();
                }
            } catch (Exception e) {e.printStackTrace();}

        }
    }

    /**
     * Marks the item as updating under PREF_CUR_UPDATING plus the id, e.g. with the suffix "-10",
     * then starts the sync; without network it only shows a toast.
     */
    private void startSync(final int _itemID) {
        if (BaseMainAc.getNetworkState(this)) {
            setSharedPref(FDConfig.PREF_CUR_UPDATING + String.valueOf(_itemID), true);
            syncContent(_itemID);
        } else {
            U.showShortToast(this, "No internet connection available");
        }
    }

    /**
     * Checks the network again before starting LoadOfflineCache with the type id.
     */
    private void syncContent(final int _typeID) {
        if (BaseMainAc.getNetworkState(this)) {
            final LoadOfflineCache cache = new LoadOfflineCache();
            cache.execute(_typeID);
        } else {
            U.showShortToast(this, "No internet connection available");
        }
    }

    /**
     * On the worker thread, clears the offline cache for one type and then starts DownloadUtil's
     * download with a notification; it returns false in every case.
     */
    class LoadOfflineCache extends AsyncTask<Integer, Void, Boolean> {

        @Override
        protected Boolean doInBackground(final Integer... _id) {

            // A missing or empty argument falls back to type 0.
            int typeID = 0;
            if (_id != null && _id.length > 0) {
                typeID = _id[0];
            }
            
            FDApp.getInstance().clearOfflineCache(typeID);

            
            final DownloadUtil downloadUtil = new DownloadUtil(FDApp.getInstance(), OptionsAc.this, m_settings, m_editor);
            // -10 calls the overload without a type id; any other id downloads only that type.
            if (typeID == -10)
            	downloadUtil.startDownloadWithNotification();
            else
            	downloadUtil.startDownloadWithNotification(typeID);
            
            return false;
        }
    }

}
