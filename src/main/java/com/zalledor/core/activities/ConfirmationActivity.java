package com.zalledor.core.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.zalledor.core.R;
import com.zalledor.core.connector.SG;

/**
 * A confirmation as a screen of its own, with the ad image given in the extra "show_ad"; its
 * button closes it.
 */
public class ConfirmationActivity extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(final Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dia_confirmation);
		final String image = getIntent().getStringExtra("show_ad");
		if (image != null && image.length() > 0) {
			SG.getInstance().downloadImage(image, (ImageView) findViewById(R.id.dia_conf_img), R.drawable.thumb);
		}
		findViewById(R.id.dia_conf_btn_close).setOnClickListener(this);
	}

	@Override
	public void onClick(final View _v) {
		finish();
	}
}
