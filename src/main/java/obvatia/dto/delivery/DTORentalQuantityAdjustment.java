package obvatia.dto.delivery;

import java.io.Serializable;

/** A rental quantity adjustment as a packing note line refers to it. */
public class DTORentalQuantityAdjustment implements Serializable {

	/**
	 * Has a getter only; a new instance reports 0.
	 */
	private long number;

	public long getNumber() {
		return number;
	}
}
