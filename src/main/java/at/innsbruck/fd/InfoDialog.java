/*
 * Feeds BaseDialog its texts, images, theme and button behaviour from Android resource ids given
 * at construction. The three constructors cover one title and text with an optional remind-later
 * button, one title with an image and text, or two title, image and text sets. Any id not given is
 * 0. The main button starts the supplied intent, or closes the dialog if there is none. The
 * remind-later button stores the current time in shared preferences under
 * FDConfig.DIALOG_REMIND_LATER and closes the dialog.
 */
package at.innsbruck.fd;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import at.innsbruck.fd.config.FDConfig;

import com.zalledor.core.dialogs.BaseDialog;

public class InfoDialog extends BaseDialog
{
	protected final int title1;
	protected final int title2;
	protected final int image1;
	protected final int text1;
	protected final int image2;
	protected final int text2;
	protected final Intent intent;
	protected final int buttonText; 
	protected final boolean showRemindLaterButton;

	public InfoDialog(Context _context, int _buttonText, int _title, int _text, Intent _intent, boolean _showRemindLaterButton) 
	{
		super(_context, getTheme());
		this.title1 = _title;
		this.text1 = _text;
		this.intent = _intent;
		this.buttonText = _buttonText;
		this.showRemindLaterButton = _showRemindLaterButton;
		
		// Unused ids stay 0. getString throws Resources.NotFoundException for id 0, so getTitle2
		// and getText2 only work for dialogs built with the third constructor.
		this.title2 = 0;
		this.image1 = 0;
		this.image2 = 0;
		this.text2 = 0;
	}
	
	public InfoDialog(Context _context,  int _buttonText, int _title, int _image, int _text, Intent _intent) 
	{
		super(_context, getTheme());
		this.title1 = _title;
		this.image1 = _image;
		this.text1 = _text;
		this.buttonText = _buttonText;
		this.intent = _intent;
		this.showRemindLaterButton = false;
		
		this.title2 = 0;
		this.image2 = 0;
		this.text2 = 0;
	}
	
	public InfoDialog(Context _context, int _buttonText, int _title, int _title2, int _image1, int _text1, int _image2, int _text2, Intent _intent) 
	{
		super(_context, getTheme());
		this.title1 = _title;
		this.title2 = _title2;
		
		this.image1 = _image1;
		this.text1 = _text1;
		this.image2 = _image2;
		this.text2 = _text2;
		
		this.intent = _intent;
		this.buttonText = _buttonText;
		this.showRemindLaterButton = false;
	}

	@Override
	protected void buttonPressed() 
	{
		// With an intent, the dialog starts it and stays open; it is dismissed only when there is
		// no intent.
		if(intent != null)
			getContext().startActivity(intent);
		else
			dismiss();
	}

	@Override
	protected void setAnimation() 
	{
		getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
	}

	@Override
	protected String getTitle1() 
	{
		return getContext().getResources().getString(title1);
	}

	@Override
	protected String getTitle2() 
	{
		return getContext().getResources().getString(title2);
	}


	@Override
	protected String getText1() 
	{
		return getContext().getResources().getString(text1);
	}

	@Override
	protected String getText2() 
	{
		return getContext().getResources().getString(text2);
	}

	
	@Override
	protected int getImage1() 
	{
		return image1;
	}

	@Override
	protected int getImage2() 
	{
		return image2;
	}


	@Override
	protected String getButtonText() 
	{
		return getContext().getResources().getString(buttonText);
	}

	private static int getTheme()
	{
		return R.style.Theme_Dialog_Transparent;
	}

	@Override
	protected void remindLaterButtonPressed() 
	{
		// Mode 0 is Context.MODE_PRIVATE; any code that reads DIALOG_REMIND_LATER back must use
		// this same file name.
		SharedPreferences.Editor editor = getContext().getSharedPreferences("com.zalledor.tourism.sharedprefs", 0).edit();
		
		editor.putLong(FDConfig.DIALOG_REMIND_LATER, System.currentTimeMillis());
		// commit writes synchronously, so the timestamp is stored before the dialog is dismissed.
		editor.commit();
		
		dismiss();
	}

	@Override
	protected boolean showLaterButton()
	{
		return showRemindLaterButton;
	}
	
}
