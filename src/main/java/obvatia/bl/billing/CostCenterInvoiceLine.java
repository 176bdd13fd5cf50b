package obvatia.bl.billing;

import obvatia.bl.PersistentObject;
import obvatia.bl.customer.CostCenter;

/** Share of an invoice line booked on a cost center. */
public class CostCenterInvoiceLine extends PersistentObject {

	/**
	 * No setter, so the cost center can only be read here.
	 */
	private CostCenter costCenter;

	public CostCenter getCostCenter() {
		return costCenter;
	}
}
