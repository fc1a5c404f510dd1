package com.zalledor.core.exception;

/**
 * A servlet answered 403: the session is no longer bound.
 */
public class ForbiddenException extends Exception {

	private static final long serialVersionUID = 1L;

	public ForbiddenException(final String _message) {
		super(_message);
	}
}
