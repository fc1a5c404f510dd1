package com.zalledor.picturetaker;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public final class PictureTaker {
	/**
	 * Both request codes must reach onActivityResultCallback unchanged and must not clash with the
	 * activity's own request codes.
	 */
	private static final int REQUEST_PICTURE_CAMERA_NEW = 242;
	private static final int REQUEST_PICTURE_GALLERY_NEW = 241;
	
	private static final String TAG = PictureTaker.class.getSimpleName();
	
	/**
	 * define here your expected target image size / solve memory problems
	 */
	private static int iMAGE_MAX_SIZE = 1200000;
	
	/**
	 * Target file for the taken picture
	 */
	private java.io.File m_pictureFile;
	
	private ProgressDialog dia = null;
	
	private final Activity m_activity;
	private final IImageTaken m_callback;
	private final IImageTaken2 m_callback2;
	
	/**
	 * Exactly one of the two callback fields is set and the other stays null; imageUpdate checks
	 * both.
	 */
	public PictureTaker(Activity _ctx, IImageTaken2 _callback) {
		m_activity = _ctx;
		m_callback = null;
		m_callback2 = _callback;
		dia =  new ProgressDialog(m_activity);
		dia.setTitle("Loading");
		dia.setMessage("Bitte warten...");
		dia.setCancelable(false);
	}
	
	/**
	 * 
	 * @param _ctx is your expected activity
	 * @param _callback a valid callback implementation
	 */
	public PictureTaker(Activity _ctx, IImageTaken _callback) {
		m_activity = _ctx;
		m_callback = _callback;
		m_callback2 = null;
		dia =  new ProgressDialog(m_activity);
		dia.setTitle("Loading");
		dia.setMessage("Bitte warten...");
		dia.setCancelable(false);
	}
	
	/**
	 * Picture-Selection-Dialog
	 * Which action do you want to take?
	 * 
	 * @param _title the overall header for the dialog
	 */
	public final Dialog start(String _title) {
		AlertDialog.Builder builder = new AlertDialog.Builder(m_activity);
		final String items[] = new String[]{"Foto", "Galerie"};
		
		builder.setTitle(_title);
		builder.setItems(items, new android.content.DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface _dialog, int _which) {
				// The chosen label is compared, so only "Foto" starts the camera and any other
				// item opens the gallery.
				if(items[_which].equals(items[0])) {
					Log.d(TAG, "[dialogPictureUpdate] onClick Foto");
					
					takePicture();
				} else {
					Log.d(TAG, "[dialogPictureUpdate] onClick Gallery");
					
					selectPicture();
				}
			}
		});
		
		return builder.create();
	}
	
	/**
	 * the given activity must save the onActivityResult callback
	 * and route it to this function.
	 * 
	 * <br><br>
	 * you must add the following code to your
	 * activity onActivityResult callback
	 * <pre>
	 	switch(_requestCode) {
			case REQUEST_PICTURE_GALLERY_NEW:
			case REQUEST_PICTURE_CAMERA_NEW:
			default:
				if(m_pictureTaker != null) {
					m_pictureTaker.onActivityResultCallback(_requestCode, _resultCode, _data);
				}
				break;
		}
	 * </pre>
	 * 
	 * @param _requestCode is the original request code
	 * @param _resultCode is the given resultCode
	 * @param _data is a processable attached Intent
	 */
	public final void onActivityResultCallback(final int _requestCode, final int _resultCode, final Intent _data) {
		Log.d(TAG, "[onActivityResultCallback] "+ _requestCode +"/"+ _resultCode);
	
		// The dialog is shown on the calling thread before decoding moves to a worker thread. It
		// is dismissed in the finally blocks and again on the UI thread in imageUpdate.
		dia.show();
		
		new Thread() {
			public void run() {
				try {
					// Any exception from the worker is logged and dropped, and no callback is
					// made.
					onActivityResultCallbackInThread(_requestCode, _resultCode, _data);
				} catch (Exception _e){
					// to prevent funny errors in most intended jobs
					Log.w(TAG, "[onActivityResultCallbackInThread]", _e);  
				}

			}
		}.start();
	}
	
	private final void onActivityResultCallbackInThread(int _requestCode, int _resultCode, Intent _data) {
		Log.d(TAG, "[onActivityResultCallbackInThread] "+ _requestCode +"/"+ _resultCode);
		
		// Only this class's two request codes are handled; any other code returns without a
		// callback.
		switch(_requestCode) {
			case REQUEST_PICTURE_GALLERY_NEW:
			{
				try {
					// thumbnail eines bildes vom mediastore holen
					Uri img = _data.getData();
					InputStream is = null;
					try {
						is = m_activity.getContentResolver().openInputStream(img);
					} catch (FileNotFoundException _e) {
						_e.printStackTrace();
					}
		
					Bitmap[] yourSelectedImage = null;
					try {
						try {
							yourSelectedImage = getBitmap(m_activity, img);
						} catch (FileNotFoundException _e) {
							_e.printStackTrace();
						}
					
						// TODO: dirty fix.. so rotate correct again!
						try {
							yourSelectedImage[0] = rotateBitmap(yourSelectedImage[0], img); 
							yourSelectedImage[1] = rotateBitmap(yourSelectedImage[1], img); 	
						} catch (Exception _e) {
							// should be safe too
							_e.printStackTrace();
						}

					} catch (OutOfMemoryError _e) {
						try {
							// This fallback decodes into [0] from the stream opened above. The
							// result is passed on only if [0] is set.
							if(yourSelectedImage == null) yourSelectedImage = new Bitmap[2];
							yourSelectedImage[0] = BitmapFactory.decodeStream(is);
						} catch (OutOfMemoryError _e2) {
							_e2.printStackTrace();
						}
					} finally {
						if(is != null) {
							try {
								is.close();
							} catch (IOException _e) {
								_e.printStackTrace();
							}
						}
					}
				
					// [0] must be set, while [1] may be null; in that case IImageTaken2 receives
					// [0] twice.
					if(yourSelectedImage != null && yourSelectedImage[0] != null) {
						imageUpdate(yourSelectedImage[0], yourSelectedImage[1]);
					}
				} catch (Exception _e) {
					Log.w(TAG, "onActivityResultCallbackInThread", _e);
				}  finally {
					if(dia != null) dia.dismiss();
					System.gc();
				}
				break;
			}
			
			case REQUEST_PICTURE_CAMERA_NEW:
			{
				try {
					if(_resultCode != Activity.RESULT_OK) break;
					// The image is read back from the same image.tmp path that takePicture passed
					// as EXTRA_OUTPUT.
					if(getTempFile() != null) {
						File f = getTempFile();
						Bitmap[] yourSelectedImagePic = null;
						try {
							try {
								yourSelectedImagePic = getBitmap(m_activity, Uri.fromFile(f));
							} catch (FileNotFoundException _e) {
								_e.printStackTrace();
							}
							
							// TODO: dirty fix.. so rotate correct again!
							try {
								yourSelectedImagePic[0] = rotateBitmap(yourSelectedImagePic[0], Uri.fromFile(f)); 
								yourSelectedImagePic[1] = rotateBitmap(yourSelectedImagePic[1], Uri.fromFile(f)); 
							} catch (Exception _e) {
								// should be safe too
								_e.printStackTrace();
							}
							
						} catch (OutOfMemoryError _e) {
							// not yet solved
						}

						
						imageUpdate(yourSelectedImagePic[0], yourSelectedImagePic[1]);
					} else {
						Bundle extras = _data.getExtras(); 
						if(extras != null) {
							Bitmap yourSelectedImage = (Bitmap) extras.get("data");
							
							imageUpdate(yourSelectedImage, null);
						} else {
							dia.dismiss();
						}
					}
				}  catch (Exception _e) {
					// ignored
				}
				finally {
					if(dia != null) dia.dismiss();
					System.gc();
				}
				break;
			}
		}
	}
	
	/**
	 * show dialog for the gallery selection
	 */
	public final void selectPicture() {
		Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
		photoPickerIntent.setType("image/*");
		m_activity.startActivityForResult(photoPickerIntent, REQUEST_PICTURE_GALLERY_NEW);
	}
	
	/**
	 * trigger the take picture intent 
	 */
	public final void takePicture() {
		Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
		
		// The camera app writes the full image to this file.
		if(getTempFile() != null) intent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, Uri.fromFile(getTempFile()));
		m_activity.startActivityForResult(intent, REQUEST_PICTURE_CAMERA_NEW);
	}
	

	/**
	 * @param _thumb the main bitmap, scaled down to iMAGE_MAX_SIZE if needed
	 * @param _fullsize an optional second bitmap, may be null
	 */
	protected final boolean imageUpdate(final Bitmap _thumb, final Bitmap _fullsize) {
		boolean success = true;
		
		// The method returns false only for a null thumbnail. Otherwise it returns true before the
		// callback has run on the UI thread.
		if(_thumb == null) {
			Log.w(TAG, "[imageUpdate] image NULL");
			return false;
		} else {
			Log.d(TAG, "[imageUpdate] thumb "+ _thumb);
			if(_thumb != null) Log.v(TAG, "[imageUpdate] thumb "+ _thumb.getWidth() +" x "+ _thumb.getHeight());
			Log.d(TAG, "[imageUpdate] fullsize "+ (_fullsize == null ? "no fullsize img" : _fullsize));
			if(_fullsize != null) Log.v(TAG, "[imageUpdate] fullsize "+ _fullsize.getWidth() +" x "+ _fullsize.getHeight());
		}
		
		
		this.m_activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// This runs on the UI thread. Without a full-size image, IImageTaken2 receives the
				// thumbnail as both arguments.
				if(m_callback != null) m_callback.imageTaken(_thumb);
				if(m_callback2 != null) {
					if(_fullsize != null) m_callback2.imageTaken(_thumb, _fullsize);
					else  m_callback2.imageTaken(_thumb, _thumb);
				}

				System.gc();
				
				if(dia != null) dia.dismiss();
			}
		});
		
		
		return success;  
	}
	
	/**
	 * overwrites the maximum image size in pixels (width * height)
	 * default: 1.200.000, -1 disables scaling
	 * @param _maxSize maximum number of pixels
	 */
	public final void setMaxImageSize(int _maxSize) {
		// The field is static, so the new limit applies to every PictureTaker instance from the
		// next decode on; -1 disables scaling.
		iMAGE_MAX_SIZE = _maxSize;
	}
	
	/**
	 * creates the temp file used as camera output
	 * 
	 * @return special target temp file
	 */
	private File getTempFile() {
		// check if sd card is mounted 
		String state = Environment.getExternalStorageState(); 
		
		File filepath = null;
		if (state != Environment.MEDIA_MOUNTED && Build.VERSION.SDK_INT >= 11) {
			if(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) != null) {
				filepath = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), m_activity.getPackageName());
			} else {
				filepath = new File(m_activity.getFilesDir(), m_activity.getPackageName());
			}
		} else { 
			filepath = new File(Environment.getExternalStorageDirectory(), m_activity.getPackageName());	
		} 

		if(!filepath.exists()) {
			filepath.mkdir();
		}
		
		// new file object for photo result... 
		m_pictureFile = new File(filepath, "image.tmp"); 
		return m_pictureFile;
	}
	
	/**
	 * TODO: handle all devices
	 * 
	 * looking for orientation informations
	 * and rotate the bitmap... 
	 * 
	 * @param _bmp the bitmap to rotate
	 * @param _fileUri the uri the orientation is read from
	 * @return rotated bitmap, the given bitmap otherwise...
	 */
	private Bitmap rotateBitmap(Bitmap _bmp, Uri _fileUri) {
		if(_fileUri == null || _bmp == null) {
			Log.w(TAG, "[rotateBitmap] nothing done");
			return _bmp;
		}
		
		String path = _fileUri.getPath(); 

		try {
			int iOrientation = PictureTaker.getOrientation(m_activity, _fileUri);
			
			Matrix matrix = new Matrix();
			Log.w(TAG, "[rotateBitmap] "+ iOrientation);

			// The values 3 to 8 and the degree values 90, 180 and 270 each map to a rotation. Any
			// other value, including 0 and the -1 from getOrientation, keeps the identity matrix,
			// so the bitmap comes back unrotated.
			switch(iOrientation) {
				case 5:
				case 6:
				case 90:
				{
					Log.w(TAG, "rotate "+ path +" by 90 degrees");
					matrix.postRotate(90);
					break;
				}

				case 8:
				case 7:
				case 270:
				{
					Log.w(TAG,"rotate "+ path +" by 270 degrees");
					matrix.postRotate(270);
					break;
				}

				case 3:
				case 4:
				case 180:
				{
					Log.w(TAG, "rotate "+ path +" by 180 degrees");
					matrix.postRotate(180);
					break;
				}
			}
			
			return Bitmap.createBitmap(_bmp, 0, 0, _bmp.getWidth(), _bmp.getHeight(), matrix, true); 
		} catch(Exception _e) {
			_e.printStackTrace();
			Log.w(TAG, "rotation attempt aborted!");
		} 
		
		return _bmp;
	}
	
	/**
	 * remember save handling with all devices
	 * 
	 * @param context the context to interact with
	 * @param photoUri the expected photo uri
	 * @return the orientation or -1
	 */
	public static int getOrientation(Context context, Uri photoUri) {
		Cursor cursor = null;
		
		try {
			cursor = context.getContentResolver().query(photoUri,
					new String[] { android.provider.MediaStore.Images.ImageColumns.ORIENTATION },
					null, null, null);

			// Exactly one row is required. Zero or several rows, a null cursor or any exception
			// all give -1.
			if (cursor != null && cursor.getCount() == 1) {
				/*
				 * per contract this is a list with a single column 
				 */ 
				cursor.moveToFirst();
				return cursor.getInt(0);
			} 
			
			return -1;
		} catch(Exception _e) {
			return -1;
		} finally {
			try {
				if(cursor != null) cursor.close();
			} catch(Exception _ex) {
				// should be safe here
			}
		}
	}
	
	/**
	 * resize bitmap based on
	 * com.zalledor.picturetaker.PictureTaker.iMAGE_MAX_SIZE
	 * 
	 * @param _ctx the context to open the uri with
	 * @param img must be a valid uri path
	 * @return [0] the decoded bitmap, [1] a low-res version if scaling is disabled; null on io errors
	 */
	private static Bitmap[] getBitmap(Context _ctx, Uri img) throws FileNotFoundException
	{
		Bitmap[] response = new Bitmap[2];
		
	    InputStream in = _ctx.getContentResolver().openInputStream(img);
	    
	    try {
		    BitmapFactory.Options o = new BitmapFactory.Options();
		    o.inJustDecodeBounds = true;
		    BitmapFactory.decodeStream(in, null, o);
		    // The bounds pass consumes the stream, so it is closed here and opened again for the
		    // real decode.
		    in.close(); // reopen needed!
		    int scale = 1;
		    
		    boolean go = true;
		    // Pixels shrink by the square of the sample factor, so the loop stops at the first
		    // scale whose pixel count fits iMAGE_MAX_SIZE, and at 4 at most. Example: 4000 x 3000
		    // = 12,000,000 px gives 3,000,000 at 2, 1,333,333 at 3 and 750,000 at 4, so scale ends
		    // at 4. With iMAGE_MAX_SIZE at -1 the test is always true, so scale always ends at 4.
		    while (go && (o.outWidth * o.outHeight) * (1 / Math.pow(scale, 2)) > iMAGE_MAX_SIZE) {
		        scale++; 
		        Log.v(TAG, "[getBitmap adjust scale] now "+ scale +" - "+ o.outWidth +"/"+ o.outHeight); 
		        
		        // customise
		        if(scale > 3) { go = false; }
		    }
	
		    Log.d(TAG, "scale = " + scale + ", orig-width: " + o.outWidth + " orig-height: " + o.outHeight);
		    in = _ctx.getContentResolver().openInputStream(img);
		    
		    // disabled scale if -1
		    if(iMAGE_MAX_SIZE == -1) {
		    	// first of all: store fullsize bitmap in ...[0]
				System.gc();
				try {
				    response[0] =  BitmapFactory.decodeStream(in);
				    in.close(); 
				    
				    // clean up
				    System.gc();
				    in = _ctx.getContentResolver().openInputStream(img);
			    	System.gc();

			    	Log.d(TAG, "[decoding low-res thumb]");
			    	// With scaling disabled, scale is always 4 here. The low-res copy in [1] is
			    	// therefore decoded with sample size 3, or with 4 and then 5 on the fallback
			    	// path.
			    	scale = scale - 1;
			      	BitmapFactory.Options optionsDown2 = new BitmapFactory.Options();
			      	optionsDown2.inSampleSize = scale;
			      	
			      	try {
			      		////////////////////////////////////////////////////////////////
			      		// this step can lead to out of memory...
			      		////////////////////////////////////////////////////////////////
			      		
				       	response[1] = BitmapFactory.decodeStream(in, null, optionsDown2);
			      	} catch(OutOfMemoryError _e) {
			      		// test with fallback one scale further
			      		in.close();
			      		in = _ctx.getContentResolver().openInputStream(img);
			      		scale = scale + 1;
			      		optionsDown2 = new BitmapFactory.Options();
			      		optionsDown2.inSampleSize = scale;
			      		
			      		response[1] = BitmapFactory.decodeStream(in, null, optionsDown2);
			      		
			      		if(response[1] == null) {
			      			in.close();
			      			in = _ctx.getContentResolver().openInputStream(img);
			      			scale = scale + 1;
				      		optionsDown2 = new BitmapFactory.Options();
				      		optionsDown2.inSampleSize = scale;
				      		
				      		response[1] = BitmapFactory.decodeStream(in, null, optionsDown2);
			      		}
			      	}
			  
			      	if(response[1] != null) {
			      		int nh = response[1].getHeight();
			      		int nw = response[1].getWidth();
						
			      		Log.d(TAG, "fallback 1th scale operation dimenions - width: "+ nw +", height: "+ nh);
			      	}
			      	
			      	// clean
			       	System.gc();
		    	} catch (OutOfMemoryError _e) {
				   // heavy cleanup
				   System.gc(); 
				   
				   Log.w(TAG, "[memory problem decoding bitmap, fallback to low-res version]");
				   
				   // This runs when the full-size decode into [0] runs out of memory. It decodes
				   // one sample step above the current scale and, if that returns null, one step
				   // further.
				   scale = scale + 1;
				   BitmapFactory.Options optionsDown2 = new BitmapFactory.Options();
				   optionsDown2.inSampleSize = scale;
				   in.close();
				   in = _ctx.getContentResolver().openInputStream(img);
				   response[0] = BitmapFactory.decodeStream(in, null, optionsDown2);
				    
				   if(response[0] == null) {
					   in.close();
					   in = _ctx.getContentResolver().openInputStream(img);
					   scale = scale + 1;
					   optionsDown2 = new BitmapFactory.Options();
					   optionsDown2.inSampleSize = scale;
					   response[0] = BitmapFactory.decodeStream(in, null, optionsDown2);
				   }
		    		
		    		if(response[0] != null && iMAGE_MAX_SIZE > 0) {
		    			////////////////////////////
		    			// resize special
		    			////////////////////////////
		    			int nh = response[0].getHeight();
			      		int nw = response[0].getWidth();
			      		
			      		Log.d(TAG, "fallback 1th scale operation dimenions - width: "+ nw +", height: "+ nh);
		      			// This uses the same area formula as the scaling branch, so the resulting
		      			// height and width multiply to iMAGE_MAX_SIZE with the aspect ratio kept.
		      			double newHeight = Math.sqrt( (double)iMAGE_MAX_SIZE / ((double)nw / (double)nh));
		      			double newWidth = ((double)newHeight / (double)nh) * (double)nw;

		      			Bitmap nbmp = Bitmap.createScaledBitmap(response[0], (int)newWidth, (int)newHeight, true);
		    			
			      		response[0].recycle();
			      		response[0] = nbmp;
		    		}
		    		
		    		// clean up for next
		    		System.gc();
		    	}
		  
		    	// clean up
		    	System.gc();
			} else {
				if(scale > 1)
				{
					// Decoding one step below the found scale keeps more pixels than the limit,
					// and the scaled bitmap below sets the exact size. Example: 4000 x 3000 with
					// scale 4 is decoded with sample size 3.
					scale = scale - 1;
					
					BitmapFactory.Options optionsDown2 = new BitmapFactory.Options();
				    optionsDown2.inSampleSize = scale;
				    response[0] = BitmapFactory.decodeStream(in, null, optionsDown2);
				    
				    int nh = response[0].getHeight();
		      		int nw = response[0].getWidth();
			      		
			      	Log.d(TAG, "1th scale operation dimenions - width: "+ nw +", height: "+ nh);
	      			// Solves width * height = iMAGE_MAX_SIZE while keeping the decoded aspect
	      			// ratio. Example: a 1333 x 1000 decode with a limit of 1,200,000 gives a
	      			// height of about sqrt(900,000) ≈ 948 and a width of about 1264.
	      			double newHeight = Math.sqrt( (double)iMAGE_MAX_SIZE / ((double)nw / (double)nh));
	      			double newWidth = ((double)newHeight / (double)nh) * (double)nw;
	
	      			Bitmap nbmp = Bitmap.createScaledBitmap(response[0], (int)newWidth, (int)newHeight, true);
	      			response[0].recycle();
	    			
	      			response[0] = nbmp;
	      			
	      			// clean up
	      			System.gc(); 
				} else {
					// Scale 1 means the image already fits the limit, so it is decoded at full
					// size and not resized.
					response[0] = BitmapFactory.decodeStream(in);
				}
			}

			in.close();
			
			// cleanup
			System.gc();
				
			Log.d(TAG, "bitmap size - width: " +response[0].getWidth()+ ", height: " + response[0].getHeight());
	    } catch (IOException _e) {
	    	Log.e(TAG, _e.getMessage(),_e);
	    	return null;
	    } finally {
	    	if(in != null) {
	    		try {
	    			in.close();
	    		} catch (IOException _e) {
	    			Log.w(TAG, "[getBitmap] close", _e);
	    		}
	    	}
	    	System.gc();
	    }
		return response;
	}
}
