/*
 * Sends one info-servlet request and decodes the single detail item in its reply. The protocol
 * given to the constructor decides the decoding. Protocol 11 reads a DetailResponse wrapper. Any
 * other protocol reads a bare status int and then the item through DetailItemFactoryExtended.
 */
package com.zalledor.core;

import android.util.Log;

import com.zalledor.core.connector.response.DetailResponse;
import com.zalledor.core.detailitems.DetailItemFactoryExtended;
import com.zalledor.core.utils.ConnectionUtility;
import com.melvitra.shared.detailitems.DetailItem;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;

/**
 * Requests one detail from the info servlet, read in the given protocol.
 */
public final class InfoRequest
{
    private static final String TAG = InfoRequest.class.getSimpleName();
    /**
     * SG always passes 11, so its requests take the DetailResponse path.
     */
    private final int m_protocol;

    public InfoRequest(final int _protocol)
    {
        m_protocol = _protocol;
    }

    /**
     * @return the detail, or null when the server has none or cannot be reached
     */
    public final DetailItem getDetail(final StringBuffer _req)
    {
        DataInputStream in = null;
        HttpURLConnection hc = null;
        try
        {
            hc = ConnectionUtility.getServletConnection("infoservlet", _req.toString());
            // A missing connection or a non-OK HTTP status returns before any body is read.
            if (hc == null || hc.getResponseCode() != HttpURLConnection.HTTP_OK)
            {
                Log.w(TAG, "Connection could not be established.");
                return null;
            }
            in = new DataInputStream(hc.getInputStream());
            // The wrapper reads its own status, so the status check below is skipped here.
            if (m_protocol == 11)
            {
                final DetailResponse res = new DetailResponse();
                res.read(in, m_protocol);
                return res.getPayload();
            }
            // Older protocols put a 4-byte status before the item.
            final int rescode = in.readInt();
            if (rescode == 200)
            {
                return DetailItemFactoryExtended.readInstance(in, m_protocol);
            }
            // For errors, the body carries a UTF message after the status. Reading it can throw,
            // which the catch below handles.
            Log.w(TAG, "getDetail error " + rescode + " / " + in.readUTF());
        }
        catch (IOException e)
        {
            Log.e(TAG, "getDetail IO", e);
        }
        finally
        {
            ConnectionUtility.closeHttpConnection(in, hc);
        }
        return null;
    }
}
