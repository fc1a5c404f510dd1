package com.zalledor.picturetaker;

import android.graphics.Bitmap;

/**
 * Interface for listening to an image taken.
 */
public interface IImageTaken {
	
	//region Methods

	/**
	 * @param _image image which was taken
	 * @return true if picture should be saved
	 */
	public boolean imageTaken(Bitmap _image);

	//endregion
	
}
