package obvatia.bl.pwb;

import obvatia.exceptions.ServerArchipelException;

/**
 * A scanned residential item is known but was not accepted; when the server sends the item's scan
 * information along, the screen shows that item.
 */
public class PWBException extends ServerArchipelException {

	private static final long serialVersionUID = 1L;

	/**
	 * URIScanInfo is Serializable, so the exception stays serializable with the info attached.
	 */
	private final URIScanInfo uriScanInfo;
	private final boolean itemAlreadyScannedOut;

	/**
	 * Carries no scan info and false, so getURIScanInfo returns null and no item can be shown.
	 */
	public PWBException(String message) {
		this(message, null, false);
	}

	public PWBException(String message, URIScanInfo uriScanInfo, boolean itemAlreadyScannedOut) {
		super(message);
		this.uriScanInfo = uriScanInfo;
		this.itemAlreadyScannedOut = itemAlreadyScannedOut;
	}

	public URIScanInfo getURIScanInfo() {
		return uriScanInfo;
	}

	/** The item was refused because it has been scanned out already. */
	public boolean isItemAlreadyScannedOut() {
		return itemAlreadyScannedOut;
	}
}
