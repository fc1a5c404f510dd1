/*
 * Enumerates three filter modes, DEFAULT, HOTEL and EVENT, carrying no extra data.
 */
package at.innsbruck.fd.util;

public enum FilterMode {
  DEFAULT,
  HOTEL,
  EVENT
}
