/*
 * Defines string result codes: numeric strings for general failures and ERR_-prefixed strings
 * grouped by login, route, mat carry unit and mobile device record.
 */
package obvatia.bl.webservices.ra;

public class ErrorCodesRA {

	public static final String CODE_OK = "OK";
	public static final String CODE_APP_VERSION_TOO_OLD = "998";
	public static final String CODE_UNEXPECTED = "999";
	public static final String CODE_SERVICE_UNAVAILABLE="1000";
	public static final String CODE_WORKSTATION_WRONG="1001";
	public static final String SYSTEM_USER_INACTIVE="1003";
	/**
	 * This differs from CODE_UNEXPECTED only by the leading minus sign, so the two strings compare
	 * unequal and must be checked separately.
	 */
	public static final String GENERIC_ERROR = "-999";
	
	public static final String CODE_LOGIN_EMPTY_USER = "ERR_LOGIN_001";
	public static final String CODE_INVALIDPLANT = "ERR_LOGIN_002";
	public static final String CODE_PDACODENOTFOUND = "ERR_LOGIN_003";
	public static final String CODE_PDANOTSETUP = "ERR_LOGIN_004";
	public static final String CODE_NODATAFOUND = "ERR_LOGIN_005";
	public static final String CODE_LOGIN_INVALID_SYS_USER = "ERR_LOGIN_006";
	public static final String CODE_LOGIN_ALREADY_LOGGEDIN = "ERR_LOGIN_007";
	public static final String CODE_LOGIN_LOCKEDOUT_EXCEPTION = "ERR_LOGIN_008"; //Login attempts exceeded
	public static final String CODE_LOGIN_CHANGE_PASSWORD_EXCEPTION = "ERR_LOGIN_009";
	public static final String CODE_LOGIN_REMOTE_EXCEPTION = "ERR_LOGIN_010";
	public static final String CODE_RAANDROID_NOTLICENSED = "ERR_LOGIN_011"; 
	public static final String CODE_LOGIN_INACTIVE_SYS_USER = "ERR_LOGIN_012";
	public static final String CODE_ROUTE_DELETED = "ERR_ROUTE_001";
	public static final String CODE_ROUTE_STATUS_NODATAFOUND = "ERR_ROUTE_002";
	/**
	 * The carry unit group uses the prefix ERR_MAT_CARRY_UNIT_, not ErrorCodesPAL's ERR_MCU_, so
	 * the two classes' carry unit codes never share a value.
	 */
	public static final String CODE_MCU_DOES_NOT_EXITS = "ERR_MAT_CARRY_UNIT_001";
	public static final String CODE_MCU_CONTAINER_IS_NOT_A_MAT_CARRY_UNIT = "ERR_MAT_CARRY_UNIT_002";
	public static final String CODE_MCU_PREPARED_FOR_OTHER_ROUTE = "ERR_MAT_CARRY_UNIT_003";
	public static final String CODE_MCU_INACTIVE = "ERR_MAT_CARRY_UNIT_004";
	/**
	 * These two values have no number; the UPLOAD value begins with the full text of this one, so
	 * a prefix test on this value would also match the UPLOAD code.
	 */
	public static final String CODE_MOBILE_DEVICE_RECORD_LOCKED = "ERR_MOBILE_DEVICE_RECORD_LOCKED"; 
	public static final String CODE_MOBILE_DEVICE_RECORD_LOCKED_UPLOAD = "ERR_MOBILE_DEVICE_RECORD_LOCKED_UPLOAD";
}
