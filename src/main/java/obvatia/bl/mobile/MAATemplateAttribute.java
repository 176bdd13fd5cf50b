package obvatia.bl.mobile;

import obvatia.bl.PersistentObject;
import obvatia.bl.billing.InvoiceLineType;

/**
 * Something a mobile access template can allow or limit, possibly an invoice line type.
 */
public class MAATemplateAttribute extends PersistentObject {

	private String description;
	/**
	 * Null when the attribute does not stand for an invoice line type.
	 */
	private InvoiceLineType invoiceLineType;
	private boolean decreaseAdjustmentLimit;

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public InvoiceLineType getInvoiceLineType() {
		return invoiceLineType;
	}

	public boolean isDecreaseAdjustmentLimit() {
		return decreaseAdjustmentLimit;
	}
}
