package obvatia.forms.customer.containerbilling;

import obvatia.swing.JABSPresentationObject;

/**
 * Container rent prices that apply to the customer.
 */
public class CustomerContainerRentPricesTable extends CustomerContainerPriceTable {

	private static final long serialVersionUID = 1L;

	public CustomerContainerRentPricesTable(JABSPresentationObject parent) {
		// Price type 13 must equal the one GeneralPriceListContainerRentTable passes for rent
		// prices.
		super(parent, "titleContainerRent", 13);
	}
}
