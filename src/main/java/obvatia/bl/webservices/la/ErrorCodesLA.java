/*
 * Holds the result and error codes of the LA web services as public static final String constants,
 * mixing numeric strings such as 1000 with text codes such as WU001.
 */
package obvatia.bl.webservices.la;

/**
 * Error codes used in LA web services
 * 
 *
 */
public class ErrorCodesLA {
	
	public static final String CODE_OK = "OK";
	
	/**
	 * Spelled GENERICERROR, without the underscore that the MSL class and the MUA enum use for the
	 * same constant name.
	 */
	public static final String GENERIC_ERROR = "GENERICERROR";

	public static final String CODE_SERVICE_UNAVAILABLE = "1000";
	
	public static final String CODE_WORKSTATION_WRONG = "1001";
	
	public static final String SYSTEM_USER_PASSWORD_NOT_MATCH = "1002";
	
	public static final String SYSTEM_USER_INACTIVE = "1003";
	
	public static final String CODE_AUTHENTICATION_FAILED = "AUTH_FAILED";
	
	/**
	 * Same 998 value that the PA codes use for an old app version.
	 */
	public static final String CODE_APP_VERSION_TOO_OLD = "998";
	
	public static final String APP_VERSION_NOT_COMPATIBLE = "APP001";
	
	//web user login error codes
	public static final String WEB_USER_NOT_FOUND = "WU001";
	
	public static final String WEB_USER_NOT_ACTIVE = "WU002";
	
	public static final String WEB_USER_READONLY = "WU003";

	public static final String WEB_USER_NO_CUSTOMERS = "WU004";
	
	public static final String WEB_USER_PASSWORD_NOT_MATCH = "WU005";
	
	public static final String ORDER_ALREADY_SENT = "ORDER_ALREADY_SENT";
	
}
