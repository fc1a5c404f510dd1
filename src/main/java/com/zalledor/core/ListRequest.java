package com.zalledor.core;

import android.util.Log;

import com.zalledor.core.connector.response.ListResponse;
import com.zalledor.core.listitems.ListItemFactoryExtended;
import com.zalledor.core.utils.ConnectionUtility;
import com.melvitra.shared.listitems.ListItem;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.List;
import java.util.Vector;

public final class ListRequest
{
    /**
     * Only protocol 11 uses the 1.1 list reader; every other value, including ones above 11, goes
     * to the 1.0 reader.
     */
    private static final String TAG = ListRequest.class.getSimpleName();

    /**
     * The protocol indicated by the application, specified as Integer version
     * number.
     */
    private final int m_protocol;

    /**
     * Creates a list request handler for the given protocol.
     * 
     * @param _protocol The protocol indicated by the application. specified as
     *            Integer version number.
     */
    public ListRequest(final int _protocol)
    {
        m_protocol = _protocol;
    }

    /**
     * List cache lookup. Caching is disabled, so no list is ever found.
     * 
     * @param _req The complete list request string.
     * @return Always false.
     */
    private final boolean isCachedList(final StringBuffer _req)
    {
        // Because this is always false, getCachedList is never reached from getList.
        return false;
    }

    /**
     * Gets a cached list. Caching is disabled.
     * 
     * @param _req The complete list request string.
     * @return Always null.
     */
    private final ListResponse getCachedList(final StringBuffer _req)
    {
        return null;
    }

    /**
     * Caches a requested list. Caching is disabled.
     * 
     * @param _req The complete list request string.
     * @param _list The requested list.
     * @param _timestamp The servers timestamp of the list.
     * @return Always false.
     */
    private final boolean cacheList(final StringBuffer _req, final List<ListItem> _list, final long _timestamp)
    {
        return false;
    }

    /**
     * Rebinding of the UAID token; currently only logs the call.
     * 
     * @return Always false.
     */
    private final boolean assertUAIDBound()
    {
        Log.w(TAG, "[assertUAIDBound]");
        boolean isBound = false;

        return isBound;
    }

    /**
     * Requests the list specified by the complete list request string from the
     * cache or else from the backend server.
     * 
     * @param _req The complete list request string.
     * @return The requested list.
     */
    public final List<ListItem> getList(final StringBuffer _req)
    {
        return getList(_req, false);
    }

    /**
     * _isRetry is true only on the call made after a rebind, so a 403 triggers at most one rebind
     * attempt per request.
     */
    private final List<ListItem> getList(final StringBuffer _req, final boolean _isRetry)
    {
        final List<ListItem> result;

        switch (m_protocol)
        {
        case 11:
        {
            if (isCachedList (_req)) 
            {
                result = getCachedList(_req).getPayload();
            }
            else
            {
                // The result of cacheList is ignored; it is always false.
                final ListResponse res = getListv11(_req, _isRetry);
                result = res.getPayload();  
                cacheList(_req, result, res.getTimestamp());
            }            
            break;
        }
        default:
        {
            result = getListv10(_req, _isRetry);
        }
        }
        return result;
    }

    /**
     * Requests and reads out a protocol 1.1 list from the backend server.
     * 
     * @param _req The complete list request string.
     * @return The requested list encapsuated in a ListResponse object.
     */
    private final ListResponse getListv11(final StringBuffer _req, final boolean _isRetry)
    {
        Log.d(TAG, "[getListv11] " + _req + " (retry: " + _isRetry + ")");
        HttpURLConnection servletconnection = null;
        DataInputStream input = null;
        final ListResponse m_res = new ListResponse();
        try
        {
            // The servlet name is fixed here, unlike InteractionRequest, where the caller passes
            // it in.
            servletconnection = ConnectionUtility.getServletConnection("listservlet", _req.toString());
            if (servletconnection == null || servletconnection.getResponseCode() != HttpURLConnection.HTTP_OK)
            {
                Log.w(TAG, "Connection could not be established.");
            }
            else
            {
                input = new DataInputStream(servletconnection.getInputStream());

                // The version is passed as 11 directly; this method is only reached when
                // m_protocol is 11.
                m_res.read(input, 11);

                switch (m_res.getResponseCode())
                {
                case 200:
                {
                    // do nothing, everything is fine
                    break;
                }
                case 403:
                {
                    Log.i(TAG, "getListv11 got an ResponseCode.FORBIDDEN");

                    if(_isRetry)
                    {
                        // do nothing, we already tried to rebind
                    }
                    else
                    {
                        Log.i(TAG, "try to rebind ");

                        if (assertUAIDBound())
                        {
                            Log.d(TAG, "rebinding uaidtoken worked, retrying getList");
                            return getListv11(_req, true);
                        }
                        else
                        {
                            Log.e(TAG, "rebinding uaidtoken FAILED --> NoResult in getList");
                        }
                    }
                }
                default:
                {
                    Log.w(TAG, "getListv11 error " + m_res.getResponseCode() + "/" + m_res.getErrorText() + " / " + _req);
                    break;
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
            ConnectionUtility.closeHttpConnection(input, servletconnection);
        }
        return m_res;
    }

    /**
     * Requests and reads out a protocol 1.0 list from the backend server.
     * 
     * @param _req The complete list request string.
     * @return The requested list.
     */
    private final List<ListItem> getListv10(final StringBuffer _req, final boolean _isRetry)
    {
        HttpURLConnection servletconnection = null;
        DataInputStream input = null;
        List<ListItem> result = null;
        try
        {            
            servletconnection = ConnectionUtility.getServletConnection("listservlet",  _req.toString());
          
            if (servletconnection == null || servletconnection.getResponseCode() != HttpURLConnection.HTTP_OK)
            {
                Log.w(TAG, "Connection could not be established.");
            }
            else
            {
                input = new DataInputStream(servletconnection.getInputStream());

                // Body layout: an int status; for 200, an int protocol field, an int item count,
                // then that many items in protocol 10 format.
                final int responseCode = input.readInt();
                switch (responseCode)
                {
                case 200:
                {
                    // skip the protocol field, it is not used
                    input.readInt();

                    // parse response
                    int listsize = input.readInt();
                    // The list is assigned before items are read, so an IOException partway
                    // through returns the items read so far instead of null.
                    result = new Vector<ListItem>();
                    for (; listsize > 0; listsize--)
                    {
                        final ListItem li = ListItemFactoryExtended.readInstance(input, 10);
                        result.add(li);
                    }
                    break;
                }
                case 403:
                {
                    Log.i(TAG, "getListv10 got an ResponseCode.FORBIDDEN");

                    if (_isRetry)
                    {
                        // do nothing, we already tried to rebind
                    }
                    else
                    {
                        Log.i(TAG, "try to rebind ");

                        if (assertUAIDBound())
                        {
                            Log.d(TAG, "rebinding uaidtoken worked, retrying getList");
                            // The nested call passes true, so a second 403 will not start another
                            // rebind.
                            result = getList(_req,true);
                            break;
                        }
                        else
                        {
                            Log.e(TAG, "rebinding uaidtoken FAILED --> NoResult in getList");
                        }
                    }
                }
                default:
                {
                    String errorreason = null;
                    try
                    {
                        // The default text is set first so it remains if readUTF fails or the
                        // stream has already ended.
                        errorreason = "No error reason provded";
                        errorreason = input.readUTF();
                    }
                    catch (IOException ex)
                    {
                        // no reason specified
                    }
                    Log.w(TAG, "getListv10 error " + responseCode + "/" + errorreason + " / " + _req);
                    break;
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
            ConnectionUtility.closeHttpConnection(input, servletconnection);
        }
        // Null when the connection fails, the HTTP status is not OK, the body status is not 200
        // (unless a retry succeeds), or an IO error happens before the list is created.
        return result;
    }
}
