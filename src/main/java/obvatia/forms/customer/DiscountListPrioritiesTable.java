/*
 * Grid of a customer's discount lists in priority order, reusing the price list priority grid with
 * its own title key, model and list filter.
 */
package obvatia.forms.customer;

import obvatia.models.customer.PriceListPrioritiesTableModel;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.SelectionCriteria;

/**
 * The discount lists of a customer in the order of their priority.
 */
public class DiscountListPrioritiesTable extends PriceListPrioritiesTable {

	private static final long serialVersionUID = 1L;

	public DiscountListPrioritiesTable(JABSPresentationObject parent) {
		super(parent);
	}

	@Override
	protected String getTitleKey() {
		return "titleDiscount_List";
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new PriceListPrioritiesTableModel(false);
	}

	@Override
	protected void addListCondition(SelectionCriteria sc) {
		// Only lists whose pricevsDiscount flag is false are selected.
		sc.addCondition("pricevsDiscount", SelectionCriteria.EQUAL, Boolean.FALSE, SelectionCriteria.AND);
	}
}
