package obvatia.bl.applicationaccess;

/**
 * Dialog codes that code tests for.
 */
public enum DialogEnum {

	/**
	 * The code differs in case from the constant name; compare with getCode, not name().
	 */
	DASHBOARD("Dashboard");

	private final String code;

	DialogEnum(String code) {
		this.code = code;
	}

	public String getCode() {
		return code;
	}
}
