package obvatia.comm;

import obvatia.scan.ScanEvent;

import java.util.Objects;

/**
 * One code read by a scan device (a ScanEvent of the code): the code, whether it passed the scanning
 * filters (with the reason when not) and whether it is the tag of a container. Two reads of the same
 * code are equal.
 */
public class MultiReadScanEvent extends ScanEvent {

	private static final long serialVersionUID = 1L;

	private boolean containerTag;

	public MultiReadScanEvent(String barcode) {
		// A new read starts as passed, with no message; the filters mark it otherwise.
		super(barcode, true, null);
	}

	public String getBarcode() {
		return getIDCode();
	}

	public void setBarcode(String barcode) {
		setIDCode(barcode);
	}

	public void setValid(boolean valid) {
		setScanOk(valid);
	}

	/** Why the code was refused (null when valid). */
	public String getMessage() {
		return getErrorMessage();
	}

	public void setMessage(String message) {
		setErrorMessage(message);
	}

	public boolean isContainerTag() {
		return containerTag;
	}

	public void setContainerTag(boolean containerTag) {
		this.containerTag = containerTag;
	}

	@Override
	public boolean equals(Object obj) {
		// Only the code counts, not validity or the container flag, so a set keeps one event per
		// code. The getClass check keeps subclasses apart.
		return obj != null && obj.getClass() == getClass() && Objects.equals(getBarcode(), ((MultiReadScanEvent) obj).getBarcode());
	}

	@Override
	public int hashCode() {
		return Objects.hashCode(getBarcode());
	}
}
