/*
 * Custom permission names, prefixed with the app package, for receiving map data and cloud push
 * messages.
 */
package at.innsbruck.fd;

public final class Manifest {
    public final static class permission {
        public static final String MAPS_RECEIVE = "at.innsbruck.fd.permission.MAPS_RECEIVE";
        public static final String C2D_MESSAGE = "at.innsbruck.fd.permission.C2D_MESSAGE";
    }
}
