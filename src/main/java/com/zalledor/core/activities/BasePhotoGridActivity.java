/*
 * Shows an album as a grid of square thumbnails and opens the photo gallery at the tapped
 * position. onCreate reads album and provider ids and starts LoadAlbumTask. The task checks those
 * ids, fetches the list from SG off the UI thread, then swaps the progress view for the grid and
 * binds PhotoGridAdapter. On a tap, the loaded list is put into the static m_fotoListItemsTemp
 * before the gallery starts, so BasePhotoGalleryActivity can take it without loading again. Each
 * cell binds its icon URL through ImageLoader, with a spinner while loading and a fade-in or error
 * icon at the end.
 */
package com.zalledor.core.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.zalledor.core.IntentConfig;
import com.zalledor.core.R;
import com.zalledor.core.connector.SG;
import com.zalledor.core.listitems.PhotoListItemExtended;
import com.zalledor.core.utils.U;
import com.zalledor.imageloader.ImageLoader;
import com.melvitra.shared.listitems.ListItem;

import java.util.List;
import java.util.Vector;
import java.util.concurrent.RejectedExecutionException;

public abstract class BasePhotoGridActivity extends Activity implements AdapterView.OnItemClickListener
{
	public static final String ALBUMID = "bfaa_albumid";

	public static final String PROVIDERID = "bfaa_providerid";
	
	private static final String TAG = BasePhotoGridActivity.class.getSimpleName();

	private GridView m_gridview = null;

	private PhotoGridAdapter m_photoGridAdpater = null;

	private List<ListItem> m_fotoListItems = new Vector<ListItem>();

	/**
	 * Static handover to BasePhotoGalleryActivity, which takes it and sets it to null.
	 */
	public static List<ListItem> m_fotoListItemsTemp = new Vector<ListItem>();

	private String m_albumId;

	private int m_providerId;
	
	private LinearLayout m_progressView;

	@Override
	protected void onCreate(Bundle _savedInstanceState)
	{
		Log.v(TAG, "onCreate");

		super.onCreate(_savedInstanceState);

		this.setContentView(R.layout.ac_fotoalbum);
		
		m_progressView = (LinearLayout) findViewById(R.id.general_progressbar);
		m_progressView.setVisibility(View.VISIBLE);
		
		m_gridview = (GridView) findViewById(R.id.photo_grid);
		// Three columns across the screen: a width of 1080 pixels gives columns of 360.
		m_gridview.setColumnWidth((int)(getResources().getDisplayMetrics().widthPixels/3));

		Intent inkomm = getIntent();
		m_albumId = inkomm.getStringExtra(BasePhotoGridActivity.ALBUMID);
		m_providerId = inkomm.getIntExtra(BasePhotoGridActivity.PROVIDERID, -1);

		new LoadAlbumTask().execute();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
	}

	@Override
	protected void onDestroy()
	{
		Log.v(TAG, "onDestory");

		super.onDestroy();
	}

	public void onItemClick(AdapterView<?> _adapterView, View _v,  int _position, long _id)
	{
		if(_adapterView == m_gridview)
		{
			IntentConfig ic = IntentConfig.get();
			Intent i = ic.getIntentPhotoGallery(this, m_albumId, m_providerId, _position);

			// Set before startActivity so the list is in place when the gallery's onCreate reads
			// it.
			m_fotoListItemsTemp = m_fotoListItems; 

			startActivity(i);
		}
	}

	class LoadAlbumTask extends AsyncTask<Void, Void, List<ListItem>>
	{
		/**
		 * Missing ids stop the task here. After cancel(true), AsyncTask runs onCancelled instead
		 * of onPostExecute, and the activity closes.
		 */
		protected void onPreExecute()
		{
			m_progressView.setVisibility(View.VISIBLE);
			m_gridview.setVisibility(View.GONE);
			
			if(m_albumId == null || m_providerId < 0)
			{
				U.showShortToast(BasePhotoGridActivity.this, "Album konnte nicht geladen werden.");
		    	
				cancel(true);
				
				finish();
			}
		}

		@Override
		protected List<ListItem> doInBackground(Void... _p)
		{
			List<ListItem> liste = SG.getInstance().getPhotoList(m_albumId, m_providerId);
			
			return liste;
		}

		protected void onPostExecute(List<ListItem> _result)
		{			
			if(_result == null || _result.size() == 0)
			{
				U.showShortToast(BasePhotoGridActivity.this, "Album konnte nicht geladen werden.");

				cancel(true);
				
				finish();
			}
			else
			{
				m_fotoListItems = _result;
				
				m_progressView.setVisibility(View.GONE);
				m_gridview.setVisibility(View.VISIBLE);
				

				// Item clicks are wired only once data exists, so taps before that do nothing.
				m_photoGridAdpater = new PhotoGridAdapter(BasePhotoGridActivity.this, 3);

				m_gridview.setAdapter(m_photoGridAdpater);
				m_gridview.setOnItemClickListener(BasePhotoGridActivity.this);
			}
		}
	}

	public class PhotoGridAdapter extends BaseAdapter
	{
		private final String TAG = PhotoGridAdapter.class.getSimpleName();

		private int COLUMN_COUNT = 3;

		private final ImageLoader m_loader = new ImageLoader();

		private int m_imgSize = 0;

		private final int m_imgPadding = 0;

		private final Context m_ctx;

		/**
		 * A column count of zero or less falls back to 3. The cell size is screen width divided by
		 * columns, minus columns times padding; with padding 0 and 1080 pixels that is 360.
		 */
		public PhotoGridAdapter(Context _ctx, int _columnCount) {
			m_ctx = _ctx;
			COLUMN_COUNT = _columnCount;

			if(COLUMN_COUNT<=0){
				COLUMN_COUNT = 3;
			}

			m_imgSize = _ctx.getResources().getDisplayMetrics().widthPixels/COLUMN_COUNT - COLUMN_COUNT*m_imgPadding;
		}

		public int getCount()
		{
			// Guards against a null list by reporting no cells.
			return m_fotoListItems == null ? 0 : m_fotoListItems.size();
		}

		public PhotoListItemExtended getItem(int _position)
		{
			return (PhotoListItemExtended) m_fotoListItems.get(_position);    	
		}

		public long getItemId(int _position)
		{
			return 0;
		}

		/**
		 * Recycled cells keep their inflated layout and size; new ones are inflated from gi_image
		 * and fixed to m_imgSize squared. The spinner is shown for LOADING and hidden for OK, and
		 * other results leave it unchanged. The callback closes over this cell's spinner and
		 * image.
		 */
		public View getView(final int _position, final View _convertView, ViewGroup _parent)
		{			
			View view;
			final ProgressBar spinner;
			final ImageView image;

			if(_convertView == null)
			{
				final LayoutInflater mInflater = LayoutInflater.from(m_ctx);
				view = mInflater.inflate(R.layout.gi_image, null);

				spinner = (ProgressBar) view.findViewById(R.id.loading);
				image = (ImageView) view.findViewById(R.id.image);

				view.setLayoutParams(new GridView.LayoutParams(m_imgSize, m_imgSize));
				image.setScaleType(ImageView.ScaleType.CENTER_CROP);
				image.setPadding(0, 0, 0, 0);
				
			}
			else
			{
				view =  _convertView;

				image = (ImageView) view.findViewById(R.id.image);
				spinner = (ProgressBar) view.findViewById(R.id.loading);
			}

			try			
			{
				String url = getItem(_position).getBasicIconURL();

				ImageLoader.BindResult res = this.bindImageView(image, url, -1, new ImageLoader.Callback()
				{
					@Override
					public void onImageLoaded(ImageView imageView, String url)
					{
						spinner.setVisibility(View.GONE);

						Animation anim = AnimationUtils.loadAnimation(m_ctx, android.R.anim.fade_in);
						image.setAnimation(anim);
						anim.start();
					}

					@Override
					public void onImageError(ImageView imageView, String url, Throwable error)
					{
						spinner.setVisibility(View.GONE);

						imageView.setImageResource(android.R.drawable.ic_delete);
					}
				});

				if(res.equals(ImageLoader.BindResult.LOADING))
				{
					spinner.setVisibility(View.VISIBLE);
				}
				else if(res.equals(ImageLoader.BindResult.OK))
				{
					spinner.setVisibility(View.GONE);
				}
			}
			catch(RejectedExecutionException ree)
			{
				Log.e(TAG, "Unable to load images on view");
			}		
			
			return view;
		}

		/**
		 * Passes -1 as the bounds for every cell; subclasses may override this to bind
		 * differently.
		 */
		protected ImageLoader.BindResult bindImageView(ImageView _view, String _url, int _maxBounds, ImageLoader.Callback _callback) {
			return m_loader.bind(_view, _url, _maxBounds, _callback);
		}
	}
}
