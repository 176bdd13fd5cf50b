/*
 * Defines the string result codes for ECA: shared status codes, login codes, container and cart
 * scan codes, and cart assignment codes. The private constructor stops the class from being
 * instantiated, so it is used only through its static constants. Each one is a compile-time String
 * constant copied into callers, which must be recompiled when a value changes.
 */
package obvatia.bl.webservices.eca;

public class ErrorCodesECA {

	private ErrorCodesECA(){}
	
	public final static String CODE_OK = "OK";
	public final static String CODE_APP_VERSION_TOO_OLD = "998";
	public final static String CODE_UNEXPECTED = "999";
	public final static String CODE_SERVICE_UNAVAILABLE = "1000";
	public final static String CODE_WORKSTATION_WRONG = "1001";
	public final static String SYSTEM_USER_INACTIVE = "1003";
	public final static String GENERIC_ERROR = "-999";

	public final static String CODE_LOGIN_EMPTY_USER = "ERR_LOGIN_001";
	/**
	 * ERR_LOGIN_002 is an invalid business unit here, but ErrorCodesBPA uses that text for an
	 * invalid plant and sets its CODE_INVALID_BUSINESS_UNIT to ERR_LOGIN_017, so constants with
	 * the same name in the two classes can hold different values.
	 */
	public final static String CODE_INVALID_BUSINESS_UNIT = "ERR_LOGIN_002";
	public final static String CODE_LOGIN_INVALID_SYS_USER = "ERR_LOGIN_003";
	public final static String CODE_LOGIN_ALREADY_LOGGEDIN = "ERR_LOGIN_004";
	public final static String CODE_LOGIN_LOCKEDOUT_EXCEPTION = "ERR_LOGIN_005";
	public final static String CODE_LOGIN_CHANGE_PASSWORD_EXCEPTION = "ERR_LOGIN_006";
	public final static String CODE_LOGIN_REMOTE_EXCEPTION = "ERR_LOGIN_007";
	public final static String CODE_ECA_NOTLICENSED = "ERR_LOGIN_008";
	public final static String CODE_LOGIN_INACTIVE_SYS_USER = "ERR_LOGIN_009";
	public final static String CODE_LOGIN_CONNECTION_REFUSED_BY_SERVER = "ERR_LOGIN_015";
	
	/**
	 * These ERR_SCAN codes describe container and cart scans and share no meaning with the
	 * ERR_SCAN codes in ErrorCodesBPA: ERR_SCAN_001 is an invalid ID here and an invalid range
	 * there.
	 */
	public final static String CODE_CONTAINER_SCAN_INVALID_ID = "ERR_SCAN_001";
	public final static String CODE_CONTAINER_SCAN_CANNOT_DETERMINE_DISTRIBUTION_POINT = "ERR_SCAN_002";
	public final static String CODE_CONTAINER_SCAN_WRONG_BUSINESS_UNIT = "ERR_SCAN_003";
	public final static String CODE_CONTAINER_SCAN_CONTAINER_INACTIVE = "ERR_SCAN_004";
	public final static String CODE_CONTAINER_SCAN_CUSTOMER_NOT_DELIVERED = "ERR_SCAN_005";
	public final static String CODE_CONTAINER_SCAN_NO_PRODUCTS_TO_DELIVER = "ERR_SCAN_006";
	public final static String CODE_CONTAINER_SCAN_PACKING_NOTE_EXISTS = "ERR_SCAN_007";
	public final static String CODE_CUSTOMER_NOT_ACTIVE = "ERR_SCAN_008";
	public final static String CODE_MULTIPLE_COUNT_DAYS_DETECTED_FOR_SELECTED_DELIVERY_DAY = "ERR_SCAN_009";
	public final static String CODE_DISTRIBUTION_POINT_NOT_ACTIVE = "ERR_SCAN_010";
	public final static String CODE_DEPARTMENT_NOT_ACTIVE = "ERR_SCAN_011";
	public final static String CODE_NO_CLEAN_RETURN_WEIGHING_TRANSACTION = "ERR_SCAN_012";
	public final static String CODE_MISSING_WEIGHING_CATEGORY = "ERR_SCAN_013";
	public final static String CODE_MISSING_THEORETICAL_WEIGHT = "ERR_SCAN_014";
	public final static String CODE_CART_SCAN_SECOND_INCOMING_CART = "ERR_SCAN_015";
	public final static String CODE_CART_SCAN_ALREADY_COUNTED_PARKED_CART = "ERR_SCAN_016";
	public final static String CODE_CART_SCAN_DELIVERY_ALREADY_PLANNED = "ERR_SCAN_017";
	public final static String CODE_CART_SCAN_NON_ECA_PN = "ERR_SCAN_018";
	public final static String CODE_CART_SCAN_PROCESSED_WEIGHT_TRANSACTION = "ERR_SCAN_019";

	/**
	 * These login codes are separate from the login block above and take suffixes 012 to 014,
	 * between 009 and 015 there, so check both blocks before choosing a new ERR_LOGIN suffix so
	 * that no value is used twice.
	 */
	public final static String CODE_LOGIN_NO_VALID_CODE_WORKSTATION = "ERR_LOGIN_012";
	public final static String CODE_LOGIN_NO_LOCAL_PRINT_SERVER_FOR_CODE_WORKSTATION = "ERR_LOGIN_013";
	public final static String CODE_LOGIN_NO_EXCHANGECARTASSISTANT_DIALOG_FOR_LOCAL_PRINT_SERVER = "ERR_LOGIN_014";

	public final static String CODE_ASSIGN_CART_NO_VALID_DATA = "ERR_ASSIGN_001";
	public final static String CODE_ASSIGN_CART_INVALID_CONTAINER_TYPE = "ERR_ASSIGN_002";
	public final static String CODE_ASSIGN_CART_ALREADY_ASSIGNED = "ERR_ASSIGN_003";
	public final static String CODE_ASSIGN_CART_PARKED_AT_ANOTHER_CUSTOMER = "ERR_ASSIGN_004";

}
