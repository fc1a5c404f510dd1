package com.zalledor.imageloader;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import com.zalledor.core.utils.U;

import java.net.ContentHandler;
import java.net.URL;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Binds images from URLs to ImageViews: from memory, else from the file store, else downloaded
 * in the background through the content handler and stored. A view shows the image of the URL
 * it was bound to last.
 */
public class ImageLoader {

    private static final String TAG = ImageLoader.class.getSimpleName();

    /** Sub directory of the file store; the app sets its package name before creating a loader. */
    public static String PACKAGE_DIRECTORY_NAME = "imageloader";

    private static final int MEMORY_CACHE_CAPACITY = 40;

    private static final ExecutorService s_executor = Executors.newFixedThreadPool(3);

    public static enum BindResult {
        OK, LOADING, ERROR
    }

    public static interface Callback {
        void onImageLoaded(ImageView _view, String _url);

        void onImageError(ImageView _view, String _url, Throwable _error);
    }

    /** A callback that does nothing unless overridden; it also hands over the bitmap. */
    public static class CallbackImpl implements Callback {
        public void onImageLoaded(final ImageView _view, final String _url) {
        }

        public void onImageLoaded(final ImageView _view, final String _url, final Bitmap _img) {
        }

        public void onImageError(final ImageView _view, final String _url, final Throwable _error) {
        }
    }

    private final ContentHandler m_handler;
    private final IFileStore m_store;
    private final Handler m_main = new Handler(Looper.getMainLooper());
    private final Map<String, Bitmap> m_memory = Collections.synchronizedMap(
            new LinkedHashMap<String, Bitmap>(MEMORY_CACHE_CAPACITY, 0.75f, true) {
                private static final long serialVersionUID = 1L;

                @Override
                protected boolean removeEldestEntry(final Map.Entry<String, Bitmap> _eldest) {
                    return size() > MEMORY_CACHE_CAPACITY;
                }
            });
    private final Map<ImageView, String> m_bound = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());

    public ImageLoader() {
        this(new BitmapContentHandler(), null);
    }

    /**
     * @param _store the file store, or null for a {@link DefaultLocalStore} in {@link #PACKAGE_DIRECTORY_NAME}
     */
    public ImageLoader(final ContentHandler _handler, final IFileStore _store) {
        m_handler = _handler;
        m_store = _store != null ? _store : new DefaultLocalStore(PACKAGE_DIRECTORY_NAME);
    }

    public static String md5(final String _in) {
        return U.md5(_in);
    }

    /**
     * @param _maxBounds the largest width or height the bitmap keeps, or -1 for its own size
     * @return OK when the image was set at once, LOADING when it comes later, ERROR for no URL
     */
    public BindResult bind(final ImageView _view, final String _url, final int _maxBounds, final Callback _callback) {
        if (_url == null || _url.length() == 0) {
            m_bound.remove(_view);
            if (_callback != null) {
                _callback.onImageError(_view, _url, new IllegalArgumentException("no url"));
            }
            return BindResult.ERROR;
        }
        m_bound.put(_view, _url);
        final Bitmap cached = m_memory.get(_url + "#" + Math.max(_maxBounds, 0));
        if (cached != null) {
            _view.setImageBitmap(cached);
            loaded(_callback, _view, _url, cached);
            return BindResult.OK;
        }
        s_executor.execute(new Runnable() {
            public void run() {
                Bitmap bitmap = null;
                Throwable error = null;
                try {
                    bitmap = load(_url, _maxBounds);
                } catch (Exception e) {
                    error = e;
                }
                final Bitmap result = bitmap;
                final Throwable failure = error;
                m_main.post(new Runnable() {
                    public void run() {
                        if (!_url.equals(m_bound.get(_view))) {
                            return; // the view was bound to another URL meanwhile
                        }
                        if (result != null) {
                            _view.setImageBitmap(result);
                            loaded(_callback, _view, _url, result);
                        } else if (_callback != null) {
                            _callback.onImageError(_view, _url, failure);
                        }
                    }
                });
            }
        });
        return BindResult.LOADING;
    }

    /**
     * Loads the image into the caches without showing it.
     */
    public void prefetch(final String _url) {
        s_executor.execute(new Runnable() {
            public void run() {
                try {
                    load(_url, -1);
                } catch (Exception e) {
                    Log.w(TAG, "[prefetch] " + _url + " " + e);
                }
            }
        });
    }

    public long getCacheSize() {
        return m_store.getCacheSize();
    }

    public int cleanCache() {
        m_memory.clear();
        return m_store.cleanCache();
    }

    private static void loaded(final Callback _callback, final ImageView _view, final String _url, final Bitmap _bitmap) {
        if (_callback instanceof CallbackImpl) {
            ((CallbackImpl) _callback).onImageLoaded(_view, _url, _bitmap);
        }
        if (_callback != null) {
            _callback.onImageLoaded(_view, _url);
        }
    }

    private Bitmap load(final String _url, final int _maxBounds) throws Exception {
        Bitmap bitmap = m_store.loadFile(_url);
        if (bitmap == null) {
            bitmap = (Bitmap) m_handler.getContent(new URL(_url).openConnection());
            if (bitmap == null) {
                throw new java.io.IOException("Image could not be loaded " + _url);
            }
            m_store.storeFile(_url, bitmap);
        }
        final int largest = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (_maxBounds > 0 && largest > _maxBounds) {
            final float scale = (float) _maxBounds / largest;
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        }
        m_memory.put(_url + "#" + Math.max(_maxBounds, 0), bitmap);
        return bitmap;
    }
}
