/*
 * Binds event-style list rows, extending BaseListAdapter but redeclaring its fields and overriding
 * each data method so they act on this class's own copies. getView follows the base flow: a
 * progress row at the position equal to the data size, a tagged ViewHolder for data rows, text
 * chosen by type code, and an image load with fade-in. It also fills two overlay texts on the
 * image. If a style was set through setAnimation, it slides each bound row in vertically.
 */
package com.zalledor.core.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalledor.core.R;
import com.zalledor.core.listitems.EventListItemExtended;
import com.zalledor.core.listitems.FloorListItemExtended;
import com.zalledor.core.listitems.PhotoAlbumListItemExtended;
import com.zalledor.core.listitems.TeamMemberListItemExtended;
import com.zalledor.imageloader.ImageLoader;
import com.melvitra.shared.listitems.ListItem;

import java.util.List;
import java.util.Vector;

public class EventListAdapter extends BaseListAdapter {

	private static final String 	TAG = EventListAdapter.class.getSimpleName();
	/**
	 * These declarations hide the base class fields of the same names; the methods of this class
	 * read these copies, while the base constructor fills the base ones.
	 */
	protected ImageLoader m_loader = new ImageLoader();
	protected boolean m_isCustomBackground = false;
	protected int m_firstBackgroundSelector = 0;
	protected int m_secondBackgroundSelector = 0;
	protected LayoutInflater m_inflater = null;
	protected List<ListItem> m_listData = new Vector<ListItem>();
	protected int m_defaulticonresid = -1;
	protected boolean showLoadingItem = false;
	/**
	 * NONE by default, so rows do not slide until setAnimation chooses UP or DOWN.
	 */
	private ListAnimation m_animationStyle = ListAnimation.NONE;
	private final Context m_ctx;
	
	public enum ListAnimation {
		UP, DOWN, NONE;
	}
	
	public EventListAdapter(Context _context, List<ListItem> _list, int _defaulticonresid) {
		// The base constructor fills the base class fields; the lines after it repeat that work
		// for this class's own fields, including replacing a null list with an empty Vector.
		super(_context, _list, _defaulticonresid);
  	m_ctx = _context;
  	m_inflater = LayoutInflater.from(_context);
  	if(_list!=null){
  		this.m_listData = _list;
  	}else{
  		m_listData = new Vector<ListItem>();
  	}
  	this.m_defaulticonresid = _defaulticonresid;
	}

	@Override
	public void setLoadingItem(boolean _showLoadingItem) {
		this.showLoadingItem = _showLoadingItem;
	}

	@Override
	public int getCount() {
		return this.showLoadingItem ? (this.m_listData.size() + 1) : this.m_listData.size();
	}

	@Override
	public void addItem(List<ListItem> _items) {
		this.m_listData.addAll(_items);
		this.notifyDataSetChanged();
	}

	@Override
	public ListItem getItem(final int _position) {
		return this.m_listData.get(_position);
	}

	@Override
	public long getItemId(final int _position) {
		return _position;
	}
	
	@Override
    public View getView(final int _position, View _convertView, final ViewGroup _parent) {
    	if(this.m_listData.size()==_position){
    		_convertView = this.m_inflater.inflate(R.layout.ac_progress, null);
    		return _convertView;
    	}
    	
        final ListItem regularItem
                = this.m_listData.get(_position);

        final EventListAdapter.ViewHolderDefault holder;

        // A recycled view without a holder tag, such as the progress row, is replaced by a fresh
        // li_event row.
        if ((_convertView == null) || (_convertView.getTag() == null)) {
            _convertView = this.m_inflater.inflate(R.layout.li_event, null);

            holder = new ViewHolderDefault();

            holder.m_image = (ImageView)_convertView.findViewById(R.id.li_event_image);
            holder.m_title = (TextView)_convertView.findViewById(R.id.li_event_basic_info);
            holder.m_subtitle = (TextView)_convertView.findViewById(R.id.li_event_extended_info);
            holder.m_img_txt_1 = (TextView)_convertView.findViewById(R.id.li_event_img_txt_1);
            holder.m_img_txt_2 = (TextView)_convertView.findViewById(R.id.li_event_img_txt_2);

            _convertView.setTag(holder);

        } else {
        	holder = (EventListAdapter.ViewHolderDefault) _convertView.getTag();
        }
        
        if (regularItem == null) {
        	return _convertView;
        }
        else {
        	
            final StringBuffer title = new StringBuffer(""),
                    subtitle = new StringBuffer("");

            FloorListItemExtended flo;
            TeamMemberListItemExtended tm; 
            
            // The overlay texts are reset on every bind, so a reused row does not keep an event's
            // label or hidden second text.
            holder.m_img_txt_1.setText("");
            holder.m_img_txt_2.setVisibility(View.VISIBLE);
            switch (regularItem.getType()) {
                case 100:
                	// EVENT
                    title.append(regularItem.getBasicInfo());
                    subtitle.append(regularItem.getExtendedInfo());
                    // Events put the subscriber count, e.g. "12 Teilnehmer", on the image overlay
                    // and hide the second overlay text, while the subtitle holds only the extended
                    // info.
                    holder.m_img_txt_1.setText((((EventListItemExtended)regularItem).getSubscriberCount() + " " + "Teilnehmer"));
                    holder.m_img_txt_2.setVisibility(View.GONE);
                    break;
                case 1200:
                	// ALBUM
                	Log.d(TAG, "getView() album - pos: " + _position);
                	Log.d(TAG, "getView() album - url: " + regularItem.getBasicIconURL());
                	title.append(regularItem.getBasicInfo());
                	// Example: an album with 8 pictures gets the subtitle "8 Fotos", a newline,
                	// then its extended info.
                	subtitle.append(String.valueOf(((PhotoAlbumListItemExtended)regularItem).getPicturesCount())).append(" Fotos\n");
                	subtitle.append(regularItem.getExtendedInfo());
                	break;
                // Type 1500 sets only the title and leaves the subtitle empty.
                case 1500:
                    title.append(regularItem.getBasicInfo());
                    break;
                case 4500:
                	// FLOOR 
                	Log.w("BaseListAdapter", "Use FloorListAdapter instead!");
                    flo = (FloorListItemExtended)regularItem;
                	title.append(flo.getBasicInfo());
                    title.append(" (");
                    title.append(flo.getFloorPicturesCount());
                    title.append(" Fotos)");
                    subtitle.append(flo.getExtendedInfo());
                	break;
                case 5000:
                	// TEAMMEMBER
                	Log.w("BaseListAdapter", "Use TeamMemberListAdapter instead!");
                	tm = (TeamMemberListItemExtended)regularItem;
                	title.append(tm.getName());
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

            // A null URL skips binding and clears the image; failures show ic_loading.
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
                        view.setImageResource(R.drawable.ic_loading);
                    }
                });
            }else{
                holder.m_image.setImageDrawable(null);
            }
            
            // UP starts the row 50 pixels above its place and DOWN starts it 120 pixels below,
            // each sliding to 0 over 500 ms. clearAnimation first stops any slide still running on
            // a reused row.
            if(this.m_animationStyle.equals(ListAnimation.UP)){
                final TranslateAnimation translateAnim = new TranslateAnimation(
                	    0, 0, -50, 0 );
                _convertView.clearAnimation();
                translateAnim.setDuration( 500 );
                // Keeps the starting offset applied before the animation begins, so the row does
                // not flash at its final place first.
                translateAnim.setFillBefore(true); 
                _convertView.startAnimation( translateAnim );
            }else if(this.m_animationStyle.equals(ListAnimation.DOWN)){
                final TranslateAnimation translateAnim = new TranslateAnimation(
                	    0, 0, 120, 0 );
                _convertView.clearAnimation();
                translateAnim.setDuration( 500 );
                translateAnim.setFillBefore(true); 
                _convertView.startAnimation(translateAnim);
            }
            
            return _convertView;
        }
    }
	
	/**
	 * Affects rows bound after the call; no refresh is requested here.
	 */
	public final void setAnimation(ListAnimation _style){
		this.m_animationStyle = _style;
	}

    /**
     * Extends the base holder idea with two text views drawn over the image.
     */
    protected static class ViewHolderDefault {
        public View root;
        public ImageView m_image;
        public TextView m_title, m_subtitle;
        public TextView m_img_txt_1, m_img_txt_2;
    }

}
