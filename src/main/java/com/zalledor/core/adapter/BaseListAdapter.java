/*
 * Binds a list of ListItem objects to list rows, and can add one extra progress row after the
 * data. getCount adds that slot when the loading flag is set, and getView answers the position
 * equal to the data size with the progress layout instead of a data row. Data rows reuse a
 * ViewHolder stored as the view's tag. They fill the title and subtitle from the item's type code
 * and start an asynchronous image load whose callbacks fade the image in or show a placeholder.
 * addItem appends to the shared list and asks attached views to refresh.
 */
package com.zalledor.core.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalledor.core.R;
import com.zalledor.core.connector.SG;
import com.zalledor.core.listitems.EventListItemExtended;
import com.zalledor.core.listitems.FloorListItemExtended;
import com.zalledor.core.listitems.PhotoAlbumListItemExtended;
import com.zalledor.core.listitems.TeamMemberListItemExtended;
import com.zalledor.imageloader.ImageLoader;
import com.melvitra.shared.listitems.ListItem;

import java.util.List;
import java.util.Vector;

/**
 * Adapter to bind {@link ListItem}s to views.
 */
public class BaseListAdapter extends BaseAdapter {
	
	private static final String TAG = BaseListAdapter.class.getSimpleName();
	
	/**
	 * Kept so the image-load callbacks can still load the fade-in animation after getView has
	 * returned.
	 */
	private final Context m_ctx;

    protected ImageLoader m_loader = new ImageLoader();
    /**
     * Set by setAlternatingBackground together with the two selector ids below; getView in this
     * class does not read them.
     */
    protected boolean m_isCustomBackground = false;
    protected int m_firstBackgroundSelector = 0;
    protected int m_secondBackgroundSelector = 0;
    protected LayoutInflater m_inflater = null;

    /**
     * The constructor stores the caller's list by reference, so items the caller adds through that
     * list appear on the next refresh.
     */
    protected List<ListItem> m_listData = new Vector<ListItem>();
    /**
     * Stored by the constructor only; nothing in this class reads it afterwards.
     */
    protected int m_defaulticonresid = -1;
    
    /**
     * When true, getCount reports one more position than there are items, and that last position
     * becomes the progress row.
     */
    protected boolean showLoadingItem = false;
    
    public BaseListAdapter(Context _context, List<ListItem> _list, int _defaulticonresid){  // Default-Icon to show when no image can be loaded
    	Log.w(TAG, "[BaseListAdapter] get rid of me if you see me!");
    	m_ctx = _context;
    	m_inflater = LayoutInflater.from(_context);
    	// A null list is replaced by an empty Vector, so getCount and getView never dereference
    	// null.
    	if(_list!=null){
    		this.m_listData = _list;
    	}else{
    		m_listData = new Vector<ListItem>();
    	}
    	this.m_defaulticonresid = _defaulticonresid;
    }
    
    /**
     * Does not call notifyDataSetChanged, so the caller must trigger a refresh before the extra
     * row appears or disappears.
     */
    public void setLoadingItem(boolean _showLoadingItem){
    	this.showLoadingItem = _showLoadingItem;
    }
    
	/**
	 * Only records the two selector ids and switches the custom-background flag on.
	 */
	public final void setAlternatingBackground(
            final Resources _resources,
			final int _firstBackgroundSelector,
            final int _secondBackgroundSelector
    ) throws Resources.NotFoundException {
    	m_firstBackgroundSelector = _firstBackgroundSelector;
    	m_secondBackgroundSelector = _secondBackgroundSelector;
    	m_isCustomBackground = true;
    }

	@Override
	public int getCount() {
		// Example: with 10 items and the flag set this returns 11, and getView serves position 10
		// as the progress row.
		return this.showLoadingItem ? (this.m_listData.size() + 1) : this.m_listData.size();
	}
	
	/**
	 * The argument must be non-null; its items are appended in order, duplicates included, and
	 * then bound views are told to rebind.
	 */
	public void addItem(List<ListItem> _items){
		this.m_listData.addAll(_items);
		this.notifyDataSetChanged();
	}
	

	@Override
	public ListItem getItem(final int _position) {
		// Valid only for positions below the data size; the progress-row position has no backing
		// item.
		return this.m_listData.get(_position);
	}

	@Override
	public long getItemId(final int _position) {
		// The position doubles as the id, so an item's id changes whenever items are inserted
		// before it.
		return _position;
	}
	
    public View getView(final int _position, View _convertView, final ViewGroup _parent) {
    	// The progress row is inflated fresh on every call and carries no tag, so when it is later
    	// handed back as convertView the branch below inflates a new row instead.
    	if(this.m_listData.size()==_position){
    		_convertView = this.m_inflater.inflate(R.layout.ac_progress, null);
    		return _convertView;
    	}
    	
        final ListItem regularItem
                = this.m_listData.get(_position);

        final BaseListAdapter.ViewHolderDefault holder;

        // A recycled view without a holder tag, such as the progress row, cannot be reused and is
        // replaced by a freshly inflated li_default row.
        if ((_convertView == null) || (_convertView.getTag() == null)) {
            _convertView = this.m_inflater.inflate(R.layout.li_default, null);

            holder = new ViewHolderDefault();

            holder.root = (RelativeLayout)_convertView.findViewById(R.id.li_def_root);
            holder.m_image = (ImageView)_convertView.findViewById(R.id.li_def_image);
            holder.m_title = (TextView)_convertView.findViewById(R.id.li_def_basic_info);
            holder.m_subtitle = (TextView)_convertView.findViewById(R.id.li_def_extended_info);

            _convertView.setTag(holder);

        } else {
        	holder = (BaseListAdapter.ViewHolderDefault) _convertView.getTag();
        }
        
        // A null entry returns the row as it was, keeping whatever text and image the reused view
        // already showed.
        if (regularItem == null) {
        	return _convertView;
        }
        else {
        	
            final StringBuffer title = new StringBuffer(""),
                    subtitle = new StringBuffer("");
            FloorListItemExtended flo;
            TeamMemberListItemExtended tm; 
            
            // Each case casts the item to the subclass that matches its type code, so an item
            // whose class does not fit its code throws ClassCastException. Example: type 100 with
            // 5 subscribers and extended info "Sat" yields the subtitle "5 Teilnehmer", a newline,
            // then "Sat".
            switch (regularItem.getType()) {
                case 100:
                	// EVENT
                    title.append(regularItem.getBasicInfo());
                    subtitle.append(((EventListItemExtended)regularItem).getSubscriberCount() + " " + "Teilnehmer\n");
                    subtitle.append(regularItem.getExtendedInfo());
                    break;
                case 1200:
                	// ALBUM        	
                	title.append(regularItem.getBasicInfo());
                	subtitle.append(String.valueOf(((PhotoAlbumListItemExtended)regularItem).getPicturesCount())).append(" Fotos\n");
                	subtitle.append(regularItem.getExtendedInfo());
                	break;
                // Type 1500 sets only the title, so the subtitle stays empty.
                case 1500:
                    title.append(regularItem.getBasicInfo());
                    break;
                case 4500:
                	// FLOOR 
                	Log.w(TAG, "Use FloorListAdapter instead!");
                    // The title gets the picture count in brackets, e.g. "Hall (12 Fotos)", and
                    // the subtitle only the extended info.
                    flo = (FloorListItemExtended)regularItem;
                	title.append(flo.getBasicInfo());
                    title.append(" (");
                    title.append(flo.getFloorPicturesCount());
                    title.append(" Fotos)");
                    subtitle.append(flo.getExtendedInfo());
                	break;
                case 5000:
                	// TEAMMEMBER
                	Log.w(TAG, "Use TeamMemberListAdapter instead!");
                	tm = (TeamMemberListItemExtended)regularItem;
                	title.append(tm.getName());
                	// The rating is followed by the label, e.g. "4 Bewertungen".
                	subtitle.append(tm.getRating());
                	subtitle.append(" Bewertungen");
                	break;
                default:
                    title.append(regularItem.getBasicInfo());
                    subtitle.append(regularItem.getExtendedInfo());
                    break;
            }

            holder.m_title.setText(title);
            holder.m_subtitle.setText(subtitle);

            SG.getInstance().downloadImage(regularItem.getBasicIconURL(), holder.m_image);
            
            // With a null URL the loader bind is skipped.
            if(regularItem.getBasicIconURL()!=null){
                m_loader.bind(holder.m_image, regularItem.getBasicIconURL(), -1, new ImageLoader.Callback() {
                    @Override
                    public void onImageLoaded(ImageView view, String url) {
                        Animation anim = AnimationUtils.loadAnimation(m_ctx, android.R.anim.fade_in);
                        view.setAnimation(anim);
                        anim.start();
                    }
                    @Override
                    public void onImageError(ImageView view, String url, Throwable error) {
                        // A failed load replaces the image with the ic_loading drawable.
                        view.setImageResource(R.drawable.ic_loading);
                    }
                });
            }
            
            return _convertView;
        }
    }

    /**
     * Caches the row's child views so findViewById runs once per inflated row rather than on every
     * bind.
     */
    protected static class ViewHolderDefault {
        public RelativeLayout root;
        public ImageView m_image;
        public TextView m_title, m_subtitle;
    }

}
