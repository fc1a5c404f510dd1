// Stand-in for the Facebook SDK's error, kept in this package by the project.
package com.zalledor.core.facebook;

public class FacebookError extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public FacebookError(String _message) {
		super(_message);
	}
}
