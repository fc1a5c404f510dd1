package com.zalledor.imageloader;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Skips as many bytes as asked for, unless the stream ends: some network streams skip 0 bytes
 * before their end, which BitmapFactory takes for the end of the image.
 */
public class BlockingFilterInputStream extends FilterInputStream
{
	public BlockingFilterInputStream(InputStream inputStream)
	{
		super(inputStream);
	}

	@Override
	public long skip(long n) throws IOException
	{
		// Returns how many bytes were actually skipped, at most n.
		long totalBytesSkipped = 0L;
		while(totalBytesSkipped < n)
		{
			// Some streams return 0 from skip before the end is reached. Reading one byte
			// tells a stall apart from end of stream (-1), so fewer than n bytes are skipped
			// only at the end.
			long bytesSkipped = in.skip(n - totalBytesSkipped);
			if(bytesSkipped == 0L)
			{
				int b = read();
				if(b < 0)
					break;					
				else
					bytesSkipped = 1;
			}
			totalBytesSkipped += bytesSkipped;
		}
		return totalBytesSkipped;
	}
}
