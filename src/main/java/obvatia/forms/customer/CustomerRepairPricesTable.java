package obvatia.forms.customer;

import obvatia.bl.price.GeneralRepairPrice;
import obvatia.swing.JABSPresentationObject;

/**
 * Repair prices that apply to the customer; editable only while the screen allows repair prices.
 */
public class CustomerRepairPricesTable extends CustomerPricesTable {

	private static final long serialVersionUID = 1L;

	public CustomerRepairPricesTable(JABSPresentationObject parent) {
		super(parent, "titleRepair", GeneralRepairPrice.class, 6, -1);
	}

	@Override
	protected void refreshToolbar() {
		// Runs after the superclass so this editable state is the one that stays.
		super.refreshToolbar();
		if (getParentPresentationObject() instanceof JPriceListPerCustomer priceList) {
			// Editing needs full access and the screen's permission for repair prices; other
			// parents keep the superclass's state.
			setEditable(hasFullAccess() && priceList.isAllowRepairPrices());
		}
	}
}
