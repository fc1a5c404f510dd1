package com.zalledor.core;

import android.util.Log;

import com.zalledor.core.connector.response.InteractionResponse;
import com.zalledor.core.data.UaidToken;
import com.zalledor.core.utils.ConnectionUtility;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.net.HttpURLConnection;

public final class InteractionRequest
{
    /**
     * Unknown protocol values fall through to the 1.1 reader here, while ListRequest sends every
     * protocol except 11 to its 1.0 reader.
     */
    private static final String TAG = InteractionRequest.class.getSimpleName();

    /**
     * The protocol indicated by the application, specified as Integer version
     * number.
     */
    private final int m_protocol;

    /**
     * Creates a request handler for the given protocol.
     * 
     * @param _protocol The protocol indicated by the application. specified as
     *            Integer version number.
     */
    public InteractionRequest(final int _protocol)
    {
        m_protocol = _protocol;
    }

    /**
     * Requests an interaction from the backend server.
     * 
     * @param _servlet The interaction servlet for the interaction requested.
     * @param _req The complete interaction request string.
     * @return The backend interaction response encapsuated in a managable Java
     *         object, or null if no protocol is set.
     */
    public InteractionResponse getResponse(final String _servlet, final StringBuffer _req)
    {
        final InteractionResponse res;
        // 10 selects the 1.0 reader, -1 means no protocol and yields null, and any other value,
        // including unknown ones, goes to the 1.1 reader.
        switch (m_protocol)
        {
        case 10:
        {
            res = getInteractionv10(_servlet, _req);
            break;
        }
        case -1:
        {
            res = null;
            break;
        }
        default:
        {
            res = getInteractionv11(_servlet, _req);
        }
        }
        return res;
    }

    /**
     * This method takes two parameters: _servlet and _requestString.
     * 
     * @param _servlet is the requested servlet.
     * @param _requestString is the url-string.
     * @return Returns a UAIDToken as container.
     */
    public final UaidToken requestUAID(final String _servlet, final String _requestString)
    {
        Log.v(TAG, "[requestUAID]");
        HttpURLConnection servletconnection = null;
        DataInputStream input = null;
        int servletresponse = 0;
        UaidToken uaidtoken = null;
        try
        {
            // The body is a binary stream: an int status, then for 200 a long UAID and a UTF
            // token, and for 400 an optional UTF reason.
            servletconnection = ConnectionUtility.getServletConnection(_servlet, _requestString);
            servletresponse = servletconnection.getResponseCode();
            // A non-OK HTTP status is only logged and reading still goes ahead; for error statuses
            // HttpURLConnection usually throws from getInputStream, which ends in the IOException
            // handler below.
            switch (servletresponse)
            {
            case HttpURLConnection.HTTP_OK:
            {
                break;
            }
            default:
            {
                Log.e(TAG, "Server or Servlet error prior to internal response");
            }
            }

            input = new DataInputStream(servletconnection.getInputStream());

            // This status is the one written in the body, separate from the HTTP status checked
            // above.
            int resp = input.readInt();
            switch (resp)
            {
            case 200: {
                final long uaid = input.readLong();
                final String token = input.readUTF();
                uaidtoken = new UaidToken(uaid, token);
                Log.v(TAG, "Token: " + uaidtoken);
                break;
            }
            case 400:
            {
                // Stays empty when the server ends the stream without a reason, because the
                // EOFException is caught.
                String reason = "";
                try
                {
                    reason = input.readUTF();
                }
                catch (EOFException eofe)
                {
                    // no reason specified
                }
                Log.v(TAG, "request " + resp + "/" + reason + "/" + _servlet);
                break;
            }
            default:
            {
                // nothing
            }
            }
        }
        catch (IOException ex)
        {
            Log.e(TAG, "IOException " + ex, ex);
        }
        finally
        {
            // The stream is closed before the connection is dropped, and close errors are ignored
            // so the method still returns its result.
            try
            {
                if (input != null)
                {
                    input.close();
                }
                if (servletconnection != null)
                {
                    servletconnection.disconnect();
                }
            }
            catch (Exception e)
            {
                // empty
            }
        }

        // Null unless the body status was 200 and both fields were read; every other status and
        // any IO failure give null.
        return uaidtoken;
    }

    /**
     * Registers a LLID with the specified UAIDToken.
     * 
     * @param _servlet The registration servlet for the interaction requested.
     * @param _requestString The complete interaction request string.
     * @return true if the registration was successful, otherwise false.
     */
    public final boolean bindUAID(final String _servlet, final String _requestString)
    {
        boolean success = false;
        Log.v(TAG, "[bindUAID]");
        HttpURLConnection servletconnection = null;
        DataInputStream input = null;
        int servletresponse = 0;
        try
        {
            // The response is an int status in the body, optionally followed by a UTF reason for
            // status 400.
            servletconnection = ConnectionUtility.getServletConnection(_servlet, _requestString);
            servletresponse = servletconnection.getResponseCode();
            switch (servletresponse)
            {
            case HttpURLConnection.HTTP_OK:
            {
                break;
            }
            default:
            {
                Log.e(TAG, "Server or Servlet error prior to internal response");
            }
            }

            input = new DataInputStream(servletconnection.getInputStream());

            int resp = input.readInt();

            // Check cookie
            String tmpcookie = getCookie(servletconnection);
            if (tmpcookie != null)
            {
                // set the COOKIE
                ConnectionUtility.setCOOKIE(tmpcookie);
            }

            switch (resp)
            {
            case 200: {
                success = true;
                break;
            }
            case 400:
            {
                String reason = "";
                try
                {
                    reason = input.readUTF();
                }
                catch (EOFException eofe)
                {
                    // no reason specified
                }
                Log.e(TAG, "[bindUAID] Error response: " + resp + "/" + "Reason: " + reason + "/" + "Servlet: " + _servlet);
                break;
            }
            default:
            {
                // nothing
            }
            }
        }
        catch (IOException ex)
        {
            Log.e(TAG, "[bindUAID] IOException", ex);
        }
        finally
        {
            try
            {
                if (input != null)
                {
                    input.close();
                }
                if (servletconnection != null)
                {
                    servletconnection.disconnect();
                }
            }
            catch (Exception e)
            {
                // empty
            }
        }

        // True only for body status 200; connection errors, other statuses and IO failures all
        // return false.
        return success;
    }

    /**
     * Posts the C2DM Push Token to the backend server via the gcm servlet.
     * 
     * @param _servlet The gcm servlet for the interaction requested.
     * @param _requestString The complete registration request string to post
     *            the c2dm token to the backend server.
     * @return True if the registration was successful, otherwise false.
     */
    public boolean registerGCM(final String _servlet, final String _requestString)
    {
        Log.d(TAG, "[registerGCM]");
        boolean success = false;
        HttpURLConnection servletconnection = null;
        DataInputStream input = null;
        int servletresponse = 0;
        try
        {
            servletconnection = ConnectionUtility.getServletConnection(_servlet, _requestString);
            servletresponse = servletconnection.getResponseCode();
            switch (servletresponse)
            {
            case HttpURLConnection.HTTP_OK:
            {
                break;
            }
            default:
            {
                Log.e(TAG, "[registerGCM] Server or Servlet error prior to internal response");
            }
            }

            // read the iStream into an DataBufferStream
            input = new DataInputStream(servletconnection.getInputStream());

            // Same layout as bindUAID: an int status, then an optional UTF reason when the status
            // is 400.
            final int resp = input.readInt();
            switch (resp)
            {
            case 200:
            {
                success = true;
                Log.i(TAG, "[registerGCM] c2dm token sent to server");
                break;
            }
            case 400:
            {
                String reason = "";
                try
                {
                    reason = input.readUTF();
                }
                catch (final EOFException eofe)
                {
                    // no reason specified
                }
                final String msg = new StringBuffer().append(resp).append("/").append(reason).append("/").append(_servlet).toString();
                Log.e(TAG, "[registerGCM]" + msg);
                break;
            }
            default:
            {
                // nothing.
            }
            }
        }
        catch (IOException ex)
        {
            Log.e(TAG, "[registerGCM] IOException " + ex);
            Log.e(TAG, "[registerGCM] error");
        }
        finally
        {
            try
            {
                if (input != null)
                {
                    input.close();
                }
                if (servletconnection != null)
                {
                    servletconnection.disconnect();
                }
            }
            catch (Exception e)
            {
                // empty
            }
        }

        return success;
    }

    /**
     * Requests and reads out an Interaction Response from the backend server,
     * protocol 1.0.
     * 
     * @param _servlet The interaction servlet for the interaction requested.
     * @param _req The complete interaction request string.
     * @return The backend interaction response encapsuated in a managable Java
     *         object.
     */
    private InteractionResponse getInteractionv10(final String _servlet, final StringBuffer _req)
    {
        HttpURLConnection servletconnection = null;
        DataInputStream input = null; 
        // These defaults are what callers see when no connection is made or the HTTP status is not
        // OK: no success and code -1.
        InteractionResponse res = new InteractionResponse();
        res.m_success = false;
        res.m_responsecode = -1;
        try
        {
            servletconnection = ConnectionUtility.getServletConnection(_servlet, _req.toString());

            if (servletconnection == null || servletconnection.getResponseCode() != HttpURLConnection.HTTP_OK)
            {
                Log.w(TAG, "Connection could not be established.");
            }
            else
            {

                if (servletconnection.getResponseCode() != HttpURLConnection.HTTP_OK)
                {
                    Log.w(TAG, "Connection could not be established.");
                    res.m_responsecode = servletconnection.getResponseCode();
                }
                else
                {
                    input = new DataInputStream(servletconnection.getInputStream());

                    // Body layout: an int code; for 200, a boolean success flag; only when that
                    // flag is false, an int error code and a UTF error text follow.
                    res.m_responsecode = input.readInt();
                    switch (res.m_responsecode)
                    {
                    case 200:
                    {
                        res.m_success = input.readBoolean();
                        if (!res.m_success)
                        {
                            res.m_errorcode = input.readInt();
                            res.m_errortext = input.readUTF();
                        }
                        break;
                    }
                    default:
                    {
                        // empty...
                    }
                    }
                }
            }
        }
        catch (IOException ex)
        {
            Log.e(TAG, "getList IO", ex);
        }
        finally
        {
            // Runs on every path, including failed connections, so input and servletconnection may
            // still be null here.
            ConnectionUtility.closeHttpConnection(input, servletconnection);
        }
        return res;
    }

    /**
     * Requests and reads out an Interaction Response from the backend server,
     * protocol 1.1 and above.
     * 
     * @param _servlet The interaction servlet for the interaction requested.
     * @param _req The complete interaction request string.
     * @return The backend interaction response encapsuated in a managable Java
     *         object.
     */
    private final InteractionResponse getInteractionv11(final String _servlet, final StringBuffer _req)
    {
        Log.d(TAG, "[getInteractionv11] " + _req);
        HttpURLConnection servletconnection = null;
        DataInputStream input = null;
        final InteractionResponse m_res = new InteractionResponse();
        try
        {
            servletconnection = ConnectionUtility.getServletConnection(_servlet, _req.toString());
            // On a null connection, a non-OK status or an IO error, the new, unread response is
            // returned as it was created.
            if (servletconnection == null || servletconnection.getResponseCode() != HttpURLConnection.HTTP_OK)
            {
                Log.w(TAG, "Connection could not be established.");
            }
            else
            {
                input = new DataInputStream(servletconnection.getInputStream());
                // The response decides its own wire layout from the protocol number, so versions
                // above 1.1 are read here too.
                m_res.read(input, m_protocol);
            }
        }
        catch (IOException ex)
        {
            Log.e(TAG, "[getInteractionv11] IO", ex);
        }
        finally
        {
            ConnectionUtility.closeHttpConnection(input, servletconnection);
        }
        return m_res;
    }
    
    /**
     * Method returns the Cookie-String from the URLConnection-object.
     * 
     * @param _urlconnection is the URLConnectionObject, after a connection to
     *            the server was established.
     * @return Returns the Cookie-String.
     */
    public static String getCookie(final HttpURLConnection _urlconnection)
    {
        final String title = "Set-Cookie";
        // Only one Set-Cookie value is read, and when the header is absent the result is null.
        String cookiestring = _urlconnection.getHeaderField(title);
        if (cookiestring != null)
        {
            // check for the ";"
            final int semicolon = cookiestring.indexOf(';');
            if (semicolon >= 0)
            {
                cookiestring = cookiestring.substring(0, semicolon);
            }
        }
        return cookiestring;
    }
}
