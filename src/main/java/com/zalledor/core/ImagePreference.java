package com.zalledor.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * A preference that shows an image beside its title, e.g. the profile picture.
 */
public class ImagePreference extends Preference {

	private ImageView m_image = null;
	private Bitmap m_bitmap = null;

	public ImagePreference(final Context _ctx, final AttributeSet _attrs) {
		super(_ctx, _attrs);
		setWidgetLayoutResource(R.layout.pref_image);
	}

	@Override
	protected void onBindView(final View _view) {
		super.onBindView(_view);
		m_image = (ImageView) _view.findViewById(R.id.pref_image);
		if (m_bitmap != null) {
			m_image.setImageBitmap(m_bitmap);
		}
	}

	/** The image's view, or null before the preference is shown. */
	public ImageView getImageView() {
		return m_image;
	}

	public void setImage(final Bitmap _bitmap) {
		m_bitmap = _bitmap;
		if (m_image != null) {
			m_image.setImageBitmap(_bitmap);
		}
	}
}
