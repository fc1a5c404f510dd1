/*
 * Builds one grid tile from a ListItem. It inflates the tile layout, sets a label, and passes the
 * item's icon URL to an ImageLoader that every tile shares. The image width cap is computed once
 * and kept in a static field. The loader reports back through imageCallback, which hides the
 * progress view and either fades the image in or falls back to a default thumbnail. Taps go to a
 * GridViewClick callback, and getView returns the inflated root.
 */
package at.innsbruck.fd.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import at.innsbruck.fd.R;

import com.zalledor.imageloader.ImageLoader;
import com.melvitra.shared.listitems.ListItem;

public final class GridItemView {

    private static final String TAG = GridItemView.class.getSimpleName();

    /**
     * Static, so every tile binds its image through this same loader instance.
     */
    private static final ImageLoader m_loader = new ImageLoader();

    private Context m_ctx = null;

    /**
     * max image size
     */
    private static int m_maxWidth = 0;

    private View m_root = null;
    private ImageView m_image = null;
    private TextView m_text = null;
    public final View m_progress;

    public GridItemView(final Context _ctx, final ListItem _item, final GridViewClick _cb) {
        this.m_ctx = _ctx;
        LayoutInflater m_mInflater = LayoutInflater.from(_ctx);
        this.m_root = m_mInflater.inflate(R.layout.layout_grid_item, null);

        this.m_image = (ImageView) m_root.findViewById(R.id.grid_image);
        this.m_text = (TextView) m_root.findViewById(R.id.grid_text);
        this.m_progress = m_root.findViewById(R.id.grid_progress);

        // The listener is attached before the null check, so a tile built with a null item still
        // forwards taps, passing null to onClickItem.
        this.m_root.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Log.v(GridItemView.TAG, "[onClick] " + v + " trigger detail " + _item);
                _cb.onClickItem(_item);
            }
        });

        if (_item == null) {
            Log.w(TAG, "[ThemeGridView] _item NULL");
            return;
        }
        else {

            if (m_maxWidth == 0) {
                final Resources resources = m_ctx.getResources();
                final DisplayMetrics metrics = resources.getDisplayMetrics();
                // set tile max size to half the screen width
                m_maxWidth = metrics.widthPixels / 2;
                Log.i(TAG, "maximum image width  " + m_maxWidth);

                // Clamps half the screen width. A 480 px screen gives 240, which is raised to 300.
                // A 1800 px screen gives 900, which is kept. A 2560 px screen gives 1280, which is
                // above 1000 and is set to 800.
                if (m_maxWidth < 300) {
                    m_maxWidth = 300;
                    Log.w(TAG, "maximum image width fallback " + m_maxWidth);
                }
                else if (m_maxWidth > 1000) {
                    m_maxWidth = 800;
                    Log.w(TAG, "maximum image width fallback " + m_maxWidth);
                }
            }

            // set image head
            ImageLoader.BindResult result = null;
            String txt = _item.getBasicInfo();
            if (txt != null && txt.length() > 0) {
                this.m_text.setText(txt);
            }
            else {
                // Fallback label used when the basic info is null or empty; for example, id "42"
                // gives "Theme 42".
                this.m_text.setText("Theme ".concat(_item.getID()));
            }

            // URLs of 7 characters or fewer are treated as absent and get the default thumbnail,
            // so result stays null.
            if (_item.getBasicIconURL() != null && _item.getBasicIconURL().length() > 7) {
                // imageCallback is an instance field initializer, which Java runs before this
                // constructor body, so it is already set here.
                result = this.getImageLoader().bind(this.m_image, _item.getBasicIconURL(), m_maxWidth, this.imageCallback);

                if (result.equals(ImageLoader.BindResult.OK)) {
                }
            }
            else {
                // no pic available
                this.m_image.setImageResource(R.drawable.ic_list_default_thumb);
            }

            // The progress view stays visible only when bind reports LOADING; any other result, or
            // no bind at all, hides it.
            if (result != null && result.equals(ImageLoader.BindResult.LOADING)) {
                this.m_progress.setVisibility(View.VISIBLE);
            }
            else {
                this.m_progress.setVisibility(View.GONE);
            }
        }
    }

    private ImageLoader getImageLoader() {
        return m_loader;
    }

    ImageLoader.CallbackImpl imageCallback = new ImageLoader.CallbackImpl() {
        public void onImageLoaded(final ImageView _view, final String _url, final Bitmap _img) {

            // Ends the LOADING state that the constructor made visible.
            GridItemView.this.m_progress.setVisibility(View.GONE);

            Animation anim = AnimationUtils.loadAnimation(GridItemView.this.m_ctx,
                    android.R.anim.fade_in);
            _view.setAnimation(anim);
            anim.start();
        }

        public void onImageError(final ImageView view, final String url, final Throwable error) {
            GridItemView.this.m_progress.setVisibility(View.GONE);
            // On failure the tile shows the same placeholder as an item that has no usable icon
            // URL.
            view.setImageResource(R.drawable.ic_list_default_thumb);
            System.gc();
        }
    };

    public final View getView() {
        return this.m_root;
    }

    /**
     * Callbacks supplied by the tile's owner; the constructor only ever calls onClickItem.
     */
    public static interface GridViewClick {
        void onClickItem(final ListItem _item);

        void onClickFavorite(final GridItemView _button, final ListItem _item);
    }
}
