/*
 * Drives the search filter panel of an activity: it shows or hides the panel, switches between the
 * hotel section (star rating) and the event section (start and end date), and fills the region
 * spinner in the background. Every user edit ends in FilterChangedListener.filterChanged(), and
 * the owner then reads the current values through getSelectedRegionID(), getHotelStarRating(),
 * getEventStartDate() and getEventEndDate(). Date picking goes through onClick(), which builds one
 * DatePickerDialog per date on first use and keeps start and end ordered. The region spinner has
 * no adapter until the Setup task has finished.
 */
package at.innsbruck.fd.util;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.text.format.DateFormat;
import android.text.format.Time;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;

import at.innsbruck.fd.R;
import at.innsbruck.fd.core.FDApp;

import com.melvitra.shared.listitems.ListItem;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.List;

@SuppressWarnings("deprecation")
public final class FilterViewManager implements View.OnClickListener {

	/**
	 * Single callback through which the manager reports an edited filter; it carries no data, so
	 * the receiver has to pull the values through the getters.
	 */
	public interface FilterChangedListener {
		public void filterChanged();
	}
	
	private final Context 					   m_ctx;
	private final FilterChangedListener		   m_changeListener;
	
	// elements
	private View							   m_root			 = null;
	private View							   m_filter_hotel_root = null;
	private View							   m_filter_event_root = null;
	private View							   m_search_btn		 = null;
	private Spinner 						   m_search_categories = null;
	private RatingBar 						   m_search_stars	 = null;
	private ImageView						   m_check_startdate = null;
	private TextView 						   m_text_start 	 = null;
	private ImageView						   m_check_enddate 	 = null;
	private TextView 						   m_text_end 		 = null;
	private View							   m_cancel_start 	 = null;
	private View							   m_cancel_end 	 = null;
	
	/**
	 * Created on the first click on the matching date view and then reused, so each dialog keeps
	 * the date it showed last.
	 */
	private DatePickerDialog 				   m_date_start 	 = null;
	private DatePickerDialog 				   m_date_end 		 = null;
	
	// data
	private long 							   start			 = 0;
	/**
	 * start and end are 0 while no date is chosen; otherwise they hold the local-midnight
	 * milliseconds of the picked day. The OK handlers keep start <= end whenever both are set.
	 */
	private long 							   end 				 = 0;
	/**
	 * Position last reported by the region spinner. It starts at 0, the "all regions" entry, so
	 * the selection the spinner reports when its adapter is first set does not fire filterChanged.
	 */
	private int 							   m_selectedRegionIndex = 0;
	
	
	
	/**
	 * Set to true when a dialog's cancel button cleared the date, and back to false when OK picks
	 * one.
	 */
	boolean m_overrideStartDate = false;
	boolean m_overrideEndDate = false;
	
	
	/**
	 * Requires the activity layout to contain the search root, both section roots, the search
	 * button, the spinner and the rating bar, because these are used without null checks. The date
	 * and cancel views are optional and get this as their click listener only if present.
	 */
	public FilterViewManager(Activity _act, FilterChangedListener _changeListener) {
		m_ctx = _act;
		m_changeListener = _changeListener;
		m_root = _act.findViewById(R.id.lay_search);
		
		m_filter_hotel_root = _act.findViewById(R.id.filter_hotel_root);
		m_filter_event_root = _act.findViewById(R.id.filter_event_root);
		
		m_filter_hotel_root.setVisibility(View.GONE);
		m_filter_event_root.setVisibility(View.GONE);
		
		m_search_categories = (Spinner) _act.findViewById(R.id.filter_region_spinner);
		m_search_btn = _act.findViewById(R.id.search_btn);
		m_search_btn.setVisibility(View.GONE);
		m_search_stars = (RatingBar) _act.findViewById(R.id.ratingbar_stars);
		
		m_check_startdate = (ImageView) _act.findViewById(R.id.check_startdate);
		m_text_start = (TextView) _act.findViewById(R.id.text_startdate);
		m_cancel_start = _act.findViewById(R.id.startdate_cancel);
		m_cancel_end = _act.findViewById(R.id.enddate_cancel);
		if (m_check_startdate != null)
			m_check_startdate.setOnClickListener(this);
		if (m_text_start != null)
			m_text_start.setOnClickListener(this);
		if (m_cancel_start != null)
			m_cancel_start.setOnClickListener(this);
		if (m_cancel_end != null)
			m_cancel_end.setOnClickListener(this);
		
		m_check_enddate = (ImageView) _act.findViewById(R.id.check_enddate);
		m_text_end = (TextView) _act.findViewById(R.id.text_enddate);
		if (m_check_enddate != null)
			m_check_enddate.setOnClickListener(this);
		if (m_text_end != null)
			m_text_end.setOnClickListener(this);
		
		// Fires on any rating change, including ones made in code, and reports it straight to the
		// owner.
		m_search_stars.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
			@Override
			public void onRatingChanged(RatingBar arg0, float arg1, boolean arg2) {
				m_changeListener.filterChanged();
			}
		});
		
		// setup in background as long as possible. 
		// instead of searching districts only at first open and freezing the ui
		new Setup().execute();
	}
	
	
	public final View getFilterButton() {
		return m_search_btn;
	}
	
	/**
	 * Toggles the panel with a fade. The visibility flip happens at once, and the animation only
	 * plays over it.
	 */
	public final void switchFilter() {
		if (m_root.getVisibility() == View.VISIBLE) {
			Animation anim = AnimationUtils.loadAnimation(m_ctx, android.R.anim.fade_out);
			m_root.setAnimation(anim);
			anim.start();
			m_root.setVisibility(View.GONE);
		} else {
			Animation anim = AnimationUtils.loadAnimation(m_ctx, android.R.anim.fade_in);
			m_root.setAnimation(anim);
			anim.start();
			m_root.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Hides the panel without animation and clears both dates and their labels. It leaves the
	 * region and star rating alone and calls no listener, so the owner decides whether to reload.
	 */
	public final boolean isFilterVisibleThenReset() {
		boolean isVisible = (m_root.getVisibility() == View.VISIBLE);
		m_root.setVisibility(View.GONE);
		
		if (m_text_start != null)
			m_text_start.setText(R.string.search_startdate);
		start = 0;
		if (m_text_end != null)
			m_text_end.setText(R.string.search_enddate);
		end = 0;
		return isVisible;
	}
	
	public final void hideFilter() {
		Animation anim = AnimationUtils.loadAnimation(m_ctx, android.R.anim.fade_out);
		m_root.setAnimation(anim);
		anim.start();
		m_root.setVisibility(View.GONE);
	}
	
	/**
	 * Any mode other than HOTEL or EVENT hides both sections.
	 */
	public final void setFilterMode(FilterMode _mode) {
		if (_mode.equals(FilterMode.HOTEL)) {
			m_filter_hotel_root.setVisibility(View.VISIBLE);
			m_filter_event_root.setVisibility(View.GONE);
		} else if (_mode.equals(FilterMode.EVENT)) {
			m_filter_hotel_root.setVisibility(View.GONE);
			m_filter_event_root.setVisibility(View.VISIBLE);
		} else {
			m_filter_hotel_root.setVisibility(View.GONE);
			m_filter_event_root.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Returns null for position 0 ("all regions") and a town ID otherwise. It can only be called
	 * once Setup has set the adapter.
	 */
	public final String getSelectedRegionID() {
		Adapter adap = m_search_categories.getAdapter();
		SpinnerItem cat = (SpinnerItem) adap.getItem(m_search_categories.getSelectedItemPosition());
		return cat.m_id;
	}
	
	/**
	 * The cast truncates, so a rating of 3.5 returns 3.
	 */
	public int getHotelStarRating() {
		return (int) m_search_stars.getRating();
	}
	
	public final long getEventStartDate() {
		return start;
	}
	
	public final long getEventEndDate() {
		return end;
	}
	
	
	
	/**
	 * One handler for all clickable filter views, dispatched by comparing the clicked view with
	 * each field.
	 */
	@Override
	public void onClick(View _v) {
		if (_v.equals(m_cancel_start)) {
			m_text_start.setText(m_ctx.getResources().getString(R.string.search_startdate));
			start = 0;
			m_changeListener.filterChanged();
		} else if (_v.equals(m_cancel_end)) {
			m_text_end.setText(m_ctx.getResources().getString(R.string.search_enddate));
			end = 0;
			m_changeListener.filterChanged();
		} else if (_v.equals(m_search_btn)) {
			// nothing to do for the search button
		} else if ((_v.equals(m_check_startdate)) || (_v.equals(m_text_start))) {
			// Today's date is only the initial value of a newly built dialog. On later clicks the
			// reused dialog ignores these values.
			final Calendar c = Calendar.getInstance();
			int day = c.get(Calendar.DAY_OF_MONTH);
			int month = c.get(Calendar.MONTH);
			int year = c.get(Calendar.YEAR);
			if (m_date_start == null) {
				m_date_start = new DatePickerDialog(m_ctx, new DatePickerDialog.OnDateSetListener() {
					@Override
					public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
						// listener leeren, stattdessen nutzen wir die buttons
					}
				}, year, month, day);
				
				// The result is read in the OK button, not in OnDateSetListener, so the date
				// applies only when OK is pressed.
				m_date_start.setButton(DialogInterface.BUTTON_POSITIVE, m_ctx.getResources().getString(android.R.string.ok), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						m_overrideStartDate = false;
						
						Time time = new Time();
						DatePicker dp = null;
						
						// getDatePicker() throws NoSuchMethodError on platforms that lack it. The
						// fallback then reads the dialog's private mDatePicker field by
						// reflection.
						try {
							dp = m_date_start.getDatePicker();
						} catch (NoSuchMethodError e) {
							e.printStackTrace();
							try {
								Field mDatePickerField = m_date_start.getClass().getDeclaredField(
										"mDatePicker");
								mDatePickerField.setAccessible(true);
								dp = (DatePicker) mDatePickerField
										.get(dialog);
							} catch (Exception _e) {
								_e.printStackTrace();
							} 
						}
						// Time.set takes (day, month, year) with a 0-based month, and
						// toMillis(true) gives local midnight of that day.
						time.set(dp.getDayOfMonth(), dp.getMonth(), dp.getYear());
						long startD = time.toMillis(true);
						start = startD;
						m_text_start.setText(m_ctx.getResources().getString(R.string.search_startdate) + " (" + DateFormat.format("dd. MMMM yyyy", startD) + ")");
						// Keeps the range ordered: with end on the 10th, picking the 12th as start
						// moves end to the 12th as well and rewrites its label.
						if ((end != 0) && (start > end)) {
							end = start;
							m_text_end.setText(m_ctx.getResources().getString(R.string.search_enddate) + " (" + DateFormat.format("dd. MMMM yyyy", end) + ")");
						}
						m_changeListener.filterChanged();
					}
				});
				
				// The cancel button clears the date instead of only closing the dialog, which
				// gives the user a way to remove a start date.
				m_date_start.setButton(DialogInterface.BUTTON_NEGATIVE, m_ctx.getResources().getString(R.string.info_cancel), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (which == DialogInterface.BUTTON_NEGATIVE) {
							m_text_start.setText(m_ctx.getResources().getString(R.string.search_startdate));
							start = 0;
							m_changeListener.filterChanged();
							
							m_overrideStartDate = true;
						}
					}
				});
			}
			m_date_start.show();

		} else if ((_v.equals(m_check_enddate)) || (_v.equals(m_text_end))) {
			final Calendar c = Calendar.getInstance();
			int day = c.get(Calendar.DAY_OF_MONTH);
			int month = c.get(Calendar.MONTH);
			int year = c.get(Calendar.YEAR);
			if (m_date_end == null) {
				m_date_end = new DatePickerDialog(m_ctx, new DatePickerDialog.OnDateSetListener() {
					@Override
					public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
						// listener leeren, stattdessen nutzen wir die buttons
					}
				}, year, month, day);
				
				m_date_end.setButton(DialogInterface.BUTTON_POSITIVE, m_ctx.getResources().getString(android.R.string.ok), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						m_overrideEndDate = false;
						
						Time time = new Time();
						DatePicker dp = null;
						
						try {
							dp = m_date_end.getDatePicker();
						} catch (NoSuchMethodError e) {
							e.printStackTrace();
							try {
								Field mDatePickerField = m_date_end.getClass().getDeclaredField(
										"mDatePicker");
								mDatePickerField.setAccessible(true);
								dp = (DatePicker) mDatePickerField
										.get(dialog);
							} catch (Exception _e) {
								_e.printStackTrace();
							} 
						}
						// Same picker lookup as for the start date, applied to the end dialog.
						time.set(dp.getDayOfMonth(), dp.getMonth(), dp.getYear());
						long endD = time.toMillis(true);
						end = endD;
						m_text_end.setText(m_ctx.getResources().getString(R.string.search_enddate) + " (" + DateFormat.format("dd. MMMM yyyy", endD) + ")");
						// Mirror of the start rule: with start on the 12th, picking the 10th as
						// end pulls start back to the 10th.
						if ((start != 0) && (end < start)) {
							start = end;
							m_text_start.setText(m_ctx.getResources().getString(R.string.search_startdate) + " (" + DateFormat.format("dd. MMMM yyyy", start) + ")");
						}
						m_changeListener.filterChanged();
					}
				});
				
				m_date_end.setButton(DialogInterface.BUTTON_NEGATIVE, m_ctx.getResources().getString(R.string.info_cancel), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (which == DialogInterface.BUTTON_NEGATIVE) {
							m_text_end.setText(m_ctx.getResources().getString(R.string.search_enddate));
							end = 0;
							m_changeListener.filterChanged();
							
							m_overrideEndDate = true;
						}
					}
				});
			}
			
			m_date_end.show();

		}
	}

	
	/**
	 * DatePickerDialog that reports the chosen date only when the OK button is pressed.
	 */
	public class FixedDatePickerDialog extends DatePickerDialog 
	{
	    /**
	     * Passes a null listener to the base dialog so it reports nothing itself. The callback
	     * runs only from the OK button that initializePicker installs.
	     */
	    public FixedDatePickerDialog(final Calendar dateToShow, final Context context, final OnDateSetListener callBack)
	    {
	        super(context, null, dateToShow.get(Calendar.YEAR), dateToShow.get(Calendar.MONTH),
	                dateToShow.get(Calendar.DAY_OF_MONTH));
	        initializePicker(callBack);
	    }

	    public FixedDatePickerDialog(final Calendar dateToShow, final Context context, final int theme, final OnDateSetListener callBack)
	    {
	        super(context, theme, null, dateToShow.get(Calendar.YEAR), dateToShow.get(Calendar.MONTH),
	                dateToShow.get(Calendar.DAY_OF_MONTH));
	        initializePicker(callBack);
	    }

	    /**
	     * Finds the inner DatePicker by reading the private mDatePicker field first. If reflection
	     * fails for any reason, it falls back to getDatePicker().
	     */
	    private void initializePicker(final OnDateSetListener callback) {
	        DatePicker found;
	        try {
                Field pickerField;
                pickerField = DatePickerDialog.class.getDeclaredField("mDatePicker");
                pickerField.setAccessible(true);
                found = (DatePicker) pickerField.get(this);
            } catch (Exception e) {
                found = this.getDatePicker();
            }
	        final DatePicker picker = found;
                this.setCancelable(true);
                // A null listener makes cancel just dismiss the dialog without reporting a date.
                this.setButton(BUTTON_NEGATIVE, this.getContext().getText(android.R.string.cancel), (DialogInterface.OnClickListener) null);
                this.setButton(BUTTON_POSITIVE, this.getContext().getText(android.R.string.ok), new DialogInterface.OnClickListener() {
                    
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        // Clearing focus commits a value still being typed into the picker before
                        // year, month and day are read.
                        picker.clearFocus();
                        callback.onDateSet(picker, picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
                    }
                });
	    }
	}
	
	/**
	 * The ArrayAdapter shows toString(), so the title is the spinner text. m_id is null for the
	 * "all regions" entry.
	 */
	public static final class SpinnerItem {
		String 	m_id;
		String	m_title = "";
		
		@Override
		public String toString() {
			return m_title;
		}
		
	}
	
	@SuppressWarnings({ "unchecked", "rawtypes" })
	class Setup extends AsyncTask<Void, Void, List<ListItem>> {
		@Override
		protected List<ListItem> doInBackground(Void... params) {
			// get list of available regions/districts
			return FDApp.getInstance().getTownList();
		}
		
		@Override
		protected void onPostExecute(List<ListItem> result) {
			// One extra slot for the leading "all regions" entry, so 3 towns give 4 entries at
			// positions 0 to 3.
			SpinnerItem[] cat_array = new SpinnerItem[result.size() + 1];
			SpinnerItem item = new SpinnerItem();
			item.m_title = m_ctx.getString(R.string.filter_all_regions);
			item.m_id = null;
			cat_array[0] = item;
			for (int i = 0; i < result.size(); i++) {
				item = new SpinnerItem();
				item.m_title = result.get(i).getBasicInfo();
				item.m_id = result.get(i).getID();
				cat_array[i + 1] = item;
			}
			ArrayAdapter<SpinnerItem> adapter_categories = new ArrayAdapter<SpinnerItem>(m_ctx, R.layout.li_search_dropdownview, cat_array);
			adapter_categories.setDropDownViewResource(R.layout.li_search_dropdown);
			m_search_categories.setAdapter(adapter_categories);
			m_search_categories.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
					// The index is updated only after the callback, and reselecting the current
					// position reports nothing.
					if (arg2 != m_selectedRegionIndex) {
						m_changeListener.filterChanged();
						m_selectedRegionIndex = arg2;
					}
				}

				@Override
				public void onNothingSelected(AdapterView<?> arg0) {
					
				}
			});
		}
		
	}
	
	
}
