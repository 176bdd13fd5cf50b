package obvatia.forms.customer.containerbilling;

import obvatia.swing.JABSPresentationObject;

/**
 * Container delivery prices that apply to the customer.
 */
public class CustomerContainerDeliveryPricesTable extends CustomerContainerPriceTable {

	private static final long serialVersionUID = 1L;

	public CustomerContainerDeliveryPricesTable(JABSPresentationObject parent) {
		// Price type 14 must equal the one GeneralPriceListContainerDeliveryTable passes, since
		// both show delivery prices.
		super(parent, "titleContainerDelivery", 14);
	}
}
