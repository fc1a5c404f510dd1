package com.zalledor.core.ads;

import android.graphics.Bitmap;

/**
 * Receives an ad image that AdsPool loaded after it was asked for.
 */
public interface AdReceiver
{
	void adUpdate(int _type, Bitmap _image, String _clickURL);
}
