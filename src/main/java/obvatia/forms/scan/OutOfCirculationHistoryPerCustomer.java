package obvatia.forms.scan;

import obvatia.bl.scan.OutOfCircHistExtraInfo;
import obvatia.bl.scan.OutOfCirculationHistoryDTO;

/**
 * An out-of-circulation charge line of a customer with its extra info (reason code of the residual
 * value charge, forgiveness) and whether the operator marked it to be forgiven.
 */
public class OutOfCirculationHistoryPerCustomer extends OutOfCirculationHistoryDTO {

	private static final long serialVersionUID = 1L;

	/**
	 * Starts with an empty extra info, so getExtraInfo returns an object until setExtraInfo is
	 * given null.
	 */
	private OutOfCircHistExtraInfo extraInfo = new OutOfCircHistExtraInfo();
	/**
	 * Stays false until the operator marks the line; it is only a form-side flag next to the DTO
	 * fields.
	 */
	private boolean markedForForgive;

	public OutOfCircHistExtraInfo getExtraInfo() {
		return extraInfo;
	}

	public void setExtraInfo(OutOfCircHistExtraInfo extraInfo) {
		this.extraInfo = extraInfo;
	}

	public boolean isMarkedForForgive() {
		return markedForForgive;
	}

	public void setMarkedForForgive(boolean markedForForgive) {
		this.markedForForgive = markedForForgive;
	}
}
