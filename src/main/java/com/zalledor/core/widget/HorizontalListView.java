/*
 * m_offset is the only scroll state. scrollTo clamps it and requests a layout. onLayout then
 * throws away all child views and asks the adapter for a fresh view for every item, with no view
 * reuse. It lays them side by side starting at minus the offset, so off-screen items exist as
 * children too. Drags call scrollTo, taps become item clicks, and an adapter data change triggers
 * a relayout through the observer.
 */
package com.zalledor.core.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * A list that lays its adapter's views out in a row and scrolls sideways, by touch or by
 * {@link #scrollTo(int)}; a tap on a view is an item click.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

	private ListAdapter m_adapter;
	/**
	 * Pixels scrolled from the left, between 0 and the row's length minus the view's width.
	 */
	private int m_offset = 0;
	private final GestureDetector m_gestures;
	private final DataSetObserver m_observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			requestLayout();
		}

		@Override
		public void onInvalidated() {
			requestLayout();
		}
	};

	public HorizontalListView(Context _ctx, AttributeSet _attrs) {
		super(_ctx, _attrs);
		m_gestures = new GestureDetector(_ctx, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent _e) {
				// Claiming the down event lets onTouchEvent return true, so the view keeps
				// receiving the gesture's later scroll and tap events.
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent _e1, MotionEvent _e2, float _dx, float _dy) {
				// The scroll distance is positive when the finger moves left, so the offset grows
				// and the row moves left.
				scrollTo(m_offset + (int) _dx);
				return true;
			}

			@Override
			public boolean onSingleTapUp(MotionEvent _e) {
				// Every adapter item is a child, added in order from 0, so the child index equals
				// the adapter position.
				for (int i = 0; i < getChildCount(); i++) {
					View child = getChildAt(i);
					if (_e.getX() >= child.getLeft() && _e.getX() < child.getRight()) {
						performItemClick(child, i, m_adapter.getItemId(i));
						return true;
					}
				}
				return false;
			}
		});
	}

	@Override
	public ListAdapter getAdapter() {
		return m_adapter;
	}

	@Override
	public void setAdapter(ListAdapter _adapter) {
		if (m_adapter != null) {
			m_adapter.unregisterDataSetObserver(m_observer);
		}
		m_adapter = _adapter;
		// A new adapter starts again at the left end.
		m_offset = 0;
		if (m_adapter != null) {
			m_adapter.registerDataSetObserver(m_observer);
		}
		requestLayout();
	}

	@Override
	public View getSelectedView() {
		return null;
	}

	@Override
	public void setSelection(int _position) {
		int x = 0;
		// Sums the widths of the children before _position; a position past the last child stops
		// at the full sum, which scrollTo then clamps.
		for (int i = 0; i < _position && i < getChildCount(); i++) {
			x += getChildAt(i).getWidth();
		}
		scrollTo(x);
	}

	/** Scrolls the row so that it starts _x pixels in, within its length. */
	public void scrollTo(int _x) {
		int length = 0;
		for (int i = 0; i < getChildCount(); i++) {
			length += getChildAt(i).getMeasuredWidth();
		}
		// Example: three children of width 150 in a 300-wide view give a maximum of 150, so 200
		// becomes 150 and -20 becomes 0. Before the first layout there are no children, so any
		// value becomes 0.
		m_offset = Math.max(0, Math.min(_x, Math.max(0, length - getWidth())));
		requestLayout();
	}

	@Override
	public boolean onTouchEvent(MotionEvent _event) {
		// The gesture detector gets the event first; super handles it only when the detector does
		// not.
		return m_gestures.onTouchEvent(_event) || super.onTouchEvent(_event);
	}

	@Override
	protected void onLayout(boolean _changed, int _left, int _top, int _right, int _bottom) {
		super.onLayout(_changed, _left, _top, _right, _bottom);
		// Every layout rebuilds the row from the adapter, and getView receives no view to reuse.
		removeAllViewsInLayout();
		if (m_adapter == null) {
			return;
		}
		int height = _bottom - _top;
		int x = -m_offset;
		for (int i = 0; i < m_adapter.getCount(); i++) {
			View child = m_adapter.getView(i, null, this);
			LayoutParams params = child.getLayoutParams();
			if (params == null) {
				params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
			}
			addViewInLayout(child, -1, params, true);
			// Each child is at most as wide as this view and exactly as tall.
			child.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.AT_MOST),
					MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
			child.layout(x, 0, x + child.getMeasuredWidth(), height);
			x += child.getMeasuredWidth();
		}
	}
}
