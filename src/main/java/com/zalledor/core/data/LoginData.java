package com.zalledor.core.data;

/**
 * The outcome of a login: the server's response (1 success, -1 unknown user, -2 wrong
 * credentials, 5 registration needed) and the user's data it sent with it.
 */
public class LoginData {

	public int m_response;
	public String m_username;
	public String email;
	public boolean ismale;
	public String birthday;

	public LoginData(final int _response, final String _username, final String _email, final boolean _ismale,
			final String _birthday) {
		m_response = _response;
		m_username = _username;
		email = _email;
		ismale = _ismale;
		birthday = _birthday;
	}

	@Override
	public String toString() {
		return "LoginData [m_response=" + m_response + ", m_username=" + m_username + "]";
	}
}
