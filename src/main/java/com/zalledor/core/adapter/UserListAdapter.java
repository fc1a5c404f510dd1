/*
 * Binds a list of UserListItemExtended entries to rows inflated from li_useritem, and keeps each
 * row's child views in a ViewHolderUser stored as the row's tag. setData swaps the backing list
 * and refreshes the list view. getView then fills each row with text, an icon loaded through the
 * inherited loader, and either a status icon or a community icon.
 */
package com.zalledor.core.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalledor.core.R;
import com.zalledor.core.listitems.UserListItemExtended;
import com.zalledor.imageloader.ImageLoader;
import com.melvitra.shared.listitems.ListItem;

import java.util.List;
import java.util.Vector;

public class UserListAdapter extends BaseListAdapter {

	/**
	 * Used only to load the fade-in animations in getView.
	 */
	private final Context _context;
	public UserListAdapter(Context context, List<ListItem> listData) 
	{
		super(context, listData, 0);
		_context = context;
	}
	
	public void setData(List<ListItem> listData)
	{
		// A null list becomes an empty Vector, so m_listData is never null after this call.
		if(listData != null)
			m_listData = listData;
		else
			m_listData = new Vector<ListItem>();
		
		this.notifyDataSetChanged();
	}

	/**
	 * @see android.widget.ListAdapter#getView(int, android.view.View, android.view.ViewGroup)
	 */
	public View getView(int position, View convertView, ViewGroup parent) 
	{

		ViewHolderUser holder;
		// The cast requires every element to be a UserListItemExtended; any other ListItem subtype
		// throws ClassCastException here.
		UserListItemExtended item = (UserListItemExtended) m_listData.get(position);

		// A new row is inflated and its child views are looked up once. Recycled rows reuse the
		// holder from their tag and skip the findViewById calls.
		if (convertView == null) 
		{
			convertView = m_inflater.inflate(R.layout.li_useritem, null);
			holder = new ViewHolderUser();
			holder.root = (RelativeLayout) convertView.findViewById(R.id.li_user_root);
			
			holder.m_image = (ImageView) convertView.findViewById(R.id.li_user_image);
			holder.communityIcon = (ImageView) convertView.findViewById(R.id.li_user_community_image);
			holder.onlineStatusImage = (ImageView) convertView.findViewById(R.id.li_user_online_image);
			holder.genderImage = (ImageView) convertView.findViewById(R.id.li_user_gender_image);
			holder.m_title = (TextView) convertView.findViewById(R.id.li_user_basic_info);
			holder.m_subtitle = (TextView) convertView.findViewById(R.id.li_user_extended_info);
			holder.extendedInfo2 = (TextView) convertView.findViewById(R.id.li_user_extended_info2);
			
			convertView.setTag(holder);
		} 
		else 
		{
			holder = (ViewHolderUser) convertView.getTag();
		}

		// Only items with an icon URL start a load. On success the callback fades the image in; on
		// error it shows ic_loading.
		if(item.getBasicIconURL() != null)
			m_loader.bind(holder.m_image, item.getBasicIconURL(), -1, new ImageLoader.Callback()
			{
				public void onImageLoaded(ImageView image, String url)
				{
					Animation anim = AnimationUtils.loadAnimation( _context, android.R.anim.fade_in );
					image.setAnimation( anim );
					anim.start();
				}

				public void onImageError(ImageView imageView, String imageUrl, Throwable error)
				{
					imageView.setImageResource(R.drawable.ic_loading);
				}
			});

		holder.m_title.setText(item.getBasicInfo());
		// getExtendedInfo must not return null, because length() is called on it. An empty string
		// hides the subtitle with GONE, so the row collapses.
		if(item.getExtendedInfo().length() > 0)
		{
			holder.m_subtitle.setVisibility(View.VISIBLE);
		}
		else
		{
			holder.m_subtitle.setVisibility(View.GONE);
		}
		
		holder.m_subtitle.setText(item.getExtendedInfo());
		holder.extendedInfo2.setVisibility(View.GONE);

		// Values 1, 2 and 3 each select their own drawable. Any other value, such as 0 or -1,
		// shows the offline icon.
		switch(item.getOnlineStatus()) {
			case 1:
				holder.onlineStatusImage.setImageResource(R.drawable.status_online_new);
				break;
			case 2:
				holder.onlineStatusImage.setImageResource(R.drawable.status_flirt);
				break;
			case 3:
				holder.onlineStatusImage.setImageResource(R.drawable.status_occupied);
				break;
			default:
				holder.onlineStatusImage.setImageResource(R.drawable.status_offline_new);
				break;
		}
		
		// community 5 is shown with the facebook icon instead of the online status
		if(item.getCommunityId() == 5)
		{
			holder.communityIcon.setImageResource(R.drawable.partner_ic_facebook);
			holder.communityIcon.setVisibility(View.VISIBLE);
			// INVISIBLE keeps the status icon's space in the layout while the community icon is
			// shown in its place.
			holder.onlineStatusImage.setVisibility(View.INVISIBLE);
		}
		else
		{
			// Both branches set the visibility of both icons, because a recycled row may still
			// carry the other branch's state.
			holder.communityIcon.setVisibility(View.GONE);
			holder.onlineStatusImage.setVisibility(View.VISIBLE);
			Animation anim = AnimationUtils.loadAnimation( _context, android.R.anim.fade_in );
			holder.onlineStatusImage.setAnimation( anim );
		}

		return convertView;
	}

	/**
	 * Adds the icon views and the second info line of li_useritem to the base holder's image and
	 * text fields.
	 */
	private static class ViewHolderUser extends ViewHolderDefault
	{
		ImageView communityIcon;
		ImageView onlineStatusImage;
		ImageView genderImage;
		TextView extendedInfo2;
	}
}
