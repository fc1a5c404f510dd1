/*
 * Shows each user's icon in an adapter-backed view, with a per-cell progress view while the image
 * loads. It also keeps one selected position and a flag that repeated selection toggles. getView
 * reuses a tagged ViewHolder and binds the icon through the loader. It then sets the progress view
 * from the bind result at once, and the callbacks hide the progress view when loading finishes.
 * setSelectedItem and isSelected only record and report the selection state; getView does not read
 * it.
 */
package com.zalledor.core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zalledor.core.R;
import com.zalledor.core.listitems.UserListItemExtended;
import com.zalledor.imageloader.ImageLoader;
import com.melvitra.shared.listitems.ListItem;

import java.util.List;

public class DashboardUserImageListAdapter extends BaseAdapter {
    private final Context m_ctx;
    private final LayoutInflater m_inflater;
    private final List<ListItem> m_users;
    /**
     * Filled through getImageLoader, which a subclass may override to supply its own loader.
     */
    protected ImageLoader m_loader=null;
    /**
     * Starts at 0 with the flag off, so selecting position 0 first simply turns the flag on.
     */
    private int m_selection;
    private boolean m_selectionEnabled = false;
    
    public DashboardUserImageListAdapter( final Context _ctx, final List<ListItem> _categories ) {
        m_ctx = _ctx;
        m_inflater = LayoutInflater.from( m_ctx );
        m_users = _categories;
        m_loader = getImageLoader();
    }
    
    protected ImageLoader getImageLoader() {
      return new ImageLoader();
    }
    
    @Override 
    public int getCount() {
        return m_users==null?0:m_users.size();
    }

    @Override
    public UserListItemExtended getItem( int position ) {
        // Every element must be a UserListItemExtended, or this cast throws.
        return (UserListItemExtended)m_users.get( position );
    }

    @Override
    public long getItemId( int position ) {
        // Every row reports the same id, 0.
        return 0;

    }

    /**
     * Selecting the same position again flips the flag; selecting a different position always
     * turns it on. Example: 3 gives on, 3 again gives off, 3 again gives on, then 5 gives on.
     */
    public void setSelectedItem(int _selection){
    	if(m_selection==_selection && m_selectionEnabled==true){
    		this.m_selection = _selection;
    		m_selectionEnabled = false;
    	} else if(m_selection==_selection && m_selectionEnabled==false){
    		this.m_selection = _selection;
    		m_selectionEnabled = true;
    	}else{
    		this.m_selection = _selection;
    		m_selectionEnabled = true;
    	}
    }
    
    public boolean isSelected(){
    	return this.m_selectionEnabled;
    }
    
    @Override
    public View getView( int position, View convertView, ViewGroup parent ) {
        final ViewHolder holder;
        //create viewholder at certain position
    	//(just once) and bind an image
        
        if(convertView==null){
        	// Inflated against the parent with attachToRoot false, so the parent's layout params
        	// apply without the view being added here.
        	convertView = m_inflater.inflate( R.layout.gi_userimages, parent, false );
        	
        	holder = new ViewHolder();
        	holder.m_image =(ImageView) convertView.findViewById( R.id.image );
            holder.m_progress = convertView.findViewById( R.id.loading );
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }  
        
        final ViewHolder holder1 = holder;
        
        ImageLoader.BindResult result = 
        m_loader.bind(holder.m_image, m_users.get(position).getBasicIconURL(), -1, new ImageLoader.Callback() {
            @Override
            public void onImageLoaded(ImageView view, String url) {
            	holder1.m_progress.setVisibility( View.GONE );
                Animation anim = AnimationUtils.loadAnimation(m_ctx, android.R.anim.fade_in);
                view.setAnimation(anim);
                anim.start();
            }
            @Override
            public void onImageError(ImageView view, String url, Throwable error){
            	// A failed load also hides the progress view before showing the ic_loading
            	// placeholder.
            	holder1.m_progress.setVisibility( View.GONE );
                view.setImageResource(R.drawable.ic_loading);
            }
        });
        
        // LOADING shows the progress view until a callback hides it; OK means the image was set
        // immediately. Any other result leaves the progress view as the reused cell had it.
        if( result.equals( ImageLoader.BindResult.LOADING ) ) {
            holder.m_progress.setVisibility( View.VISIBLE );
        } else if( result.equals( ImageLoader.BindResult.OK ) ) {
            holder.m_progress.setVisibility( View.GONE );
        }
        
        return convertView;
    }
              

    class ViewHolder {
    	ImageView m_image;
        View m_progress;
    }

}
