package com.zalledor.core.connector.response;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * The answer to a check-in: response code, then on 200 whether it succeeded and, if not, the
 * server's text; on any other code the error code (100 out of range, 200 wrong time) and its text.
 */
public class CheckinResponse extends Response
{
	private int    m_errorcode = 0;
	private String m_errortext = "";

	public final int getErrorCode()
	{
		return m_errorcode;
	}

	public final String getErrorText()
	{
		return m_errortext;
	}

	@Override
	public final void read(final DataInputStream _dis, final int _protocol) throws IOException
	{
		m_responsecode = _dis.readInt();
		if (m_responsecode == 200)
		{
			m_success = _dis.readBoolean();
			if (!m_success)
			{
				m_errortext = _dis.readUTF();
			}
		}
		else
		{
			m_errorcode = _dis.readInt();
			m_errortext = _dis.readUTF();
		}
	}
}
