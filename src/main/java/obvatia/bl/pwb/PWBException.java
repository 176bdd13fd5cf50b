package obvatia.bl.pwb;

import obvatia.exceptions.ServerArchipelException;

/**
 * A scanned residential item is known but was not accepted; when the server sends the item's scan
 * information along, the screen shows that item.
 */
public class PWBException extends ServerArchipelException {

	private static final long serialVersionUID = 1L;

	private final URIScanInfo uriScanInfo;

	public PWBException(String message) {
		this(message, null);
	}

	public PWBException(String message, URIScanInfo uriScanInfo) {
		super(message);
		this.uriScanInfo = uriScanInfo;
	}

	public URIScanInfo getURIScanInfo() {
		return uriScanInfo;
	}
}
