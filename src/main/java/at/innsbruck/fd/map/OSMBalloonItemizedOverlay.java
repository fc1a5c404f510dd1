/*
 * An abstract osmdroid item overlay whose items live in m_overlays and are served to
 * ItemizedOverlay through size and createItem after each addOverlay call. A tap on an item shows
 * one balloon view, which is created on first use and then reused. The balloon is anchored
 * bottom-center at the item's point and filled with the item's title and snippet, and the map
 * animates to that point. Balloons of other overlays of this type on the same map are hidden
 * first, so at most one is shown per tap. onTap records the focused index and item, and the
 * balloon's touch listener later reports them to handleBalloonTap. Subclasses override
 * handleBalloonTap and handleRouteTap.
 */
package at.innsbruck.fd.map;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import at.innsbruck.fd.R;

import java.util.ArrayList;
import java.util.List;

import org.osmdroid.DefaultResourceProxyImpl;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapController;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.ItemizedIconOverlay;
import org.osmdroid.views.overlay.ItemizedOverlay;
import org.osmdroid.views.overlay.Overlay;
import org.osmdroid.views.overlay.OverlayItem;

public abstract class OSMBalloonItemizedOverlay<Item extends OverlayItem> extends ItemizedOverlay<Item> {

    private static final String TAG = OSMBalloonItemizedOverlay.class.getSimpleName();

    /**
     * Null until the first tap on an item with text; after that the same view stays a child of the
     * map and is only shown, hidden and moved.
     */
    protected OSMBalloonOverlayView<Item>   m_balloonView;
    protected View                          m_clickRegion;
    /**
     * Set by onTap and read by the balloon touch listener, so a balloon tap always reports the
     * item that was last tapped.
     */
    protected int                           			m_currentFocussedIndex;
    protected Item             			            m_currentFocussedItem;

    protected final MapView     m_mapView;
    protected final MapController m_mapController;

    private ItemizedIconOverlay.OnItemGestureListener<Item> m_gestureListener = null;
    protected final ArrayList<OverlayItem> m_overlays = new ArrayList<OverlayItem>();
    /**
     * The marker's minimum height, passed as the balloon's bottom padding so the balloon's bottom
     * edge sits above the marker rather than over it.
     */
    protected final int m_viewOffset;

    public OSMBalloonItemizedOverlay(final Context _ctx, final Drawable defaultMarker, final MapView mapView) {
        super(defaultMarker, new DefaultResourceProxyImpl(_ctx));
        Log.v(TAG, "[OSMBalloonItemizedOverlay]");

        m_gestureListener = new ItemizedIconOverlay.OnItemGestureListener<Item>() {

			@Override
			public boolean onItemSingleTapUp(int index, Item item) {

				OSMBalloonItemizedOverlay.this.onTap(index);

				return false; // just show the balloon
			}

			@Override
			public boolean onItemLongPress(int index, Item item) {
				return false;
			}
		};

        m_mapView = mapView;
        m_viewOffset = defaultMarker.getMinimumHeight() ;
        m_mapController = mapView.getController();
    }

    /**
     * Returns the drawable unchanged, with no bounds set on it.
     */
    public Drawable getBoundCenterBottomDrawable(final Drawable _drawable) {
        return _drawable;
    }

    /* override me to handle the tap event in the balloon */
    protected boolean handleBalloonTap(final int index, Item item) {
        Log.d(TAG, "[handleBalloonTap] " + index);
        return true;
    }

    protected boolean handleRouteTap() {
        Log.d(TAG, "[handleRouteTap]");
        return true;
    }

    /**
     * Returns true (tap consumed) only when a balloon is shown.
     */
    @Override
    protected boolean onTap(final int index) {
        Log.v(TAG, "[onTap] " + index);

        m_currentFocussedIndex = index;
        // createItem casts without a check, so every item added through addOverlay must really be
        // of type Item.
        m_currentFocussedItem = createItem(index);

        boolean isRecycled = false;

        // Title and snippet must not be null here, since length() is called on both. An item with
        // both empty gets no balloon; this and other balloons are still hidden and the tap is not consumed.
        if ((m_currentFocussedItem.getTitle().length() == 0) && (m_currentFocussedItem.getSnippet().length() == 0)) {
            hideBalloon();
            final List<Overlay> mapOverlays = m_mapView.getOverlays();

            if (mapOverlays.size() > 1) {
                hideOtherBalloons(mapOverlays);
            }
        } else {

            if (m_balloonView == null) {
                m_balloonView = createBalloonOverlayView();
                // The touch listener is attached only once, to the inner layout of the newly
                // created balloon; a recycled balloon keeps the listener it already has.
                m_clickRegion = (View) m_balloonView.findViewById(R.id.balloon_inner_layout);
                m_clickRegion.setOnTouchListener(createBalloonTouchListener());
            } else {
                isRecycled = true;
            }

            final ImageView route = m_balloonView.getRouteView();
            // Set on every tap, replacing the previous listener and the view's own route listener.
            // A route click hides the inner balloon layout and then calls handleRouteTap.
            route.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    m_balloonView.getBalloonView().setVisibility(View.GONE);
                    handleRouteTap();
                }
            });

            // The balloon is hidden while its text and position change and shown again before it
            // is placed.
            m_balloonView.setVisibility(View.GONE);

            final List<Overlay> mapOverlays = m_mapView.getOverlays();
            // A single overlay can only be this one, so the scan over the map overlays is skipped.
            if (mapOverlays.size() > 1) {
                hideOtherBalloons(mapOverlays);
            }

            m_balloonView.setData(m_currentFocussedItem);

            final GeoPoint point = m_currentFocussedItem.getPoint();
            MapView.LayoutParams params = new MapView.LayoutParams(
                    MapView.LayoutParams.WRAP_CONTENT,
                    MapView.LayoutParams.WRAP_CONTENT,
                    point,
                    MapView.LayoutParams.BOTTOM_CENTER,
                    0,
                    0);
            
            m_balloonView.setVisibility(View.VISIBLE);

            // A recycled balloon is already a child of the map, and adding a view that already has
            // a parent throws IllegalStateException; so only its layout params are replaced.
            if (isRecycled) {
                m_balloonView.setLayoutParams(params);
            } else {
                m_mapView.addView(m_balloonView, params);
            }

            m_mapController.animateTo(point);

            return true;
        }

        return false;
    }

    protected OSMBalloonOverlayView<Item> createBalloonOverlayView() {
        Log.d(TAG, "[createBalloonOverlayView]");
        return new OSMBalloonOverlayView<Item>(getMapView().getContext(), m_viewOffset);
    }

    protected MapView getMapView() {
        return m_mapView;
    }

    public void hideBalloon() {
        if (m_balloonView != null) {
            m_balloonView.setVisibility(View.GONE);
        }
    }

    /**
     * Skips this overlay so that its own balloon, which is about to be shown, is not hidden.
     */
    protected void hideOtherBalloons(final List<Overlay> overlays) {
        for (Overlay overlay : overlays) {
            if (overlay instanceof OSMBalloonItemizedOverlay<?> && overlay != this) {
                ((OSMBalloonItemizedOverlay<?>) overlay).hideBalloon();
            }
        }
    }

    protected View.OnTouchListener createBalloonTouchListener() {
        Log.v(TAG, "[createBalloonTouchListener]");
        return new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The background of the main layout shows the pressed state,
                // releasing the touch triggers the balloon tap.
                View relativeLayout = (View) v.getParent();
                View mainLayout = (View) relativeLayout.findViewById(R.id.balloon_main_layout);
            
                Drawable d = mainLayout.getBackground();
                boolean bFlag = false;
                
                // Consuming ACTION_DOWN is what makes Android deliver the later ACTION_UP to this
                // listener. Other actions return false and leave the drawable state unchanged. The
                // main layout must have a background, since d is used without a null check.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    int[] states = { android.R.attr.state_pressed};
                    if (d.setState(states)) {
                        d.invalidateSelf();
                    }
                    bFlag = true;
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                        int[] states = {};
                        if (d.setState(states)) {
                            d.invalidateSelf();
                        }
                        handleBalloonTap(m_currentFocussedIndex, m_currentFocussedItem);
                        bFlag = true;
                }
                
                return bFlag;
            }
        };
    }

    /**
     * populate() must follow each change to m_overlays so ItemizedOverlay rereads size() and
     * createItem(); items are only added, never removed here.
     */
    public void addOverlay(OverlayItem _overlay) {

        m_overlays.add(_overlay);
        populate();
    }

    @Override
    protected Item createItem(int _item) {

        return (Item) m_overlays.get(_item);
    }

    @Override
    public int size() {

        return m_overlays.size();
    }

}
