/*
 * Defines the request parameter names, servlet paths and numeric codes that other classes use to
 * build and parse requests, so every reader and writer of a parameter uses one spelling. String
 * fields name query parameters, command values and URL paths, and int fields carry result, status,
 * type and sort codes. The same number often appears in several unrelated groups, so a code only
 * has meaning next to the parameter or request that carries it. The class has no methods and no
 * instances. Every field except MSERVER is a compile-time constant, which Java copies into each
 * class that reads it, so changing a value means recompiling every class that uses it.
 */
package constants;

/**
 * Request parameter names and config values shared across the application.
 */
public final class ConfigShared {

	/**
	 * Private and empty so that no instance can ever be created; together with the final class
	 * modifier, this leaves static field access as the only way to use the class.
	 */
	private ConfigShared() {

	}

	/**
	 * Unlike every other field here this one is not final, so it is not a compile-time constant:
	 * readers fetch its current value at run time, and any assignment elsewhere changes the path
	 * for all of them.
	 */
	public static String MSERVER = "/mserver";

	// Protocol
	public static final String PROTOCOL = "protocol";
	// Action keyword
	public static final int OK = 1;
	/**
	 * Result codes put success at 1 and each failure at a distinct negative number, so a test of
	 * result < 0 catches any failure listed here. The same negative numbers come back in NEWUSER_*
	 * and EC_NOUSERFOUND, so for example -1 means a wrong password, an existing username or no
	 * user found, depending on the request.
	 */
	public static final int WRONGPASSWORD = -1;
	public static final int NOSERVERFOUND = -2;
	public static final int NORESULT = -3;
	
	// Longpolling system option
	public static final int LONGPOLLING = 0;
	/**
	 * 0 selects long polling and 1 plain polling. An int field that is never assigned is 0 in
	 * Java, so an unset option reads as LONGPOLLING.
	 */
	public static final int POLLING = 1;
	// Status of the user
	public static final int ONLINE = 1;
	/**
	 * NOW has the same value, 1, as ONLINE, so a comparison cannot tell the two apart. The value 2
	 * is not used in this status set.
	 */
	public static final int NOW = 1;
	public static final int OCCUPIED = 3;
	public static final int OFFLINE = 4;
	public static final int INVISIBLE = 5;
	// Client type
	public static final int CLIENT_ADMIN = 0;
	/**
	 * The numeric client types 0 and 1 stand beside the string types "android" and "iphone"; the
	 * code that reads "clienttype" decides which form it expects.
	 */
	public static final int CLIENT_MELVITRA = 1;
	public static final String CLIENT_TYPE = "clienttype";
	// Actual client Version
	public static final String VERSION = "version";
	public static final String CLIENT_TYPE_ANDROID = "android";
	public static final String CLIENT_TYPE_IPHONE = "iphone";


	// Location
	public static final String LOCALTITUDE = "altitude";
	/**
	 * LOCLATITUDE and LOCLONGITUDE carry the same strings as MAP_LATITUDE and MAP_LONGITUDE, so
	 * code that reads through either pair sees the same request parameter; changing one string
	 * without the other splits them.
	 */
	public static final String LOCLATITUDE = "latitude";
	public static final String LOCLONGITUDE = "longitude";
	public static final String LOCZOOM = "zoom";

	public static final String MAP_LONGITUDE = "longitude";
	public static final String MAP_LATITUDE = "latitude";
	public static final String MAP_ADDRESS = "address";
	
	public static final String MAP_MCC = "mcc";
	public static final String MAP_MNC = "mnc";
	public static final String MAP_LAC = "lac";
	public static final String MAP_CELL_ID = "cellid";

	// Ads requests
	public static final String ADSURL = "/ads";
	/**
	 * "id" is also the value of REMOVEFRIENDOWNID, so both constants name the same parameter.
	 */
	public static final String ADSIDINPOOL = "id";
	/**
	 * The ads request codes use 0, 1, 3, 4 and 5. Value 2 does not appear in this list; it is held
	 * by ADIMPRESSION in the Ads block further down.
	 */
	public static final int GETADSCONFIG = 0;
	public static final int GETADS = 1;
	public static final int GET_ADS_ACTIVE = 3;
	public static final int GET_ADS_INTERSTITIAL = 4;
	public static final int GET_CLUB_BANNER_ADS = 5;

	// Communication field
	public static final String COMMUNTIYID = "commid";
	public static final String USERNAME = "username";
	public static final String PASSWORD = "password";
	public static final String USERID = "userid";
	/**
	 * MSERVERAUTHKEY and COMMUNITY_AUTHKEY hold the same string "authkey", so all three constants
	 * read the same parameter.
	 */
	public static final String AUTHKEY = "authkey";
	// Command
	public static final String LOGIN = "login";
	public static final String LOGOUT = "logout";
	public static final String REGISTER = "register";
	public static final String REQUEST = "request";
	// Command and problem definition
	public static final String LOGOUTISFORCED = "isforcedlogout";

	/**
	 * Each SET* command comes with a *PARAMETER constant that names the field carrying its value:
	 * for example, SETSTATUS goes with "status" and SETDISTANCE with "distance".
	 */
	public static final String DISPATCH = "dispatch";
	public static final String CONNECT = "connect";
	public static final String GETLOC = "getloc";
	public static final String NEWLOC = "newloc";
	public static final String SETSTATUS = "setstatus";
	public static final String SETSTATUSPARAMETER = "status";
	public static final String GETSTATUS = "getstatus";
	public static final String SETSTATUSTEXT = "setstatustext";
	public static final String SETSTATUSTEXTPARAMETER = "statustext";
	public static final String GETSTATUSTEXT = "getstatustext";
	public static final String SETDISTANCE = "setdistance";
	public static final String SETDISTANCEPARAMETER = "distance";

	// Device specifications
	public static final int DEVICESPEC = 400;

	/**
	 * These strings are the field names for device details. The int DEVICESPEC above is 400, the
	 * same as SEARCH_CONTACTS, so that number is only clear from the request it comes with.
	 */
	public static final String DEVICEIMEI = "imei";

	public static final String DEVICEMODEL = "model";

	public static final String DEVICEDEVCLASS = "deviceclass";
	// Profile constants
	public static final int PROFILENOTCOMPLETE = 0;
	public static final int PROFILECOMPLETE = 1;
	/**
	 * Activation is a three-state scale (0, 1, 2), separate from the two-state completeness scale
	 * above. Both scales use 0, so a raw 0 could mean either not complete or deactivated.
	 */
	public static final int PROFILE_DEACTIVATED = 0;
	public static final int PROFILE_ACTIVATED = 1;
	public static final int PROFILE_DISABLED = 2;
	// Email of the user
	public static final String EMAIL = "email";

	// Events
	public static final int EVENTLOCATIONDATA = 200;
	public static final String EVENTOVERVIEW = "eventoverview";
	/**
	 * Event sorting uses 1 for distance and 2 for title. SEARCHSORT_BYDISTANCE is also 1, but
	 * SEARCHSORT uses 2 for status, so the two sort scales share only their first value.
	 */
	public static final int EVENTSEARCHSORTBYDISTANCE = 1;
	public static final int EVENTSEARCHSORTBYTITLE = 2;


	// NewUser
	public static final String NEWUSER = "newuser";
	/**
	 * Registration failures are -1, -2 and -3. Username taken and email taken reuse the numbers of
	 * WRONGPASSWORD and NOSERVERFOUND.
	 */
	public static final int NEWUSER_USERNAME_EXISTS = -1;
	public static final int NEWUSER_EMAIL_EXISTS = -2;
	public static final int NEWUSER_AGB_NOT_CHECKED = -3;

	public static final String SEARCH_FILTER_ONLY_WITH_MESSAGING_PERMISSION = "filterwithmessagingperm";

	public static final String SEARCH_SEARCHTEXT = "searchtext";
	public static final String SEARCH_SEARCHLOCATION = "searchlocation";
	public static final String SEARCH_SIMPLE_STARTCHARS = "startchars";
	public static final String SEARCH_SIMPLE_INCLUDE_COMM_FRIENDS = "includecommfriends";

	// Invitations
	public static final String INVITATIONURL = "/invitationservlet";
	public static final String SENDINVITATION = "sendinvitations";
	public static final String RESENDINVITATIONS = "resendinvitations";
	public static final String INVITEONEFRIEND = "inviteonefriend";
	public static final String INVITATIONSNUMBER = "number";
	public static final String INVITATIONSSENDER = "sender";

	// Ads
	public static final String IMPRESSIONSID = "impressionid";
	public static final String CLICKTIMES = "clicktimes";
	public static final String SHOWTIMES = "showtimes";
	public static final String ADSTYPE = "type";
	/**
	 * 2 fills the gap in the ads request codes above (0, 1, 3, 4, 5).
	 */
	public static final int ADIMPRESSION = 2;

	// LOGIN/Register Platform
	public static final String LOGIN_PLATFORM = "loginplatform";
	public static final String PARTNERCLIENTID = "partnerClientID";
	/**
	 * Partner state is 0 for deactivated and 1 for activated, the same numbers as
	 * PROFILE_DEACTIVATED and PROFILE_ACTIVATED.
	 */
	public static final int PARTNERDEACTIVATE = 0;
	public static final int PARTNERACTIVATE = 1;
	
	
	/**
	 * The single-letter values "A" and "F" are compared as whole strings, so their value is
	 * exactly one character each.
	 */
	public static final String AUTH_ALL_TAG = "A";
	public static final String AUTH_FRIENDS_TAG = "F";

	//my Profil
	public static final String MYPROFILEIOFFER = "ioffer";
	public static final String MYPROFILEILIKE = "ilike";
	public static final String MYPROFILEIAM = "iam";
	public static final String MYPROFILESECRETS = "secrets";



	//DASHBOARD
	public static final String DASHBOARD = "/dashboard";
	public static final String DASHBOARDCIDS = "cids";
	public static final String DASHBOARDUIDS = "uids";

	public static final String SEARCHDIST = "searchdist";
	public static final String SEARCHDISTPROFILE = "searchdistandprofiles";
	//myProfil
	public static final String MYPROFILESEARCHNAME = "searchname";
	public static final String MYPROFILENEWSEARCHNAME = "newsearchname";
	public static final String MYPROFILESEARCHID = "searchid";
	public static final String MYPROFILESEARCHCOMMUNITYID = "searchcommunityid";
	public static final String MYPROFILESEARCHWORD = "searchword";
	public static final String MYPROFILESEARCHWORDS = "searchwords";

	public static final String CONTENT_GET_SUBSCRIBER = "getsubscriber";
	
	public static final String REMOVEFRIENDURL = "/removefriend";
	public static final String REMOVEFRIENDPARAM = "removefriend";
	public static final String REMOVEFRIENDID = "friendid";
	/**
	 * REMOVEFRIENDID holds "friendid", the same string as PERMISSIONFRIENDID. The caller's own id
	 * travels under the shared name "id".
	 */
	public static final String REMOVEFRIENDOWNID = "id";
	public static final String GETDISTANCE = "getdistance";
	public static final String GETFAVOURITEPOSITIONSURL = "/getfavpos";
	public static final String GETMYSEARCHURL = "/getmysearch";
	//search
	public static final String PERSONDATA = "persondata";
	public static final String PERSONLISTDATAFROMUIDS = "personlistdatafromuids";
	public static final String PERSONLISTDATAFROMUIDSSIMPLE = "personlistdatafromuidssimple";
	public static final String PERSON_DETAIL_DATA2 = "persondetaildata2";
	public static final String PERSON_DETAIL_DATA3 = "persondetaildata3";
	public static final String PERSON_DETAIL_DATA4 = "persondetaildata4";
	/**
	 * The location data codes are spaced by hundreds: events use 200, persons 300 and device specs
	 * 400.
	 */
	public static final int PERSONLOCATIONDATA = 300;
	public static final int GETFAVOURITEPOSITIONS = 1;
	public static final String FAVLOCNAME = "name";
	public static final String FAVLOCLAT = "spot_lat";
	public static final String FAVLOCLONG = "spot_long";
	public static final String FRIENDOVERVIEW = "friendoverview";
	public static final String MESSAGEOVERVIEW = "messageoverview";
	public static final String IXDATA = "ixdata";
	/**
	 * Sort values are declared out of numeric order (BYNAME is 3, BYHITS is 4), so use the names
	 * and never the order of declaration.
	 */
	public static final int SEARCHSORT_BYDISTANCE = 1;
	public static final int SEARCHSORT_BYSTATUS = 2;
	public static final int SEARCHSORT_BYHITS = 4;
	public static final int SEARCHSORT_BYNAME = 3;
	/**
	 * The search kinds use the values 1 to 21 without repeats, declared out of order;
	 * SEARCHEVENTSBYDISTANCE (9) sits further down. Value 5 is the only free number in that range,
	 * so check the whole list before adding a kind.
	 */
	public static final int SEARCH_PERSON = 1;
	public static final int SEARCH_PEOPLE_BYNAME = 2;
	public static final int SEARCHFRIENDS = 3;
	public static final int SEARCHPROFILES = 4;
	public static final int SEARCHPERSONNAMEPAGE = 6;
	public static final int SEARCH_PEOPLE_BYWORDS = 7;
	public static final int SEARCH_PEOPLE_OVERVIEW = 8;
	public static final int SEARCHPERSONINTOCONTACTS = 11;
	public static final int SEARCHPROFILESINCONTACTSPAGE = 12;
	public static final int SEARCHNAMEINCONTACTSPAGE = 13;
	public static final int SEARCHFRIENDSPAGE = 14;
	public static final int SEARCH_EVENTS_BYWORDS = 15;
	public static final int SEARCH_EVENTS_OVERVIEW = 10;
	public static final int SEARCH_EVENTS_BYWORDS_EXT = 19;
	public static final int SEARCH_EVENTS_OVERVIEW_EXT = 20;
	public static final int SEARCH_FRIENDS = 16;
	public static final int SEARCH_PEOPLE_BYWORDS_EXT = 17;
	public static final int SEARCH_PEOPLE_OVERVIEW_EXT = 18;
	public static final int SEARCH_PEOPLE_BYNAME_EXT = 21;


	/**
	 * 9 belongs to the same 1 to 21 search-kind series as the block above.
	 */
	public static final int SEARCHEVENTSBYDISTANCE = 9;
	public static final String SEARCHDATA = "searchdata";
	public static final String MYSEARCHDATA = "mysearchdata";
	public static final String MYSEARCHDATANEW = "mysearchdatanew";
	public static final String SEARCHOVERVIEW = "searchoverview";
	public static final String SEARCHPROFILE = "searchprofiles";
	public static final String DETAILDATA = "detaildata";
	public static final String DETAILCOMMUNITYDATA = "detailcommdata";
	public static final String DETAILCOMMUNITYPERMISSIONDATA = "detailcommpermissiondata";
	public static final String DETAILEVENTDATA = "detaileventdata";
	public static final String DETAILEVENTDATAMAP = "detaileventdatamap";
	public static final String OLDMESSAGEOVERVIEW = "oldmessageoverview";
	/**
	 * The period codes run from 2 (TODAY) to 9 (TOTAL), and 1 is not used in this set.
	 */
	public static final int TODAY = 2;
	public static final int THIS_WEEK = 3;
	public static final int LAST_WEEK = 4;
	public static final int THIS_MONTH = 5;
	public static final int LAST_MONTH = 6;
	public static final int LAST_HALF_YEAR = 7;
	public static final int THIS_YEAR = 8;
	public static final int TOTAL = 9;

	// Hour intervals
	public static final int INTERVAL1_FROM = 8;
	public static final int INTERVAL1_TO = 12;
	public static final int INTERVAL2_FROM = 12;
	public static final int INTERVAL2_TO = 16;
	public static final int INTERVAL3_FROM = 16;
	public static final int INTERVAL3_TO = 22;
	public static final int INTERVAL4_FROM = 22;
	/**
	 * The fourth interval runs from 22 to 8 and so crosses midnight: its end is smaller than its
	 * start, so a plain check of from <= hour < to matches no hour at all, and an hour such as 23
	 * or 3 only fits if the range is split into 22 to 24 and 0 to 8. Each boundary (12, 16, 22, 8)
	 * is the end of one pair and the start of the next, so the four pairs together cover all 24
	 * hours.
	 */
	public static final int INTERVAL4_TO = 8;

	/**
	 * FLIRT has the same value, 2, as SERVERTYPE_WEB.
	 */
	public static final int SERVERTYPE_MOBILE = 1;
	public static final int SERVERTYPE_WEB = 2;
	public static final int FLIRT = 2;


	//search
	public static final String SEARCH_IDENTIFIER_WIESN_AREA = "__search_id_wiesn_area__";
	public static final String SEARCH_IDENTIFIER_WIESN_FRIENDS = "__search_id_wiesn_friends__";
	public static final String SEARCH_IDENTIFIER_WIESN_TENT = "__search_id_wiesn_tent__";
	/**
	 * These four strings name the search request fields for starting a new search, applying a new
	 * filter, the last index and the number of results.
	 */
	public static final String SEARCH_ISNEWSEARCH = "newsearch";
	public static final String SEARCH_ISNEWFILTER = "newfilter";
	public static final String SEARCH_LASTINDEX = "lastidx";
	public static final String SEARCH_NUMBEROFRESULTS = "numresult";


	//statustext
	public static final String STATUSTEXT_IDENTIFIER_WIESN_MASSCOUNTER_TW = "__status_id_wiesn_mass_tw__";
	public static final String STATUSTEXT_IDENTIFIER_WIESN_MASSCOUNTER_FB = "__status_id_wiesn_mass_fb__";

	public static final String MYPROFILEURL = "/myprofil";
	public static final String UPDATEPROFILEURL = "/updateprofil";

	// Permissions
	public static final String PERMISSIONURL = "/permission";
	/**
	 * PERMISSIONFRIENDID ("friendid") and PERMISSIONFRIENSDID ("friendsid") differ by one letter
	 * and name different parameters.
	 */
	public static final String PERMISSIONFRIENDID = "friendid";
	public static final String PERMISSIONFRIENSDID = "friendsid";
	public static final String PERMISSIONPERM = "permission";
	public static final String PERMISSIONPERMS = "permissions";
	/**
	 * Each of the get and set commands has three scopes: all, friends and a single friend.
	 */
	public static final String PERMISSION_GETALL = "getall";
	public static final String PERMISSION_GETFRIENDS = "getfriends";
	public static final String PERMISSION_GETSINGLE = "getsingle";
	public static final String PERMISSION_SETALL = "setall";
	public static final String PERMISSION_SETFRIENDS = "setfriends";
	public static final String PERMISSION_SETSINGLE = "setsingle";
	/**
	 * In URL form encoding a literal '+' decodes to a space, so a list joined with this separator
	 * must be percent-encoded as %2B before sending, or the receiver sees spaces instead.
	 */
	public static final String PERMISSION_SEP_CHAR = "+";

	public static final String SEARCHURL = "/search";
	public static final String UPDATEINFOURL = "/updateinfoservlet";

	public static final String FAVOURITETURL = "/favourite";
	/**
	 * 2 sets a favourite position, and GETFAVOURITEPOSITIONS (1) reads the positions back.
	 */
	public static final int SETFAVOURITEPOSITION = 2;
	public static final String FAVOURITE_COMMUNITYID = "commid";
	public static final String FAVOURITE_PERSONID = "personid";
	public static final String FAVOURITE_ADD = "addfavourite";
	public static final String FAVOURITE_REMOVE = "removefavourite";
	public static final String DISPATCHERURL = "/dispatcher";
	public static final String MSERVERAUTHKEY = "authkey";
	public static final String MSERVERTIMESTAMP = "timestamp";
	public static final String MSERVERRECEPIENTID = "recipientId";
	public static final String MSERVERMESSAGE = "message";
	/**
	 * MSERVERMESSAGETYPE holds "type", the same string as ADSTYPE.
	 */
	public static final String MSERVERMESSAGETYPE = "type";
	/**
	 * "recipientName" is also the value of INVITERECIPIENTNAME. MSG_RECIPIENT_NAME uses
	 * "recipientname" in lower case, and a case-sensitive parameter lookup treats the two as
	 * different names.
	 */
	public static final String MSERVERMESSAGERECEPIENTNAME = "recipientName";
	public static final String MSERVERMESSAGESENDERID = "senderId";
	public static final String MSERVERMESSAGESENDERPARTNERID = "senderPartnerId";
	public static final String MSERVERMESSAGERECIPIENTPARTNERID = "recipientPartnerId";

	public static final String COMMUNITYURL = "/community";
	public static final String COMMUNITY_LOGIN_TO_COMMUNITY = "logintocommunity";
	public static final String COMMUNITYINVITATIONURL = "/communityinvitation";
	public static final String COMMUNITY_AUTHKEY = "authkey";
	//LOGINURL
	public static final String LOGINURL = "/login";
	/**
	 * "deviceclass" matches DEVICEDEVCLASS, and "lang" matches NEWUSER_LANGUAGE, so login and
	 * registration read the same parameter names as those constants.
	 */
	public static final String LOGIN_DEVICECLASS = "deviceclass";
	public static final String LOGIN_LANGUAGE = "lang";
	//NewMobileUserURL
	public static final String NEWMOBILEUSERURL = "/newmobuser";
	//PHOTOURL
	public static final String PHOTOURL = "/photo";
	public static final String UPLOADPHOTO = "uploadphoto";
	public static final String FORWARDPHOTO = "forwardphoto";
	public static final String PHOTOALBUMURL = "/photoalbum";
	public static final String GET_PHOTOALBUM_LIST = "getphotoalbumlist";
	public static final String GET_PHOTOALBUM = "getphotoalbum";
	public static final String GET_USERALBUM = "getuseralbum";
	/**
	 * PHOTO_ALBUM_ID and ARTIST_ALBUMID both hold "albumid".
	 */
	public static final String PHOTO_ALBUM_ID = "albumid";
	//Payment
	public static final String PAYMENTURL = "/payment";
	public static final String PAYMENT_TYPE = "paymenttype";
	
	//MapServer
	public static final String MAPURL = "/map";
	public static final String MAP_GEOCODING = "geocoding";
	public static final String MAP_REVERSEGEOCODING = "reversegeocoding";
	public static final String MAP_CELL_ID_CODING = "cellidcoding";

	public static final String CHECKNEWMESSAGE = "checknewmessage";
	public static final String CHECKNEWMESSAGES = "checknewmessages";
	public static final String GETMESSAGES = "getmessages";
	public static final String FORWARDMESSAGE = "forwardmessage";
	public static final String ARCHIVEMESSAGES = "archivemessages";
	public static final String SENDMESSAGE = "sendmessage";
	public static final String CURPOSURL = "/curpos";
	public static final String ENUMERATIONURL = "/enum";
	public static final String NOTIFICATIONURL = "/notification";
	public static final String CONTACTURL = "/contact";
	public static final String UPLOADCONTACTS = "uploadcontacts";
	public static final String BLOCKUSER = "blockuser";
	public static final String USER_TO_BLOCK_ID = "usertoblockid";
	public static final String REPORTUSER = "reportuser";
	public static final String USER_TO_REPORT_ID = "usertoreportid";
	public static final String REPORT_REASON = "reportreason";
	public static final String DELETEUSERURL = "/deleteuser";
	public static final String DELETEUSER = "deleteuser";
	public static final String RESETPASSWORD = "resetpassword";
	public static final String SENDPASSWORD = "wwwsendpassword";
	public static final String INVITEALLFRIENDS = "inviteallfriends";
	/**
	 * "senderid" is also GIFT_SENDER_ID, and "recipientcommunityid" is shared with
	 * GIFT_RECIPIENT_COMMUNITYID and MSG_RECIPIENT_COMMUNITYID.
	 */
	public static final String INVITESENDERID = "senderid";
	public static final String INVITERECIPIENTCOMMUNITYID = "recipientcommunityid";
	public static final String INVITERECIPIENTNAME = "recipientName";
	/**
	 * These four names carry traffic counters sent with a logout request; LOGOUTDATAMAPSREVEICED
	 * keeps its spelling, and its value is "dataMapsReceived".
	 */
	public static final String LOGOUTDATASENT = "dataSent";
	public static final String LOGOUTDATARECEIVED = "dataReceived";
	public static final String LOGOUTDATAMAPSSENT = "dataMapsSent";
	public static final String LOGOUTDATAMAPSREVEICED = "dataMapsReceived";
	public static final String LOGOUTONOTHERSERVER = "logoutonotherserver";
	public static final String DEMO_USER_NAME = "demo";
	public static final int DEMO_USER_ID = 1;
	
	// Config
	public static final String COMMUNITYPARTNER = "communitypartner";
	
	// Communications
	public static final String COMMUNICATIONDATA = "communicationdata";
	public static final String COMMUNICATIONDATA_PHONE = "phone";
	public static final String COMMUNICATIONDATA_HOMEPAGE = "homepage";
	public static final String COMMUNICATIONDATA_PROVIDER = "provider";
	public static final String COMMUNICATIONDATA_MESSAGING = "messaging";
	public static final String COMMUNICATIONDATA_SOCIAL = "social";
	
	// Address
	public static final String ADDRESSDATA = "addressdata";
	/**
	 * The country field is sent under the parameter "land", not "country", so readers must use
	 * this constant and not the field's name.
	 */
	public static final String ADDRESSDATA_COUNTRY = "land";
	public static final String ADDRESSDATA_STREET = "street";
	public static final String ADDRESSDATA_ZIPCODE = "zipcode";
	public static final String ADDRESSDATA_TOWN = "town";
	
	// Device Spec
	public static final String DEVICESPECSURL = "/devicespec";
	/**
	 * These names describe the capabilities of a device and belong with the DEVICESPECSURL path
	 * above.
	 */
	public static final String DEVICERES = "resolution";
	public static final String DEVICEMEMORY = "memory";
	public static final String DEVICEJSR179 = "jsr179";
	public static final String DEVICEJSR075 = "jsr075";
	public static final String DEVICEMIDP = "midp";
	public static final String DEVICEMIDP20 = "midp20";
	public static final String DEVICEBLUETOOTH = "bluetooth";
	public static final String DEVICEGIF = "gif";
	public static final String DEVICEPNG = "png";
	public static final String DEVICEJPEG = "jpeg";
	public static final String DEVICEFIRMWARE = "firmware";
	public static final String DEVICECLIENTID = "clientid";
	public static final String DEVICEISRIM = "rim";
	public static final String SESSION_IS_MOBILE = "isMobile";
	
	// Artist
	public static final String ARTISTURL = "/artist";
	/**
	 * Artist commands go to ARTISTURL. The news and album detail commands take their id from
	 * ARTIST_NEWSID and ARTIST_ALBUMID.
	 */
	public static final String ARTIST_GET_RADIO_SONG_LIST = "getradiosonglist";
	public static final String ARTIST_GET_ALL_SONGS = "getallsongs";
	public static final String ARTIST_GET_VIDEO_LIST = "getvideolist";
	public static final String ARTIST_VIDEOTYPE = "videotype";
	public static final String ARTIST_GET_NEWS_LIST = "getnewslist";
	public static final String ARTIST_GET_NEWS_DETAIL = "getnewsdetail";
	public static final String ARTIST_NEWSID = "newsid";
	public static final String ARTIST_GET_AUDIO_ALBUM_LIST = "getaudioalbumlist";
	public static final String ARTIST_GET_AUDIO_ALBUM_DETAIL = "getaudioalbumdetail";
	public static final String ARTIST_ALBUMID = "albumid";
	public static final String ARTIST_GET_BIOGRAPHY = "getbiography";
	
	// Community config
	public static final String COMMUNITY_CONFIG = "getcommunityconfig";
	
	public static final String ENUM_GET_LOCATIONTREE = "getlocationtree";
	public static final String COMMUNITY_GET_MGMT_URL = "getmgmturl";
	// Payment
	public static final String PAYMENT_GET_PURCHASE_URL = "getpurchaseurl";
	
	public static final String GIFTURL = "/gift";
	/**
	 * GIFT_OVERWRITE_AMOUNT is a separate parameter from GIFT_AMOUNT.
	 */
	public static final String GIFT_GET_GIFTS = "getgifts";
	public static final String GIFT_GET_GIFT = "getgift";
	public static final String GIFT_SEND_GIFT = "sendgift";
	public static final String GIFT_CONFIRM_RECEPTION = "confirmgift";
	public static final String GIFT_SENDER_ID = "senderid";
	public static final String GIFT_RECIPIENT_ID = "recipientid";
	public static final String GIFT_RECIPIENT_COMMUNITYID = "recipientcommunityid";
	public static final String GIFT_TYPE = "gifttype";
	public static final String GIFT_AMOUNT = "giftamount";
	public static final String GIFT_OVERWRITE_AMOUNT = "giftoverwriteamount";
	
	// Content
	public static final String CONTENT_URL = "/content";
	/**
	 * Content requests are keyed by CONTENT_ID. Ratings add a type and a value, and
	 * CONTENT_LANG_ISO is camelCase ("langISO"), so the parameter must be sent with exactly that
	 * case.
	 */
	public static final String CONTENT_SUBSCRIBE = "subscribe";
	public static final String CONTENT_UNSUBSCRIBE = "unsubscribe";
	public static final String CONTENT_DETAIL_DATA = "contentdetaildata";
	public static final String CONTENT_RATE = "ratecontent";
	public static final String CONTENT_ID = "contentid";
	public static final String CONTENT_LANG_ISO = "langISO";
	public static final String CONTENT_RATE_TYPE = "ratetype";
	public static final String CONTENT_RATE_VALUE = "ratevalue";
	
	public static final String VISITOR_LIST = "visitorlist";
	public static final String VISITOROVERVIEW = "visitoroverview";
	public static final String VISITORURL = "/visitor";
	
	// Itunes
	public static final String PAYMENT_BUY_ITUNES = "buyitunes";
	/**
	 * These payment commands share PAYMENTURL with PAYMENT_TYPE and PAYMENT_GET_PURCHASE_URL.
	 */
	public static final String PAYMENT_ITUNES_RECEIPT = "itunesreceipt";
	public static final String PAYMENT_REQ_SUBSCRIPTON_STATUS = "reqsubscriptionstatus";
	public static final String PAYMENT_REQ_IDENTIFIERS = "reqidentifiers";

	// Add Push Option for Visitor
	public static final String OPTIONS_PUSHOPTION = "pushoption";
	public static final String OPTIONSURL = "/options";
	public static final String OPTIONS_ADD_PUSH_OPTION_VISITOR = "addpushoptionvisitor";
	
	// Geo related stuff
	public static final String GETCOUNTRYLIST = "getcountrylist";
	
	/**
	 * The value is camelCase ("agbChecked"); when this flag is missing, a registration can fail
	 * with NEWUSER_AGB_NOT_CHECKED (-3).
	 */
	public static final String NEWUSERAGBCHECKED		 = "agbChecked";
	
	public static final String LOGINVERSIONID = "versionid";

	public static final String NEWUSER_LANGUAGE = "lang";

	/**
	 * The push options run from 0 to 3 without gaps. 0 is NONE, so an int field that is never
	 * assigned means no push.
	 */
	public static final int PUSH_OPTION_NONE = 0;
	public static final int PUSH_OPTION_DAILY = 1;
	public static final int PUSH_OPTION_WEEKLY = 2;
	public static final int PUSH_OPTION_INSTANT = 3;

	/**
	 * GERMAN is 1 and ENGLISH is 2. An unassigned int field is 0, which matches neither language.
	 */
	public static final int ENGLISH = 2;
	
	public static final int GERMAN = 1;
	
	// 50KM
	public static final int DISTANCEFAR = 50000;
	// 25KM
	public static final int DISTANCEREGION = 25000;
	//5KM
	public static final int DISTANCETOWN =5000;
	//500 MT
	public static final int DISTANCEBLOCK =500;
	// 20'000KM
	public static final int MAX_POSSIBLE_DISTANCE = 20000000;
	/**
	 * The distances are in metres, as the comments above show: 50000 is 50 km and 20000000 is
	 * 20,000 km, about half the Earth's circumference. 150 is the minimum move, in metres, written
	 * with the same unit.
	 */
	public static final int MIN_DISTANCE_FOR_LOCATION_UPDATE = 150;
	
	/**
	 * The message request codes run from 0 to 12 without gaps or repeats.
	 */
	public static final int MSG_CHECKNOTIFICATION = 0;
	public static final int MSG_NEWCONVERSATION = 1;
	public static final int MSG_NEWGROUPCONVERSATION = 2;
	public static final int MSG_ANSWERCONVERSATION = 3;
	public static final int MSG_REQUESTCONVERSATION = 4;
	public static final int MSG_FORWARDNOTIFICATION = 5;
	public static final int MSG_NEWSYSTEMMESSAGE = 6;
	public static final int MSG_GETOLDCONVERSATIONS = 7;
	public static final int MSG_REGISTERPUSHNOTIFICATION = 8;
	public static final int MSG_UNREGISTERPUSHNOTIFICATION = 9;
	public static final int MSG_CHECKNOTIFICATIONSPOLLING = 10;
	public static final int MSG_REQUESTADMESSAGE = 11;
	public static final int MSG_REQUESTGIFTMESSAGE = 12;

	/**
	 * The message types run from 11 to 15 but are declared out of order. 11 and 12 equal
	 * MSG_REQUESTADMESSAGE and MSG_REQUESTGIFTMESSAGE, so a number only has meaning next to the
	 * parameter that carried it.
	 */
	public static final int MSG_TYPE_ADMESSAGE = 14;
	public static final int MSG_TYPE_CONVERSATION = 11;
	public static final int MSG_TYPE_GIFTMESSAGE = 15;
	public static final int MSG_TYPE_GROUPCONVERSATION = 12;
	public static final int MSG_TYPE_SYSTEMMESSAGE = 13;

	
	/**
	 * The system message subtypes are grouped: 21 to 23 for authorization, 30 for welcome, 51 on
	 * its own, and 100 to 103 for system-level notices.
	 */
	public static final int MSG_SYSMSG_TYPE_LEBKUCHENHEART = 51;
	public static final int MSG_SYSMSG_TYPE_SYSTEMMESSAGE = 100;
	public static final int MSG_SYSMSG_TYPE_NOP = 101;
	public static final int MSG_SYSMSG_TYPE_LOGGEDOUTMESSAGE = 102;
	public static final int MSG_SYSMSG_TYPE_INFO = 103;
	public static final int MSG_SYSMSG_TYPE_WELCOMMESSAGE = 30;
	public static final int MSG_SYSMSG_TYPE_AUTHORIZATIONREQUEST = 21;
	public static final int MSG_SYSMSG_TYPE_AUTHORIZATIONALLOW = 22;
	public static final int MSG_SYSMSG_TYPE_AUTHORIZATIONIGNORE = 23;
	
	/**
	 * MSG_TYPE ("nottype") and MSG_SYSMSG_TYPE ("notsysmsgtype") are the parameter names that
	 * carry the numeric types defined above.
	 */
	public static final String MSG_TYPE = "nottype";
	public static final String MSG_SYSMSG_TYPE = "notsysmsgtype";
	public static final String MSG_CONVERSATIONID = "conversationid";
	public static final String MSG_MESSAGECOUNT = "messagecount";
	public static final String MSG_GROUPCONV_MEMBERCOUNT = "countconversationmembers";
	public static final String MSG_GROUPCONV_MEMBERNAMES = "conversationmembernames";
	public static final String MSG_GROUPCONV_MEMBER_COMMUNITYIDS = "conversationsmembercommunityids";
	public static final String MSG_GROUPCONV_MEMBERIDS = "conversationmemberids";
	public static final String MSG_PUSHTOKEN = "pushtoken";
	
	/**
	 * The text limit is 500. The unit is not shown here; it is most likely characters.
	 */
	public static final int MAX_TEXT_LENGTH = 500;
	

	// Parameters
	public static final String MSG_HISTORYCOUNT = "historycount";

	/**
	 * MSG_LASTMESSAGEID and MSG_HISTORYCOUNT above are the names for the last message id and the
	 * number of past messages requested.
	 */
	public static final String MSG_LASTMESSAGEID = "lastmessageid";
	
	/**
	 * -1 is also used by WRONGPASSWORD and NEWUSER_USERNAME_EXISTS.
	 */
	public static final int EC_NOUSERFOUND = -1;

	public static final String MSG_GIFTMESSAGEID = "giftmessageid";
	public static final String MSG_NOTIFICATIONID = "notificationid";
	public static final String MSG_ADMESSAGEID = "admsgid";
	public static final String MSG_RECIPIENT_NAME = "recipientname";
	public static final String MSG_RECIPIENT_ID = "recipientid";
	public static final String MSG_RECIPIENT_COMMUNITYID = "recipientcommunityid";
	
	public static final String MSG_MESSAGETEXT = "messagetext";
	
	/**
	 * The search kinds numbered 400 to 419 run without gaps and stay clear of the 1 to 21 series
	 * above. SEARCH_CONTACTS (400) still equals DEVICESPEC.
	 */
	public static final int SEARCH_CONTACTS = 400;
	public static final int SEARCH_PEOPLE_BY_WORDS = 401;
	public static final int SEARCH_PEOPLE_BY_NAME =402;
	public static final int SEARCH_PEOPLE_BY_OVERVIEW =403;
	public static final int SEARCH_EVENTS_BY_WORDS = 404;
	public static final int SEARCH_EVENTS_BY_NAME = 405;
	public static final int SEARCH_EVENTS_BY_OVERVIEW = 406;
	public static final int SEARCH_CONTACTS_BY_NAME = 407;
	public static final int SEARCH_CONTENTS_BY_TITLE = 408;
	public static final int SEARCH_CONTENTS_BY_OVERVIEW = 409;
	public static final int SEARCH_CONTENTS_BY_INTERESTS = 410;
	public static final int SEARCH_CONTENTS_BY_PARAMETER = 411;
	public static final int SEARCH_CONTACTS_SIMPLE = 412;
	public static final int SEARCH_PEOPLE = 413;
	public static final int SEARCH_CONTENTS = 414;
	public static final int SEARCH_FAVOURITES = 415;
	public static final int SEARCH_VISITORS = 416;
	public static final int SEARCH_FANS = 417;
	public static final int SEARCH_IMAGEBAR = 418;
	public static final int SEARCH_FLIRT = 419;

	// 3 Days 
	public static final long THREEDAYS_MS = 259200000;
	
	// Sony Playback Tracking
	public static final String SONY_PLAYBACK_TRACKING_URL = "http://playback.example/report.php";
	
}
