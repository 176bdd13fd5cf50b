/*
 * Defines the string result codes for BPA, grouped by operation: general status, login, material
 * scan, return scan, location check, license, container scan and location scan. Every member is a
 * public static final String set from a literal, so each is a compile-time constant that Java
 * copies into any class using it, and changing a value means recompiling those callers too. Codes
 * are matched by their text, so a received code has to be compared with equals.
 */
package obvatia.bl.webservices.bpa;

public class ErrorCodesBPA {

	/**
	 * Success is the text OK, while the general codes below are numeric strings and GENERIC_ERROR
	 * is a negative one, so Integer.parseInt on a received code throws NumberFormatException for
	 * OK and for every prefixed code.
	 */
	public final static String CODE_OK = "OK";
	public final static String CODE_APP_VERSION_TOO_OLD = "998";
	public final static String CODE_UNEXPECTED = "999";
	public final static String CODE_SERVICE_UNAVAILABLE = "1000";
	public final static String CODE_WORKSTATION_WRONG = "1001";
	public final static String SYSTEM_USER_INACTIVE = "1003";
	public final static String GENERIC_ERROR = "-999";
	
	
	//LOGIN ERRORS
	public final static String CODE_LOGIN_EMPTY_USER = "ERR_LOGIN_001";
	/**
	 * The text ERR_LOGIN_002 means an invalid plant here but an invalid business unit in
	 * ErrorCodesECA, and this class gives its own CODE_INVALID_BUSINESS_UNIT the value
	 * ERR_LOGIN_017, so a code can be read only together with the class it comes from.
	 */
	public final static String CODE_INVALIDPLANT = "ERR_LOGIN_002";
	public final static String CODE_LOGIN_INVALID_SYS_USER = "ERR_LOGIN_003";
	public final static String CODE_LOGIN_ALREADY_LOGGEDIN = "ERR_LOGIN_004";
	public final static String CODE_LOGIN_LOCKEDOUT_EXCEPTION = "ERR_LOGIN_005";
	public final static String CODE_LOGIN_CHANGE_PASSWORD_EXCEPTION = "ERR_LOGIN_006";
	public final static String CODE_LOGIN_REMOTE_EXCEPTION = "ERR_LOGIN_007";
	public final static String CODE_BPA_NOTLICENSED = "ERR_LOGIN_008";
	public final static String CODE_LOGIN_INACTIVE_SYS_USER = "ERR_LOGIN_009";
	/**
	 * The login suffixes jump from 009 to 013, so they are identifiers and not a count or index,
	 * and ERR_LOGIN_013 and ERR_LOGIN_014 mean other things in ErrorCodesECA.
	 */
	public final static String CODE_LOGIN_FULL_TASK_MAX_NR_OF_CONNECTIONS = "ERR_LOGIN_013";
	public final static String CODE_LOGIN_MAX_NR_OF_CONNECTIONS = "ERR_LOGIN_014";
	public final static String CODE_LOGIN_CONNECTION_REFUSED_BY_SERVER = "ERR_LOGIN_015";
	public final static String CODE_LOGIN_BPAGROUPSEQ_SETTING_INVALID = "ERR_LOGIN_016";
	public final static String CODE_INVALID_BUSINESS_UNIT = "ERR_LOGIN_017";
	public final static String CODE_BPA_PACK_BY_DEPARTMENT_INCOMPATIBILITY = "ERR_LOGIN_018";

	//SCAN MATERIAL ERRORS
	public final static String CODE_SCAN_MAT_INVALID_RANGE = "ERR_SCAN_001";
	public final static String CODE_SCAN_MAT_INVALID_ID = "ERR_SCAN_002";
	public final static String CODE_SCAN_MAT_NOT_CUSTOMER_LOGO = "ERR_SCAN_003";
	public final static String CODE_SCAN_MAT_REGISTERED = "ERR_SCAN_004";
	public final static String CODE_SCAN_MAT_QUIT = "ERR_SCAN_005";
	public final static String CODE_SCAN_MAT_ASSIGNED_OR_INCIRC = "ERR_SCAN_006";
	public final static String CODE_SCAN_MAT_NOT_EXPECTED = "ERR_SCAN_007";
	public final static String CODE_SCAN_MAT_INCORRECT = "ERR_SCAN_008";
	public final static String CODE_SCAN_PACKING_NOTE_LINE_UPDATE_FAILED = "ERR_SCAN_009";
	public final static String CODE_SCAN_NO_ACTIVE_STOCK_LOCATION = "ERR_SCAN_010";
	public final static String CODE_SCAN_MAT_ALREADY_SCANNED = "ERR_SCAN_011";
	public final static String CODE_SCAN_MAT_NO_STORAGE_LOCATIONS = "ERR_SCAN_012";
	public final static String CODE_SCAN_MAT_NOT_ASSIGNED_TO_CUSTOMER = "ERR_SCAN_013";
	public final static String CODE_SCAN_REPLACEMENT_MAT = "ERR_SCAN_014";
	public final static String CODE_SCAN_UNDO_MAT_SCAN = "ERR_SCAN_015";
	public final static String CODE_SCAN_PLPC_DOES_NOT_EXIST = "ERR_SCAN_016";
	public final static String CODE_SCAN_REPLACEMENT_NOT_OK = "ERR_SCAN_017";
	public final static String CODE_SCAN_UNDO_PREVIOUS_LINE = "ERR_SCAN_018";
	public final static String CODE_SCAN_REPLACEMENT_LIMIT_REACHED = "ERR_SCAN_019";
	public final static String CODE_SCAN_NO_CUSTOMER_ROUTE = "ERR_SCAN_020";

	//SCAN RETURN MATERIAL ERRORS
	public final static String CODE_SCAN_RETURN_REASON_CODE = "ERR_RETURN_001";
	public final static String CODE_SCAN_RETURN_INVALID_STOCK_ROOM = "ERR_RETURN_002";
	public final static String CODE_SCAN_RETURN_LOCATION_TYPE_NOT_PICK = "ERR_RETURN_003";
	public final static String CODE_SCAN_RETURN_LOCATION_MAKE_EMPTY = "ERR_RETURN_004";
	public final static String CODE_SCAN_RETURN_LOCATION_NO_ACTIVE_PRODUCTS = "ERR_RETURN_005";
	public final static String CODE_SCAN_RETURN_INVALID_LOCATION_TYPE = "ERR_RETURN_006";
	public final static String CODE_SCAN_MULTIPLE_STOCKROOMS = "ERR_RETURN_007";

	//LOCATION CHECK ERRORS
	public final static String CODE_LOCATION_CHECK_TYPE2 = "LOC_CHECK_001";
	public final static String CODE_LOCATION_CHECK_TYPE2_UNDEFINED = "LOC_CHECK_002";
	
	//LICENSE ERRORS
	public final static String CODE_MAXIMUM_NR_LICENSE_EXCEEDED = "ERR_LICENSE_001";

	//CONTAINER SCAN ERRORS
	public final static String CODE_SCAN_CONTAINER_INVALID_RANGE = "ERR_CONTAINER_001";
	public final static String CODE_SCAN_CONTAINER_INVALID_ID = "ERR_CONTAINER_002";
	public final static String CODE_SCAN_CONTAINER_NOT_ON_BU = "ERR_CONTAINER_003";
	public final static String CODE_SCAN_CONTAINER_NOT_ACTIVE = "ERR_CONTAINER_004";
	public final static String CODE_SCAN_CONTAINER_NOT_A_MAT_CARRY_UNIT = "ERR_CONTAINER_005";
	public final static String CODE_SCAN_CONTAINER_USED_BY_ANOTHER_ROUTE = "ERR_CONTAINER_006";
	public final static String CODE_SCAN_CONTAINER_USED_BY_ANOTHER_APPLICATION = "ERR_CONTAINER_007";
	public final static String CODE_SCAN_CONTAINER_SOIL = "ERR_CONTAINER_008";
	
	//SCAN LOCATION ERRORS
	public final static String CODE_SCAN_LOCATION_INVALID_RANGE = "ERR_LOCATION_001";
	public final static String CODE_SCAN_LOCATION_INVALID_ID = "ERR_LOCATION_002";
	public final static String CODE_SCAN_LOCATION_NOT_ACTIVE = "ERR_LOCATION_003";
	public final static String CODE_SCAN_LOCATION_IS_RESERVED = "ERR_LOCATION_004";
	public final static String CODE_SCAN_LOCATION_NOT_HIVE = "ERR_LOCATION_005";
	public final static String CODE_SCAN_LOCATION_NOT_EMPTY = "ERR_LOCATION_006";

}
