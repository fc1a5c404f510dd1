/*
 * Callback with one method that returns a boolean for asserting GCM registration.
 */
package com.zalledor.core.connector;

public interface IAssertGCMRegistrationCallback {
	
	public boolean assertGCMRegistration();
		
}
