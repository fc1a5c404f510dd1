/*
 * Shows one gallery picture that can be pinched to zoom, double-tapped to toggle, and dragged
 * either to pan the zoomed image or to move the owning BasePhotoGalleryActivity. onTouchEvent
 * sends two-finger events to a ScaleGestureDetector and all others to a GestureDetector, both of
 * which call back into this view. The shared m_scaleFactor decides which path a drag or fling
 * takes: at exactly 1, drags scroll the gallery and flings go to the activity, while above 1,
 * drags pan the image matrix. m_processNextEvents is set by onDown and cleared by onScaleEnd, so
 * the single-finger events left over from a pinch neither scroll nor fling.
 */
package com.zalledor.tourism.data;

import android.graphics.Matrix;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import com.zalledor.core.data.ImageViewTouchBase;
import com.zalledor.core.activities.BasePhotoGalleryActivity;

public class TouchImageView extends ImageViewTouchBase implements GestureDetector.OnGestureListener,
        GestureDetector.OnDoubleTapListener, ScaleGestureDetector.OnScaleGestureListener {

    private static final String TAG = "TouchImageView";

    private final GestureDetector mGestureDetector;
    private final ScaleGestureDetector mScaleGestureDetector;
    /**
     * Accumulated zoom, where 1 means unzoomed; it is compared against 1 exactly, which is why
     * onScaleEnd and onDoubleTap reset it to exactly 1f.
     */
    private float m_scaleFactor = 1;
    private int m_position = -1;
    private float m_onScaleX = 0;
    private float m_onScaleY = 0;
    /**
     * Sum of the negated horizontal scroll distances at scale 1 since the last fling or finger
     * lift.
     */
    private int m_totalScroll = 0;
    private boolean m_processNextEvents;

    BasePhotoGalleryActivity m_caller;

    public TouchImageView(final BasePhotoGalleryActivity context) {
        super(context);
        m_caller = context;
        mGestureDetector = new GestureDetector(context, this);
        mScaleGestureDetector = new ScaleGestureDetector(context, this);
        mGestureDetector.setIsLongpressEnabled(true);

        m_onScaleX = getWidth() / 2;
        m_onScaleY = getHeight() / 2;
    }

    public TouchImageView(final BasePhotoGalleryActivity context, final int position) {
        super(context);
        m_position = position;
        m_caller = context;
        mGestureDetector = new GestureDetector(context, this);
        mScaleGestureDetector = new ScaleGestureDetector(context, this);
        mGestureDetector.setIsLongpressEnabled(true);
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        if (event.getPointerCount() == 2) {
            mScaleGestureDetector.onTouchEvent(event);
        } else {
            if (m_scaleFactor == 1.0f) {
                mGestureDetector.onTouchEvent(event);
                // When the finger lifts, the accumulated scroll goes to the activity and is
                // cleared for the next drag.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    m_caller.scroll(m_totalScroll);
                    m_totalScroll = 0;
                }
            } else {
                mGestureDetector.onTouchEvent(event);
            }
        }
        return true;
    }

    @Override
    public boolean onScale(final ScaleGestureDetector detector) {

        float scaleFactor = detector.getScaleFactor();

        // Further pinching is ignored past the limits: at 0.65 a detector factor of 0.9 is
        // replaced by 1, so the scale stays 0.65, and above 8 zooming in is ignored the same way.
        if (m_scaleFactor < 0.7f && scaleFactor < 1) {
            scaleFactor = 1.0f;
        }
        if (m_scaleFactor > 8f && scaleFactor > 1) {
            scaleFactor = 1.0f;
        }
        m_scaleFactor *= scaleFactor;
        // Below 1 the scale is applied without a focus point; at 1 or above it pivots on the point
        // recorded in onScaleBegin.
        if (m_scaleFactor < 1.0f) {
            setScale(m_scaleFactor);
        } else {
            setScale(m_scaleFactor, m_onScaleX, m_onScaleY);
        }
        return true;
    }

    @Override
    public boolean onScaleBegin(final ScaleGestureDetector detector) {
        m_onScaleX = detector.getFocusX();
        m_onScaleY = detector.getFocusY();
        return true;
    }

    @Override
    public void onScaleEnd(final ScaleGestureDetector detector) {
        // Shrinking below 1 lasts only while the fingers are down, because the scale snaps back to
        // 1 when the pinch ends.
        if (m_scaleFactor < 1.0f) {
            m_scaleFactor = 1.0f;
            setScale(m_scaleFactor, m_onScaleX, m_onScaleY);
        }
        m_processNextEvents = false;
    }

    @Override
    public boolean onDoubleTap(final MotionEvent e) {
        // At scale 1 a double tap switches to CENTER_CROP; when zoomed, it resets the scale to 1
        // instead.
        if (m_scaleFactor == 1f) {
            setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else {
            m_scaleFactor = 1f;
        }
        setScale(m_scaleFactor);
        return true;
    }

    @Override
    public boolean onDoubleTapEvent(final MotionEvent e) {
        return false;
    }

    @Override
    public boolean onSingleTapConfirmed(final MotionEvent e) {
        return false;
    }

    @Override
    public boolean onDown(final MotionEvent e) {
        m_processNextEvents = true;
        return false;
    }

    @Override
    public void onShowPress(final MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(final MotionEvent e) {
        return false;
    }

    @Override
    public boolean onFling(final MotionEvent e1, final MotionEvent e2, final float velocityX, final float velocityY) {
        // A fling reaches the activity only when the gesture began with onDown and the image is
        // unzoomed; it also discards the pending scroll total so ACTION_UP reports 0.
        if (m_processNextEvents && m_scaleFactor == 1f) {
            m_caller.handleFling(e1, e2, velocityX, velocityY);
            m_totalScroll = 0;
        }
        return false;
    }

    @Override
    public void onLongPress(final MotionEvent e) {
    }

    @Override
    public boolean onScroll(final MotionEvent e1, final MotionEvent e2, final float distanceX, final float distanceY) {
        if (m_processNextEvents) {
            if (m_scaleFactor > 1.0f) {
                // zoomed in: pan the image
                final Matrix m = getImageMatrix();
                final float[] values = new float[9];
                m.getValues(values);
                // Moves the image opposite to the scroll distance so its content follows the
                // finger, then switches to MATRIX so the translated matrix is used.
                m.postTranslate(-distanceX, -distanceY);
                setImageMatrix(m);
                setScaleType(ImageView.ScaleType.MATRIX);
                invalidate();
            } else {
                // not zoomed: scroll the gallery and remember the offset
                final Matrix m = getImageMatrix();
                final float[] values = new float[9];
                m.getValues(values);
                m_caller.scroll((int) distanceX);
                // Scroll distances of 10 and then 5 leave m_totalScroll at -15, which ACTION_UP
                // hands to the activity.
                m_totalScroll += -(int) distanceX;
            }
        }
        return m_processNextEvents;
    }
}
