/*
 * Keeps bitmaps as PNG files in a cache folder, one file per identifier, named by ImageLoader.md5
 * of that identifier. The constructor picks the folder once, under external storage when it is
 * mounted and under the download cache directory otherwise, creates it and sets
 * m_externalStorageEnabled. That flag gates storeFile, loadFile and getCacheSize: when setup
 * threw, storing does nothing, loading returns null and the size is 0. cleanCache does not check
 * the flag and reports 0 deletions when the folder is missing.
 */
package com.zalledor.imageloader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public final class DefaultLocalStore implements IFileStore {
    
    private static final String TAG = DefaultLocalStore.class.getSimpleName();

    
    /** Flag, if the cache folder can be used. */
    private boolean m_externalStorageEnabled = false;
    /**
     * Null when setup failed; read only while m_externalStorageEnabled is true, except by
     * cleanCache.
     */
    private File m_cacheFolder;

    /** The subfolder in the external cache path. */
    private final String m_subdir;

    
    /**
     * Constructor.
     * 
     * @param _cacheSubDirectory The cache sub-directory to use.
     */
    public DefaultLocalStore(final String _cacheSubDirectory) {
        m_subdir = _cacheSubDirectory;
        checkExternalStorageModeAvailable();
    }

    /**
     * Both branches build root/Android/data/m_subdir/cache/. Any exception leaves the store
     * disabled for the object's lifetime, since this check runs only from the constructor.
     */
    private final void checkExternalStorageModeAvailable() {
        try {
            if ( Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) ) {
                final String path = Environment.getExternalStorageDirectory() + "/Android/data/"
                        + m_subdir + "/cache/";
                m_cacheFolder = new File(path);
            }
            else {
                final String path = Environment.getDownloadCacheDirectory() + "/Android/data/"
                        + m_subdir + "/cache/";
                m_cacheFolder = new File(path);
            }
            // The flag becomes true whether or not mkdirs succeeds; a folder that could not be
            // created surfaces later as a FileNotFoundException in storeFile or a -1 from
            // getCacheSize.
            if ( !m_cacheFolder.exists() ) {
                m_cacheFolder.mkdirs();
            }
            m_externalStorageEnabled = true;
        }
        catch ( final Exception e ) {
            m_cacheFolder = null;
            e.printStackTrace();
            m_externalStorageEnabled = false;
        }
    }
    
    @Override
    public void storeFile(final String _filename, final Bitmap _bmp) {
        /* write bitmap to disk. */
        if ( m_externalStorageEnabled ) {
            if ( _bmp != null ) {
                Log.v(TAG, "[storeBitmapOnSD] " + _bmp.getWidth() + "x" + _bmp.getHeight() + " " + _filename);

                /* actual storage of bitmap into file. */
                try {
                    try {
                        // Hashing maps the same identifier to the same file name every time, so
                        // storing it again overwrites the earlier file.
                        final String filename = ImageLoader.md5(_filename);
                        final File file = new File(m_cacheFolder, filename);
                        final ByteArrayOutputStream bytes = new ByteArrayOutputStream();

                        // The whole PNG is built in memory before the file is opened, so a failing
                        // compress leaves any existing file untouched; PNG is lossless and ignores
                        // the quality value.
                        _bmp.compress(Bitmap.CompressFormat.PNG, 100, bytes);
                        final FileOutputStream fo = new FileOutputStream(file);
                        try {
                            fo.write(bytes.toByteArray());
                        }
                        finally {
                            fo.close();
                        }
                    }
                    catch ( final FileNotFoundException e ) {
                        Log.w(TAG, "[storeBitmapOnSD] possible permission denied or SD mounted.");
                    }
                    catch ( final IOException e ) {
                        e.printStackTrace();
                    }
                }
                catch ( final Throwable e ) {
                    // Rethrows unchanged, so unchecked exceptions and errors from compressing or
                    // writing reach the caller.
                    throw e;
                }
            }
            else {
                Log.e(TAG, "[storeBitmapOnSD] bmp null");
            }
        }
    }

    
    @Override
    public Bitmap loadFile(final String _filename) {
        Bitmap bitmap = null;
        
        if ( m_externalStorageEnabled ) {
            final String filename = ImageLoader.md5(_filename);
            final File file = new File(m_cacheFolder, filename);
            try {
                // A missing file is a cache miss and yields null, as does data that decodeStream
                // cannot decode.
                if ( file.exists() ) {
                    final BitmapFactory.Options opt = new BitmapFactory.Options();
                    opt.inPurgeable = true;
                    final FileInputStream input = new FileInputStream(file);
                    try {
                        bitmap = BitmapFactory.decodeStream(input, null, opt);
                    }
                    finally {
                        try {
                            input.close();
                        }
                        catch ( final IOException e ) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            catch ( final FileNotFoundException e ) {
                e.printStackTrace();
            }
            catch ( final OutOfMemoryError _e ) {
                _e.printStackTrace();
                System.gc();
            }
        }
        
        return bitmap;
    }

    
    @Override
    public long getCacheSize() {
        long size = 0;
        
        if ( !m_externalStorageEnabled ) {
            return 0;
        }
        
        try {
            // listFiles returns null when the folder is not a directory or cannot be read; the
            // resulting NullPointerException falls into the generic catch and gives -1. Only
            // direct entries of the folder are summed.
            final File[] files = m_cacheFolder.listFiles();
            for ( final File f : files ) {
                size += f.length();
            }
        }
        catch ( final SecurityException _ex ) {
            Log.e(TAG, "Security exception. Files cannot be deleted/accessed");
            _ex.printStackTrace();
            return -1;
        }
        catch ( final Exception _ex ) {
            Log.e(TAG, "Security exception. Files cannot be deleted/accessed");
            _ex.printStackTrace();
            return -1;
        }
        
        return size;
    }
    

    
    /**
     * Removes all files from the cache folder.
     * 
     * @return the number of deleted files.
     */
    @Override
    public int cleanCache() {
        int deletecount = 0;
        
        try {
            // A null folder or listing raises NullPointerException, caught below, so the count
            // stays 0. Entries that fail to delete, such as non-empty subdirectories, are not
            // counted.
            final File[] files = m_cacheFolder.listFiles();
            for ( final File f : files ) {
                if ( f.delete() ) {
                    deletecount++;
                }
            }
        }
        catch ( final SecurityException _ex ) {
            Log.e(TAG, "Security exception. Files cannot be deleted/accessed");
            _ex.printStackTrace();
        }
        catch ( final Exception _ex ) {
            Log.e(TAG, "Security exception. Files cannot be deleted/accessed");
            _ex.printStackTrace();
        }
        
        return deletecount;
    }
    
}
