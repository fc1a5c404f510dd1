/*
 * Offers two blocking network checks as static methods. ping opens a plain HTTP connection and
 * only asks whether any status line comes back. requestDispatcher builds one handshake request and
 * posts it to each dispatcher in turn until one answers with status 200 and a server URL. Every
 * connection is closed in a finally block, whether the method returns early or throws.
 */
package com.zalledor.core;

import android.util.Log;

import com.zalledor.core.utils.ConnectionUtility;
import com.zalledor.core.utils.HTTPUtils;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The handshake servlet's dispatch request, and a check that a server answers at all.
 */
public final class HandShakeRequest
{
    private static final String TAG = HandShakeRequest.class.getSimpleName();
    /**
     * This is used as both the connect and the read timeout, so an unresponsive server can hold
     * ping for up to about ten seconds.
     */
    private static final int PING_TIMEOUT_MS = 5000;

    /**
     * The private constructor means the class is used only through its static methods.
     */
    private HandShakeRequest()
    {
    }

    /**
     * @return true when the server answers HTTP at the URL, whatever its status
     */
    public static final boolean ping(final String _serverUrl)
    {
        HttpURLConnection hc = null;
        try
        {
            hc = (HttpURLConnection) new URL(_serverUrl).openConnection();
            hc.setConnectTimeout(PING_TIMEOUT_MS);
            hc.setReadTimeout(PING_TIMEOUT_MS);
            // getResponseCode gives -1 when the reply is not valid HTTP, so only a real status
            // line counts as true. Any status counts, including 404 or 500.
            return hc.getResponseCode() > 0;
        }
        catch (IOException e)
        {
            Log.w(TAG, "[ping] " + _serverUrl + " " + e);
            return false;
        }
        finally
        {
            // Only the connection is passed here, because ping never opens a stream.
            ConnectionUtility.closeHttpConnection(null, hc);
        }
    }

    /**
     * Asks each dispatcher in turn (request 10) for the server URL.
     *
     * @return the first server URL a dispatcher answers, or null
     */
    public static final String requestDispatcher(final String[] _dispatchers, final int _partnerClientID,
            final String _version, final int _protocol)
    {
        // The request is built once, before the loop, and the same text is sent to every
        // dispatcher.
        final StringBuffer req = HTTPUtils.addRequest(10);
        req.append(HTTPUtils.addParam("platform", 3));
        req.append(HTTPUtils.addParam("partnerclient", _partnerClientID));
        req.append(HTTPUtils.addParam("version", _version));
        req.append(HTTPUtils.addParam("protocol", _protocol));
        for (final String dispatcher : _dispatchers)
        {
            DataInputStream in = null;
            HttpURLConnection hc = null;
            try
            {
                hc = ConnectionUtility.getConnection(dispatcher + "/handshakeservlet", req.toString());
                in = new DataInputStream(hc.getInputStream());
                // The body begins with a 4-byte status. Only 200 is followed by the modified-UTF-8
                // server URL, which readUTF reads through its 2-byte length prefix.
                final int resp = in.readInt();
                if (resp == 200)
                {
                    return in.readUTF();
                }
                // Any other status moves on to the next dispatcher.
                Log.w(TAG, "[requestDispatcher] " + resp + " from " + dispatcher);
            }
            catch (IOException e)
            {
                Log.w(TAG, "[requestDispatcher] no dispatcher at " + dispatcher + " " + e);
            }
            finally
            {
                // This also runs after the return above, so the connection is closed before the
                // caller receives the URL.
                ConnectionUtility.closeHttpConnection(in, hc);
            }
        }
        // This is reached when every dispatcher failed or the array was empty. A null array throws
        // at the loop instead.
        return null;
    }
}
