/*
 * Maps each MUA error condition to a string code. Every constant passes its code to the private
 * constructor, which stores it in errorCode, and getErrorCode returns that string.
 */
package obvatia.bl.webservices.mua;

/**
 * Error codes used in MUA web services
 * 
 *
 */
public enum ErrorCodesMUA {

	/**
	 * Code_OK is mixed case, unlike the OK value in the LA, MSL and PA code classes.
	 */
	CODE_OK("Code_OK"),
	GENERIC_ERROR("GENERIC_ERROR"),
	DATABASE_ERROR("DATABASE_ERROR"),
	/**
	 * The ERR_LOGIN_ strings here also appear in the MSL and PA classes with other meanings, so a
	 * code alone doesn't tell which service it belongs to.
	 */
	LOGIN_INVALID_GARMENT("ERR_LOGIN_001"),
	LOGIN_GARMENT_NOT_IN_CIRCULATION("ERR_LOGIN_002"),
	LOGIN_WEARER_NOT_SET_UP_FOR_MUA("ERR_LOGIN_003"),
	LOGIN_WEARER_PROFILE_INACTIVE("ERR_LOGIN_004"),
	LOGIN_ACCOUNT_LOCKED("ERR_LOGIN_005"),
	LOGIN_NOT_VALID_COMBINATION("ERR_LOGIN_006"),
	LOGIN_CUSTOMER_NOT_SET_UP_FOR_MUA("ERR_LOGIN_007"),
	USER_LOGIN_INVALID_CREDENTIALS("ERR_USER_LOGIN_001"),
	USER_LOGIN_WEARER_NOT_ALLOWED_TO_LOGIN("ERR_USER_LOGIN_002"),
	LOGIN_INVALID_PIN("ERR_PIN_001"),
	LOGIN_ACCOUNT_LOCKED_NOW("ERR_LOCKED_ACCOUNT"),
	REPAIR_SCAN_INVALID_GARMENT("ERR_REPAIR_001"),
	REPAIR_SCAN_GARMENT_NOT_IN_CIRCULATION("ERR_REPAIR_002"),
	REPAIR_SCAN_NOT_VALID_COMBINATION("ERR_REPAIR_003"),
	REPAIR_SCAN_GARMENT_ALREADY_FLAGGED("ERR_REPAIR_004"),
	LOGIN_SYSTEM_USER_NOT_FOUND("ERR_SYSTEM_USER_NOT_FOUND"),
	MYPROFILE_NOT_UNIQUE_EMAIL("ERR_NOT_UNIQUE_EMAIL_001"),
	NO_FLAG_FOUND_FOR_AUTOMATIC_EVENT("ERR_NO_FLAG_FOUND_FOR_AUTOMATIC_EVENT"),
	LOGIN_SYSTEM_USER_DOES_NOT_HAVE_ACCESS_TO_A_BUSINESS_UNIT("ERR_NO_BUSINESS_UNIT_ACCESS_FOR_SYSTEM_USER");
	
	private String errorCode;
	
	private ErrorCodesMUA(String errorCode){		
		this.errorCode = errorCode;
	}
	
	public String getErrorCode(){
		return this.errorCode;
	}
}
