/*
 * Customer price table for CustomerBgProtectionPrice rows, titled by the titleBudgetProtection
 * key. The 9 and TABLE_PLPC_INSURANCE are passed unchanged to CustomerPricesTable.
 */
package obvatia.forms.customer;

import obvatia.bl.price.CustomerBgProtectionPrice;
import obvatia.swing.JABSPresentationObject;

/**
 * Budget protection prices of the customer's products.
 */
public class BudgetProtectionPricesTable extends CustomerPricesTable {

	private static final long serialVersionUID = 1L;

	public BudgetProtectionPricesTable(JABSPresentationObject parent) {
		super(parent, "titleBudgetProtection", CustomerBgProtectionPrice.class, 9, JPriceListPerCustomer.TABLE_PLPC_INSURANCE);
	}
}
