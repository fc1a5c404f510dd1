package com.zalledor.core.adapter.pagetransformer;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Pages leaving to the left slide away; a page leaving to the right fades and shrinks in place,
 * as if it lay deeper than the next one.
 */
public class DepthPageTransformer implements ViewPager.PageTransformer {

	private static final float MIN_SCALE = 0.75f;

	@Override
	public void transformPage(View _page, float _position) {
		if (_position < -1 || _position > 1) {
			_page.setAlpha(0f);
		} else if (_position <= 0) {
			_page.setAlpha(1f);
			_page.setTranslationX(0f);
			_page.setScaleX(1f);
			_page.setScaleY(1f);
		} else {
			_page.setAlpha(1f - _position);
			_page.setTranslationX(_page.getWidth() * -_position);
			float scale = MIN_SCALE + (1f - MIN_SCALE) * (1f - _position);
			_page.setScaleX(scale);
			_page.setScaleY(scale);
		}
	}
}
