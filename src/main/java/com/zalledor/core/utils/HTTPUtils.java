package com.zalledor.core.utils;

/**
 * Builds the form-encoded request bodies the servlets read: {@code request=n} followed by
 * {@code &key=value} pairs. Values are appended as given, not URL-encoded.
 */
public final class HTTPUtils {

	private HTTPUtils() {
	}

	public static final StringBuffer addRequest(final int _request) {
		return addRequest(String.valueOf(_request));
	}

	/** The request of the servlets that take their command by name, e.g. {@code request=sendgift}. */
	public static final StringBuffer addRequest(final String _command) {
		return new StringBuffer("request=").append(_command);
	}

	public static final StringBuffer addParam(final String _key, final String _value) {
		return new StringBuffer("&").append(_key).append('=').append(_value);
	}

	public static final StringBuffer addParam(final String _key, final int _value) {
		return addParam(_key, String.valueOf(_value));
	}

	public static final StringBuffer addParam(final String _key, final long _value) {
		return addParam(_key, String.valueOf(_value));
	}

	public static final StringBuffer addParam(final String _key, final double _value) {
		return addParam(_key, String.valueOf(_value));
	}
}
