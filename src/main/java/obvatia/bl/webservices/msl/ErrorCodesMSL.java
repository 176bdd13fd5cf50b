/*
 * Gathers the MSL web service codes as String constants in general, login, container and print
 * groups. The private constructor stops instantiation, so the class is used only through its
 * static fields.
 */
package obvatia.bl.webservices.msl;

public class ErrorCodesMSL {
	
	//general codes
	public static final String CODE_OK = "OK";
	
	/**
	 * A text code with an underscore, unlike the LA class's GENERICERROR, so the two sets don't
	 * share this value.
	 */
	public static final String GENERIC_ERROR = "GENERIC_ERROR";

	public static final String CODE_SERVICE_UNAVAILABLE = "ERR_SERV_UNV";
	
	public static final String CODE_BU_OR_WS_NOT_SET = "ERR_BU_WS";
	
	public static final String CODE_INVALID_WS = "ERR_WS";
	
	//login error codes
	public static final String CODE_LOGIN_INACTIVE_SYS_USER = "ERR_LOGIN_001";
	
	/**
	 * ERR_LOGIN_002 means a locked-out login here, while the PA codes use ERR_LOGIN_002 for an
	 * invalid plant, so a code only has meaning together with its service.
	 */
	public static final String CODE_LOGIN_LOCKEDOUT_EXCEPTION = "ERR_LOGIN_002";
	
	public static final String CODE_LOGIN_MISSING_MODULE_MATTRANSPORT = "ERR_LOGIN_003";
	
	//container error codes
	public static final String CODE_ERROR_ADD_MSL = "ERR_MSL_001";
	
	public static final String CODE_NO_UID_CONFIG = "ERR_MSL_002";
	
	public static final String CODE_CONT_NOT_EXISTS = "ERR_MSL_003";
	
	public static final String CODE_CONT_NOT_MCU = "ERR_MSL_004";
	
	public static final String CODE_CONT_OTHER_BU = "ERR_MSL_005";
	
	public static final String CODE_CONT_NOT_ACTIVE = "ERR_MSL_006";
	
	public static final String CODE_CONT_ALREADY_SCANNED = "ERR_MSL_007";
	
	public static final String CODE_MCU_STILL_IN_USE = "ERR_MSL_008";
	
	/**
	 * Numbering jumps from ERR_MSL_008 to ERR_MSL_010, and no constant here uses ERR_MSL_009.
	 */
	public static final String CODE_CONTAINS_CLEAN_UNITS = "ERR_MSL_010";
	
	public static final String CODE_CONTAINS_SOIL_UNITS = "ERR_MSL_011";
	
	public static final String CODE_MCU_NOT_SHIPPED = "ERR_MSL_012";
	
	public static final String CODE_CONT_ALREADY_SCANNED_UNDO = "ERR_MSL_013";
  
	public static final String CODE_CONT_ALREADY_SCANNED_MOVE = "ERR_MSL_014";
	
	public static final String CODE_CONT_ALREADY_SCANNED_REJECT = "ERR_MSL_015";
	
	public static final String CODE_PRINT_FORM_NOT_DEFINED = "ERR_PRT_001";
	
	public static final String CODE_PRINT_FORM_PREVIEW = "ERR_PRT_002";
	
	//not meant to be instantiated
	private ErrorCodesMSL() {
		
	}
}
