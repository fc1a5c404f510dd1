/*
 * Shows an album full-screen one photo at a time, with an "n/total" header, an optional tappable
 * description overlay and a banner ad. onCreate reads album, provider and start index from the
 * intent and lets a saved index override the start index. It then takes the list handed over
 * through BasePhotoGridActivity's static field, or loads it on LoadAlbumTask; both routes end in
 * afterAlbumLoaded, which binds the adapter and selects m_showPic. onItemSelected keeps m_showPic,
 * header and description in step with the gallery, while scroll and handleFling drive the gallery
 * by hand and share m_totalScroll.
 */
package com.zalledor.core.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalledor.core.R;
import com.zalledor.core.ads.AdReceiver;
import com.zalledor.core.ads.AdsPool;
import com.zalledor.core.connector.SG;
import com.zalledor.core.listitems.PhotoListItemExtended;
import com.zalledor.core.utils.U;
import com.zalledor.core.widget.NoFlingGallery;
import com.zalledor.tourism.data.TouchImageView;
import com.melvitra.shared.listitems.ListItem;

import java.util.List;
import java.util.Vector;

public class BasePhotoGalleryActivity extends Activity implements AdapterView.OnItemClickListener, View.OnClickListener, AdReceiver, AdapterView.OnItemSelectedListener {
	
	/**
	 * Intent extra keys read in onCreate; the album and provider keys hold the same strings as
	 * BasePhotoGridActivity's.
	 */
	public static final String ALBUMID = "bfaa_albumid";

	public static final String PROVIDERID = "bfaa_providerid";

	public final static String SHOWPHOTO_NR = "bfaa_showphotonr";

	public static final String USE_INFO_OVERLAY = "use_info_overlay";
	
	/**
	 * Bundle key under which the current index is saved as a string.
	 */
	public static final String SAVED_INSTANCE_STATE_KEY_SHOW_PIC = "saved_instance_state_key_show_pic";
	
	private static final String TAG = BasePhotoGalleryActivity.class.getSimpleName();

	protected String m_albumId;

	private int m_indexOfFirstOpenedPicture;
	
	protected  int m_providerId;

	protected boolean m_usePhotoInfoGallery = false;
	
	private ImageView m_descriptionIcon = null;
	
	private TextView m_descriptionText =  null;
	
	private RelativeLayout m_descriptionLayout = null;
	
	protected ImageView m_adBanner = null;

	protected String m_adUrl = null;

	private TextView m_header = null;

	private PhotoGalleryAdapter m_photoAdapter = null;		
	
	private NoFlingGallery m_gallery = null;
	
	/**
	 * Starts empty and is replaced by the grid's handed-over list or by the loaded result; the
	 * adapter and header read its size.
	 */
	List<ListItem> m_fotoListItems = new Vector<ListItem>();
	
	protected int m_loadingImage = 0;

 	private final int m_defaultPic = R.drawable.thumb;

	/**
	 * Zero-based index of the photo on screen: taken from the intent, overridden by saved state,
	 * updated on every selection, and the base for handleFling's next and previous steps.
	 */
	int m_showPic;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState)
	{
		Log.v(TAG, "onCreate");
		super.onCreate(_savedInstanceState);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
	    Intent callingIntent = getIntent();
	    
	    setUsePhotoInfoGallery(callingIntent.getBooleanExtra(BasePhotoGalleryActivity.USE_INFO_OVERLAY, false));	    
	    
		m_albumId = callingIntent.getStringExtra(BasePhotoGalleryActivity.ALBUMID);
	    m_providerId = callingIntent.getIntExtra(BasePhotoGalleryActivity.PROVIDERID, -1);
	    m_showPic = callingIntent.getIntExtra(BasePhotoGalleryActivity.SHOWPHOTO_NR, 0);

	    if(isUsePhotoInfoGallery())
	    {
			setContentView(R.layout.ac_photo_info_gallery);		    
			
			m_descriptionIcon = (ImageView) findViewById(R.id.description_icon);
			m_descriptionLayout = (RelativeLayout) findViewById(R.id.description_layout);
			m_descriptionText = (TextView)findViewById(R.id.description_text);

			m_descriptionLayout.setOnClickListener(this);
			m_descriptionIcon.setOnClickListener(this);
	    }
	    else
	    {
			setContentView(R.layout.ac_photogallery);		    		    	
	    }
		
		m_adBanner = (ImageView) findViewById(R.id.ad_banner);
		m_adBanner.setVisibility(View.GONE);
	    
	    m_adBanner.setOnClickListener(this);
	    
		m_header = (TextView)findViewById(R.id.photo_header);	    
		
		m_gallery = (NoFlingGallery) findViewById(R.id.photo_gallery);
		m_gallery.setOnItemSelectedListener(this);
		
		// A saved index wins over the intent's; an unparsable string leaves the intent value in
		// place.
		if(_savedInstanceState != null && _savedInstanceState.get(BasePhotoGalleryActivity.SAVED_INSTANCE_STATE_KEY_SHOW_PIC) != null)
		{
			String showPic = (String)_savedInstanceState.get(BasePhotoGalleryActivity.SAVED_INSTANCE_STATE_KEY_SHOW_PIC);
			
			if(showPic != null && showPic.length() > 0)
			{
				try
				{
					m_showPic = Integer.parseInt(showPic);
				}
				catch (Exception e) {}
			}
		}
		
		// The list is still empty here, so with m_showPic 2 the header reads "3/0" until
		// onItemSelected rewrites it.
		String tmp = (m_showPic+1) +"/"+m_fotoListItems.size();
		m_header.setText(tmp);

		// Reuses the list the grid already loaded. The static is then set to null, so a later
		// opening without a fresh handover loads from SG instead.
		if(BasePhotoGridActivity.m_fotoListItemsTemp != null && BasePhotoGridActivity.m_fotoListItemsTemp.size() > 0)
		{
			Log.v(TAG, "BasePhotoActivity.m_fotoListItemsTemp != null");

			m_fotoListItems = BasePhotoGridActivity.m_fotoListItemsTemp; 
			
			BasePhotoGridActivity.m_fotoListItemsTemp = null;
			
			afterAlbumLoaded();
		}
		else
		{
			Log.v(TAG, "BasePhotoActivity.m_fotoListItemsTemp == null");

			// Loading needs both the album id and a provider id other than the -1 default;
			// otherwise the activity shows an error and closes.
			if(m_albumId != null && m_providerId != -1)
			{
				new LoadAlbumTask().execute();
			}
			else 
			{
		    	U.showShortToast(this, getResources().getString(R.string.err_load_fotoalbum));
		    	finish();
			}
		}		
	}
	
	/**
	 * Stores the index as a string to match the parse in onCreate.
	 */
	protected void onSaveInstanceState(Bundle _outState) 
	{
		_outState.putString(BasePhotoGalleryActivity.SAVED_INSTANCE_STATE_KEY_SHOW_PIC, String.valueOf(m_showPic));
		
		super.onSaveInstanceState(_outState);
	}

	public final String getAlbumID()
	{
		return m_albumId;
	}

	public final int getProviderID()
	{
		return m_providerId;
	}
	
	protected void onDestroy()
	{
		Log.v(TAG, "onDestory");
		
		super.onDestroy();
	}
	
	/**
	 * A banner tap opens m_adUrl in the browser, but only once an ad has set it. The description
	 * icon and panel swap visibility, so exactly one of them shows. Those two views exist only in
	 * the info layout.
	 */
	public void onClick(final View _v)
	{
		if(_v == m_adBanner)
		{
			if(m_adUrl != null)
			{
				Intent ithandy = U.openLinkInBrowser(m_adUrl);
				startActivity(ithandy);
			}
		}
		else if(_v == m_descriptionIcon)
		{			
			m_descriptionIcon.setVisibility(View.INVISIBLE);
			m_descriptionLayout.setVisibility(View.VISIBLE);
		} 
		else if(_v == m_descriptionLayout)
		{
			m_descriptionLayout.setVisibility(View.INVISIBLE);
			m_descriptionIcon.setVisibility(View.VISIBLE);
		}
	}
	
	public void onItemClick(AdapterView<?> _adapterView, View _v,  int _position, long _id)
	{
		return;
	}

	/**
	 * Only selections from m_gallery count. Position 2 of 10 items gives the header "3/10". In
	 * info mode every item must be a PhotoListItemExtended, and carriage returns are stripped from
	 * its text. A new ad is requested on each selection; a null result leaves the banner as it
	 * was.
	 */
	public void onItemSelected(AdapterView<?> _adapterView, View _v, int _position, long _id) 
	{  
        if(_adapterView == m_gallery)
        {
			String tmp = (_position+1) +"/"+m_fotoListItems.size();
			m_showPic = _position;
			m_header.setText(tmp);

			if(isUsePhotoInfoGallery() && m_descriptionText != null)
			{
				PhotoListItemExtended item = (PhotoListItemExtended) m_fotoListItems.get(_position);
				String tmp2 = item.getBasicInfo().replaceAll("\r", "");
				m_descriptionText.setText(tmp2);
			}

			AdsPool.AdImage adImg = requestAd();			
			
    		if(adImg != null)
    		{
				m_adBanner.setImageBitmap(adImg.m_image);
				m_adUrl = adImg.m_clickURL;
				m_adBanner.setVisibility(View.VISIBLE);
    		}
        }        
	}

	/**
	 * Ads that arrive later come through here, possibly off the UI thread, so the view changes are
	 * posted with runOnUiThread.
	 */
	public void adUpdate(int _type, final Bitmap _image, final String _url) 
	{	
		runOnUiThread(new Runnable() {
			public void run() {
				m_adBanner.setImageBitmap(_image);
				m_adUrl = _url;

				m_adBanner.setVisibility(View.VISIBLE);
			}
		});
	}
	
	/**
	 * Must run on the UI thread after m_fotoListItems is set. setSelection restores the saved or
	 * requested index, which also fires onItemSelected.
	 */
	protected void afterAlbumLoaded()
    {
        m_photoAdapter = new PhotoGalleryAdapter();
        m_gallery.setAdapter(m_photoAdapter);    
        m_gallery.setSelection(m_showPic);
    }
	
	public void onNothingSelected(AdapterView<?> _adapterView) 
	{		
		return;
	}

	/**
	 * Runs on LoadAlbumTask's background thread; subclasses may override it to use another source.
	 */
	protected List<ListItem> loadPhotoAlbum()
	{
		List<ListItem> liste = SG.getInstance().getPhotoList(m_albumId, m_providerId);
		
		return liste;
	}

	class LoadAlbumTask extends AsyncTask<Void, Void, List<ListItem>>
	{
		protected void onPreExecute()
		{
			Log.i(TAG,"Running LoadAlbumTask");
			super.onPreExecute();
		}

		@Override
		protected List<ListItem> doInBackground(Void... _p)
		{			
			return loadPhotoAlbum();
		}

		/**
		 * A null or empty result shows the error and closes the activity; otherwise the list is
		 * swapped in and the gallery is bound.
		 */
		protected void onPostExecute(List<ListItem> _result)
		{
			if(_result == null || _result.size() == 0)
			{
				U.showShortToast(BasePhotoGalleryActivity.this, getResources().getString(R.string.err_load_fotoalbum));
				
				finish();
			}
			else
			{
				Log.d(TAG,"photo result "+_result);
				
				m_fotoListItems = _result;

				afterAlbumLoaded();
			}
		}
	}

	/**
	 * getItem and getItemId are not used for lookup; items are read straight from m_fotoListItems
	 * by position.
	 */
	public class PhotoGalleryAdapter extends BaseAdapter
	{
		public int getCount()
		{
			return m_fotoListItems.size();
		}

		public Object getItem(int _position)
		{
			return null;
		}

		public long getItemId(int _position)
		{
			return 0;
		}

		/**
		 * Reuses a recycled view as a TouchImageView, which holds because this adapter creates
		 * only that type. Both the thumbnail URL and the full photo URL are passed on, with
		 * m_defaultPic as the placeholder.
		 */
		public View getView(final int _position, final View _convertView, ViewGroup _parent)
		{
			Log.d(TAG, "getView() - pos:" + _position);

			PhotoListItemExtended foto = (PhotoListItemExtended)m_fotoListItems.get(_position);
			String imgUrl = foto.getPhotoUrl();
			
			TouchImageView touchImageView= null;
			if(_convertView == null) {
				Log.d(TAG, "view is null");
				touchImageView = new TouchImageView(BasePhotoGalleryActivity.this);
	        	touchImageView.setLayoutParams(new Gallery.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
	        	touchImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
			} else {
				Log.d(TAG, "view is not null");
				touchImageView = (TouchImageView) _convertView;
			}	
			
			String liUrl = m_fotoListItems.get(_position).getBasicIconURL();

			downloadImage(liUrl, imgUrl, touchImageView, m_defaultPic, ImageView.ScaleType.FIT_CENTER);
			
			return touchImageView;
		}
	}

	/**
	 * Loads the photo, or its thumbnail when it has no URL, into the view.
	 */
	protected void downloadImage(String _thumbnail, String _url, ImageView _imageView, int _defaultPic,
			ImageView.ScaleType _scaleType)
	{
		SG.getInstance().downloadImage(_thumbnail, _url, _imageView, _defaultPic, _scaleType);
	}

	/**
	 * @return the banner ad to show at once, or null; one that arrives later reaches adUpdate
	 */
	protected AdsPool.AdImage requestAd()
	{
		return SG.getInstance().requestAd(2, this);
	}

	public void setUsePhotoInfoGallery(boolean usePhotoInfoGallery) {
	    m_usePhotoInfoGallery = usePhotoInfoGallery;
	}

	public boolean isUsePhotoInfoGallery() {
	    return m_usePhotoInfoGallery;
	}
	
	/**
	 * Forwards touch events to the gallery.
	 */
	public void sendEvent(MotionEvent event) {
		m_gallery.onTouchEvent(event);
	}
	
	/**
	 * Passes a fixed velocity of 1000 on both axes in place of the given values.
	 */
	public void sendRawFling(MotionEvent _e1, MotionEvent _e2, float velocityX, float velocityY) {
		m_gallery.onFling(_e1, _e2, 1000, 1000);
	}
	
	/**
	 * If the finger ends left of where it started, the next photo is selected, otherwise the
	 * previous one; each step is bounded by the list ends. Afterwards the offset built up by
	 * scroll is undone: scroll(30) then scroll(20) leaves 50, so the gallery scrolls by -50 and
	 * the total resets to 0.
	 */
	public void handleFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) { 
		if(e2.getX() < e1.getX()) {
			int activePosition = m_showPic + 1;
	    	Log.d(TAG, "(right fling) i: "+ activePosition+ " from a total of "+ m_fotoListItems.size());
	    	
	    	if(activePosition<m_fotoListItems.size()) {
	    		Log.d(TAG, "gallery changed position to " + m_gallery.getLastVisiblePosition());
	    		m_gallery.setSelection(activePosition, true);
	    	}
		} else {		 	
			int activePosition = m_showPic - 1;
	    	Log.d(TAG, "(left fling) i: "+ activePosition+ " from a total of "+ m_fotoListItems.size());
	    	if(activePosition >= 0) {
	    		m_gallery.setSelection(activePosition, true);
	    	}
		}
		
		m_gallery.scrollBy(-m_totalScroll, 0);
		m_totalScroll = 0;
	}

	/**
	 * Sum of the horizontal offsets applied by scroll since the last handleFling.
	 */
	private int m_totalScroll = 0;
	
	public void scroll(int x)
	{
		m_gallery.scrollBy(x, 0);
		m_totalScroll += x;
	}
}
