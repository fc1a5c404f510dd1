/*
 * Supplies one ViewPager page per ListItem, each page showing the item's icon with a spinner until
 * the image arrives. instantiateItem inflates the page, starts the image load, adds the page to
 * the container and returns the page view itself as the page key. isViewFromObject matches pages
 * by identity against that key, and destroyItem removes the same view from the container.
 */
package com.zalledor.core.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.zalledor.core.R;
import com.zalledor.imageloader.ImageLoader;
import com.melvitra.shared.listitems.ListItem;

import java.util.List;

public class DashboardEventPagerAdapter extends PagerAdapter {
  private final Context m_ctx;
  private final List<ListItem> m_result;
  private final LayoutInflater m_inflater;
  private final ImageLoader m_loader;
  
  public DashboardEventPagerAdapter( final Context _ctx, final List<ListItem> result ) {
    m_ctx = _ctx;
    m_result = result;
    m_inflater = LayoutInflater.from( m_ctx );
    // A fresh loader is made per adapter instance through getImageLoader.
    m_loader = getImageLoader();
  }

  public final ListItem getItem(int _position) {
  	return m_result.get(_position);
  }
  
  protected final ImageLoader getImageLoader() {
  	return new ImageLoader();
  }
  
  
  @Override
  public Object instantiateItem(ViewGroup container, int position) {
      // Inflated without a parent because the page is added to the container explicitly below.
      View parent = m_inflater.inflate(R.layout.gi_dashboard_coverimage, null);
      final ImageView img = ((ImageView)parent.findViewById( R.id.image ));
      final ProgressBar spinner = (ProgressBar)parent.findViewById(R.id.loading);
      
      // Both callbacks hide the spinner; success fades the image in, while failure shows the
      // platform delete icon.
      m_loader.bind(img, m_result.get(position).getBasicIconURL(), -1, new ImageLoader.Callback() {
          @Override
          public void onImageLoaded(ImageView view, String url) {
              spinner.setVisibility( View.GONE );
              Animation anim = AnimationUtils.loadAnimation(m_ctx, android.R.anim.fade_in);
              view.setAnimation(anim);
              anim.start();
          }
          @Override
          public void onImageError(ImageView view, String url, Throwable error) {
            spinner.setVisibility( View.GONE );
            view.setImageResource(android.R.drawable.ic_delete);
          }
      });
  
      container.addView(parent);
      return parent;
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
      // The key returned by instantiateItem is the page view, so it can be removed directly.
      container.removeView((View) object);
  }

  @Override
  public int getCount() {
  	// A null list yields zero pages, but getItem and instantiateItem still need a non-null list
  	// when they are called.
  	return (m_result==null)?0:m_result.size();
  }

  @Override
  public boolean isViewFromObject( View view, Object object ) {
    return view == object;
  }
}
