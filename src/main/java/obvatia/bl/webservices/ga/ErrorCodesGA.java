/*
 * Defines the string result codes for GA; unlike the BPA and ECA classes, GENERIC_ERROR is the
 * text GENERICERROR instead of -999, an incompatible app version is APP001, and 1002 marks a
 * password mismatch.
 */
package obvatia.bl.webservices.ga;

public class ErrorCodesGA {

	public final static String CODE_OK = "OK";
	public final static String GENERIC_ERROR = "GENERICERROR";
	public final static String CODE_SERVICE_UNAVAILABLE = "1000";
	public final static String CODE_WORKSTATION_WRONG = "1001";
	public final static String SYSTEM_USER_PASSWORD_NOT_MATCH = "1002";
	public final static String SYSTEM_USER_INACTIVE = "1003";
	
	public final static String APP_VERSION_NOT_COMPATIBLE = "APP001";
	public final static String WEB_USER_NOT_FOUND = "WU001";
	public final static String WEB_USER_NOT_ACTIVE = "WU002";
	public final static String WEB_USER_READONLY = "WU003";
	public final static String WEB_USER_NO_CUSTOMERS = "WU004";
	public final static String WEB_USER_PASSWORD_NOT_MATCH = "WU005";
}
