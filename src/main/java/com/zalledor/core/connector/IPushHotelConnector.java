package com.zalledor.core.connector;

/**
 * Registers this device's push token with the backend, and removes it.
 */
public interface IPushHotelConnector
{
	boolean registerForPush(long _uaid, String _token, int _platformID, String _registrationToken, String _clientUDID, int _clientpartnerid);

	boolean unRegisterFromPush(int _clientpartnerid);
}
