package com.zalledor.core.facebook;

/**
 * The product's Facebook app and the permissions it asks for.
 */
public interface IFacebookConfig {

	String getAppID();

	String[] getAppPermissions();
}
