/*
 * Builds a themed, title-less dialog from one layout whose texts, images and button label come
 * from abstract getters that a subclass supplies. All setup happens in onCreate. The first title,
 * first text and button label are always filled, and a nonzero first image shows a fixed picture.
 * A nonzero second image hides the single title and the fixed picture and shows two scrolling
 * sections, each with its own title, image and text. The main button runs buttonPressed and then
 * closes the dialog, while the remind-later button runs its hook and leaves the dialog open.
 * setAnimation is an empty hook that runs just before the superclass onCreate.
 */
package com.zalledor.core.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalledor.core.R;

public abstract class BaseDialog extends Dialog implements View.OnClickListener {
	private TextView titleView;
	private TextView titleViewScroll1;
	private TextView titleViewScroll2;
	private ImageView descriptionImageFixed1;
	private ImageView descriptionImage1;
	private ImageView descriptionImage2;
	private TextView descriptionView1;
	private TextView descriptionView2;
	private Button button;
	/**
	 * Null until onCreate looks it up, so subclasses can only use it after the dialog has been
	 * created.
	 */
	protected Button buttonRemindLater=null;

	protected abstract String getTitle1();
	protected abstract String getText1();
	/**
	 * Drawable resource id; returning 0 leaves the matching image unset.
	 */
	protected abstract int getImage1();
	protected abstract String getTitle2();
	protected abstract String getText2();
	protected abstract int getImage2();

	protected abstract String getButtonText();

	protected abstract void buttonPressed();
	protected abstract boolean showLaterButton();
	protected abstract void remindLaterButtonPressed();

	public BaseDialog(Context _context, int _theme) {
		super(_context,_theme);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.a_dialog);

		titleView = (TextView) findViewById(R.id.tv_title);
		titleViewScroll1 = (TextView) findViewById(R.id.tv_title_scroll1);
		titleViewScroll2 = (TextView) findViewById(R.id.tv_title_scroll2);
		descriptionImage1 = (ImageView) findViewById(R.id.tv_descriptionMain_pic1);
		descriptionImageFixed1 = (ImageView) findViewById(R.id.tv_descriptionMain_pic1_fixed);
		descriptionView1 = (TextView) findViewById(R.id.tv_descriptionMain1);
		descriptionImage2 = (ImageView) findViewById(R.id.tv_descriptionMain_pic2);
		descriptionView2 = (TextView) findViewById(R.id.tv_descriptionMain2);
		button = (Button) findViewById(R.id.button_go);
		
		titleView.setText(getTitle1());
		titleViewScroll1.setText(getTitle1());		
		descriptionView1.setText(getText1());
		button.setText(getButtonText());
		
		// The scrolling first image is filled here as well, so the two-part layout below only has
		// to change visibility.
		if(getImage1()!=0){
			descriptionImageFixed1.setVisibility(View.VISIBLE);
			descriptionImageFixed1.setImageResource(getImage1());
			descriptionImage1.setImageResource(getImage1());
		}
		
		// a second image switches the dialog to the scrolling two-part layout
		if(getImage2()!=0){
			descriptionImage1.setVisibility(View.VISIBLE);
			descriptionImageFixed1.setVisibility(View.GONE);
			
			titleView.setVisibility(View.GONE);			
			titleViewScroll2.setText(getTitle2());		

			titleViewScroll1.setVisibility(View.VISIBLE);
			titleViewScroll2.setVisibility(View.VISIBLE);
			
			descriptionImage2.setVisibility(View.VISIBLE);
			descriptionImage2.setImageResource(getImage2());
			descriptionView2.setVisibility(View.VISIBLE);	
			descriptionView2.setText(getText2());
		}
		
		button.setOnClickListener(this);

		buttonRemindLater=(Button)findViewById(R.id.button_remindlater);
		// The listener is attached even when showLaterButton is false; the flag only decides
		// whether the button is made visible.
		buttonRemindLater.setOnClickListener(this);
		if(showLaterButton())buttonRemindLater.setVisibility(View.VISIBLE);

		setAnimation();		
		super.onCreate(savedInstanceState);

	}

	
	@Override
	public void onClick(View v) {
		// Views are matched by identity against the stored fields, and a click on any other view
		// is ignored.
		if (v == buttonRemindLater) {
			remindLaterButtonPressed();
		}else if (v == button) {
			buttonPressed();
			dismiss();
		}
	}

    protected void setAnimation() {
    }

}
