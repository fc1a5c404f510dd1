package com.zalledor.imageloader;

import android.graphics.Bitmap;

/**
 * Bitmap cache keyed by string identifier. Callers treat a null from loadFile as a miss. They
 * treat -1 from getCacheSize as an error, not as a size.
 */
public interface IFileStore {
    
    /**
     * Store a bitmap with the specified identifier into local external memory.
     * 
     * @param _id The unique identifier of the image.
     * @param _bitmap The bitmap to store.
     */
    public abstract void storeFile(final String _id, final Bitmap _bitmap);
    
    /**
     * Load a file with a specific identifier from local external memory.
     * 
     * @param _id The unique identifier of the image.
     * @return The bitmap, if found.
     */
    public abstract Bitmap loadFile(final String _id);
    
    /**
     * Return the size of the complete storage.
     * 
     * @return the size or {@code -1} if an error state occurred by checking the external disk.
     */
    public abstract long getCacheSize();

    /**
     * Removes all files from the cache.
     * 
     * @return the number of deleted files.
     */
    public abstract int cleanCache();
    
}
