package com.zalledor.core.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import com.zalledor.core.R;
import com.zalledor.core.connector.SG;
import com.zalledor.imageloader.BlockingFilterInputStream;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

/**
 * Helper class for downloading and disk/memory objects caching.
 * There are 4 data structures in this class: <br>
 * -m_urlsBeingProcessed: store the ImageViews requested by multiple threads / AsyncTask instances<br>
 * -m_hardBitmapCache: store specific bitmaps already processed
 * (as it is LinkedHashMap implementation, it could store 80 objects without losing references)<br>
 * -m_waitingViews: store the ImageViews that are waiting to have the image displayed.<br>
 * -m_photosQueue: used for queueing<br>
 */
public class ImageLoader
{
	private static final String TAG = ImageLoader.class.getSimpleName();
	private static final String SP_LAST_DATE = "last_date";
	private static final long MAX_SD_CACHE_MB = 200;	// Cache dimension (MB)
	private static final int DAYS_UNTIL_SD_CLEAN = 15;
	private final static String SP_CLEANING_PENDING = "cleaning_pending";

	private static final int HARD_CACHE_CAPACITY = 80;
	ByteArrayOutputStream bytes;			// for creating the bitmap
	FileOutputStream fo;					// save downloaded file

	private static final int	MAX_DOWNLOADING_TASKS	= 5;

	/** holding waiting views */
	private class WaitingViews
	{
		List<TempImageView>	m_waitingViews = new ArrayList<TempImageView>();
		public WaitingViews(TempImageView _temp) {m_waitingViews.add(_temp);}
		public void addView(TempImageView _imageView)
		{
			// Skips a view that is already in the list, so one view is not updated twice.
			if(!m_waitingViews.contains(_imageView))
				m_waitingViews.add(_imageView);
		}
	}

	/**
	 * Cache-ul in memorie
	 * cache dimensionat peste de 'capacitate', elementele cel mai putin recent folosite sunt eliminate DIN
	 * cache
	 */
	@SuppressWarnings("serial")
	private final HashMap<String, Bitmap> m_hardBitmapCache = new LinkedHashMap<String, Bitmap>(HARD_CACHE_CAPACITY / 2, 0.75f, true)
	{
		@Override
		protected boolean removeEldestEntry(Map.Entry<String, Bitmap> eldest)
		{
			// Evicts once a put pushes the size to 81, so the map never holds more than
			// HARD_CACHE_CAPACITY entries after a put.
			if (size() > HARD_CACHE_CAPACITY)
				return true;

			return false;
		}

		@Override
		public synchronized Bitmap get(Object key)
		{
			return super.get(key);
		}

		@Override
		public synchronized Bitmap put(String key, Bitmap value)
		{
			return super.put(key, value);
		}

		@Override
		public synchronized Bitmap remove(Object key)
		{
			return super.remove(key);
		}

		@Override
		public synchronized boolean containsKey(Object key)
		{
			return super.containsKey(key);
		}

		@Override
		public synchronized void clear()
		{
			super.clear();
		}
	};

	/** URLs that are currently processed, mapped to the requesting ImageView */
	public final HashMap<String, ImageView>				m_urlsBeingProcessed	= new HashMap<String, ImageView>();

	/** keep track of views that are waiting for download completion for specified URL */
	public final HashMap<String, WaitingViews>		m_waitingViews			= new HashMap<String, WaitingViews>();

	/** Photos queue */
	private final PhotosQueue					m_photosQueue			= new PhotosQueue();

	/** default resource ID loading image */
	private int									m_defaultLoadingImageId;

	/** apply reflection effect to images */
	private boolean								m_createReflection		= false;

	/** cache directory*/
	private File m_cacheDir;

	/** how many times do we try to get a bitmap from URL? */
	private int									m_getBitmapRetry		= 0;
	/** how many times do we try to decode a bitmap from cache? */
	private int									m_decodeRetry			= 0;
	/** how many tasks running? caps at MAX_DOWNLOADING_TASKS */
	private int				m_runningTasks			= 0;

	/** decoding options for downloaded bitmaps */
	BitmapFactory.Options				opts;

	/**
	 * Default constructor
	 * @param _context Context
	 * @param _val apply reflection effect to images
	 */
	public ImageLoader(Context _context, boolean _val)
	{
		m_createReflection = _val;
		m_defaultLoadingImageId = R.drawable.thumb;
		initPhoneCache(_context);
	}

	/**
	 * finds the app cache
	 * @param _context
	 */
	private void initPhoneCache(Context _context)
	{
		String sCachePath = null;
		if (android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED))
		{
			Log.d(TAG, "SD mounted");
			sCachePath = android.os.Environment.getExternalStorageDirectory() + "/Android/data/" + 
					_context.getPackageName() + "/cache/";
			m_cacheDir = new File(sCachePath);
			Log.d(TAG, "SD/intern memory cache path:" + sCachePath);
		} 
		else
		{
			m_cacheDir = _context.getCacheDir();
			Log.d(TAG, "SD not mounted. Intern memory used");
			Log.d(TAG, "Intern memory path:" + m_cacheDir.getAbsolutePath());
		}
		if (!m_cacheDir.exists())
			m_cacheDir.mkdirs();

		// The size is only logged when reflections are off. The result is in KB, or -1/1024 (0)
		// when the listing failed.
		if (!m_createReflection)
		{
			long lCacheSize = getCacheSize();
			lCacheSize /= 1024;
			Log.d(TAG, "SD/intern memory cache size (KB): " + lCacheSize);
		}
	}

	/**
	 * return the cache size	
	 * @return cache size
	 */
	private long getCacheSize()
	{
		long lCacheSize = 0;
		try
		{
			// Only files directly in the cache directory are counted. A failed listing (null
			// array) ends in the catch and returns -1.
			File lFiles[] = m_cacheDir.listFiles();
			for (File f : lFiles)
				lCacheSize += f.length();
		}
		catch (SecurityException _ex)
		{
			Log.e(TAG, "Security exception. Files cannot be deleted/accessed");
			_ex.printStackTrace();
			lCacheSize = -1;
		}
		catch (Exception _ex)
		{
			Log.e(TAG, "Security exception. Files cannot be deleted/accessed");
			_ex.printStackTrace();
			lCacheSize = -1;
		}
		return lCacheSize;
	}

	/**
	 * displays Bitmap from URL into ImageView
	 * @param _url URL of the bitmap
	 * @param _imageView ImageView to be used
	 */
	public void displayImage(String _url, ImageView _imageView)
	{
		Log.d(TAG, "[displayImage] (url)" + _url + "(imageview)" + _imageView + "(resID)--" + "(scaletype)--" + "(thumb)--");
		if(_url == null || _url.length() == 0)
		{
			Log.w(TAG, "Error, can't load null URL");
			return;
		}
		// Loader compares this tag with its URL to tell whether the view still wants this image.
		_imageView.setTag(_url);

		if(m_hardBitmapCache.containsKey(_url))
		{
			Bitmap lBitmap = m_hardBitmapCache.get(_url);
			if(lBitmap != null)
			{
				// A cache hit is shown immediately and nothing is queued.
				_imageView.setImageBitmap(lBitmap);
			}
			else
				m_hardBitmapCache.remove(_url);
		}
		else if(!m_urlsBeingProcessed.containsKey(_url))
		{
			queuePhoto(_url, _imageView);
			_imageView.setImageResource(m_defaultLoadingImageId);
		}
		else
		{
			// if the same url is already downloaded, but the imageviews are different, keep it in the waitingviews struct,
			// so once the download is finished, set the same bitmap to multiple images requesting it
			if(_imageView != m_urlsBeingProcessed.get(_url))
			{
				TempImageView lTemp = new TempImageView(_imageView, null);
				if(m_waitingViews.containsKey(_url))
					m_waitingViews.get(_url).m_waitingViews.add(lTemp);
				else
					m_waitingViews.put(_url, new WaitingViews(lTemp));
			}
		}
	}

	/**
	 *
	 * @param _url
	 * @param _imageView
	 * @param _resID
	 * @param _scaleType
	 */
	public void displayImage(String _url, ImageView _imageView, int _resID, ScaleType _scaleType)
	{
		Log.d(TAG, "[displayImage] (url)" + _url + "(imageview)" + _imageView + "(resID)" + _resID + "(scaletype)" +
				_scaleType + "(thumb)--");
		if(_url == null || _url.length() == 0)
		{
			Log.w(TAG, "Error, can't load null URL");
			if (_resID != 0)
			{
				_imageView.setScaleType(ScaleType.CENTER_INSIDE);
				_imageView.setImageResource(_resID);
			}
			return;
		}
		if (_scaleType == null)
			_scaleType = _imageView.getScaleType();
		_imageView.setTag(_url);
		// The loading resource given here stays in m_defaultLoadingImageId and is also used by
		// later calls of the two-argument overload.
		m_defaultLoadingImageId = _resID;

		if(m_hardBitmapCache.containsKey(_url))
		{
			Bitmap lBitmap = m_hardBitmapCache.get(_url);
			if(lBitmap != null)
			{
				_imageView.setImageBitmap(lBitmap);
				_imageView.setScaleType(_scaleType);
			}
			else
				m_hardBitmapCache.remove(_url);
		}
		else if(!m_urlsBeingProcessed.containsKey(_url))
		{
			_imageView.setImageResource(m_defaultLoadingImageId);
			_imageView.setScaleType(ScaleType.CENTER_INSIDE);
			queuePhoto(_url, _imageView, _scaleType);
		}
		else
		{
			// if the same url is already downloaded, but the imageviews are different, keep it in the waitingviews struct,
			// so once the download is finished, set the same bitmap to multiple images requesting it
			if(_imageView != m_urlsBeingProcessed.get(_url))
			{
				TempImageView lTemp = new TempImageView(_imageView, _scaleType);
				if(m_waitingViews.containsKey(_url))
					m_waitingViews.get(_url).m_waitingViews.add(lTemp);
				else
					m_waitingViews.put(_url, new WaitingViews(lTemp));
			}
		}
	}

	/**
	 *
	 * @param _thumbnail
	 * @param _url
	 * @param _imageView
	 * @param _resID
	 * @param _scaleType
	 */
	public void displayImage(String _thumbnail, String _url, ImageView _imageView, int _resID, ScaleType _scaleType)
	{
		Log.d(TAG, "[displayImage] (url)" + _url + "(imageview)" + _imageView + "(resID)" + _resID + "(scaletype)" +
				_scaleType + "(thumb)" + _thumbnail);
		if(_url == null || _url.length() == 0)
		{
			Log.w(TAG, "Error, can't load null URL");
			if(_resID != 0)
				_imageView.setImageResource(_resID);
			return;
		}
		if(_scaleType == null)
			Log.w(TAG, "Scale type null");
		_imageView.setTag(_url);
		m_defaultLoadingImageId = _resID;


		if(m_hardBitmapCache.containsKey(_url))
		{
			Bitmap lBitmap = m_hardBitmapCache.get(_url);
			if(lBitmap != null)
			{
				_imageView.setImageBitmap(lBitmap);
				if (_scaleType != null)
					_imageView.setScaleType(_scaleType);
			}
			else
				m_hardBitmapCache.remove(_url);
		}
		else if(!m_urlsBeingProcessed.containsKey(_url))
		{
			if (m_defaultLoadingImageId > 0)
				_imageView.setImageResource(m_defaultLoadingImageId);
			if (_scaleType != null)
				_imageView.setScaleType(_scaleType);
			else
				_imageView.setScaleType(ScaleType.CENTER);
			queuePhoto(_url, _imageView, _scaleType);

			// The thumbnail replaces the loading image when it is in memory or on disk. Either
			// way, the full image still loads through the queue.
			if(setThumbnail(_thumbnail, _imageView) && _scaleType != null)
				_imageView.setScaleType(_scaleType);
		}
		else if(_imageView != m_urlsBeingProcessed.get(_url))
		{
			TempImageView lTemp = new TempImageView(_imageView, _scaleType);
			if(m_waitingViews.containsKey(_url))
				m_waitingViews.get(_url).m_waitingViews.add(lTemp);
			else
				m_waitingViews.put(_url, new WaitingViews(lTemp));
		}
	}

	/**
	 * preloads an URL 
	 * @param _url
	 */
	public void prefetch(String _url)
	{
		Log.d(TAG, "prefetch() url: " + _url);
		if(!m_hardBitmapCache.containsKey(_url))
		{
			Log.d(TAG, "prefetch() cache does not contain url");	
			if(!m_urlsBeingProcessed.containsKey(_url))
			{
				// A null view marks the URL as in progress, so displayImage calls for it during
				// the prefetch register a waiting view and start no second download.
				m_urlsBeingProcessed.put(_url, null);
				new PrefetchLoader().execute(_url);
			}
		}
	}

	/**
	 *
	 * @param _thumbnail
	 * @param _imageView
	 */
	private boolean setThumbnail(String _thumbnail, ImageView _imageView)
	{
		boolean lExists = true;
		// check if thumbnail is already in cache
		if(m_hardBitmapCache.containsKey(_thumbnail))
		{
			Log.d(TAG, "cache contains thumbnail url");
			Bitmap lBitmap = m_hardBitmapCache.get(_thumbnail);
			if (lBitmap != null)
			{
				Log.d(TAG, "Thumbnail bitmap found in cache");
				Log.d(TAG, " cache size: " +  m_hardBitmapCache.size());
				_imageView.setImageBitmap(lBitmap);
				return lExists;
			}
			else
			{
				m_hardBitmapCache.remove(_thumbnail);
				Log.d(TAG, "Thumbnail reference has been Garbage Collected");
			}
		}
		else
		{
			// Check if thumbnail exists on SDCARD
			String lFilename = String.valueOf(_thumbnail.hashCode());
			File lFile = new File(m_cacheDir, lFilename);
			Bitmap lBitmap = decodeFile(lFile);
			if(lBitmap != null)
			{
				m_hardBitmapCache.put(_thumbnail, lBitmap);
				Log.d(TAG, "bitmap added to cache");
				Log.d(TAG, "cache size: " + m_hardBitmapCache.size());
				_imageView.setImageBitmap(lBitmap);
				return lExists;
			}
		}
		lExists = false;
		return lExists;
	}

	/** put object into photos queue */
	private void queuePhoto(String _url, ImageView _imageView)
	{
		// remove old pictures for this image view
		m_photosQueue.Clean(_imageView);
		// push new load task
		PhotoToLoad p = new PhotoToLoad(_url, _imageView);
		synchronized (m_photosQueue.photosToLoad)
		{
			m_photosQueue.photosToLoad.push(p);
			m_photosQueue.photosToLoad.notifyAll();
		}

		// Pushes then pops right away, so when a slot is free the task just added is the one
		// started. Requests that find all slots busy stay on the stack and are popped newest first
		// by finishing Loaders.
		if(m_runningTasks < MAX_DOWNLOADING_TASKS)
		{
			// Registered before the task starts, so later requests for the same URL take the
			// waiting-views branch instead of starting a second download.
			m_urlsBeingProcessed.put(_url, _imageView);
			new Loader().execute(m_photosQueue.photosToLoad.pop());
		}
	}

	/** put object into photos queue */
	private void queuePhoto(String _url, ImageView _imageView, ScaleType _scaleType)
	{
		// remove old pictures for this image view
		m_photosQueue.Clean(_imageView);
		// push new load task
		PhotoToLoad p = new PhotoToLoad(_url, _imageView, _scaleType);
		synchronized (m_photosQueue.photosToLoad)
		{
			m_photosQueue.photosToLoad.push(p);
			m_photosQueue.photosToLoad.notifyAll();
		}

		if(m_runningTasks < MAX_DOWNLOADING_TASKS)
		{
			m_urlsBeingProcessed.put(_url, _imageView);
			new Loader().execute(m_photosQueue.photosToLoad.pop());
		}
	}

	/**
	 * loads the bitmap for the URL into the cache synchronously
	 * @param _url
	 */
	public final void loadSynchron(String _url)
	{
		Log.w(TAG, "[loadSynchron] " + _url);
		getBitmap(_url);
	}

	/**
	 * Get bitmap from cache. If there is none, then download it
	 * @param _url
	 * @return
	 */
	public Bitmap getBitmap(String _url)
	{
		// I identify an image by its URL. Binary objects are stored in the cache directory, using the alias
		// filename = String.valueOf(url.hashCode())
		String filename = String.valueOf(_url.hashCode());
		File lFile = new File(m_cacheDir, filename);
		Bitmap lBitmap;
		// if file already exists
		if(lFile.exists())
		{
			lBitmap = decodeFile(lFile);
			if ((lBitmap != null))
				return lBitmap;
			// else, download it  
		}
		lBitmap = downloadBitmap(_url, lFile);
		return lBitmap;
	}

	/**
	 * Download bitmap from _url
	 * @param _url
	 * @param _file
	 * @return
	 */
	private final Bitmap downloadBitmap(String _url, File _file)
	{
		Bitmap lBitmap = null;
		if(_url == null || _url.length() == 0)
		{
			Log.w(TAG, "[downloadBitmap] empty URL");
			return lBitmap;
		}
		if (opts == null)
		{
			opts = new BitmapFactory.Options();
			// The options are created once and reused for every download.
			opts.inPurgeable = true;
		}
		try
		{
				URL u = new URL(_url);
				InputStream is = u.openStream();

				try
				{
					lBitmap = BitmapFactory.decodeStream(new BlockingFilterInputStream(is), null, opts);
				}
				finally
				{
					is.close();
				}
				if (lBitmap == null)
				{
					return null;
				}
				// create the image with reflection
				if (m_createReflection)
					lBitmap = createReflectedImages(lBitmap);

				// Store the image on SD
				bytes = new ByteArrayOutputStream();
				// PNG is lossless, so the quality value 100 has no effect on the output.
				lBitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);
				if(bytes == null)
				{
					System.gc();
					return null;
				}
				fo = new FileOutputStream(_file);
				try
				{
					fo.write(bytes.toByteArray());
				}
				catch (IOException _ex)
				{
					fo.close();
					_file.delete();
					throw _ex;
				}
				fo.close();
				Log.d(TAG, "[downloadBitmap] img stored on SD (size " + bytes.toByteArray().length + " bytes)" +
						" dim " + lBitmap.getWidth() + "x" + lBitmap.getHeight());

				m_getBitmapRetry = 0;
		}
		catch(OutOfMemoryError e)
		{
			Log.e(TAG, "[downloadBitmap] OutOfMemoryError");
			bytes = null;
			fo = null;
			m_hardBitmapCache.clear();
			System.gc();
			// Clears the memory cache and retries the whole lookup at most twice. The counter is
			// reset to 0 only after a successful store.
			if(m_getBitmapRetry < 2)
			{
				m_getBitmapRetry++;
				return getBitmap(_url);
			}
			return null;
		}
		catch(FileNotFoundException _ex)
		{
			Log.e(TAG, "getBitmap() FileNotFoundException " + (_url == null ? "null url" : (_url)));
			return null;
		}
		catch(MalformedURLException e)
		{
			Log.e(TAG, "[downloadBitmap] malformed URL [" + (null == _url ? "NULL" : _url + "]"));
			return null;
		}
		catch(Exception _ex)
		{
			Log.e(TAG, "[downloadBitmap]", _ex);
			return null;
		}
		finally
		{
			System.gc();
		}
		return lBitmap;
	}

	/**
	 * Decodes an image from the cache file
	 * @param _file - the original file
	 */
	private Bitmap decodeFile(File _file)
	{
		try
		{
			FileInputStream lStream = new FileInputStream(_file);
			Bitmap lBitmap;
			try
			{
				lBitmap = BitmapFactory.decodeStream(lStream);
			}
			finally
			{
				lStream.close();
			}
			m_decodeRetry = 0;

			return lBitmap;
		}
		catch(FileNotFoundException _ex)
		{
			Log.e(TAG, "decodeFile() FileNotFoundException");
		}
		catch(OutOfMemoryError e)
		{
			Log.e(TAG, "[decodeFile] OutOfMemoryError cachesize " + m_hardBitmapCache.size() + " clearing...");
			m_hardBitmapCache.clear();
			System.gc();
			// Shares m_decodeRetry with scaleBitmap. It is reset to 0 only by a decode that does
			// not throw.
			if(m_decodeRetry < 2)
			{
				Log.d(TAG, "retry decode " + m_decodeRetry + " size of file " + _file.length());
				m_decodeRetry++;
				return decodeFile(_file);
			}
		}
		catch(Exception _ex)
		{
			Log.e(TAG, "[decodeFile] error ", _ex);
		}
		return null;
	}

	/**
	 * clears cache
	 */
	public void clearCache()
	{
		m_hardBitmapCache.clear();
		try
		{
			// If the directory cannot be listed, the exception is caught and no files are deleted.
			// The memory cache is still cleared.
			File lFiles[] = m_cacheDir.listFiles();
			for (File f : lFiles)
				f.delete();
		}
		catch (SecurityException _ex)
		{
			Log.e(TAG, "Security exception. Files cannot be deleted/accessed");
			_ex.printStackTrace();
		}
		catch (Exception _ex)
		{
			Log.e(TAG, "Security exception. Files cannot be deleted/accessed");
			_ex.printStackTrace();
		}
	}
	
	/**
	 * Copy one stream to another
	 * @param _inputStream
	 * @param _outputStream
	 */
	private void copyStream(InputStream _inputStream, OutputStream _outputStream)
	{
		final int buffer_size = 1024;
		try
		{
			byte[] bytes = new byte[buffer_size];
			for (;;)
			{
				int count = _inputStream.read(bytes, 0, buffer_size);
				// Copies in 1024-byte chunks until read reports end of stream with -1. Errors are
				// only printed, so a partial copy returns normally.
				if (count == -1)
					break;
				_outputStream.write(bytes, 0, count);
			}
		}
		catch (Exception _ex)
		{
			_ex.printStackTrace();
		}
	}

	/**
	 * Appends a faded, mirrored copy of the lower third below the image
	 * @param original
	 * @return
	 */
	private Bitmap createReflectedImages(Bitmap original)
	{
		int width = original.getWidth();
		int height= original.getHeight();

		Matrix matrixFlip = new Matrix();
		matrixFlip.preScale(1.0f, -1.0f);

		// Worked example: for a 300 px tall image the flipped strip is rows 200 to 299 (100 px)
		// and the result is 400 px tall.
		Bitmap reflectionImage = Bitmap.createBitmap(original, 0, height*2 / 3, width, height / 3, matrixFlip, false);
		Bitmap finalImage = Bitmap.createBitmap(width, (height + height / 3), Bitmap.Config.ARGB_8888);

		Canvas canvas = new Canvas(finalImage);
		canvas.drawBitmap(original, 0, 0, null);

		Paint deafaultPaint = new Paint();
		// A 4 px band is drawn between the image and its reflection with the default paint. At
		// height 300 the reflection starts at row 304, so its last 4 rows fall past row 399 and
		// are clipped.
		canvas.drawRect(0, height, width, height+4, deafaultPaint);
		canvas.drawBitmap(reflectionImage, 0, height + 4, null);

		Paint paint = new Paint();
		LinearGradient shader = new LinearGradient(0, original.getHeight(), 0, 
				finalImage.getHeight() + 4, 0x70ffffff, 0x00ffffff, Shader.TileMode.CLAMP);
		paint.setShader(shader);
		// DST_IN keeps the drawn pixels and scales their alpha by the gradient, so the reflection
		// fades out toward the bottom.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
		canvas.drawRect(0, height, width, finalImage.getHeight() + 4, paint);
		System.gc();
		return finalImage;
	}

	/**
	 * Clears the cache periodically, or when a previous cleaning is still pending
	 */
	private void maybeRefreshSD()
	{
		SharedPreferences.Editor lSharedEditor = SG.getInstance().getSharedEditor();
		// A stored value of 0 means no date yet, so the first call starts the 15-day period now.
		Long lDate_firstLaunch = SG.getInstance().getShared().getLong(SP_LAST_DATE, 0);
		if(lDate_firstLaunch == 0)
		{
			// if the date is not set, set it to now
			lDate_firstLaunch = System.currentTimeMillis();
			lSharedEditor.putLong(SP_LAST_DATE, lDate_firstLaunch);
		}

		boolean lClean_sd_pending = SG.getInstance().getShared().getBoolean(SP_CLEANING_PENDING, false);

		// delete cached content if DAYS_UNTIL_SD_CLEAN days have passed or a cleaning is pending
		if(System.currentTimeMillis() >= lDate_firstLaunch + (1000 * 60 * 60 * 24 * DAYS_UNTIL_SD_CLEAN) || lClean_sd_pending)
		{
			clearCache();

			lSharedEditor.putLong(SP_LAST_DATE, System.currentTimeMillis());
			// If external storage is unmounted while clearing, the cache directory may not be the
			// one listed, so the pending flag makes the next call clear again.
			if(!android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED))
				lSharedEditor.putBoolean(SP_CLEANING_PENDING, true);
			else
				lSharedEditor.putBoolean(SP_CLEANING_PENDING, false);
		}

		// Reads the flag as it was on entry, so a pending clean with storage mounted clears the
		// cache here even if it was already cleared above.
		if(lClean_sd_pending && android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED))
		{
			clearCache();
			lSharedEditor.putBoolean(SP_CLEANING_PENDING, false);
		}
	}

	//decodes image and scales it to reduce memory consumption
	private Bitmap scaleBitmap(File _file)
	{
		//Decode image size
		Bitmap lBitmap = null;

		try
		{
			BitmapFactory.Options o = new BitmapFactory.Options();
			o.inJustDecodeBounds = true;
			BitmapFactory.decodeStream(new FileInputStream(_file), null, o);

			//Find the correct scale value. It should be the power of 2.
			int width_tmp = o.outWidth, height_tmp = o.outHeight;
			int scale = 1;
			while(true)
			{
				if(width_tmp / 2 < 512 || height_tmp / 2 < 512)
					break;
				width_tmp /= 2;
				height_tmp /= 2;
				scale *= 2;
			}
			//decode with inSampleSize
			BitmapFactory.Options o2 = new BitmapFactory.Options();
			// BitmapFactory uses powers of two for inSampleSize, which is why the scale only
			// doubles.
			o2.inSampleSize = scale;
			lBitmap = BitmapFactory.decodeStream(new FileInputStream(_file), null, o2);
		}
		catch(FileNotFoundException _ex)
		{
			Log.e(TAG, "scaleBitmap() FileNotFoundException");
		}
		catch(OutOfMemoryError e)
		{
			Log.e(TAG, "scaleBitmap() OutOfMemoryError");
			m_hardBitmapCache.clear();
			System.gc();
			Log.d(TAG, "cache clear");
			Log.d(TAG, "cache size: " + m_hardBitmapCache.size());
			if(m_decodeRetry < 2)
			{
				m_decodeRetry++;
				lBitmap = decodeFile(_file);
			}
		}
		catch(Exception _ex)
		{
			_ex.printStackTrace();
		}
		return lBitmap;
	}
	/**
	 * <p/>
	 * Returns the ImageView from hashmap for specified key, if exists. <b>WARNING!</b> the imageview request <b>is
	 * not</b>
	 * valid anymore.
	 *
	 * @param _key
	 * @return
	 */
	private ImageView getViewIfDownloading(String _key)
	{
		// Returns null both for unknown URLs and for URLs being prefetched, which map to null.
		if(m_urlsBeingProcessed.containsKey(_key))
			return m_urlsBeingProcessed.get(_key);
		else
			return null;
	}

	private class WeakImageView extends WeakReference<ImageView>
	{
		public WeakImageView(ImageView _img)
		{
			super(_img);
		}
	}

	private class PhotoToLoad
	{
		public String		m_url;
		public ImageView	m_imageView;
		public	ScaleType	m_scaleType;

		public PhotoToLoad(String _url, ImageView _imageView)
		{
			m_url = _url;
			m_imageView = _imageView;
		}
		public PhotoToLoad(String _url, ImageView _imageView, ScaleType _scaleType)
		{
			m_url = _url;
			m_imageView = _imageView;
			m_scaleType = _scaleType;
		}
	}

	private class TempImageView
	{
		ImageView	m_imageView;
		ScaleType	m_scaleType;

		public TempImageView(ImageView _imageView, ScaleType _scaleType)
		{
			m_imageView = _imageView;
			m_scaleType = _scaleType;
		}
	}

	/*
	 * Stack object
	 */
	private class PhotosQueue
	{
		private final Stack<PhotoToLoad>	photosToLoad	= new Stack<PhotoToLoad>();

		public void Clean(ImageView image)
		{
			// The index only advances when nothing is removed, because a removal shifts the next
			// element into position j.
			for(int j = 0; j < photosToLoad.size();)
			{
				synchronized(photosToLoad)
				{
					if(photosToLoad.get(j).m_imageView == image)
						photosToLoad.remove(j);
					else
						++j;
				}
			}
		}
	}

	/**
	 * onPreExecute and onPostExecute run on the UI thread, so m_runningTasks only changes there.
	 */
	private class Loader extends AsyncTask<PhotoToLoad, Void, ImageView>
	{
		private Bitmap	m_bitmap;
		private String	m_url;
		private ScaleType m_scaleType;

		@Override
		protected void onPreExecute()
		{
			m_runningTasks++;
			super.onPreExecute();
		}

		@Override
		protected ImageView doInBackground(PhotoToLoad... _params)
		{
			m_url = _params[0].m_url;
			m_scaleType = _params[0].m_scaleType;
			Bitmap bmp = getBitmap(m_url);
						
			if (bmp != null)
			{
				// Loader threads put into the cache under this lock. The map's own methods take
				// the same lock.
				synchronized (m_hardBitmapCache)
				{
					m_hardBitmapCache.put(m_url, bmp);
				}
				m_bitmap = bmp;
				Object tag = _params[0].m_imageView.getTag();
				// if view has not been recycled, then return it, so it can be processed in onPostExecute
				if(tag != null && ((String)tag).equals(m_url))
				{
					m_bitmap = bmp;
					return _params[0].m_imageView;
				}
			}

			return null;
		}

		@Override
		protected void onCancelled()
		{
			super.onCancelled();
		}

		@Override
		protected void onPostExecute(ImageView _result)
		{
			if (_result != null && m_bitmap != null)
			{
				// The bitmap is only set when doInBackground returned the view, meaning its tag
				// still matched the URL.
				_result.setImageBitmap(m_bitmap);
				if (m_scaleType != null)
					_result.setScaleType(m_scaleType);
				if (m_createReflection)
					((BitmapDrawable)_result.getDrawable()).setAntiAlias(true);
			}

			// Views that asked for the same URL during the download get the bitmap even when the
			// first view was recycled.
			if (m_bitmap != null && m_waitingViews.containsKey(m_url))
			{
				WaitingViews lView = m_waitingViews.get(m_url);
				for(TempImageView lImageVIEW	: lView.m_waitingViews)
				{
					lImageVIEW.m_imageView.setImageBitmap(m_bitmap);
					if (lImageVIEW.m_scaleType != null)
						lImageVIEW.m_imageView.setScaleType(lImageVIEW.m_scaleType);
				}
			}
			m_waitingViews.remove(m_url);
			m_urlsBeingProcessed.remove(m_url);

			// if there are remaining views in stack waiting to be serviced, then re-exec task
			m_runningTasks--;
			// Each finished task starts at most one new Loader, keeping the number running at or
			// below MAX_DOWNLOADING_TASKS.
			if(m_runningTasks < MAX_DOWNLOADING_TASKS && m_photosQueue.photosToLoad.size() != 0)
				new Loader().execute(m_photosQueue.photosToLoad.pop());
		}
	}

	private class PrefetchLoader extends AsyncTask<String, Void, Bitmap>
	{
		private String	m_url;
		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
		}

		@Override
		protected Bitmap doInBackground(String... _params)
		{
			m_url = _params[0];
			Bitmap lBitmap = getBitmap(m_url);
			return lBitmap;
		}

		@Override
		protected void onPostExecute(Bitmap _bitmap)
		{
			// Prefetch only serves waiting views. It does not place the bitmap in the memory
			// cache.
			if (_bitmap != null && m_waitingViews.containsKey(m_url))
			{
				WaitingViews lView = m_waitingViews.get(m_url);
				for(TempImageView lImageView : lView.m_waitingViews)
				{
					lImageView.m_imageView.setImageBitmap(_bitmap);
					if (lImageView.m_scaleType != null)
						lImageView.m_imageView.setScaleType(lImageView.m_scaleType);
				}
			}
			m_waitingViews.remove(m_url);
			m_urlsBeingProcessed.remove(m_url);
		}
	}
}
