/*
 * Carries one scanned ID code, whether it was accepted and an error message; every field has a
 * setter, so a consumer can change the code or the verdict after the event is built.
 */
package obvatia.scan;

import java.io.Serializable;

/**
 * One scanned ID code, whether it was accepted and, when not, why.
 */
public class ScanEvent implements Serializable {

	private static final long serialVersionUID = 1L;

	private String idCode;
	private boolean scanOk;
	private String errorMessage;

	/**
	 * The three values are stored as given; nothing ties errorMessage to scanOk, so an accepted
	 * scan may still carry a message.
	 */
	public ScanEvent(String idCode, boolean scanOk, String errorMessage) {
		this.idCode = idCode;
		this.scanOk = scanOk;
		this.errorMessage = errorMessage;
	}

	public String getIDCode() {
		return idCode;
	}

	public void setIDCode(String idCode) {
		this.idCode = idCode;
	}

	public boolean isScanOk() {
		return scanOk;
	}

	public void setScanOk(boolean scanOk) {
		this.scanOk = scanOk;
	}

	/** Same as isScanOk. */
	public boolean isValid() {
		return scanOk;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}
}
