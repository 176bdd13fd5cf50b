package obvatia.forms.customer.containerbilling;

import obvatia.swing.JABSPresentationObject;

/**
 * Container return prices that apply to the customer.
 */
public class CustomerContainerReturnPricesTable extends CustomerContainerPriceTable {

	private static final long serialVersionUID = 1L;

	public CustomerContainerReturnPricesTable(JABSPresentationObject parent) {
		// Price type 15 must equal the one GeneralPriceListContainerReturnTable passes for return
		// prices.
		super(parent, "titleContainerReturn", 15);
	}
}
