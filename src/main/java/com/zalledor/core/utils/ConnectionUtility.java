package com.zalledor.core.utils;

import android.util.Log;

import com.zalledor.core.exception.ForbiddenException;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

/**
 * Generic connections.
 * 
 */
public class ConnectionUtility {

	private static final String TAG = ConnectionUtility.class.getSimpleName();

	private static String SERVERURL = null;

	private static String COOKIE = null;

	// used as a callback to reset the application
	private static IResetApplication m_reset = null;

	/**
	 * Registers the reset callback. Until this is called, the reset in getServletConnection's
	 * first check is skipped.
	 */
	public static final void init(final IResetApplication _restter) {
		m_reset = _restter;
	}

	/**
	 * Opens a new remote connection (post). This method is used to send
	 * userdata to the server.
	 * 
	 * @param _url
	 *            The URL to which we send the data
	 * @param _req
	 *            Data to send to the server
	 * @return the opened HttpURLConnection
	 * @throws IOException
	 *             in case of IOException
	 */
	public static final HttpURLConnection getConnection(final String _url, final String _req) throws IOException {

		// Takes a full URL and sends no cookie. The body, if any, goes out as UTF-8 bytes. The
		// caller owns the returned connection and closes it, for example with closeHttpConnection.
		URL urlWithParameters = new URL(_url);
		HttpURLConnection urlConn = (HttpURLConnection) urlWithParameters.openConnection();
		urlConn.setRequestMethod("POST");
		urlConn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");

		urlConn.setDoOutput(true);
		urlConn.connect();

		// write request into connection
		if (_req != null) {
			OutputStream out = urlConn.getOutputStream();
			out.write(_req.getBytes("UTF-8"));
		}

		Log.v(TAG, "Established " + _url + "?" + _req);

		return urlConn;
	}

	/**
	 * Returns a new HttpURLConnection to a given server application's servlet
	 * with a given request parameter string. If the application's server URL is
	 * not initialized, then the method treats this as a fatal error.
	 * 
	 * @param _servlet
	 *            servlet class
	 * @param _req
	 *            request string
	 * @return a new HttpURLConnection or null in case of a missing or malformed URL
	 * @throws IOException
	 *             in case of IOException
	 */
	public static final HttpURLConnection getServletConnection(String _servlet, final String _req) throws IOException {
		// Returns null when the server URL or servlet name is missing or empty, or when the joined
		// URL is malformed.
		HttpURLConnection urlConn = null;
		String _url = SERVERURL;
		if (_url == null || _url.length() == 0) {
			// no server URL known: reset via the callback
			if (m_reset != null) {
				m_reset.resetApplication();
			}
		}

		if (_url != null && !_url.equalsIgnoreCase("") && _servlet != null && !_servlet.equalsIgnoreCase("")) {

			Log.v(TAG, "[getServletConnection]\n[SERVLET]  " + _servlet + "\n" + "[URL]  " + _url + "\n" + "[REQ]  "
					+ _req);

			// server url is expected without trailing slash

			if (_servlet.startsWith("/")) {
				_url += _servlet;
			} else {
				_url += "/";
				_url += _servlet;
			}

			URL urlWithParameters;
			try {
				urlWithParameters = new URL(_url);
			} catch (MalformedURLException e) {
				Log.w(TAG, "Marlformed URL " + _url);
				return urlConn;
			}

			urlConn = (HttpURLConnection) urlWithParameters.openConnection();
			urlConn.setRequestMethod("POST");
			urlConn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			// The cookie stored through setCOOKIE is sent with every servlet request.
			if (COOKIE != null) {
				urlConn.setRequestProperty("Cookie", COOKIE);
			}

			urlConn.setDoOutput(true);
			urlConn.connect();

			// write request into connection
			if (_req != null) {
				OutputStream out = urlConn.getOutputStream();
				out.write(_req.getBytes("UTF-8"));
			}
			// getResponseCode sends the request and waits for the response status, so this log
			// line also commits the request before the connection is returned.
			Log.v(TAG, "Established " + _url + "?" + _req + " (" + urlConn.getResponseCode() + ")");
		} else {
			Log.e(TAG, "Current server URL is null, needs dispatch");
			// reset via the callback defined on init-time of this class
			try {
				if (m_reset != null && _url != null && _url.length() != 0) {
					m_reset.resetApplication();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return urlConn;
	}

	/**
	 * Sends a binary body for a photo upload. Returns null in the same cases as
	 * getServletConnection but never invokes the reset callback.
	 */
	public static final HttpURLConnection getServletConnectionData(final String _servlet, final int _userid,
			final byte[] _data) throws IOException {
		HttpURLConnection urlConn = null;
		String _url = SERVERURL;

		if (_url != null && !_url.equalsIgnoreCase("") && _servlet != null && !_servlet.equalsIgnoreCase("")) {

			Log.d(TAG, "getServletConnecton url " + _url + " servlet " + _servlet + " data " + _data);

			// server url is expected without trailing slash

			if (_servlet.startsWith("/")) {
				_url += _servlet;
			} else {
				_url += "/";
				_url += _servlet;
			}

			URL urlWithParameters;
			try {
				urlWithParameters = new URL(_url);
			} catch (MalformedURLException e) {
				Log.w(TAG, "Marlformed URL " + _url);
				return urlConn;
			}

			urlConn = (HttpURLConnection) urlWithParameters.openConnection();
			urlConn.setRequestMethod("POST");
			urlConn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			if (COOKIE != null) {
				urlConn.setRequestProperty("Cookie", COOKIE);
			}

			urlConn.setDoOutput(true);
			urlConn.connect();

			// write request into connection
			if (_data != null) {
				OutputStream out = urlConn.getOutputStream();

				// Field order is the string "uploadphoto", the user ID, the data length, then the
				// raw bytes. The server reads them in this order.
				DataOutputStream dos = new DataOutputStream(out);
				dos.writeUTF("uploadphoto");
				dos.writeInt(_userid);
				dos.writeInt(_data.length);

				dos.write(_data);

				dos.flush();
			}
			// As in getServletConnection, calling getResponseCode commits the upload before the
			// connection is returned.
			Log.v(TAG, "Established " + _url + " /data " + _data + " (" + urlConn.getResponseCode() + ")");
		} else {
			Log.e(TAG, "Current server URL is null, needs dispatch");
		}

		return urlConn;
	}

	/**
	 * Closes an HTTP connection.
	 * 
	 * @param _in
	 *            InputStream, may be null
	 * @param _hc
	 *            HttpURLConnection, may be null
	 */
	public static final void closeHttpConnection(final InputStream _in, final HttpURLConnection _hc) {
		// Closes the stream before dropping the connection. Any exception is swallowed, so cleanup
		// never throws.
		try {
			if (_in != null) {
				_in.close();
			}
			if (_hc != null) {
				_hc.disconnect();
			}
		} catch (Exception e) {
			// nothing
		}
	}

	/**
	 * Opens a HTTP connection and returns the response code.
	 * 
	 * @param _servlet
	 *            full path qualified servlet name
	 * @param _req
	 *            request string
	 * @return response code (e.g., 200 - OK)
	 */
	public static final int readResponseCode(final String _servlet, final String _req) {
		// The code is the first int of the response body, not the HTTP status. 500 is returned
		// when the request or the read throws IOException.
		int responseCode = 500;

		HttpURLConnection hc = null;
		DataInputStream dis = null;

		try {
			try {
				hc = getServletConnection(_servlet, _req);
				if (hc == null) {
					throw new IOException("No servlet connection for " + _servlet);
				}
				dis = new DataInputStream(hc.getInputStream());

				responseCode = dis.readInt();
			} catch (IOException ioe) {
				Log.e(TAG, "IOException : " + ioe.getMessage(), ioe);
			}
		} finally {
			closeHttpConnection(dis, hc);
		}
		return responseCode;
	}

	/**
	 * Returns the int that follows a body status of 200, and 0 for any other status. A status of
	 * 403 throws ForbiddenException instead.
	 */
	public static final int readIntResponse(final String _servlet, final String _req) throws ForbiddenException {
		int responseCode = 500;
		int result = 0;

		HttpURLConnection hc = null;
		DataInputStream dis = null;

		try {
			try {
				hc = getServletConnection(_servlet, _req);
				if (hc == null) {
					throw new IOException("No servlet connection for " + _servlet);
				}
				dis = new DataInputStream(hc.getInputStream());

				responseCode = dis.readInt();

				/** switch on the code we get back **/
				if (responseCode == 200) {
					// get the actual result
					result = dis.readInt();
				}
			} catch (IOException ioe) {
				Log.w(TAG, "IOException on " + _servlet + " / " + _req + " " + ioe.getMessage(), ioe);
			}
		} finally {
			closeHttpConnection(dis, hc);
		}
		// Checked after the finally block, so the connection is already released when the
		// exception is thrown.
		if (responseCode == 403) {
			throw new ForbiddenException("Response code contained FORBIDDEN.");
		}
		return result;
	}

	private static final InputStream getStreamFromURL0(final String _url) {
		InputStream is = null;

		try {
			URL url = new URL(_url);
			HttpURLConnection con = (HttpURLConnection) url.openConnection();
			con.setReadTimeout(10000); /* milliseconds */
			con.setConnectTimeout(15000); /* milliseconds */
			con.setRequestMethod("GET");
			con.setDoInput(true);
			con.addRequestProperty("Referer", "http://www.google.com/");
			con.connect();
			is = con.getInputStream();
		} catch (IOException e) {
			Log.e("tag", e.getMessage());
		}

		return is;
	}

	private static final InputStream getStreamFromURL1(final String _url) {
		InputStream is = null;

		StringBuilder sb = new StringBuilder();

		sb.append("name=SampleUser");

		try {
			URL url = new URL(_url);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
			wr.write(sb.toString());
			wr.flush();
			is = conn.getInputStream();
			wr.close();
		} catch (Exception e) {
			Log.e("tag", e.getMessage());
		}

		return is;
	}

	private static final InputStream getStreamFromURL2(final String _url) {
		InputStream is = null;

		try {
			HttpGet httpGet = new HttpGet(_url);
			HttpClient httpclient = new DefaultHttpClient();
			HttpResponse response = httpclient.execute(httpGet);

			is = response.getEntity().getContent();
		} catch (Exception e) {
			Log.e("tag", e.getMessage());
		}

		return is;
	}

	private static final InputStream getStreamFromURL3(final String _url) {
		InputStream is = null;

		try {
			HttpClient httpclient = new DefaultHttpClient();
			HttpPost httpPost = new HttpPost(_url);

			List nameValuePairs = new ArrayList(1);
			nameValuePairs.add(new BasicNameValuePair("name", "SampleUser"));
			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

			HttpResponse response = httpclient.execute(httpPost);
			is = response.getEntity().getContent();
		} catch (Exception e) {
			Log.e(TAG, e.getMessage());
		}

		return is;
	}

	/**
	 * Sets the server url.
	 * 
	 * @param _serverurl
	 *            the server url
	 */
	public static void setSERVERURL(final String _serverurl) {
		SERVERURL = _serverurl;
	}

	public static void setCOOKIE(final String _cookie) {
		COOKIE = _cookie;
	}

	/**
	 * Gets the server url.
	 * 
	 * @return the server url
	 */
	public static String getSERVERURL() {
		return SERVERURL;
	}

	public static int lookupHost(final String hostname) {
		InetAddress inetAddress;
		try {
			inetAddress = InetAddress.getByName(hostname);
		} catch (UnknownHostException e) {
			return -1;
		}
		byte[] addrBytes;
		int addr;
		addrBytes = inetAddress.getAddress();
		addr = ((addrBytes[3] & 0xff) << 24) | ((addrBytes[2] & 0xff) << 16) | ((addrBytes[1] & 0xff) << 8)
				| (addrBytes[0] & 0xff);
		return addr;
	}

	public interface IResetApplication {
		void resetApplication();
	}
}
