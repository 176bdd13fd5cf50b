/*
 * Pairs a finishing method with a workstation and an outscan status; only the finishing method has
 * a setter, so the workstation and status are read-only through this class.
 */
package obvatia.bl.pwb;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.Workstation;
import obvatia.bl.product.FinishingMethod;

/** A finishing method of a batch at a workstation. */
public class BatchFinishingMethod extends PersistentObject {

	private Workstation workstation;
	private FinishingMethod finishingmethod;
	private int outscanStatus;

	public Workstation getWorkstation() {
		return workstation;
	}

	public FinishingMethod getFinishingmethod() {
		return finishingmethod;
	}

	public void setFinishingmethod(FinishingMethod finishingmethod) {
		this.finishingmethod = finishingmethod;
	}

	public int getOutscanStatus() {
		return outscanStatus;
	}
}
