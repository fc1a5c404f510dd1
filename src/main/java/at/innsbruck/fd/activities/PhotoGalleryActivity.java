/*
 * Gallery screen that logs its view for analytics and loads images through the app's shared
 * loader.
 */
package at.innsbruck.fd.activities;

import android.os.Bundle;
import android.widget.ImageView;

import at.innsbruck.fd.core.FDApp;

import com.google.analytics.tracking.android.EasyTracker;
import com.zalledor.tourism.activities.BasePhotoGalleryActivity;

public class PhotoGalleryActivity extends BasePhotoGalleryActivity {

    @Override
    protected void onCreate(final Bundle _savedInstanceState) {
        EasyTracker.getTracker().trackView("Haltestellen");
        super.onCreate(_savedInstanceState);
    }
    
	@Override
	protected void downloadImage(String _thumbnail, String _url,
				ImageView _imageView, int _defaultPic,
				ImageView.ScaleType _scaleType) {

		// The thumbnail argument is ignored; only the full URL is loaded, with -1 as the last
		// argument.
		final FDApp app = FDApp.getInstance();
		app.downloadImage(_url, _imageView, _defaultPic, _scaleType, -1);		
	}
}
