/*
 * Weight-discount grid: price type 0 hides the missing-prices button, and no parent product table
 * is used, so the choice passed to selectionChanged filters it.
 */
package obvatia.forms.customer;

import obvatia.bl.price.GeneralWeightDiscount;
import obvatia.models.customer.GeneralWeightDiscountTableModel;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.table.IABSTableModel;

/**
 * Weight discounts (per weighing category) that apply to the customer.
 */
public class CustomerWeightDiscountTable extends CustomerPricesTable {

	private static final long serialVersionUID = 1L;

	public CustomerWeightDiscountTable(JABSPresentationObject parent) {
		super(parent, "titleWeight", GeneralWeightDiscount.class, 0, -1);
	}

	@Override
	protected IABSTableModel initTableModel() {
		// With this model, setPriceEditor finds no CustomerPricesTableModel and leaves the price
		// column's renderer and editor unset.
		return new GeneralWeightDiscountTableModel();
	}
}
