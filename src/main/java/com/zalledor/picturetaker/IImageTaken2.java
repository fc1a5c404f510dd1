package com.zalledor.picturetaker;

import android.graphics.Bitmap;

/**
 * Interface for listening to an image taken.
 */
public interface IImageTaken2 {
	
	//region Methods

	/**
	 * @param _image image which was taken
	 * @param _associatedImage image captured together
	 * @return true if picture should be saved
	 */
	public boolean imageTaken(Bitmap _image, Bitmap _associatedImage);

	//endregion
	
}
