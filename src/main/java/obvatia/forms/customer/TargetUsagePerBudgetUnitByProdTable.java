/*
 * Shows the same target usages as the department table, but filtered by product. The filter field
 * is a product search field that reloads on each choice. The department ID is fixed at -1, and the
 * product ID comes from the search field, or -1 when none is chosen. Choosing another customer
 * clears the product.
 */
package obvatia.forms.customer;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Customer;
import obvatia.forms.product.JABSProductSearchField;
import obvatia.models.customer.TargetUsagePerBudgetUnitByProdTableModel;
import obvatia.swing.table.IABSTableModel;

import javax.swing.JComponent;

/**
 * The target usages per budget unit of a customer's product (in all its departments) valid at a
 * date.
 */
public class TargetUsagePerBudgetUnitByProdTable extends TargetUsagePerBudgetUnitByDepTable {

	private static final long serialVersionUID = 1L;
	private JABSProductSearchField srfProduct;

	public TargetUsagePerBudgetUnitByProdTable(DTODialogInfo dialogInfo) {
		super(dialogInfo);
	}

	@Override
	protected String getTitleKey() {
		return "titleTargetUsageByProduct";
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new TargetUsagePerBudgetUnitByProdTableModel();
	}

	@Override
	protected JComponent createFilterField() {
		// srfProduct gets its value here, while the parent builds its header. It has no
		// initializer that could overwrite it afterwards.
		srfProduct = new JABSProductSearchField(getDialogInfo());
		srfProduct.addActionListener(e -> populate());
		return srfProduct;
	}

	@Override
	protected long getDepartmentID() {
		return -1L;
	}

	@Override
	protected long getProductID() {
		return srfProduct.getPersistentObject() == null ? -1L : srfProduct.getPersistentObject().getID();
	}

	@Override
	protected void customerChosen(Customer customer) {
		// The product is cleared without a reload here, because the customer listener populates
		// right after.
		srfProduct.setPersistentObject(null);
	}
}
