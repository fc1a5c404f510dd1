/*
 * Reads a detail reply from the stream into the inherited response code and, on status 200, a
 * numeric timestamp and an item built for the given protocol by the extended detail factory.
 * Errors are only logged and not thrown.
 */
package com.zalledor.core.connector.response;

import android.util.Log;

import com.zalledor.core.detailitems.DetailItemFactoryExtended;
import com.melvitra.shared.detailitems.DetailItem;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * Parses a detail reply in this order: status, then on 200 a timestamp string and one item;
 * any other status is followed by an optional reason.
 */
public class DetailResponse extends Response
{
	private static final String TAG = DetailResponse.class.getSimpleName();

	private DetailItem m_data      = null;
	private long       m_timestamp = 0;

	public final DetailItem getPayload()
	{
		return m_data;
	}

	public void setPayload(final DetailItem _item)
	{
		this.m_data = _item;
	}

	public final long getTimeStamp()
	{
		return this.m_timestamp;
	}

	public void setTimeStamp(final long _time)
	{
		this.m_timestamp = _time;
	}

	@Override
	public final void read(final DataInputStream _dis, final int _protocol) throws IOException
	{
		m_responsecode = _dis.readInt();
		if (m_responsecode == 200)
		{
			// Reset first so that a timestamp that is not a number leaves 0 rather than an earlier
			// value. For example, "1700000000000" gives 1700000000000L, while "n/a" keeps 0 and
			// logs a warning.
			this.m_timestamp = 0;
			final String time = _dis.readUTF();
			try
			{
				m_timestamp = Long.valueOf(time);
			}
			catch (NumberFormatException e)
			{
				Log.w(TAG, "Error parsing getDetailv11 timestamp");
			}
			// The item is still read after a failed parse, because the timestamp string has
			// already been consumed from the stream.
			m_data = DetailItemFactoryExtended.readInstance(_dis, _protocol);
			return;
		}
		String error = "No error reason provided";
		// The reason is optional: an IOException, such as the stream ending, keeps the default
		// text.
		try
		{
			error = _dis.readUTF();
		}
		catch (IOException e)
		{
		}
		Log.w(TAG, "getDetail error " + m_responsecode + "/" + error);
	}
}
