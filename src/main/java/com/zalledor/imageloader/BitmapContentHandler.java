/*
 * Turns the body of a URLConnection into an Android Bitmap as a java.net ContentHandler.
 * getContent decodes the stream through BlockingFilterInputStream, turns a failed decode into an
 * IOException and answers null when memory runs out. The private getBitmap decodes twice. The
 * first pass reads only the bounds to choose a sample size. The second reads from a reopened
 * connection, subsamples, and scales to about 1.2 million pixels with the aspect ratio kept.
 */
package com.zalledor.imageloader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.net.ContentHandler;
import java.net.URLConnection;

public final class BitmapContentHandler extends ContentHandler {
    
    private static final String TAG = BitmapContentHandler.class.getSimpleName();

    
    /**
     * {@inheritDoc}
     * 
     * The resulting bitmap is currently not scaled.
     */
    @Override
    public Bitmap getContent(final URLConnection _connection) throws IOException {
        
        InputStream in = _connection.getInputStream();
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inPurgeable = true;

        try {
            
            // decode stream
            try {
                
                in = new BlockingFilterInputStream(in);
                final Bitmap bitmap = BitmapFactory.decodeStream(in, null, o);

                // decodeStream returns null for data it cannot decode, and that case is turned
                // into an IOException here.
                if ( bitmap == null ) {
                    throw new IOException("Image could not be decoded");
                }

                return bitmap;
            }
            catch ( final OutOfMemoryError _e ) {
                System.gc(); // trigger the gc now to prevent probable future problems
                // Running out of memory yields null rather than an exception, so callers must
                // handle a null bitmap.
                return null;
            }
        }
        finally {
            in.close();
        }
    }
    
    /**
     * Tries to decode the bitmap with at max. 1'200'000 pixels.
     * 
     * @param _connection The URLConnection to read the bitmap from.
     * @return The generated bitmap or {@code null} on error.
     */
    @SuppressWarnings("unused")
    private static Bitmap getBitmap(final URLConnection _connection) {
        
        try {
            
            InputStream in = _connection.getInputStream();

            // decode image size
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;

            BitmapFactory.decodeStream(in, null, o);
            // The bounds pass consumes the stream, so a fresh connection is opened below for the
            // real decode.
            in.close();

            final double maxs = 1.2e6;
            int scale = 1;
            // Example: 4000x3000 is 12e6 pixels; scale 2 gives 3e6, 3 gives 1.33e6, 4 gives
            // 0.75e6, so the loop stops at 4.
            while ( (o.outWidth * o.outHeight) * (1.0 / Math.pow(scale, 2)) > maxs ) {
                scale++;
            }
            
            Log.d(TAG, "scale = " + scale + ", orig-width: " + o.outWidth + " orig-height: " + o.outHeight);

            in = _connection.getURL().openConnection().getInputStream();
            Bitmap b = null;
            if ( scale > 1 ) {
                // Steps back to the last sample size that still left more than maxs pixels, 3 in
                // the example, so the exact scaling below shrinks rather than enlarges.
                scale--;
                o = new BitmapFactory.Options();
                o.inSampleSize = scale;
                b = BitmapFactory.decodeStream(in, null, o);

                // resize to desired dimensions
                int height = b.getHeight();
                int width = b.getWidth();
                Log.d(TAG, "1th scale operation dimenions - width: " + width + ", height: " + height);
                
                // Solves x*y = maxs with x/y = width/height; for a 4:3 image y is about 948.7 and
                // x about 1264.9, truncated to 1264x948.
                double y = Math.sqrt(maxs / (((double) width) / height));
                double x = (y / height) * width;

                Bitmap scaledBitmap = Bitmap.createScaledBitmap(b, (int) x, (int) y, true);
                b.recycle();
                b = scaledBitmap;
                
                System.gc();
            } else {
                b = BitmapFactory.decodeStream(in);
            }
            in.close();

            Log.d(TAG, "bitmap size - width: " + b.getWidth() + ", height: " + b.getHeight());

            return b;
        } catch ( final IOException e ) {
            Log.e(TAG, e.getMessage(), e);
        }
        finally {
            System.gc();
        }
        
        return null;
    }
}
