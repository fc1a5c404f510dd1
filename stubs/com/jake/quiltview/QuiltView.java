// Small working replacement for the QuiltView library (not served): lays its patch views out in
// rows of at most the set count, each view padded by the set padding, the rows sharing the width.
package com.jake.quiltview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.List;

public class QuiltView extends ScrollView {

	private static int s_maxHorizontalItems = 3;

	private final LinearLayout m_rows;
	private int m_childPadding = 0;

	public QuiltView(Context _ctx, AttributeSet _attrs) {
		super(_ctx, _attrs);
		m_rows = new LinearLayout(_ctx);
		m_rows.setOrientation(LinearLayout.VERTICAL);
		addView(m_rows, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	public static void setMaxHorizontalItems(int _count) {
		s_maxHorizontalItems = Math.max(1, _count);
	}

	public void setChildPadding(int _padding) {
		m_childPadding = _padding;
	}

	public void clear() {
		m_rows.removeAllViews();
	}

	public void addPatchImages(List<View> _views) {
		LinearLayout row = null;
		for (View view : _views) {
			if (row == null || row.getChildCount() == s_maxHorizontalItems) {
				row = new LinearLayout(getContext());
				row.setOrientation(LinearLayout.HORIZONTAL);
				m_rows.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
			}
			if (view.getParent() instanceof ViewGroup) {
				((ViewGroup) view.getParent()).removeView(view);
			}
			view.setPadding(m_childPadding, m_childPadding, m_childPadding, m_childPadding);
			row.addView(view, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
		}
	}
}
