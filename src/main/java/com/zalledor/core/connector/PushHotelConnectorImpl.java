package com.zalledor.core.connector;

import android.util.Log;

import com.zalledor.core.utils.ConnectionUtility;
import com.zalledor.core.utils.HTTPUtils;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.net.HttpURLConnection;

public class PushHotelConnectorImpl implements IPushHotelConnector
{
	/** A tag used for logging. */
    private static final String TAG = PushHotelConnectorImpl.class.getSimpleName();

	/**
	 * Builds request 500 from the UAID, its token, the platform and the registration token. The
	 * client partner id is sent twice, as both partnerclient and clientid.
	 */
	@Override
	public boolean registerForPush(final long _uaid, final String _token, final int _platformID, final String _registrationToken, final String _clientUDID, final int _clientpartnerid)
	{
      // Send the registration token together with the uaid to the interaction servlet
      final StringBuffer req = new StringBuffer();
      req.append(HTTPUtils.addRequest(500));
      req.append(HTTPUtils.addParam("uaid", _uaid));
      req.append(HTTPUtils.addParam("uaid_token", _token));
      req.append(HTTPUtils.addParam("partnerclient", _clientpartnerid));
      req.append(HTTPUtils.addParam("clientid", _clientpartnerid));
      req.append(HTTPUtils.addParam("platformid", _platformID));
      req.append(HTTPUtils.addParam("registration_token", _registrationToken));

      return sendPushRegistrationToServer(req.toString());
	}

	/**
	 * Request 600 carries only the client partner id, under both parameter names. No UAID or token
	 * is sent.
	 */
	@Override
	public boolean unRegisterFromPush(final int _clientpartnerid)
	{
      // Send the unregister request to the interaction servlet
      final StringBuffer req = new StringBuffer();
      req.append(HTTPUtils.addRequest(600));
      req.append(HTTPUtils.addParam("clientid", _clientpartnerid));
      req.append(HTTPUtils.addParam("partnerclient", _clientpartnerid));
      return sendPushRegistrationToServer(req.toString());
	}

	 /**
	   * Send the push registration request to server to set/update the token
	   * association.
	   *
	   * @param req
	   *        request/parameters for called server function
	   *
	   * @return true/false
	   */
	  protected final boolean sendPushRegistrationToServer(final String req)
	  {
	    // Two status levels are checked: the HTTP code, then an int read from the body. Only an
	    // inner code of 200 returns true; every other path returns false.
	    Log.d(TAG, "sending push token to server");
	    HttpURLConnection hc  = null;
	    DataInputStream   in  = null;

	    try
	    {
	      // create connection to interactionservlet...
	      hc = ConnectionUtility.getServletConnection("interactionservlet", req);

	      // get servlet response...
	      final int servletresponse = hc.getResponseCode();

	      // A non-200 HTTP status is only logged here, and reading continues.
	      switch (servletresponse)
	      {
	        case HttpURLConnection.HTTP_OK:
	        {
	          // nothing todo
	          break;
	        }
	        default:
	        {
	          String msg = "[sendPushRegistrationToServer] Server or Servlet error prior to internal response";
	          Log.e(TAG, msg);

	          break;
	        }
	      }

	      // get data stream...
	      in = new DataInputStream(hc.getInputStream());

	      // get response code from inside the stream...
	      
	      final int resp = in.readInt();

	      // The inner code is the first four bytes of the body, read as a big-endian int.
	      switch (resp)
	      {
	        case 200:
	        {
	          Log.i(TAG, "[sendPushRegistrationToServer] c2dm token sent to server");

	          // get notified about success
	          return true;
	        }
	        // For 400 a UTF reason string may follow the code, and an EOF leaves it empty. Other
	        // inner codes fall through to false without logging.
	        case 400:
	        {
	          // requested content cannot be provided...
	          String reason = "";
	          try
	          {
	            // get reason text...
	            reason = in.readUTF();
	          }
	          catch (EOFException e)
	          {
	            // there might be no server side reason for this
	            // inappropriate server function
	          }

	          // Logged as "400/<reason>/interactionservlet".
	          String msg = new StringBuffer()
	          .append(resp)
	          .append("/")
	          .append(reason)
	          .append("/")
	          .append("interactionservlet")
	          .toString();

	          Log.e(TAG, "[sendPushRegistrationToServer]" + msg);

	          break;
	        }
	      }

	      // internal response is something else than expected
	      return false;
	    }
	    catch (IOException e)
	    {
	      Log.e(TAG, "[sendPushRegistrationToServer] IOException " + e);
	    }
	    finally
	    {
	      // Close errors are swallowed so they cannot replace the value already being returned.
	      try
	      {
	        if (null != in) in.close();
	        if (null != hc)
	        {
	          hc.disconnect();
	        }
	      }
	      catch (Exception e)
	      {
	        // nothing we could do about in this state
	      }
	    }

	    // we reach this point if any of the above catched exceptions occurs
	    Log.e(TAG, "[sendPushRegistrationToServer] error");
	    // Reached only after an IOException, because every other path returns inside the try.
	    return false;
	  }
}
