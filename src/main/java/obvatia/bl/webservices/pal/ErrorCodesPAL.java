/*
 * Defines string constants used as result codes: "OK" for success, a generic fallback, and
 * prefixed codes grouped into login (ERR_LOGIN_), mat carry unit (ERR_MCU_) and cms (ERR_CMS_)
 * sets. The private constructor stops the class from being instantiated, so the constants are only
 * read statically.
 */
package obvatia.bl.webservices.pal;

public class ErrorCodesPAL {
	/**
	 * Success is the literal "OK", the same value ErrorCodesRA uses, so success can be tested the
	 * same way for both.
	 */
	public static final String CODE_OK = "OK";

	/**
	 * ErrorCodesRA gives its constant of this name the value "-999", so the two generic codes are
	 * not interchangeable.
	 */
	public static final String GENERIC_ERROR = "GENERIC_ERROR";

	public static final String CODE_SERVICE_UNAVAILABLE="ERR_SERV_UNV";
	public static final String CODE_BU_OR_WS_NOT_SET="ERR_BU_WS";
	//	login
	public static final String CODE_LOGIN_INACTIVE_SYS_USER = "ERR_LOGIN_001";
	/**
	 * These ERR_LOGIN_ numbers overlap ErrorCodesRA's with other meanings (there ERR_LOGIN_002 is
	 * CODE_INVALIDPLANT), so a code string alone does not identify the condition without knowing
	 * which class it came from.
	 */
	public static final String CODE_LOGIN_LOCKEDOUT_EXCEPTION = "ERR_LOGIN_002"; //Login attempts exceeded
	public static final String CODE_LOGIN_MISSING_MODULE_MATTRANSPORT = "ERR_LOGIN_003";
	// carry unit
	public static final String CARRY_UNIT_IN_USE_CANNOT_BE_REMOVED = "CARRY_UNIT_IN_USE_CANNOT_BE_REMOVED";
	//	mat carry unit
	public static final String CODE_INVALID_ID_CODE="ERR_MCU_001";
	/**
	 * The ERR_MCU_ values run 001 to 012 with no value repeated, so each condition stays
	 * distinguishable by its string.
	 */
	public static final String CODE_CONTAINER_DOES_NOT_EXIST="ERR_MCU_002";
	public static final String CODE_CONTAINER_WRONG_BUSINESS_UNIT="ERR_MCU_003";
	public static final String CODE_CONTAINER_INACTIVE="ERR_MCU_004";
	public static final String CODE_CONTAINER_NOT_A_CARRY_UNIT="ERR_MCU_005";
	public static final String CODE_INVALID_MAT_ID="ERR_MCU_006";
	public static final String CODE_INVALID_PRODUCT_SCANNED="ERR_MCU_007";
	public static final String CODE_MAT_CARRY_UNIT_IN_USE="ERR_MCU_008";
	public static final String CODE_MAT_DIFFERENT_CARRY_UNIT="ERR_MCU_009";
	public static final String CODE_REMOVE_MAT_FROM_CARRY_UNIT="ERR_MCU_010";
	public static final String CODE_MERGE_BOTH_CONTAINERS_EMPTY="ERR_MCU_011";
	public static final String CODE_MERGE_DIFFERENT_USAGE_AND_USED="ERR_MCU_012";
	
	//	cms
	public static final String CODE_SCANNED_MAT_CARRY_UNIT_NOT_LINKED_TO_POSITION = "ERR_CMS_001";;
	public static final String CODE_SCANNED_POSITION_NOT_LINKED_TO_MAT_CARRY_UNIT = "ERR_CMS_002";
	public static final String CODE_SCAN_POSITION_OR_UNIT_FIRST="ERR_CMS_003";
	public static final String CODE_POSITION_INACTIVE = "ERR_CMS_004";
	public static final String CODE_POSITION_OCCUPIED = "ERR_CMS_005";
	public static final String CODE_MAT_CARRY_UNIT_ALREADY_LINKED = "ERR_CMS_006";
	public static final String CODE_MAT_CARRY_UNIT_NOT_CLEAN = "ERR_CMS_007";
	public static final String CODE_MOVE_CONTENT_MAT_CARRY_UNIT_NOT_CLEAN = "ERR_CMS_008";
	public static final String CODE_MAT_CARRY_UNIT_READY_FOR_SHIPMENT = "ERR_CMS_009";
	public static final String CODE_MAT_CARRY_UNIT_POSITION_DIFFERENT_PLANT = "ERR_CMS_010";
	
	private ErrorCodesPAL() {
	}
}
