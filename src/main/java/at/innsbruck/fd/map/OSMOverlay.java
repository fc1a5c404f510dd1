/*
 * A map overlay whose draw only outlines the whole map view with a thick red border, and only when
 * position mode was enabled at construction. The constructor also prepares an arrow path, fill and
 * circle paints, and a screen point.
 */
package at.innsbruck.fd.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.Log;

import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Overlay;

public final class OSMOverlay extends Overlay {

    private static final String TAG = OSMOverlay.class.getSimpleName();

    // ===========================================================
    // Fields
    // ===========================================================

    private boolean m_positionmodeenabled = false;

    private final Path mPath = new Path();
    private final Paint m_paint = new Paint();
    
    private final Paint m_windowBorderPaint = new Paint();
    private final Paint m_circleBorderPaint = new Paint();
    private final Paint m_circlePaint = new Paint();
    private final Paint m_positionOverlayPaint = new Paint();

    private final Point m_screenCoords;

    private float[] m_values;

    // ===========================================================
    // Constructors
    // ===========================================================

    public OSMOverlay(final Context _ctx, final OSMMapView map, final boolean _enabled, final Bitmap _userPositionMarker) {
        super(_ctx);
        Log.v(TAG, "[OSMOverlay]");
        m_screenCoords = new Point();
        // Fixed for the overlay's lifetime; no shown code changes it after construction.
        m_positionmodeenabled = _enabled;

        m_paint.setAntiAlias(true);
        m_paint.setColor(0xff000000);
        m_paint.setStyle(Paint.Style.FILL);

        // An arrow pointing up: its tip is at (0,-30), its wings at (-10,10) and (10,10), and a
        // notch at the origin, which marks its anchor point.
        mPath.moveTo(0, -30);
        mPath.lineTo(-10, 10);
        mPath.lineTo(0, 0);
        mPath.lineTo(10, 10);
        mPath.close();

        m_windowBorderPaint.setColor(0xffff0000);
        m_windowBorderPaint.setStyle(Paint.Style.STROKE);
        m_windowBorderPaint.setStrokeWidth(8);

        m_circleBorderPaint.setARGB(255, 20, 100, 255);
        m_circleBorderPaint.setAntiAlias(true);
        m_circleBorderPaint.setStyle(Paint.Style.STROKE);
        m_circleBorderPaint.setStrokeWidth(1);

        // Same blue as the circle border, but with alpha 10 of 255, so the filled circle is nearly
        // transparent.
        m_circlePaint.setARGB(10, 20, 100, 255);
        m_circlePaint.setAntiAlias(true);
        m_circlePaint.setStyle(Paint.Style.FILL);

        m_positionOverlayPaint.setColor(Color.WHITE);
        m_positionOverlayPaint.setAntiAlias(true);
        m_positionOverlayPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * The _shadow flag is not checked, so the border is drawn in both the shadow pass and the
     * normal pass. The 8-pixel stroke is centered on the rectangle's edge, so about half of it
     * falls outside the view.
     */
    @Override
    protected void draw(final Canvas _canvas, final MapView _mapView, final boolean _shadow) {
        if (m_positionmodeenabled) {
            _canvas.drawRect(0f, 0f, _mapView.getWidth(), _mapView.getHeight(), m_windowBorderPaint);
        }
    }
}
