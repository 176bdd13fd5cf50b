package obvatia.bl.billing;

import obvatia.bl.PersistentObject;
import obvatia.bl.garment.ReasonCode;

/** Reason code allowed for a route transaction type. */
public class RouteTransTypeReasonCode extends PersistentObject {

	/**
	 * The reason code may stay null until it is set, and the setter does not check it.
	 */
	private ReasonCode reasonCode;

	public ReasonCode getReasonCode() {
		return reasonCode;
	}

	public void setReasonCode(ReasonCode reasonCode) {
		this.reasonCode = reasonCode;
	}
}
