// Stand-in for the Facebook SDK's settings (not served): logging choices, which change nothing here.
package com.facebook;

public final class Settings {

	private Settings() {
	}

	public static void addLoggingBehavior(LoggingBehavior _behavior) {
	}
}
