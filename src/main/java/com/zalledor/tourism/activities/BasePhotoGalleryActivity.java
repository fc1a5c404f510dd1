package com.zalledor.tourism.activities;

import android.widget.ImageView;

import com.zalledor.core.ads.AdsPool;
import com.zalledor.tourism.connector.TourismApp;

/**
 * The photo gallery of a tourism app: photos come through the app's image loader, and it shows
 * no ads.
 */
public class BasePhotoGalleryActivity extends com.zalledor.core.activities.BasePhotoGalleryActivity {

	@Override
	protected void downloadImage(final String _thumbnail, final String _url, final ImageView _imageView,
			final int _defaultPic, final ImageView.ScaleType _scaleType) {
		TourismApp.getInstance().downloadImage(_url, _imageView, _defaultPic);
	}

	@Override
	protected AdsPool.AdImage requestAd() {
		return null;
	}
}
