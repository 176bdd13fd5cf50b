package obvatia.forms.customer;

import obvatia.swing.JABSPresentationObject;

/**
 * The general price lists of insurance (or budget protection) prices.
 */
public class GeneralPriceListInsuranceTable extends GenericPriceListTable {

	private static final long serialVersionUID = 1L;

	public GeneralPriceListInsuranceTable(JABSPresentationObject parent) {
		// Price type 9, which GeneralPricesTable prices as budget protection when
		// hasBudgetProtection is set.
		super(parent, 9, "titlePrice_Lists_Insurance");
	}
}
