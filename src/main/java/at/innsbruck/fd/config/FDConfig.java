package at.innsbruck.fd.config;

/**
 * Preference keys and dialog settings. PREF_UPDATE and PREF_CUR_UPDATING end in an underscore and
 * serve as key prefixes.
 */
public class FDConfig {
    /**
     * preference key prefix for the last update timestamps of the different lists
     */
    public static String PREF_UPDATE = "pref_update_";
    public static String PREF_UPDATE_TIMESTAMP = "pref_update_timestamp";
    public static String PREF_CUR_UPDATING = "pref_cur_updating_";
    public static String PREF_SHOW_STARTUPVIDEO = "showvideo";
    public static String PREF_MAP_DL_ENABLED = "mapdl";
    public static String PREF_PIC_DL_ENABLED = "picdl";
    public static String PREF_SYNC_ALL = "syncall";
    public static String PREF_DEVICE_LANGUAGE = "device_language";

    /**
     * download dialog progress
     */
    public static String PROGRESS_DOWNLOAD = "download_progress";

    /**
     * dialog remindmelater flag
     */
    public static String DIALOG_REMIND_LATER = "remind_me_later";
    /**
     * The long factor comes last: 1000*60*60*24 = 86,400,000, then *7L = 604,800,000 ms.
     */
    public static long DIALOG_REMIND_LATER_TIMESPAN = 1000 * 60 * 60 * 24 * 7L; // one week

}
