/*
 * A horizontal LinearLayout that fills its parent and holds the given MapView, also set to fill.
 * It adds an OSMOverlay to the map, created with position mode off.
 */
package at.innsbruck.fd.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.LinearLayout;

import at.innsbruck.fd.R;

import org.osmdroid.views.MapView;

public final class OSMMapView extends LinearLayout {

    public OSMMapView(final Context _ctx, final MapView map) {
        super(_ctx);

        setOrientation(LinearLayout.HORIZONTAL);
        setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
        map.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
        addView(map);

        // Decoded on every construction and passed to the overlay along with this layout.
        final Bitmap userPositionMarker = BitmapFactory.decodeResource(getResources(), R.drawable.ic_maps_indicator_current_position);
        final OSMOverlay overlay = new OSMOverlay(_ctx, this, false, userPositionMarker);
        map.getOverlays().add(overlay);
    }

}
