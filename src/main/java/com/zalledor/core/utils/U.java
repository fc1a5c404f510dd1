package com.zalledor.core.utils;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.SpannableStringBuilder;
import android.text.style.CharacterStyle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zalledor.core.R;
import com.zalledor.core.activities.ConfirmationActivity;
import com.zalledor.core.ads.AdsPool;
import com.zalledor.core.connector.SG;
import com.zalledor.core.dialogs.LoginRegisterDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

/**
 * Collection of reusable methods and constant values to stay with KISS etc..
 * 
 */
public class U {

	private static final String TAG = U.class.getSimpleName();
	public static final int MAX_BITMAP_SIZE = 600;

	/**
	 * TODO : Auslagern, Verwaltung der korrekten erzeugung die auch durch Settings beeinflusst wird.
	 * @return
	 */
	public static final DateFormat getTimeFormat(Context context){
		// "H:mm" shows 21:05, while "h:mm a" shows 9:05 PM.
		boolean _24h = is24HourFormat(context);
		return new SimpleDateFormat ( _24h ? "H:mm" : "h:mm a" );
	}
	
	private static final boolean is24HourFormat(Context context) {
		String value = Settings.System.getString(context.getContentResolver(),Settings.System.TIME_12_24);
		// An unset value (null) counts as 24-hour. Any value other than exactly "24" counts as
		// 12-hour.
		return value == null || value.equals("24");
	}
	
	/**
	 * TODO : Ausgelagert, damit alle Methoden freundliche Formate nutzen. Parsing zu einem Datumsobjekt, zeigen dann auch
	 * durch die Settings beeinflusst von daten korrekt an.
	 * @param c
	 * @return
	 */
	public static final DateFormat getDateFormat(Context c) {
		String value = getDateFormatString(c);
		return new SimpleDateFormat( value);
	}
	/**
	 * Private Helper
	 * @param c
	 * @return
	 */
	private static final String getDateFormatString(Context c) {
		String value = Settings.System.getString(c.getContentResolver(),Settings.System.DATE_FORMAT);
		// Values shorter than 6 characters fall back to the default. Any other value goes to
		// SimpleDateFormat unchanged and must be a valid pattern, or the constructor throws
		// IllegalArgumentException.
		if(value == null || value.length() <6 ) {
			value = "MM-dd-yyyy"; // return as default
		}
		return value;
	}
	
	
	/**
	 * The given value (truncated to whole meters) gets displayed as:
	 * * 0m
	 * * 850m
	 * * 1km
	 * * 3km
	 * @param meter
	 * @return
	 */
	public static final String getDistanceFromMeter(double meter)
	{
		// The cast truncates toward zero: 999.9 shows as 999m, and any negative value shows as 0m.
		int _meter = (int) meter;
		String txt = "";
		if(_meter <=0)
		{
			txt = "0m";
		}else if(_meter >=1000)
		{
			// Integer division floors, so 1999 m shows as 1km and 2500 m as 2km.
			txt = (int)(_meter / 1000) + "km";
		}else{
			txt = _meter + "m";
		}
		return txt;	
		
	}
	
	
	
	public static final void showConfirmationDialog(Context _ctx ,String _txt)
	{
		// Every close path must cancel this timer. Otherwise its thread fires the 3000 ms
		// auto-dismiss on its own.
		final Timer timer = new Timer();
		final Dialog dialog = new Dialog(_ctx);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dia_confirmation);
		dialog.setCancelable(true);		
		if (_txt != null && _txt.length() !=0 ) {
			TextView text =(TextView) dialog.findViewById(R.id.dia_conf_text);
			 text.setText(_txt);
		  }
		final Context _cctx =_ctx;
		
		final ImageView img =(ImageView) dialog.findViewById(R.id.dia_conf_img);
		// requestAd may return an ad at once or null. The listener swaps in the image if one
		// arrives later, but the click handler is attached only when an ad came back immediately.
		final AdsPool.AdImage requestAd=  SG.getInstance().requestAd(1, new AdsPool.AdListener(){

					@Override
					public void onImageUpdated(AdsPool.AdImage _image) {
						if(_image!=null){
							img.setImageBitmap(_image.m_image);
						}
						
					}
				});	
		
		if(requestAd!=null){
			
			img.setImageBitmap(requestAd.m_image);
			img.setOnClickListener(new View.OnClickListener(){
				public void onClick(View v) {
					_cctx.startActivity(U.openLinkInBrowser(requestAd.m_clickURL));
					dialog.dismiss();
					timer.cancel();
				}
				
			});
		}
		
		
		Button close = (Button) dialog.findViewById(R.id.dia_conf_btn_close);
		close.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				dialog.dismiss();
				timer.cancel();
			}
		});
		
		dialog.show();
		// This listener cancels the timer, so a back-key cancel stops the pending auto-dismiss.
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {			
			@Override
			public void onCancel(DialogInterface d) {							
				timer.cancel();
			}
		});
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				// we don't care about exception in here it happen when a dialog was already closed for any reason and we are not
				// watching the timer. So try..catch...just ignore anything
				try{
					dialog.dismiss();
				}catch(Exception e)
				{
					
				}
				
				timer.cancel();
			}
		}, 3000);
	}
	
	
	public static final boolean isDemoHandling(Activity _activity, Context _ctx) {
		// This returns true only for a demo login, after showing the login/register dialog. A
		// false result means no dialog was shown.
		boolean loggedin = SG.getInstance().isDemoLoggedIn();
		if (loggedin)
			handleDemoUserActionRequest(_activity, _ctx);
		return loggedin;
	}

	private static final boolean handleDemoUserActionRequest(Activity _activity, Context _context) {
		LoginRegisterDialog dia = new LoginRegisterDialog(_activity, _context);
		dia.show();
		// This always returns false, and isDemoHandling ignores the value.
		return false;
	}

	/**
	 * Stores the given bitmap to the filesystem.
	 * 
	 * @param _ctx
	 * @param _bitmap
	 * @param _date
	 *            , The date when the splash was received from web(as 'Last-Modified').
	 */
	public static final void saveSplashImage(Context _ctx, Bitmap _bitmap, long _date) {
		// A null context or bitmap returns before anything is written, so the stored timestamp
		// stays unchanged.
		if(_ctx == null || _bitmap == null)
			return;

		SharedPreferences pref = _ctx.getSharedPreferences("splash", Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = pref.edit();
		// The timestamp is committed before the file is written, so a failed write still records
		// the new time and refreshSplashImage waits another 30 minutes before trying again.
		edit.putLong("Last-Modified", _date);
		edit.commit();
		try {
			FileOutputStream out = _ctx.openFileOutput("splash.png", Context.MODE_PRIVATE);
			// PNG is lossless, so the quality value of 100 has no effect.
			_bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.flush();
			out.close();
		} catch (FileNotFoundException e) {
			Log.w(TAG, "saveSplashImage", e);
		} catch (IOException e) {
			Log.w(TAG, "saveSplashImage", e);
		}
		Log.i(TAG, "Splash image cached...");
	}

	/**
	 * Refreshes the splash image, when a predefined time is gone.
	 */
	public static final void refreshSplashImage(Context _ctx) {
		SharedPreferences pref = _ctx.getSharedPreferences("splash", Context.MODE_PRIVATE);
		// A missing key reads as 0, so the elapsed time equals the whole epoch time and the first
		// call always refreshes.
		long lastupdate = pref.getLong("Last-Modified", 0);

		long delta = System.currentTimeMillis() - lastupdate;
		if (delta > 30 * 60 * 1000) {// 30 min
			Log.i(TAG, "Need to refresh image ");
			// This stores the current time, not the server's Last-Modified value. A null image
			// from SG makes saveSplashImage return before writing anything, so the next call tries
			// again.
			saveSplashImage(_ctx, SG.getInstance().getSplashImage(), System.currentTimeMillis());
		}
	}

	/**
	 * Loads the cached splash image from filesystem. Might return <code>null</code> if the image was not cached before.
	 * 
	 * @return
	 */
	public static final Bitmap loadSplashImageFromFS(Context _ctx) {
		// This returns null without a context, when the file is missing, or when decoding fails.
		Bitmap bm = null;
		try {
			if (_ctx != null) {
				File cached = new File(_ctx.getFilesDir(), "splash.png");
				if (cached.exists()) {
					bm = BitmapFactory.decodeFile(cached.getAbsolutePath());
				}
			}
		} catch (Exception e) {
			Log.w(TAG, "loadSplashImage", e);
		}

		return bm;
	}

	/**
	 * Loads the cached splash image from filesystem. Might return <code>null</code> if the image was not cached before.
	 * 
	 * @return
	 */
	public static final Bitmap loadSplashImage(Context _ctx) {
		// Same behaviour as loadSplashImageFromFS: null without a context, a file, or a decodable
		// image.
		Bitmap bm = null;
		try {
			if (_ctx != null) {
				File cached = new File(_ctx.getFilesDir(), "splash.png");
				if (cached.exists()) {
					bm = BitmapFactory.decodeFile(cached.getAbsolutePath());
				}
			}
		} catch (Exception e) {
			Log.w(TAG, "loadSplashImage", e);
		}

		return bm;
	}

	private static final long convertHttpResponseHeader(String _header) {
		// This parses HTTP-style dates such as "Sun, 06 Nov 1994 08:49:37 GMT". Day and month
		// names are matched in the default locale. On a parse failure the current time is returned
		// instead.
		SimpleDateFormat formatter = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz");
		Date date = new Date();
		try {
			date = (Date) formatter.parse(_header);
		} catch (ParseException e) {
			Log.w(TAG, "Error parsing http header date");
		}

		return date.getTime();
	}

	/**
	 * return a fully prepared implicit Intent, ready to be to be called by startActiity(Intent). param should be a valid URL for example: http://www.google.com
	 * 
	 * @param _url
	 * @return
	 */
	public static final Intent openLinkInBrowser(String _url) {
		final Intent i = new Intent(Intent.ACTION_VIEW);
		if (!(_url.startsWith("http://") || _url.startsWith("https://"))) {
			i.setData(Uri.parse("http://" + _url));
		} else {
			i.setData(Uri.parse(_url));
		}

		return i;
	}

	// see Intent reference on Android Developer
	
	public static final Intent openNavigation(double _latitude, double _longitude)
	{
		return new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("google.navigation:q=" + _latitude + "," + _longitude + ""));
	}
	
	public static final Intent openGoogleMaps(double _latitude, double _longitude) {
		return new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("geo:" + _latitude + "," + _longitude + ""));
	}


	/**
	 * returns an intent which is set with the googlemaps app. The map will mark the appropriate position which coordinates are passed to the function.
	 * @param _latitude
	 * @param _longitude
	 * @param _positionName the text appearing above the marker
	 * @return
	 */
	public static final Intent openGoogleMapsAndMarkPos(double _latitude, double _longitude, String _positionName) {
		// The text in parentheses after the coordinates becomes the marker label. The 0,0 center
		// is overridden by the q query.
		Uri uri = Uri.parse("geo:0,0?q="+Uri.encode(_latitude+","+_longitude+" ("+_positionName+")"));
		Intent intent = new Intent( android.content.Intent.ACTION_VIEW , uri);
		return intent;
	}
	
	public static final Intent openDialerWithNumber(String _phonenumber) {
		Intent i = new Intent(Intent.ACTION_DIAL);
		i.setData(Uri.parse("tel:" + _phonenumber));
		return i;
	}

	/**
	 * opens standard email app on device with a new email, having the parameters as content
	 */
	public static final Intent openEmailAppWithParams(String[] _email, String _bbc, String _subject, String _body) {
		Intent i = new Intent(Intent.ACTION_SEND);
		i.putExtra(Intent.EXTRA_EMAIL, _email); // put all the stuff drauf...
		
		if (_bbc != null) {
			i.putExtra(Intent.EXTRA_BCC, new String[] { _bbc });
		}
		if (_subject != null) {
			i.putExtra(Intent.EXTRA_SUBJECT, _subject);
		}
		if(_body != null){
			i.putExtra(Intent.EXTRA_TEXT, _body);
		}
		
		// "message/rfc822" limits the chooser to apps that handle email.
		i.setType("message/rfc822");
		return i;
	}
	/**
	 * takes a url to a video and gives an intent for starting 
	 * videoplayer 
	 * @param _url
	 * @return
	 */
	public static final Intent openVideoPlayerWithChoice(String _url) {
		Intent i = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(_url));
		
		return i;
	}
	
	/**
	 * create an intent which can be called with startActivity(); 
	 * it gives a popup on the users device which lets the user choose between all available sharing apps on the phone
	 * parameter is text passed to the app
	 */
	public static final Intent openShare(String _txt){
		Intent sendIntent = new Intent();
		sendIntent.setAction(Intent.ACTION_SEND);
		sendIntent.putExtra(Intent.EXTRA_TEXT, _txt);
		sendIntent.setType("text/plain");
		return sendIntent;
	}
	
	public static final Intent confirmation(Context _c,String _imgURL) {
		Intent i = new Intent(_c, ConfirmationActivity.class);
		i.putExtra("show_ad", _imgURL);
		return i;
	}
	
	// ************************************************************************************
	// Message Generation
	// ************************************************************************************
	
	/**
	 * Shows a short toast message using the id of a stringresource as parametet. 
	 * @param _ctx
	 * @param _stringresid
	 */
	public static final void showShortToast(Context _ctx, int _stringresid) {
		Toast t = Toast.makeText(_ctx, _stringresid, Toast.LENGTH_SHORT);
		t.show();
	}
	
	/**
	 * Shows a short toast message using a standard String as message. Internationalisation will be lost.
	 * @param _ctx
	 * @param _msg
	 */
	public static final void showShortToast(Context _ctx, String _msg) {
		Toast t = Toast.makeText(_ctx, _msg, Toast.LENGTH_SHORT);
		t.show();
	}

	/**
	 * Shows a long toast message using the id of a stringresource as parametet. 
	 * @param _ctx
	 * @param _stringresid
	 */
	public static final void showLongToast(Context _ctx, int _stringresid) {
		Toast t = Toast.makeText(_ctx, _stringresid, Toast.LENGTH_LONG);
		t.show();
	}
	
	
	/**
	 * Shows a long toast message using a standard String as message. Internationalisation will be lost.
	 * @param _ctx
	 * @param _msg
	 */
	public static final void showLongToast(Context _ctx, String _msg) {
		Toast t = Toast.makeText(_ctx, _msg, Toast.LENGTH_LONG);
		t.show();
	}

	// ************************************************************************************
	// Helping objects
	// ************************************************************************************

	
	/**
	 * Creates a simple progress dialog to indicate something to be expected. The progress dialog is cancelable. 
	 * @param _ctx 
	 * 			The context to be used as parent.
	 * @param _title
	 * 			The displayed title for the progress dialog. 
	 * @return The initialized, started progress dialog. <code>dialog.dismiss()</code> should be used to close it again.
	 */
	public final static ProgressDialog getSimpleProgress(Context _ctx, String _title) {
		ProgressDialog dia = new ProgressDialog(_ctx);
		if(_title!=null)
			dia.setTitle(_title);
		dia.setMessage("Bitte warten...");
		dia.setIndeterminate(true); // infinite timing... no timer
		dia.setCancelable(true);
		dia.show();
		return dia;
	}


	/**
	 * creates and displays a dialog which will only show a spinning symbol wheel. it does not have a
	 * description or title . 
	 * In order to stop it from being shown dialog.dismiss has to be called.
	 * It can be canceled.
	 * @param _ctx
	 * @return
	 */
	public final static ProgressDialog getPlainProgress(Context _ctx) {
		ProgressDialog dia = new ProgressDialog(_ctx);
		dia.setIndeterminate(true); // infinite timing... no timer
		dia.setCancelable(true);
		dia.show();
		return dia;
	}


	// ************************************************************************************
	// Misc
	// ************************************************************************************

	/**
	 * convert multiplying px with density factor
	 * @param _density
	 * @param _px
	 * @return
	 */
	public static int convertPXinDP(float _density, int _px){
	    // This multiplies by density and adds 0.5, so the int cast rounds positive values to
	    // nearest. For example, 10 * 1.5 + 0.5 = 15.5 gives 15.
	    int _dp = (int) ((_px * _density) + 0.5f);
	    return _dp;
	}
	
	/**
	 * convert dividing dp through density factor
	 * @return
	 */
	public static int convertDPinPX(float _density, int _dp){
		// This divides by density with the same rounding. For example, 15 / 1.5 + 0.5 = 10.5 gives
		// 10.
		int _px = (int) ((_dp / _density) + 0.5f);
		return _px;
	}
	
	
	//Helper function for converting between dp and pixels.
	public static float convertDpToPixel(float dp, Context context){
	    Resources resources = context.getResources();
	    DisplayMetrics metrics = resources.getDisplayMetrics();
	    // The factor is densityDpi relative to 160 dpi. At 240 dpi the factor is 1.5, so 10 dp
	    // gives 15 px.
	    float px = dp * (metrics.densityDpi / 160f);
	    return px;
	}

	//Helper function for converting between dp and pixels.
	public static float convertPixelsToDp(float px, Context context){
	    Resources resources = context.getResources();
	    DisplayMetrics metrics = resources.getDisplayMetrics();
	    float dp = px / (metrics.densityDpi / 160f);
	    return dp;
	}
	// ************************************************************************************
	// Identificators
	// ************************************************************************************

	public  final static boolean checkUsernameConformity(String _username) {
		// Only letters, digits, underscore and hyphen are allowed, at least one character, and the
		// whole string must match. An empty string gives false, and null throws.
		return _username.matches("[a-zA-Z0-9_-]+"); // our same as java uses but
													// we don't want to output
													// this
	}

	public static final boolean checkEmailConformity(String _email) {
		// The whole string must match, with a final label of 2 to 6 lowercase letters. Uppercase
		// endings such as ".COM" fail.
		return _email.matches("[\\.a-zA-Z0-9_-]+@[\\.a-zA-Z0-9_-]+\\.[a-z]{2,6}");
	}

	/**
	 * Scales the bitmap so that it fits into _maxWidth x _maxHeight, keeping the aspect ratio.
	 * @param _sourceBitmap
	 * @param _maxWidth 
	 * @param _maxHeight
	 * @return
	 */
	public static final Bitmap getScaledBitmap(Bitmap _sourceBitmap, final int _maxWidth, final int _maxHeight) {
		final int bitmapWidth = _sourceBitmap.getWidth();
		final int bitmapHeight = _sourceBitmap.getHeight();
		// The smaller ratio makes both sides fit. For example, 1200x800 into 600x600 gives
		// min(0.5, 0.75) = 0.5, so 600x400. Smaller images are scaled up: 300x200 gives a scale of
		// 2, so 600x400.
		final float scale = Math.min((float) _maxWidth / bitmapWidth, (float) _maxHeight / bitmapHeight);

		final int scaledWidth = (int) (bitmapWidth * scale);
		final int scaledHeight = (int) (bitmapHeight * scale);

		Bitmap decored = Bitmap.createScaledBitmap(_sourceBitmap, scaledWidth, scaledHeight, true);
		return decored;
	}
	/**
	 * Decodes the image behind the content URI with the given options (null for none) and closes
	 * the stream it opened.
	 */
	public static final Bitmap decodeUri(ContentResolver _cr, Uri _uri, BitmapFactory.Options _options) throws IOException {
		InputStream in = _cr.openInputStream(_uri);
		try {
			return BitmapFactory.decodeStream(in, null, _options);
		}
		finally {
			in.close();
		}
	}
	/**
	 * Scales the given bitmap to at most 600x600 and stores it as "usericon" in the app's files.
	 * @param _context
	 */
	public static final void saveUserIcon(Context _context, Bitmap _bitmap) {
		
		if(_bitmap == null) {
			Log.w(TAG, "Bitmap that wanted to be stored is null!"); 
		}else {
			try {
				FileOutputStream out = _context.openFileOutput("usericon", Context.MODE_PRIVATE);
				
				// This fits within 600x600 while keeping the aspect ratio.
				Bitmap bitmap = getScaledBitmap(_bitmap, MAX_BITMAP_SIZE,MAX_BITMAP_SIZE);
				
				boolean putstatus = bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
				out.close();
				Log.i(TAG, "save bitmap succes " + putstatus);
			} catch (Exception e) {
				
				e.printStackTrace();
			}
		}
		
	}
	
	/**
	 * takes timstamp date  and checks if user is at least minAge in years old
	 * this method is duplicated (see below)
	 * timestamp in milliseconds
	 * @param minAge
	 * @param birthdate
	 * @return
	 */
	
	public static final boolean isOlder(int minAge, long birthdate) {
		// This counts whole years and then compares month and day to decide whether this year's
		// birthday has passed.
		Calendar today = Calendar.getInstance(); 
		Calendar dob = Calendar.getInstance();
		dob.setTime(new Date(birthdate));
		dob.setTimeInMillis(birthdate);	
		
		int todayYears = today.get(Calendar.YEAR);
		int dobYears = dob.get(Calendar.YEAR);
		int diffyears = todayYears - dobYears ;
				
		// birthday not yet reached this year
		if(today.get(Calendar.MONTH)<dob.get(Calendar.MONTH)
				|| (today.get(Calendar.MONTH)==dob.get(Calendar.MONTH)
				&& today.get(Calendar.DAY_OF_MONTH)<dob.get(Calendar.DAY_OF_MONTH))){
			diffyears--; 
		}
		if(diffyears<minAge){
			return false; 
		}
		return true; 
	}
	/**
	 * duplicate boolean method...
	 * @param minage
	 * @param b
	 * @return boolean
	 */
	
	public static final boolean isOlderEnough(int minage, Date b){
		// Date.getYear() counts from 1900, getDate() is the day of month
		int userAge = getAge(b.getYear() + 1900, b.getMonth(),
				b.getDate());
		if (userAge < minage) {
			return false; 
		}
		return true; 
	}
	
	/**
	 * Months are zero-based here, matching Date.getMonth. One year is subtracted while this year's
	 * birthday is still ahead, and a birth date in the future clamps to age 0.
	 */
	@SuppressWarnings("deprecation")
	private static int getAge (int _year, int _month, int _day){
	    GregorianCalendar cal = new GregorianCalendar();
	    int y, m, d, a;

	    y = cal.get(Calendar.YEAR);
	    m = cal.get(Calendar.MONTH);
	    d = cal.get(Calendar.DAY_OF_MONTH);
	    cal.set(_year, _month , _day);
	    a = y - cal.get(Calendar.YEAR);
	    if ((m < cal.get(Calendar.MONTH))
	        || ((m == cal.get(Calendar.MONTH)) && (d < cal
	            .get(Calendar.DAY_OF_MONTH)))) {
	        --a;
	    }
	    if(a < 0)
	        a = 0;
	 return a;
	}
	
	
	/**
	 * Applies all given styles to the whole text.
	 * 
	 * @param text
	 * @param cs
	 * @return CharSequence it can be directly attached to an textview.
	 */
	public static CharSequence setSpanBetweenTokens(CharSequence text, CharacterStyle... cs) {
		SpannableStringBuilder ssb = new SpannableStringBuilder(text);

		// Each style spans the whole text, from 0 to its length.
		for (CharacterStyle c : cs)
			ssb.setSpan(c, 0, text.length(),
					0);

		return ssb;
	}
	
	
	/** use this function if you want to check whether the app/package is a debug build or not **/
	public static boolean isDebugBuild(Context _context) throws Exception {
		PackageManager pm = _context.getPackageManager();
		PackageInfo pi = pm.getPackageInfo(_context.getPackageName(), 0);

		// This flag is set only for debuggable builds. An unknown package name throws
		// NameNotFoundException.
		return (pi.applicationInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
	}
	
	
	/**
	 * Check the version of the android-OS on the device. For some points c2dm
	 * needs api version 8
	 */
	public final static boolean isC2DMsupported() {
		int sdkInstalled = android.os.Build.VERSION.SDK_INT;
		Log.i(TAG, "OS version installed on phone: " + sdkInstalled);
		// An SDK_INT above 7 means API level 8 or later.
		if (sdkInstalled > 7){
			Log.i(TAG, "The OS version supports C2DM");
			return true;
		} else {
			return false;
		}
	}
	/**converts string into md5 string 
	 * 
	 * @param in
	 * @return
	 */
	public static String md5(String in) {
	    MessageDigest digest;
	    try {
	        digest = MessageDigest.getInstance("MD5");
	        digest.reset();
	        // getBytes uses the platform default charset, so non-ASCII input can hash differently
	        // across platforms. If MD5 is unavailable, the method returns null.
	        digest.update(in.getBytes());
	        byte[] a = digest.digest();
	        int len = a.length;
	        
	        // Two hex characters per byte, so a 16-byte digest gives 32.
	        StringBuilder out = new StringBuilder(len << 1);
	        for (int i = 0; i < len; i++) {
	            // The high nibble comes first and leading zeros are kept. For example, byte 0x0A
	            // becomes "0a".
	            out.append(Character.forDigit((a[i] & 0xf0) >> 4, 16));
	            out.append(Character.forDigit(a[i] & 0x0f, 16));
	        }
	        return out.toString();
	    } catch (NoSuchAlgorithmException e) {
	        e.printStackTrace();
	    }
	    return null;
	}


	public static final Vector<String> fetchPhoneMusic(Activity _ac)
	{
		Runtime r = Runtime.getRuntime() ;
		r.gc() ;
		String[] proj = { MediaStore.Audio.Media._ID,
		                  MediaStore.Audio.Media.DATA,
		                  MediaStore.Audio.Media.DISPLAY_NAME,
		                  MediaStore.Audio.Media.SIZE };
		                 
		Cursor musiccursor =  _ac.managedQuery(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, 
                proj, null, null, null);
		if (musiccursor == null) {
			return new Vector<String>();
		}


		int count = musiccursor.getCount();
		
		final int music_column_index_filename = musiccursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA);
		final int music_column_index_displayname = musiccursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME);
		Vector<String> titles = new Vector<String>();
		while(musiccursor.moveToNext())
		{
			// Only the DATA column (file path) is collected, one entry per row, in provider order.
			titles.add(musiccursor.getString(music_column_index_filename));
			
			String filepath = musiccursor.getString(music_column_index_filename);
			String displayname = musiccursor.getString(music_column_index_displayname);
			
			
		}
		
		
		_ac.stopManagingCursor(musiccursor);
		musiccursor.close();
		return titles;
	}
	
	public void getAllSongsFromSDCARD(Activity _ac) 
	{
	    String[] STAR = { "*" };
	    Uri allsongsuri = android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
	
	    // Only rows flagged as music are read.
	    String selection = "is_music != 0";
	    Cursor cursor = _ac.managedQuery(allsongsuri, STAR, selection, null, null);
	    if (cursor != null) 
	    {
	        if (cursor.moveToFirst()) 
	        {
	            do {
	                String song_name =
	                    cursor.getString(cursor.getColumnIndex(MediaStore.Audio.AudioColumns.DISPLAY_NAME));
	                int song_id = cursor.getInt(cursor.getColumnIndex(MediaStore.Audio.AudioColumns._ID));

	                String fullpath = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.AudioColumns.DATA));
	                String album_name = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.AudioColumns.ALBUM));
	                int album_id = cursor.getInt(cursor.getColumnIndex(MediaStore.Audio.AudioColumns.ALBUM_ID));
	                String artist_name = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.AudioColumns.ARTIST));
	                int artist_id = cursor.getInt(cursor.getColumnIndex(MediaStore.Audio.AudioColumns.ARTIST_ID));

	                 // ----Here fullpath have full path of song
	            } while (cursor.moveToNext());
	        }
	        cursor.close();
	    }
	}
	
	
}
