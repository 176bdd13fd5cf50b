/*
 * Defines the PA web service codes as public static final String constants, grouped by prefix.
 * Numeric strings cover general outcomes, then ERR_LOGIN covers login, ERR_WS an invalid service
 * path, ERR_PN packing notes, ERR_CT containers, ERR_UI unique items and ERR_UB unique bundles.
 * Within each group the suffix counts up from 001, so a new code in a group takes a suffix not
 * already used there.
 */
package obvatia.bl.webservices.pa;

public class ErrorCodesPA {
	
	public static final String CODE_OK = "OK";
	
	/**
	 * 1000 and the 998 below match the LA codes for an unavailable service and an app version that
	 * is too old.
	 */
	public static final String CODE_SERVICE_UNAVAILABLE = "1000";
	
	public static final String CODE_UNEXPECTED = "999";

	public static final String CODE_APP_VERSION_TOO_OLD = "998";
	
	/**
	 * -999 differs from CODE_UNEXPECTED's 999 only by its sign, and unlike in the MSL class,
	 * GENERIC_ERROR is not a text code here.
	 */
	public static final String GENERIC_ERROR = "-999";
	
	//login error codes
	public static final String CODE_LOGIN_EMPTY_USER = "ERR_LOGIN_001";
	
	/**
	 * Login codes run from ERR_LOGIN_001 to ERR_LOGIN_013 with no gap. These values reuse MSL
	 * strings with other meanings: an inactive system user is ERR_LOGIN_012 here but ERR_LOGIN_001
	 * in MSL.
	 */
	public static final String CODE_INVALIDPLANT = "ERR_LOGIN_002";
	
	public static final String CODE_PDACODENOTFOUND = "ERR_LOGIN_003";
	
	public static final String CODE_PDANOTSETUP = "ERR_LOGIN_004";
	
	public static final String CODE_NODATAFOUND = "ERR_LOGIN_005";
	
	public static final String CODE_LOGIN_INVALID_SYS_USER = "ERR_LOGIN_006";
	
	public static final String CODE_LOGIN_ALREADY_LOGGEDIN = "ERR_LOGIN_007";
	
	public static final String CODE_LOGIN_LOCKEDOUT_EXCEPTION = "ERR_LOGIN_008";
	
	public static final String CODE_LOGIN_CHANGE_PASSWORD_EXCEPTION = "ERR_LOGIN_009";
	
	public static final String CODE_LOGIN_REMOTE_EXCEPTION = "ERR_LOGIN_010";
	
    public static final String CODE_PAANDROID_NOTLICENSED = "ERR_LOGIN_011";
	
	public static final String CODE_LOGIN_INACTIVE_SYS_USER = "ERR_LOGIN_012";
	
	public static final String CODE_NO_EMPLOYEE_LINKED = "ERR_LOGIN_013";
	
	//invalid WS path
	public static final String CODE_INVALID_WS = "ERR_WS_001";
	
  	//packing notice error codes
	public static final String CODE_PACKING_NOTE_INVALID = "ERR_PN_001";
	
	public static final String CODE_PACKING_NOTE_ALREADY_PROCESSED = "ERR_PN_002";
	
	public static final String CODE_PACKING_NOTE_CANCELLED = "ERR_PN_003";
	
	public static final String CODE_PACKING_NOTE_PRE = "ERR_PN_004";
	
	public static final String CODE_PACKING_NOTE_INCORRECT_PLANT_DEP = "ERR_PN_005";
	
	public static final String CODE_PACKING_NOTE_STATUS_NOT_NEW_OR_IN_PROGRESS = "ERR_PN_006";
	
	public static final String CODE_PACKING_NOTE_EMPTY = "ERR_PN_007";
	
	public static final String CODE_PACKING_NOTE_ERR_PROCESSING = "ERR_PN_008";
	
	public static final String CODE_PACKING_NOTE_NOT_ON_ROUTE_CONTROL = "ERR_PN_009";
	
	//container error codes
	public static final String CODE_CONTAINER_INVALID = "ERR_CT_001";
	
	/**
	 * Container codes run from ERR_CT_001 to ERR_CT_006, while the MSL class files its container
	 * errors under the ERR_MSL prefix instead.
	 */
	public static final String CODE_CONTAINER_NOT_IN_USE = "ERR_CT_002";
	
	public static final String CODE_CONTAINER_NOT_LINKED = "ERR_CT_003";
	
	public static final String CODE_CONTAINER_INACTIVE = "ERR_CT_004";
	
	public static final String CODE_CONTAINER_INCORRECT_PLANT_DEP = "ERR_CT_005";
	
	public static final String CODE_CONTAINER_ALREADY_SCANNED = "ERR_CT_006";

	
	//unique item error codes
	public static final String CODE_UNIQUE_ITEM_NOT_IN_RANGE = "ERR_UI_001";
	
	public static final String CODE_UNIQUE_ITEM_NOT_FOUND = "ERR_UI_002";
	
	public static final String CODE_UNIQUE_ITEM_NOT_POOL = "ERR_UI_003";
	
	public static final String CODE_UNIQUE_ITEM_NOT_IN_CIRC = "ERR_UI_004";
	
	public static final String CODE_UNIQUE_ITEM_ALREADY_SCANNED_OUT = "ERR_UI_005";
	
	public static final String CODE_UNIQUE_ITEM_BELONGS_TO_ANOTHER_RELATED_CUSTOMER = "ERR_UI_006";
	
	public static final String CODE_UNIQUE_ITEM_PART_OF_A_UNIQUE_BUNDLE = "ERR_UI_007";
	
	public static final String CODE_UNIQUE_ITEM_MAXIMUM_NR_OF_WASHES = "ERR_UI_008";
	
	public static final String CODE_UNIQUE_ITEM_PROHIBIT_DELIVERY = "ERR_UI_009";
	
	public static final String CODE_UNIQUE_ITEM_BELONGS_TO_ANOTHER_PRODUCT = "ERR_UI_010";
	
	//unique bundle error codes
	public static final String CODE_UNIQUE_BUNDLE_NOT_FOUND = "ERR_UB_001";
	
	public static final String CODE_UNIQUE_BUNDLE_ALREADY_SCANNED_OUT = "ERR_UB_002";
	
	public static final String CODE_UNIQUE_BUNDLE_PACK_NOT_IMPLEMENTED = "ERR_UB_003";
	
	public static final String CODE_UNIQUE_BUNDLE_BELONGS_TO_ANOTHER_CUSTOMER = "ERR_UB_004";
	
	public static final String CODE_UNIQUE_BUNDLE_PRODUCT_NOT_USED_BY_CUSTOMER = "ERR_UB_005";
	
	/**
	 * The bundle group goes from ERR_UB_005 to ERR_UB_007, and no constant here uses ERR_UB_006.
	 * This one keeps the ERR_UB prefix even though its name has no BUNDLE in it.
	 */
	public static final String CODE_UNIQUE_ERROR_WHILE_ADDING_NEW_PNL = "ERR_UB_007";
	
	public static final String CODE_UNIQUE_ERROR_WHILE_PROCESSING = "ERR_UB_008";

}
