/*
 * Downloads osmdroid map tiles and stores them as files in the directory and with the extension
 * that osmdroid's offline tile storage uses. It can also tell whether a tile file is already
 * there. loadTile is the entry point: it asks existsTile first and returns if the file exists.
 * Otherwise it reads the tile URL fully into memory and hands a byte stream to saveTile, which
 * writes the file and creates missing folders through createFolderAndCheckIfExists. The same
 * in-memory bytes are then decoded by the tile source. Every member is static and the class shares
 * no state between calls.
 */
package at.innsbruck.fd.map;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.UnknownHostException;

import org.osmdroid.tileprovider.MapTile;
import org.osmdroid.tileprovider.constants.OpenStreetMapTileProviderConstants;
import org.osmdroid.tileprovider.tilesource.BitmapTileSourceBase;
import org.osmdroid.tileprovider.tilesource.ITileSource;
import org.osmdroid.tileprovider.tilesource.OnlineTileSourceBase;
import org.osmdroid.tileprovider.util.StreamUtils;

/**
 * Static helpers that download map tiles, store them where osmdroid's offline map reads them
 * (TILE_PATH_BASE, with its tile extension) and check whether they are already stored.
 */
public class MapDownloadUtils {

    public static final String TAG = MapDownloadUtils.class.getSimpleName();

    /**
     * Only static helpers; the private constructor keeps the class from being instantiated.
     */
    private MapDownloadUtils() {}

    /**
     * Does nothing for a null source or tile, or when the tile file already exists. Download,
     * storage and decode failures are logged and swallowed, so the caller cannot tell whether a
     * tile was stored.
     */
    public static void loadTile(final ITileSource _tileSource, final MapTile _tile) {

        if ((_tileSource == null) || (_tile == null)) return;

        if (existsTile(_tileSource, _tile)) { // return if exists
            Log.d(TAG, "[loadTile] exists");
            return;
        }

        Log.v(TAG, "[loadTile] " + _tile);
        // The source must be an OnlineTileSourceBase: this cast runs before the try, so any other
        // source type throws to the caller instead of being logged.
        OnlineTileSourceBase onlineTileSource = (OnlineTileSourceBase)_tileSource;
        InputStream tileInputStream = null;
        OutputStream tileOutputStream = null;

        try {
            final String tileURLString = onlineTileSource.getTileURLString(_tile);
            tileInputStream = new BufferedInputStream(new URL(tileURLString).openStream(), StreamUtils.IO_BUFFER_SIZE);
            // The whole tile is buffered in memory so it can be read twice: once by saveTile and
            // once by getDrawable.
            final ByteArrayOutputStream dataStream = new ByteArrayOutputStream();
            tileOutputStream = new BufferedOutputStream(dataStream, StreamUtils.IO_BUFFER_SIZE);
            StreamUtils.copy(tileInputStream, tileOutputStream);
            // Flushing the buffered wrapper is needed before toByteArray, or bytes still in its
            // buffer would be missing from the data.
            tileOutputStream.flush();
            final byte[] data = dataStream.toByteArray();
            final ByteArrayInputStream byteStream = new ByteArrayInputStream(data);
            MapDownloadUtils.saveTile(onlineTileSource, _tile, byteStream);
            // saveTile has read the stream to its end; reset returns a ByteArrayInputStream to
            // position 0, so decoding sees the complete tile again.
            byteStream.reset();
            onlineTileSource.getDrawable(byteStream);
        } catch (final UnknownHostException e) {
            Log.w(TAG, "UnknownHostException downloading MapTile: " + _tile + " : " + e);
        } catch (final BitmapTileSourceBase.LowMemoryException e) {
            Log.w(TAG, "LowMemoryException downloading MapTile: " + _tile + " : " + e);
        } catch (final FileNotFoundException e) {
            Log.w(TAG, "Tile not found: " + _tile + " : " + e);
        } catch (final IOException e) {
            Log.w(TAG, "IOException downloading MapTile: " + _tile + " : " + e);
        } catch (final Throwable e) {
            Log.e(TAG, "Error downloading MapTile: " + _tile, e);
        } finally {
            // closeStream accepts the null values left when the URL or stream could not be opened.
            StreamUtils.closeStream(tileInputStream);
            StreamUtils.closeStream(tileOutputStream);
            System.gc();
        }
    }

    /**
     * Builds the same TILE_PATH_BASE/<relative name><extension> path that saveTile writes. Any
     * exception, such as one from a null source or tile, is logged and reported as false.
     */
    public static boolean existsTile(final ITileSource _tileSource, final MapTile _tile) {
        boolean bExists = false;
        try {
            final String path = _tileSource.getTileRelativeFilenameString(_tile);
            final File file = new File(OpenStreetMapTileProviderConstants.TILE_PATH_BASE, path + OpenStreetMapTileProviderConstants.TILE_PATH_EXTENSION);
            bExists = file.exists();
        } catch (Exception e) {
            Log.w(TAG, "[existsTile]", e);
        }
        return bExists;
    }

    /**
     * Writes the stream from its current position to "TILE_PATH_BASE/<relative name>.tile". An
     * IOException leaves the tile unstored and is not reported. The caller keeps and closes
     * pStream.
     */
    public static void saveTile(final ITileSource pTileSource, final MapTile pTile, final InputStream pStream) {
        final File file = new File(OpenStreetMapTileProviderConstants.TILE_PATH_BASE, pTileSource.getTileRelativeFilenameString(pTile) + OpenStreetMapTileProviderConstants.TILE_PATH_EXTENSION);
        final File parent = file.getParentFile();
        // mkdirs returns false when the folder already exists, so existence is checked first and
        // the helper is used only for a missing parent.
        if (parent.exists() || createFolderAndCheckIfExists(parent)) {
            BufferedOutputStream outputStream = null;
            try {
                final String path = file.getPath();
                Log.v(TAG, "[store tile] " + path);
                outputStream = new BufferedOutputStream(new FileOutputStream(path), StreamUtils.IO_BUFFER_SIZE);
                StreamUtils.copy(pStream, outputStream);
                outputStream.flush();
            } catch (final IOException e) {
                // a tile that cannot be stored is skipped silently
                StreamUtils.closeStream(outputStream);
                // Removes a partly written file, so a later existsTile check does not report a
                // broken tile as stored.
                file.delete();
            } finally {
                if (outputStream != null) {
                    StreamUtils.closeStream(outputStream);
                }
            }
        }
    }

    /**
     * Returns true if the folder was created or exists after a 500 ms wait; this blocks the
     * calling thread for that time on every mkdirs failure. An interrupt only ends the wait early,
     * and the check still runs.
     */
    private static boolean createFolderAndCheckIfExists(File pFile) {
        if (pFile.mkdirs()) {
            return true;
        }
        // the folder may be created concurrently, so wait a moment and check again
        try {
            Thread.sleep(500);
        } catch (final InterruptedException ignore) {
        }
        if (pFile.exists()) {
            return true;
        }
        return false;
    }
}
