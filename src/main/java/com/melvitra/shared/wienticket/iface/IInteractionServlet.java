package com.melvitra.shared.wienticket.iface;

/**
 * Request codes are 100, 200, 300, 500 and 600. Each must stay unique, since they all share the
 * one "request" parameter.
 */
public interface IInteractionServlet {
	
    /**
     * The provider key here is "provid" and the category key is "typeid", whereas the info servlet
     * in this package uses "cid" and "type". A client must pick the names per servlet.
     */
    public final static String SERVLET_URL = "interactionservlet";
    
    /**
     * Request type.
     */
    public final static String P_REQUEST_TYPE = "request";
    
    /**
     * Add to Favorite request type.
     */
    public final static int REQ_ADD_FAVORITE = 100;
    
    /**
     * Remove from Favorite request type.
     */
    public final static int REQ_REMOVE_FAVORITE = 200;
    
    /**
     * Register Push Notifications
     */
    public final static int REQ_REGISTER_PUSH = 500;
    
    /**
     * Remove Push Notifications
     */
    public final static int REQ_REMOVE_PUSH = 600;
    
    /**
     * Coordinate Event with friend
     */
    public final static int REQ_COORDINATE_EVENT = 300;
    
    /**
     * User id.
     */
    public final static String P_UAID = "uaid";
    
    /**
     * User token.
     */
    public final static String P_UAID_TOKEN = "token";
    
    /**
     * Item id.
     */
    public final static String P_ITEMID = "id";

    /**
     * Provider id.
     */
    public final static String P_PROVID = "provid";
    
    /**
     * Date id.
     */
    public final static String P_DATE_ID = "dateid";
    
    /**
     * Categogry type id.
     */
    public final static String P_TYPEID = "typeid";
    
    /**
     * Registration token to register for push notification.
     */
    public final static String P_REGISTRATION_TOKEN = "registration_token";
    
    /**
     * Platform ID to register for push notification.
     */
    public final static String P_PLATFORMID = "platformid";
    
    /**
     * Identifies the client application.
     */
    public final static String P_CLIENTID = "clientid";
    
    /**
     * Identifies the Partner Client application.
     */
    public final static String P_PARTNERCLIENTID = "partnerclient";
    
    /**
     * Name of something (as album)
     */
    public final static String P_NAME = "name";
    

    
}
