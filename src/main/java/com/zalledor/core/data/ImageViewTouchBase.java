package com.zalledor.core.data;

import android.content.Context;
import android.graphics.Matrix;
import android.widget.ImageView;

/**
 * An image view that can be zoomed: a scale about its centre or about a given point.
 */
public class ImageViewTouchBase extends ImageView {

	public ImageViewTouchBase(final Context _ctx) {
		super(_ctx);
	}

	public void setScale(final float _scale) {
		setScale(_scale, getWidth() / 2f, getHeight() / 2f);
	}

	/** Scales the image as it fits the view by _scale about the point (_x, _y). */
	public void setScale(final float _scale, final float _x, final float _y) {
		if (getDrawable() == null) {
			return;
		}
		final Matrix matrix = new Matrix();
		final float fit = Math.min((float) getWidth() / Math.max(1, getDrawable().getIntrinsicWidth()),
				(float) getHeight() / Math.max(1, getDrawable().getIntrinsicHeight()));
		matrix.setScale(fit, fit);
		matrix.postTranslate((getWidth() - getDrawable().getIntrinsicWidth() * fit) / 2f,
				(getHeight() - getDrawable().getIntrinsicHeight() * fit) / 2f);
		matrix.postScale(_scale, _scale, _x, _y);
		setScaleType(ScaleType.MATRIX);
		setImageMatrix(matrix);
		invalidate();
	}
}
