/*
 * Row holder that adds a progress view to the base adapter's default holder.
 */
package com.zalledor.core.adapter;

import android.view.View;

class ViewHolderFloorBigPic extends BaseListAdapter.ViewHolderDefault
{
	protected View m_progress;
}
