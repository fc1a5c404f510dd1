/*
 * Parses an interaction reply from a data stream. It reads a leading int status; on 200 it then
 * reads a timestamp sent as text and an interaction item built by the factory, otherwise it reads
 * an error string and only logs it. The timestamp, item and success flag are kept in fields for
 * the getters. The public error code and error text fields are never set by read.
 */
package com.zalledor.core.connector.response;

import android.util.Log;

import com.zalledor.core.interaction.InteractionItemFactoryExtended;
import com.melvitra.shared.interactionitem.InteractionItem;

import java.io.DataInputStream;
import java.io.IOException;

public class InteractionResponse extends Response
{	
	private static final String TAG = InteractionResponse.class.getSimpleName();
	
	private long 				m_timestamp                 = 0;

	public int   				m_errorcode                 = 0;
	public String   			m_errortext                 = "";
	private InteractionItem 	m_item 						= null;

    public final int getErrorCode()
    {
        return m_errorcode;
    }

    public final String getErrorText()
    {
        return m_errortext;
    }	
	
	@Override
	public String toString()
	{
		return "InteractionResponse [m_errorcode=" + m_errorcode + ", m_errortext=" + m_errortext + ", m_responsecode=" + m_responsecode + ", m_success=" + m_success + "]";
	}

	/**
	 * Get response item (payload).
	 * 
	 * @return response item
	 */
	public final InteractionItem getResponse()
	{
		return m_item;
	}
	
	public void setTimeStamp(long time)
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
	
  //*****************************************************************************
  //*** Instance Methodes *******************************************************
  /**
   * Implementation of response abstract method. This implementation parse the
   * response content of an interaction request.
   * 
   * @param _dis
   *          input stream with response content.
   * @param _protocol
   *          protocol version
   */
  public final void read(final DataInputStream _dis, final int _protocol)
      throws IOException
  {

    m_responsecode = _dis.readInt();
    switch (m_responsecode)
    {
      case 200:
      {
    	// The timestamp is reset first so that text which fails to parse as a long leaves 0 rather
    	// than an older value; for example "abc" logs a warning and keeps 0.
    	this.m_timestamp = 0;
        String time = _dis.readUTF();
        try
        {
          this.m_timestamp = Long.valueOf(time);
        }
        catch (NumberFormatException e)
        {
          Log.w(TAG, "Error parsing getInteractionv11 timestamp");
        }

        this.m_item = InteractionItemFactoryExtended.readInstance(_dis, _protocol);
        this.m_success = true;
        break;
      }
      default:
      {
    	  // Every status other than 200 must carry one UTF error string here. m_success and m_item
    	  // are left as they were.
    	  Log.w(TAG, "getInteraction " + m_responsecode + " " + _dis.readUTF());
    	  break;
      }
    }
  }
}
