/*
 * A map balloon: a FrameLayout holding an inner LinearLayout into which the balloon_overlay layout
 * is inflated, with title and snippet text views, a close button and a route image. The close and
 * route buttons hide only the inner layout, not the frame, and setData makes it visible again, so
 * a closed balloon reappears when it is reused.
 */
package at.innsbruck.fd.map;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import at.innsbruck.fd.R;

import org.osmdroid.views.overlay.OverlayItem;

public class OSMBalloonOverlayView<Item extends OverlayItem> extends FrameLayout {

    private final TextView     m_title;
    private final TextView     m_snippet;
    private final LinearLayout m_layout;
    private final ImageView    m_routeView;

    public OSMBalloonOverlayView(final Context context, final int balloonBottomOffset) {
        super(context);
        // Horizontal padding is 10 pixels per side; the bottom padding lifts the content above the
        // marker by the given offset.
        setPadding(10, 0, 10, balloonBottomOffset);
        m_layout = new LinearLayout(context);
        m_layout.setVisibility(View.VISIBLE);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a non-null root, inflate attaches the layout to m_layout and returns m_layout, so
        // the lookups below search inside it.
        View v = inflater.inflate(R.layout.balloon_overlay, m_layout);
        m_title = (TextView) v.findViewById(R.id.balloon_item_title);
        m_snippet = (TextView) v.findViewById(R.id.balloon_item_snippet);

        ImageView close = (ImageView) v.findViewById(R.id.close_img_button);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                m_layout.setVisibility(View.GONE);
            }
        });

        m_routeView = (ImageView) v.findViewById(R.id.map_balloon_route);
        // The route image starts hidden; the owning overlay decides whether to show it.
        m_routeView.setVisibility(View.GONE);

        m_routeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                m_layout.setVisibility(View.GONE);
            }
        });

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.NO_GRAVITY;
        addView(m_layout, params);
    }

    public ImageView getRouteView() {
        return m_routeView;
    }

    public LinearLayout getBalloonView() {
        return m_layout;
    }

    /**
     * A null title or snippet hides its text view. An empty string still leaves the view visible,
     * with no text.
     */
    public void setData(final Item item) {

        m_layout.setVisibility(View.VISIBLE);

        if (item.getTitle() != null) {
            m_title.setVisibility(View.VISIBLE);
            m_title.setText(item.getTitle());
        } else {
            m_title.setVisibility(View.GONE);
        }

        if (item.getSnippet() != null) {
            m_snippet.setVisibility(View.VISIBLE);
            m_snippet.setText(item.getSnippet());
        } else {
            m_snippet.setVisibility(View.GONE);
        }
    }
}
