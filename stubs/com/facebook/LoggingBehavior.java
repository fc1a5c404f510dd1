// Stand-in for the Facebook SDK's logging behaviours (not served).
package com.facebook;

public enum LoggingBehavior {
	INCLUDE_RAW_RESPONSES
}
