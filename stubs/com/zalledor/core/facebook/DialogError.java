// Stand-in for the Facebook SDK's dialog error, kept in this package by the project.
package com.zalledor.core.facebook;

public class DialogError extends Throwable {

	private static final long serialVersionUID = 1L;

	public DialogError(String _message, int _errorCode, String _failingUrl) {
		super(_message);
	}
}
