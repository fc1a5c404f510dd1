package com.zalledor.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

/**
 * A gallery that a fling moves by one item only, however fast it is.
 */
@SuppressWarnings("deprecation")
public class NoFlingGallery extends Gallery {

	public NoFlingGallery(Context _ctx, AttributeSet _attrs) {
		super(_ctx, _attrs);
	}

	@Override
	public boolean onFling(MotionEvent _e1, MotionEvent _e2, float _velocityX, float _velocityY) {
		final boolean toNext = _e1 != null && _e2 != null && _e2.getX() < _e1.getX();
		onKeyDown(toNext ? KeyEvent.KEYCODE_DPAD_RIGHT : KeyEvent.KEYCODE_DPAD_LEFT, null);
		return true;
	}
}
