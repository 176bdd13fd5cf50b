package obvatia.bl.webservices.rere;

/**
 * Result codes for the RERE services. The private constructor means only the constants are ever
 * used.
 */
public class ErrorCodesRERE {
	public static final String CODE_OK = "OK";

	public static final String GENERIC_ERROR = "GENERIC_ERROR";

	/**
	 * These share their string values with ErrorCodesPAL, so a client that handles both services
	 * can treat them the same way.
	 */
	public static final String CODE_SERVICE_UNAVAILABLE="ERR_SERV_UNV";
	public static final String CODE_BU_OR_WS_NOT_SET="ERR_BU_WS";
	public static final String CODE_INVALID_WS = "ERR_WS";
	
	public static final String CODE_LOGIN_INACTIVE_SYS_USER = "ERR_LOGIN_001";
	public static final String CODE_LOGIN_LOCKEDOUT_EXCEPTION = "ERR_LOGIN_002"; //Login attempts exceeded
	public static final String CODE_LOGIN_MODULES_NOT_AVAILABLE = "ERR_LOGIN_003";
	
	/**
	 * ERR_ID codes come from resolving a scanned identifier. The trailing comments give the
	 * meaning of each code.
	 */
	public static final String CODE_ID_NOT_FOUND = "ERR_ID_001"; //No matching record found
	public static final String CODE_OTHER_BU = "ERR_ID_002"; //Item belongs to another business unit
	public static final String CODE_LABEL_NOT_ASSIGEND = "ERR_ID_003"; //Label is not assigned
	public static final String CODE_CUSTOMER_REPAIR_NOT_ALLOWED = "ERR_ID_004"; //The customer repairs are not allowed on this workstation
	public static final String CODE_CLIENT_REPAIR_NOT_ALLOWED = "ERR_ID_005"; //The client repairs are not allowed on this workstation
	
	/**
	 * This is the only ERR_PROC code so far; any new processing errors should continue from 002.
	 */
	public static final String CODE_FLAGS_REJECTED = "ERR_PROC_001";

	private ErrorCodesRERE() {
	}
}
