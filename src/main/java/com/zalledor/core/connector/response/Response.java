package com.zalledor.core.connector.response;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * Base of the servlet answers: the response code from the body, and whether the call succeeded.
 */
public abstract class Response
{
	public int     m_responsecode = -1;
	public boolean m_success      = false;

	public final int getResponseCode()
	{
		return m_responsecode;
	}

	public final boolean isSuccess()
	{
		return m_success;
	}

	public abstract void read(final DataInputStream _dis, final int _protocol) throws IOException;
}
