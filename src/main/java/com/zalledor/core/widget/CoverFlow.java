/*
 * Because static transformations are enabled, Gallery asks getChildStaticTransformation for each
 * child when drawing. The child's distance from the centre, as a fraction of half the width, sets
 * both its scale and its alpha.
 */
package com.zalledor.core.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.Gallery;

/**
 * A gallery whose items shrink and fade with their distance from its centre, so the selected one
 * stands in front.
 */
@SuppressWarnings("deprecation")
public class CoverFlow extends Gallery {

	/**
	 * The scale reached at distance 1, that is, at the gallery's edge or beyond it.
	 */
	private static final float MIN_SCALE = 0.6f;

	public CoverFlow(Context _ctx, AttributeSet _attrs) {
		super(_ctx, _attrs);
		// Without this call, Gallery never calls getChildStaticTransformation.
		setStaticTransformationsEnabled(true);
	}

	@Override
	protected boolean getChildStaticTransformation(View _child, Transformation _t) {
		final float centre = getWidth() / 2f;
		final float childCentre = _child.getLeft() + _child.getWidth() / 2f;
		// Example: width 400, so the centre is 200; a child centred at 300 has distance 0.5, scale
		// 0.8 and alpha 0.75. A zero width before layout gives distance 0 instead of dividing by
		// zero.
		final float distance = centre == 0 ? 0 : Math.min(1f, Math.abs(centre - childCentre) / centre);
		final float scale = 1f - (1f - MIN_SCALE) * distance;
		// clear drops any matrix or alpha left from an earlier frame.
		_t.clear();
		_t.setTransformationType(Transformation.TYPE_BOTH);
		_t.setAlpha(1f - 0.5f * distance);
		final Matrix matrix = _t.getMatrix();
		matrix.setScale(scale, scale, _child.getWidth() / 2f, _child.getHeight() / 2f);
		// Returning true makes the gallery apply this transformation.
		return true;
	}
}
