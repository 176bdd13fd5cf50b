package obvatia.comm;

import java.util.Objects;

/**
 * One code read by a scan device: the code, whether it passed the scanning filters (with the
 * reason when not) and whether it is the tag of a container. Two reads of the same code are equal.
 */
public class MultiReadScanEvent {

	private String barcode;
	private boolean valid = true;
	private String message;
	private boolean containerTag;

	public MultiReadScanEvent(String barcode) {
		this.barcode = barcode;
	}

	public String getBarcode() {
		return barcode;
	}

	public void setBarcode(String barcode) {
		this.barcode = barcode;
	}

	public boolean isValid() {
		return valid;
	}

	public void setValid(boolean valid) {
		this.valid = valid;
	}

	/** Why the code was refused (null when valid). */
	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public boolean isContainerTag() {
		return containerTag;
	}

	public void setContainerTag(boolean containerTag) {
		this.containerTag = containerTag;
	}

	@Override
	public boolean equals(Object obj) {
		return obj != null && obj.getClass() == getClass() && Objects.equals(barcode, ((MultiReadScanEvent) obj).barcode);
	}

	@Override
	public int hashCode() {
		return Objects.hashCode(barcode);
	}
}
