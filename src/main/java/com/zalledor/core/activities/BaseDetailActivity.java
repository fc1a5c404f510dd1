package com.zalledor.core.activities;

import android.app.Activity;
import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalledor.core.R;
import com.zalledor.core.connector.SG;
import com.zalledor.core.detailitems.EventDetailItemExtended;
import com.zalledor.core.listitems.EventSpecialListItemExtended;
import com.zalledor.core.utils.U;
import com.melvitra.shared.detailitems.DetailItem;
import com.melvitra.shared.detailitems.Section;
import com.melvitra.shared.listitems.ListItem;

import java.util.List;
import java.util.Vector;

/**
 * Generic base class for detail activities. The content loading is done in an {@link AsyncTask},
 * the loaded item is then shown in the detail layout (see stub_detail).<br>
 * Subclasses return the item to show in {@link #loadDetailData()} and create the section
 * header views in {@link #createSectionHeader()}.
 */
public abstract class BaseDetailActivity
        extends Activity
        implements android.view.View.OnClickListener {
    private static final String TAG = BaseDetailActivity.class.getSimpleName();

    protected LinearLayout m_progressView = null;
    protected RelativeLayout m_detailRoot = null;
    protected LinearLayout m_sectionContainer = null;
    /** DetailItem to be displayed by the activity */
    protected DetailItem m_item;

    protected ImageView m_detailImg = null;
    protected TextView m_title;
    protected TextView m_info;
    protected TextView m_infoFooter = null;

    @Override
    protected void onCreate(Bundle _savedInstanceState) {
        Log.v(TAG, "onCreate");
        super.onCreate(_savedInstanceState);

        m_progressView = (LinearLayout) findViewById(R.id.general_progressbar);
        m_progressView.setVisibility(View.VISIBLE);

        // execute() runs onPreExecute right away on this thread, so m_detailRoot and the progress
        // view must already be found when this runs.
        LoadContent newContent = new LoadContent();
        newContent.execute();
    }

    /**
     * Shows the loaded {@link #m_item} in the elements of the stub_detail layout. Called after
     * loading has finished.
     */
    protected void setContent() {
        // m_item must be set before this runs, and the detail image, title, info and section
        // container views must not be null.
        int defaultPic = R.drawable.ic_loading;

        SG.getInstance().downloadImage(m_item.getImageURL(), m_detailImg, defaultPic);
        m_title.setText(m_item.getTitle());
        m_info.setText(m_item.getText());

        // Setting the sections data
        Vector<Section> m_sections = m_item.getSections();
        LayoutInflater inflater = LayoutInflater.from(this);
        Section tmpSection;
        TextView tmpSectionTitle;
        View sectionView;

        // Each section header is added even if all of its attributes end up hidden.
        for (int i = 0; i < m_sections.size(); i++) {
            tmpSection = m_sections.get(i);
            tmpSectionTitle = createSectionHeader();
            tmpSectionTitle.setText(tmpSection.getTitle());
            m_sectionContainer.addView(tmpSectionTitle);

            Vector<Section.SectionAttribute> tmpSectionAttr = tmpSection
                    .getSectionAttributes();

            for (int j = 0; j < tmpSectionAttr.size(); j++) {
                sectionView = inflater.inflate(R.layout.stub_detail_container,
                        null);
                TextView tmpTitle = (TextView) sectionView
                        .findViewById(R.id.detail_title);
                TextView tmpContent = (TextView) sectionView
                        .findViewById(R.id.detail_content);

                // Titles are trimmed, so an attribute title must not be null; a blank title hides
                // the title view but keeps the text.
                String title = tmpSectionAttr.get(j).getAttributeTitle().trim();

                if (title.equals("")) {
                    tmpTitle.setVisibility(View.GONE);
                } else {
                    tmpTitle.setText(title);
                    tmpTitle.setVisibility(View.VISIBLE);
                }

                tmpContent.setText(tmpSectionAttr.get(j).getAttributeText());

                // The last attribute of a section drops its divider so no line trails the section.
                if (j == (tmpSectionAttr.size() - 1)) {
                    sectionView.findViewById(R.id.detail_divider).setVisibility(
                            View.GONE);
                }
                // Attributes with empty text are never added, even though their view was already
                // inflated.
                if (!tmpSectionAttr.get(j).getAttributeText()
                        .equalsIgnoreCase("")) {
                    m_sectionContainer.addView(sectionView);
                }
            }
        }
    }

    /**
     * Implement this method in a way that it returns the loaded {@link DetailItem} object.
     * It is called in a background thread.
     *
     * @return The {@link DetailItem} with all data of the requested item, or null on error.
     */
    protected abstract DetailItem loadDetailData();

    /**
     * The method is called to create a section header view.
     *
     * @return The view representing the section header.
     */
    protected abstract TextView createSectionHeader();

    /**
     * Only the background color changes here; nothing else about the button is altered.
     */
    protected void disableButton(View _btn) {
        _btn.setBackgroundResource(R.color.detail_disable_btn_color);
    }

    protected final void dialogImageDetail(DetailItem _item) {
        final Dialog dialog = new Dialog(this);
        // The title feature has to be requested before setContentView, or the dialog throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dia_image_detail);
        dialog.setCancelable(true);

        TextView title = (TextView) dialog.findViewById(R.id.dia_imgdetail_title);
        ImageView image = (ImageView) dialog.findViewById(R.id.dia_imgdetail_img);
        Button btn_close = (Button) dialog.findViewById(R.id.dia_imgdetail_btn_close);

        title.setText(_item.getTitle());
        int defaultPic = R.drawable.ic_loading;
        SG.getInstance().downloadImage(_item.getImageURL(), image, defaultPic);

        btn_close.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    protected final void dialogSpecial(EventDetailItemExtended _item, ImageView _img) {
        // Nothing is shown for a null item, a zero specials count, or an empty specials list.
        if (_item == null || _item.getSpecialsCount() == 0) {
            return;
        }

        List<ListItem> specials = SG.getInstance().getEventSpecialList(
                _item.getEventID(), _item.getProvider());

        // Check if specials is empty
        if (specials.isEmpty()) {
            return;
        }

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dia_image_detail);
        dialog.setCancelable(true);

        TextView title = (TextView) dialog.findViewById(R.id.dia_imgdetail_title);
        ImageView image = (ImageView) dialog.findViewById(R.id.dia_imgdetail_img);
        Button btn_close = (Button) dialog.findViewById(R.id.dia_imgdetail_btn_close);

        title.setText(_item.getTitle());

        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Only the first special is shown, and it must be an EventSpecialListItemExtended or the
        // cast fails.
        EventSpecialListItemExtended eventSpecial = (EventSpecialListItemExtended) specials.get(0);
        String url = eventSpecial.getPhotoUrl();

        Log.i(TAG, "Specials loaded " + specials.size() + " showing img " + url);

        SG.getInstance().downloadImage(url, image, R.drawable.ic_loading);
        dialog.show();
    }

    private class LoadContent extends AsyncTask<Void, Void, DetailItem> {
        private static final String TAG = "BaseDetailActivity.LoadContent";

        @Override
        protected void onPreExecute() {
            // Hide the content and show the progress view while loading
            m_detailRoot.setVisibility(View.GONE);
            m_progressView.setVisibility(View.VISIBLE);
        }

        /**
         * Runs off the UI thread, so loadDetailData must not touch views.
         */
        @Override
        protected DetailItem doInBackground(Void... params) {
            // Load the DetailItem implementation via invocation of the abstract method
            return loadDetailData();
        }

        @Override
        protected void onPostExecute(DetailItem _item) {
            // The outer TAG is named here because this class's own TAG shadows it.
            Log.v(BaseDetailActivity.TAG, "onPostExecute");

            // Everything else has to happen in the UI thread
            m_progressView.setVisibility(View.GONE);

            // A null item means loading failed: the user gets a toast and the activity closes.
            if (_item == null) {
                Log.w(TAG, "Error loading DetailItem");
                U.showShortToast(BaseDetailActivity.this, "Kein Detailobjekt verfügbar.");
                finish();
            } else {
                // m_item is assigned before setContent because setContent reads it; the root
                // becomes visible only once it is filled.
                m_item = _item;
                setContent();
                m_detailRoot.setVisibility(View.VISIBLE);
            }
        }
    }
}
