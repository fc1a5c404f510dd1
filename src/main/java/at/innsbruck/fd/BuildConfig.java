package at.innsbruck.fd;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
