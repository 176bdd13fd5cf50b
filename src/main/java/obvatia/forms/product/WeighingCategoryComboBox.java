package obvatia.forms.product;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.WeighingCategoryPerCustomer;
import obvatia.bl.product.WeighingCategory;
import obvatia.models.product.WeighingCategoryComboModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSComboBox;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.util.ArrayList;
import java.util.List;

/**
 * Combo box of weighing categories: all of them, or those that a customer has (weighing
 * categories per customer).
 */
public class WeighingCategoryComboBox extends JABSComboBox {

	private static final long serialVersionUID = 1L;
	/**
	 * Fixed at creation and applied by both refresh methods, whatever their own arguments say.
	 */
	private final boolean activeOnly;

	private WeighingCategoryComboBox(DTODialogInfo dialogInfo, boolean activeOnly) {
		super(dialogInfo, new WeighingCategoryComboModel());
		this.activeOnly = activeOnly;
	}

	/**
	 * Nothing is loaded until one of the refresh methods is called.
	 */
	public static WeighingCategoryComboBox createEmptyComboBox(DTODialogInfo dialogInfo) {
		return createEmptyComboBox(dialogInfo, false);
	}

	/** An empty combo box whose later lists hold only active categories, if asked. */
	public static WeighingCategoryComboBox createEmptyComboBox(DTODialogInfo dialogInfo, boolean activeOnly) {
		return new WeighingCategoryComboBox(dialogInfo, activeOnly);
	}

	/** All weighing categories. */
	public void refresh() {
		SelectionCriteria sc = new SelectionCriteria();
		if (activeOnly) {
			sc.addCondition("active", SelectionCriteria.EQUAL, "Y", SelectionCriteria.AND);
		}
		try {
			tableModel.setDataArray(ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).genericGetAll(sc, WeighingCategory.class));
		} catch (Exception ex) {
			// A failed load leaves the previous list in place, since setDataArray is not reached.
			ExceptionHandler.handle(ex);
		}
	}

	/** The categories of the customer, optionally only those with an active price or active ones. */
	public void refresh(long customerID, boolean priceActiveOnly, boolean categoryActiveOnly) {
		try {
			List<WeighingCategory> categories = new ArrayList<>();
			for (WeighingCategoryPerCustomer wcpc : ProxyAppServer.getInstance().getContractMgr(getDialogInfo())
					.getAllWeighingCategoryPerCustomersByBU(customerID, -1L, priceActiveOnly, categoryActiveOnly || activeOnly)) {
				// A customer may be linked to one category several times; it is listed once, in
				// the order first met. Links without a category are skipped. The check goes by the
				// category's equals.
				if (wcpc.getWeighingCategory() != null && !categories.contains(wcpc.getWeighingCategory())) {
					categories.add(wcpc.getWeighingCategory());
				}
			}
			tableModel.setDataArray(categories);
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
	}

	/** The customer's categories with an active price, for his cost reports. */
	public void refreshForCostReporting(long customerID, boolean categoryActiveOnly) {
		refresh(customerID, true, categoryActiveOnly);
	}
}
