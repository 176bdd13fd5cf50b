package obvatia.forms.customer;

import obvatia.bl.PersistentObject;
import obvatia.models.customer.GeneralPSFMDiscountTableModel;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.table.IABSTableModel;

/**
 * Discounts (or surcharges) per product, size and finishing method that apply to the customer.
 */
public class CustomerDiscountTable extends CustomerPricesTable {

	private static final long serialVersionUID = 1L;

	protected CustomerDiscountTable(JABSPresentationObject parent, String titleKey, Class<? extends PersistentObject> discountClass) {
		// Price type 0 hides the missing prices button; -1 means no product choice table, so the
		// grid's own product selection is used.
		super(parent, titleKey, discountClass, 0, -1);
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new GeneralPSFMDiscountTableModel();
	}
}
