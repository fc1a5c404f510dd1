/*
 * Shows each floor entry as a row with a large picture. getView casts the item at the position to
 * FloorListItemExtended, reuses a tagged holder, binds the item's image URL through the loader and
 * sets the title and subtitle. A progress view inside the row shows while the bind reports LOADING
 * and is hidden once the image loads or the bind reports OK.
 */
package com.zalledor.core.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalledor.core.R;
import com.zalledor.core.listitems.FloorListItemExtended;
import com.zalledor.imageloader.ImageLoader;
import com.melvitra.shared.listitems.ListItem;

import java.util.List;

public class FloorListBigPicAdapter extends BaseListAdapter {
	
	/**
	 * Kept for loading the fade-in animation inside the image callbacks.
	 */
	private final Context _context;
	
	public FloorListBigPicAdapter(Context _context, List<ListItem> _list, int _defaulticonresid) {
		super(_context, _list, _defaulticonresid);
		this._context = _context;
	}

	/**
	 * Hides the base class's m_loader; getView below binds through this instance.
	 */
	protected ImageLoader m_loader = new ImageLoader();
	
    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        // There is no progress-row branch, so the position must be below the data size and every
        // element must be a FloorListItemExtended.
        final FloorListItemExtended item = (FloorListItemExtended)m_listData.get(position);

        final ViewHolderFloorBigPic holder;
        // Only a null view triggers inflation; any reused view is expected to carry a
        // ViewHolderFloorBigPic tag.
        if ( convertView == null ){
            convertView = m_inflater.inflate(R.layout.li_floor_big_pic, null);

            holder = new ViewHolderFloorBigPic();
            holder.m_image = (ImageView)convertView.findViewById(R.id.li_floor_image);
            holder.m_title = (TextView) convertView.findViewById( R.id.li_floor_basic_info );
            holder.m_subtitle = (TextView)convertView.findViewById(R.id.li_floor_extended_info);
            holder.m_progress = convertView.findViewById(R.id.loading);
            
            convertView.setTag(holder);

        } else {
        	holder = (ViewHolderFloorBigPic)convertView.getTag();
        }
        
        // With a null image URL nothing is bound, and the row keeps the image and progress state
        // of the reused view.
        if( item.getImageUrl() != null ) {
            final ViewHolderFloorBigPic pic = holder;
            ImageLoader.BindResult result = 
            m_loader.bind(holder.m_image, item.getImageUrl(), -1, new ImageLoader.Callback() {
                @Override
                public void onImageLoaded(ImageView view, String url) {
                	pic.m_progress.setVisibility( View.GONE );
                    Animation anim = AnimationUtils.loadAnimation(_context, android.R.anim.fade_in);
                    view.setAnimation(anim);
                    anim.start();
                }
                @Override
                public void onImageError(ImageView view, String url, Throwable error) {
                	// A failed load shows ic_loading but leaves the progress view's visibility
                	// unchanged.
                	view.setImageResource(R.drawable.ic_loading);
                }
            });
            
            // LOADING shows the progress view until the success callback hides it; OK hides it at
            // once because the image was already set.
            if( result.equals( ImageLoader.BindResult.LOADING ) ) {
                holder.m_progress.setVisibility( View.VISIBLE );
            } else if( result.equals( ImageLoader.BindResult.OK ) )holder.m_progress.setVisibility( View.GONE );
        }
        
        holder.m_title.setText( item.getBasicInfo() );
        holder.m_subtitle.setText(item.getExtendedInfo());
        return convertView;
    }

}
