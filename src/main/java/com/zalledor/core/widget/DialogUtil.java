package com.zalledor.core.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;

import com.zalledor.core.R;

public class DialogUtil {
	private static final String TAG = DialogUtil.class.getSimpleName();

	public interface IDateDialog {
		public void onDateSelected(int day, int month, int year, boolean cancel, int id);
	}

	public interface IDialogYesNo {
		public void yes();

		public void no();
	}

	/**
	 * Shows a title-less date picker dialog. The _id is passed back unchanged, so one callback can
	 * serve several pickers. Cancel paths report cancel as true along with the picker's current
	 * date.
	 */
	public static final void datePicker(Context _ctx, boolean _cancelable, final int _id, final IDateDialog _callback) {
		final Dialog dialog = new Dialog(_ctx);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dia_date_picker);

		final DatePicker date = (DatePicker) dialog.findViewById(R.id.dia_date_picker);
		final Button save = (Button) dialog.findViewById(R.id.dia_date_btn_save);
		final Button cancel = (Button) dialog.findViewById(R.id.dia_date_btn_cancel);
		
		// setCalendarViewShown is absent on older platforms, so catching NoSuchMethodError lets
		// the dialog still show there.
		try {
			date.setCalendarViewShown(false);
		} catch (NoSuchMethodError e) {
			Log.w(TAG,"setCalendarViewShown only available above API level 11. ");
		}

		// When not cancelable, the back key cannot dismiss the dialog and the cancel button is
		// hidden, so save is the only way out.
		if (_cancelable) {
			dialog.setCancelable(true);
			cancel.setVisibility(View.VISIBLE);
		} else {
			dialog.setCancelable(false);
			cancel.setVisibility(View.GONE);
		}

		save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// DatePicker months are zero-based, so March arrives as 2.
				_callback.onDateSelected(date.getDayOfMonth(), date.getMonth(), date.getYear(), false,
						_id);
				dialog.dismiss();
			}
		});

		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				_callback.onDateSelected(date.getDayOfMonth(), date.getMonth(), date.getYear(), true,
						_id);
				dialog.dismiss();
			}
		});

		// Covers dismissal by the back key when cancelable, reporting cancel as true.
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				_callback.onDateSelected(date.getDayOfMonth(), date.getMonth(), date.getYear(), true,
						_id);
			}
		});

		dialog.show();
	}

	/**
	 * Dialog for yes and no.
	 * 
	 * @param _ctx
	 *            Context for the dialog. <br/>
	 * @param question
	 *            Question for the dialog. <br/>
	 * @param yes
	 *            String for yes. <br/>
	 *            If null loads the system string for "yes". <br/>
	 * @param no
	 *            String for no. <br/>
	 *            If null loads the system string for "no". <br/>
	 * @param _cb
	 *            Callback for the yes and no action. <br/>
	 */
	public static final void dialogYesNo(Context _ctx, String question, String yes, String no, final IDialogYesNo _cb) {
		// Defaults to not cancelable, so the user must answer yes or no.
		dialogYesNo(_ctx, question, yes, no, _cb, false);
	}

	/**
	 * Dialog for yes and no.
	 * 
	 * @param _ctx
	 *            Context for the dialog. <br/>
	 * @param question
	 *            Question for the dialog. <br/>
	 * @param yes
	 *            String for yes. <br/>
	 *            If null loads the system string for "yes". <br/>
	 * @param no
	 *            String for no. <br/>
	 *            If null loads the system string for "no". <br/>
	 * @param _cb
	 *            Callback for the yes and no action. <br/>
	 * @param _cancellable
	 *            Determines if the dialog is cancelable or not. <br/>
	 */
	public static final void dialogYesNo(Context _ctx, String question, String yes, String no, final IDialogYesNo _cb,
			boolean _cancellable) {
		// A null callback is tolerated, and the buttons then only dismiss the dialog.
		if (_cb == null) {
			Log.w(TAG, "[dialogYesNo] callback NULL!");
		}

		AlertDialog.Builder builder = new AlertDialog.Builder(_ctx);
		builder.setMessage(question);
		builder.setCancelable(_cancellable);
		// A null label falls back to the platform's yes or no string resource.
		if (yes != null) {
			builder.setPositiveButton(yes, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					if (_cb != null) {
						_cb.yes();
					}
					dialog.dismiss();
				}
			});
		} else {
			builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					if (_cb != null) {
						_cb.yes();
					}
					dialog.dismiss();
				}
			});
		}
		if (no != null) {
			builder.setNegativeButton(no, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					if (_cb != null) {
						_cb.no();
					}
					dialog.dismiss();
				}
			});
		} else {
			builder.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					if (_cb != null) {
						_cb.no();
					}
					dialog.dismiss();
				}
			});
		}
		AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * Dialog for yes and no.
	 * 
	 * @param _ctx
	 *            Context for the dialog. <br/>
	 * @param question
	 *            Question for the dialog. <br/>
	 * @param _cb
	 *            Callback for the yes and no action. <br/>
	 */
	public static final void dialogYesNo(Context _ctx, String question, final IDialogYesNo _cb) {
		// Uses the system labels and is not cancelable.
		dialogYesNo(_ctx, question, null, null, _cb);
	}
}
