package com.zalledor.core.connector.response;

import android.util.Log;

import com.zalledor.core.listitems.ListItemFactoryExtended;
import com.melvitra.shared.listitems.ListItem;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.List;
import java.util.Vector;

/**
 * Parses a list reply in this order: status, total size, payload size, timestamp string, then
 * exactly payload-size items.
 */
public class ListResponse extends Response
{	
	private static final String TAG = ListResponse.class.getSimpleName();
	
	/**
	 * m_completesize is the total the server has and m_size the count in this reply. For example,
	 * 120 total with 20 returned.
	 */
	private int          m_completesize = 0;
	private int          m_size         = 0;
	private List<ListItem> m_data 			= new Vector<ListItem>();

	/** Timestamp provided by response. */
	private long         m_timestamp     = 0;
	private final String m_errorText;

	/**
	 * Creates instance of this class.
	 */
	public ListResponse()
	{
		this.m_errorText = "";
	}

	/**
	 * Get size of returned result query. The possible return size could be more
	 * than the currently returned payload.
	 * 
	 * @return max available result elements
	 */
	public final int getResultSize()
	{
		return m_completesize;
	}

	/**
	 * Get the current payload size.
	 * 
	 * @return current payload size
	 */
	public final int getPayloadSize()
	{
		return m_size;
	}

	/**
	 * Get the response payload.
	 * 
	 * @return the response payload
	 */
	public final List<ListItem> getPayload()
	{
		return m_data;
	}

	/**
	 * Getter for timestamp.
	 * 
	 * @return timestamp
	 */
	public final long getTimestamp()
	{
		return m_timestamp;
	}

	/**
	 * Get error text.
	 * 
	 * @return error text.
	 */
	public final String getErrorText()
	{
		// Always returns an empty string; m_errorText is not consulted.
		return "";
	}

	/**
	 * Implementation of response abstract method. This implementation parse the
	 * response content of a list request.
	 * 
	 * @param _dis
	 *        input stream with response content.
	 * @param _protocol
	 *        protocol version
	 */
	public final void read(final DataInputStream _dis, final int _protocol) throws IOException
	{
		ListItem li = null;

		m_responsecode = _dis.readInt();

		switch (m_responsecode)
		{

		case 200:
		{

			m_completesize = _dis.readInt();

			m_size = _dis.readInt();

			// get timestamp from server
			this.m_timestamp = 0;
			String time = _dis.readUTF();
			try
			{
				// A timestamp string that is not a decimal long leaves 0, because of the reset
				// just above.
				m_timestamp = Long.valueOf(time);
			}
			catch (NumberFormatException e)
			{
				Log.w(TAG, "Error parsing getListv11 timestamp");
			}

			// m_data is replaced before the items are read. A stream that ends early throws
			// mid-loop and leaves a partial list.
			m_data = new Vector<ListItem>(m_size);
			for (int i = 0; i < m_size; i++)
			{
				li = ListItemFactoryExtended.readInstance(_dis, _protocol);
				m_data.add(li);
			}
			break;

		}

		// 403 carries no reason string, so nothing more is read.
		case 403:
		{
			Log.w(TAG, "getList got an ResponseCode.FORBIDDEN");
			break;
		}

		default:
		{

			String error = "No error reason provded";
			// A missing reason is tolerated here, unlike in InteractionResponse; the default text
			// is logged instead.
			try
			{
				error = _dis.readUTF();
			}
			catch (IOException e)
			{

			}

			Log.w(TAG, "getList error " + m_responsecode + "/" + error );
			break;
		}
		}
	}

  /**
   * Set timestamp of response.
   *
   * @param time
   *        timestamp of response
   */
  public void setTimeStamp(final long time)
  {
    this.m_timestamp = time;
  }

	/**
	 * Get timestamp of response.
	 * 
	 * @return timestamp of response
	 */
	public final long getTimeStamp()
	{
		return this.m_timestamp;
	}

    /**
     * Set the response payload.
     *
     * @param list
     *        the response payload
     */
	public void setPayload(final List<ListItem> list)
    {
        this.m_data = list;
    }
}
