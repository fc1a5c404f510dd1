// Renderer stand-in for Google Maps v2 (Google Play services are not served here): it keeps the
// markers, camera and listeners the code sets and shows markers and info windows as plain views.
package com.google.android.gms.common;

public class GooglePlayServicesNotAvailableException extends Exception {

	private static final long serialVersionUID = 1L;
}
