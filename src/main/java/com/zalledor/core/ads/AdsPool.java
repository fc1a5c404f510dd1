/*
 * Caches one ad per registration number and fetches ads over HTTP on background threads. For a
 * cached type, requestAd returns the entry at once and starts checkAndImpress, which repeats the
 * stored request and replaces the entry only if the image URL changed. For an uncached type it
 * returns null while a thread fetches the ad page, parses the click and image URLs with
 * extractImage, downloads the bitmap, caches it and passes it to the AdReceiver. Whether ads are
 * served at all is read from the configuration in the constructor into a static flag.
 */
package com.zalledor.core.ads;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.zalledor.core.connector.SG;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Hashtable;

/**
 * Provide different ImagesAds. Includes a pool of images which will be cached.
 * 
 */
public class AdsPool
{
	private final static String TAG = "AdsPool";
	
	/**
	 * This flag is static, so the most recently constructed pool decides for all instances.
	 */
	private static boolean ADS_ACTIVE = false;
	
	private final AdImagePool m_pool;
	private final AdPoolConfiguration m_config;
	
	/**
	 * Defaults to group 4. The constructor replaces it only with a value from 1 to 5, so 7 leaves
	 * 4.
	 */
	protected int m_deviceGroup = DeviceGroup.GROUP_4; 

	public AdsPool(int _dg, AdPoolConfiguration _cfg)
	{
		m_pool = new AdImagePool();
		m_config = _cfg;
		if(_dg >= 1 && _dg <= 5)
			m_deviceGroup = _dg;
		
		ADS_ACTIVE = _cfg.checkAdsActive();
		Log.i(TAG, "Ad pool activate " + ADS_ACTIVE);
	}
	
	private final String adURL(int _type)
	{
		// Builds the request as a query string from the base URL, the connect id and password, the
		// registration number, the device group, and the client partner id from SG's
		// configuration.
		return new String(m_config.getAdsURL().concat("?connect_id=").concat(m_config.getAdsConnectID()).concat("&connect_pwd=").concat(m_config.getAdsConnectPass()).
				concat("&ads_reg_number=").concat(String.valueOf(_type)).concat("&dg=").concat(String.valueOf(m_deviceGroup)).concat("&partnerClientID=").
				concat(Integer.toString(SG.cfg().getClientPartnerID())));
	}
	
	/**
	 * Returns the cached ad for _type, or null. After a null return for an uncached type, the
	 * result arrives later through _receiver.adUpdate on a worker thread, not on the caller's
	 * thread.
	 */
	public final AdImage requestAd(final int _type, final AdReceiver _receiver)
	{
		Log.v(TAG, "requestAd " + _type + "/" + _receiver);
		AdImageExtended newImage = null;
		
		if(ADS_ACTIVE == false)
		{
			Log.v(TAG, "Ads disabled, return null");
		}
		else if(m_pool.containsKey(_type))
		{
			Log.v(TAG, "can provide cached image.");
			AdImageExtended tmpImage = m_pool.get(_type);
			newImage = tmpImage;
			// The cached image is returned now while a refresh runs in the background.
			checkAndImpress(tmpImage, _receiver);
		}
		else
		{
			Log.v(TAG, "can not provide cached image.");
			Thread t = new Thread() 
			{
				public void run() 
				{
					DataInputStream dis = null;
					HttpURLConnection hc = null;
					int resCode;
					String param;
					
					resCode = -1;
					
					try 
					{
						param = adURL(_type);
						// the full URL carries the connect password, so only the base URL is logged
						Log.d(TAG, "ad URL: " + m_config.getAdsURL());
						
						URL u = new URL(param);
			        	hc = (HttpURLConnection) u.openConnection();
			        	hc.setRequestMethod("POST");
			        	hc.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			        	
			        	// Any status other than 200 ends the thread with nothing cached, so a
			        	// later request for this type tries again.
			        	resCode = hc.getResponseCode();
			        	switch (resCode) 
			        	{
			        		case (HttpURLConnection.HTTP_OK):
			        			dis = new DataInputStream(hc.getInputStream());
			        			break;
			        		default:
			        			return;
			        	}
			        	
			        	String out = extractHttpData(dis);
						AdImageExtended newImage = extractImage(out);
						// The request URL is stored so checkAndImpress can repeat the same call
						// for this entry.
						newImage.m_callURL = param;
						newImage.m_type = _type;
						
						hc.disconnect();
						
			        	URL u2 = new URL(newImage.m_adimageURL);
			        	hc = (HttpURLConnection) u2.openConnection();
			        	hc.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				        
			        	switch (hc.getResponseCode()) 
			        	{
			        		case (HttpURLConnection.HTTP_OK):
			        			dis = new DataInputStream(hc.getInputStream());	
			        			break;
			        		default:
			        			return;
			        	}
			        	
			        	// BitmapFactory returns null for data it cannot decode. That null is then
			        	// stored and passed to the receiver.
			        	Bitmap demoImage = BitmapFactory.decodeStream(dis);
			        	newImage.m_image = demoImage;
			        	
			        	hc.disconnect();
			        	
			        	m_pool.put(_type, newImage);
			        	if(_receiver != null)
			        		try
			        		{
			        			// Exceptions from the receiver are logged here so they do not
			        			// escape into the outer handlers.
			        			_receiver.adUpdate(newImage.m_type, newImage.m_image, newImage.m_clickURL);
			        		}
			        		catch(Exception e)
			        		{
			        			Log.e("adspool", "Error in ad receiver", e);
			        		}
			        	return;
			        	
					} 
					catch (StringIndexOutOfBoundsException e) 
					{
						Log.e(TAG, "Response did not contain ad image. (formatting error possible!)");
					} 
					catch (Exception e) 
					{
						Log.e(TAG, "Error gettings ad", e);
					} 
					finally
					{
						Log.v(TAG, "Response code: " + resCode);
						if(dis != null)
							try { dis.close(); } catch(IOException e) {}
						if(hc != null)
							hc.disconnect();
					}
					
					return;
				}
			};
			t.start();
		}
		
		// Non-null only when a cached entry existed at the time of the call.
		return newImage;
	}
	
	/**
	 * Repeats the stored request for a cached ad. Only when the returned image URL differs,
	 * ignoring case, does it download the new bitmap, replace the cache entry and notify
	 * _receiver. Any exception or non-200 reply ends the thread silently and leaves the old entry
	 * in place.
	 */
	private final void checkAndImpress(final AdImageExtended _oldImage, final AdReceiver _receiver)
	{
		Log.v(TAG, "checkAndImpress");
		Thread t = new Thread() 
		{
			public void run() 
			{
				DataInputStream dis = null;
				HttpURLConnection hc = null;

				try 
				{
					String param = _oldImage.m_callURL;
					URL u = new URL(param);
		        	hc = (HttpURLConnection) u.openConnection();
		        	hc.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		        	
		        	switch (hc.getResponseCode()) 
		        	{
		        		case (HttpURLConnection.HTTP_OK):
		        			dis = new DataInputStream(hc.getInputStream());
		        			break;
		        		default:
		        			return;
		        	}
		        	
		        	String out = extractHttpData(dis);
		        	AdImageExtended newImage = extractImage(out);
		        	newImage.m_callURL = param;
		        	newImage.m_type = _oldImage.m_type;
		        	
		        	hc.disconnect();
		        	
		        	// The same URL means the cached bitmap is still current, so there is no
		        	// download and no receiver call.
		        	if(	newImage.m_adimageURL.equalsIgnoreCase(_oldImage.m_adimageURL) == true)
		        		return;
		        	
		        	URL u2 = new URL(newImage.m_adimageURL);
		        	hc = (HttpURLConnection) u2.openConnection();
		        	hc.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		        	
		        	switch (hc.getResponseCode()) 
		        	{
		        		case (HttpURLConnection.HTTP_OK):
		        			dis = new DataInputStream(hc.getInputStream());		
		        			break;
		        		default:
		        			Log.w(TAG, "Error: " + hc.getResponseCode());
		        			return;
		        	}
		        	
		        	Bitmap demoImage = BitmapFactory.decodeStream(dis);
		        	newImage.m_image = demoImage;
		        	
		        	hc.disconnect();
		        	
		        	m_pool.put(newImage.m_type, newImage);
		        	if(_receiver != null)
		        		try
		        		{
		        			_receiver.adUpdate(newImage.m_type, newImage.m_image, newImage.m_clickURL);
		        		}
		        		catch(Exception e)
		        		{
		        		}
		        	
		        	return;
				} 
				catch (Exception e) 
				{
					return;
				} 
				finally
				{
					if(dis != null)
						try { dis.close(); } catch(IOException e) {}
					if(hc != null)
						hc.disconnect();
				}
			}
		};
		t.start();
	}
	
	/**
	 * Reads until end of stream and turns each byte into one char with a value from 0 to 255. The
	 * result therefore matches the page only for single-byte encodings.
	 */
	protected final String extractHttpData(DataInputStream _dis) throws IOException 
	{
		String out = "";
		int ch;
		while (true) 
		{
			ch = _dis.read();
			if (ch == -1)
				break;
			out += (char) ch;
		}
		return out;
	}

	protected final AdImageExtended extractImage(String _extract) 
	{
		int start = _extract.indexOf("http://", 0);
		int end = _extract.indexOf(" target=");
		String tmpclickurl = _extract.substring(start, end - 1);
		
		start = _extract.indexOf("<img src='");
		end = _extract.indexOf("' alt='");
		String tmpimgurl = _extract.substring(start, end).substring(10);
		
		// Both callers overwrite m_type and set m_callURL after parsing.
		AdImageExtended tmp = new AdImageExtended(-1);
		tmp.m_callContent = _extract;
		tmp.m_clickURL = tmpclickurl;
		tmp.m_adimageURL = tmpimgurl;
		
		return tmp;
	}
	
	/**
	 * The ad handed to callers: the bitmap and the URL to open on click. m_type is package-private
	 * and holds the registration number.
	 */
	public class AdImage
	{
		int m_type;
		public Bitmap m_image;
		public String m_clickURL;

		@Override
		public String toString() {
			return "AdImage [m_type=" + m_type + ", m_image=" + m_image
					+ ", m_clickURL=" + m_clickURL + "]";
		}
	}
	
	/**
	 * Adds the fields needed to refresh an entry: the request URL, the raw response page, and the
	 * image URL that checkAndImpress compares.
	 */
	private class AdImageExtended extends AdImage
	{
		protected String m_callURL;
		private String m_callContent, m_adimageURL;

		public AdImageExtended(int _type)
		{
			m_type = _type;
		}

		@Override
		public String toString() {
			return "AdImageExtended [m_callURL=" + m_callURL
					+ ", m_callContent=" + m_callContent + ", m_adimageURL="
					+ m_adimageURL + "]";
		}
	}
	
	/**
	 * Hashtable keyed by registration number, with int keys boxed to Integer. The cast in get
	 * holds because this class only ever stores AdImageExtended instances.
	 */
	private class AdImagePool extends Hashtable<Integer, AdImage>
	{
		private static final long serialVersionUID = 5205267173412859800L;

		public boolean containsKey(int _type)
		{
			return super.containsKey(_type);
		}
		
		public synchronized AdImageExtended get(int _key)
		{
			return (AdImageExtended)super.get(_key);
		}
		
		public synchronized void put(int _key, AdImage _image)
		{
			super.put(_key, _image);
		}
	}
	/**
	 * Registration numbers sent as ads_reg_number and used as pool keys. DIFF_TYPES_CNT equals the
	 * number of constants, 1 through 19.
	 */
	public static interface AdsRegNumber
	{
		static int DIFF_TYPES_CNT = 19; 
		
		//types for ads handling
		public static final int TYPE_SENTMESSAGE_FULL = 1;
		public static final int TYPE_SENTMESSAGE_HALF = 2;
		public static final int TYPE_MESSAGE_TEXT = 3;
		public static final int TYPE_MESSAGE_BANNER = 4;
		public static final int TYPE_LOGOUT_FULL = 5;
		public static final int TYPE_LOGOUT_HALF = 6;
		public static final int TYPE_CONTEXT_LIST = 7;
		public static final int TYPE_CONTEXT_MAP = 8;
		public static final int TYPE_CONTEXT_AR = 9;
		public static final int TYPE_INSTANTMSG_FULL = 10;
		public static final int TYPE_INSTANTMSG_HALF = 11;
		public static final int TYPE_BEFORE_SEARCHRES_FULL = 12;
		public static final int TYPE_BEFORE_SEARCHRES_HALF = 13;
		public static final int TYPE_STATUSUPDATE_CONF_FULL = 14;
		public static final int TYPE_STATUSUPDATE_CONF_HALF = 15;
		public static final int TYPE_PICTUREUPDATE_CONF_FULL = 16;
		public static final int TYPE_PICTUREUPDATE_CONF_HALF = 17;
		public static final int TYPE_INBOX = 18;
		public static final int TYPE_SEARCHINCONTACTS = 19;
	}

	/**
	 * Values accepted for m_deviceGroup and sent as dg; the constructor accepts 1 to DEV_COUNT.
	 */
	public static interface DeviceGroup
	{
		static final int DEV_COUNT = 5;
		static final int GROUP_1 = 1;
		static final int GROUP_2 = 2;
		static final int GROUP_3 = 3;
		static final int GROUP_4 = 4;
		static final int GROUP_5 = 5;
	}

	public static interface AdsType
	{
		static final int TYPE_FULLSCREEN = 1;
		static final int TYPE_BANNER = 2;
		static final int TYPE_INTERSTITIAL = 3;
	}

	/**
	 * Receives the ad image that arrives after a request returned none.
	 */
	public static interface AdListener
	{
		public void onImageUpdated(AdImage _image);
	}

	/**
	 * Supplies the server URL and credentials used by adURL, and the on/off switch that each
	 * constructor reads once.
	 */
	public static interface AdPoolConfiguration
	{
		public String getAdsURL();
		public String getAdsConnectID();
		public String getAdsConnectPass();
		public boolean checkAdsActive();
	}
}
