package obvatia.bl.applicationaccess;

/**
 * Kinds of web portal events, with the ID the server stores them under.
 */
public enum WebEventType {

	LOGON(1, "Log on"),
	SELECT_CUSTOMER(2, "Select customer");

	/**
	 * Each constant carries its own ID rather than relying on ordinal(), so reordering the
	 * constants does not change the stored IDs.
	 */
	private final long id;
	private final String description;

	WebEventType(long id, String description) {
		this.id = id;
		this.description = description;
	}

	public long getID() {
		return id;
	}

	public String getDescription() {
		return description;
	}
}
