/*
 * Fills a combo with one customer's inventory categories, read from the server by customer id. One
 * refresh overload shows them all; the other keeps only those whose use for invoicing equals the
 * given value.
 */
package obvatia.forms.pwb;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.pwb.InventoryCategory;
import obvatia.models.pwb.InventoryCategoryComboModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSComboBox;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.util.ArrayList;
import java.util.List;

/**
 * Combo box of the inventory categories of a residential customer.
 */
public class InventoryCategoryComboBox extends JABSComboBox {

	/**
	 * Instances come only from createComboBox.
	 */
	private InventoryCategoryComboBox(DTODialogInfo dialogInfo) {
		super(dialogInfo, new InventoryCategoryComboModel());
	}

	public static InventoryCategoryComboBox createComboBox(DTODialogInfo dialogInfo) {
		return new InventoryCategoryComboBox(dialogInfo);
	}

	/** All the customer's categories. */
	public void refresh(long customerID) {
		tableModel.setDataArray(getCategories(customerID));
	}

	/** The customer's categories with the given use for invoicing. */
	public void refresh(long customerID, int useForInvoicing) {
		List<InventoryCategory> categories = new ArrayList<>();
		for (InventoryCategory category : getCategories(customerID)) {
			// Exact int match: a category with any other useForInvoicing value is dropped.
			if (category.getUseForInvoicing() == useForInvoicing) {
				categories.add(category);
			}
		}
		tableModel.setDataArray(categories);
	}

	private List<InventoryCategory> getCategories(long customerID) {
		SelectionCriteria sc = new SelectionCriteria();
		sc.addCondition("customer_id", SelectionCriteria.EQUAL, Long.valueOf(customerID), SelectionCriteria.AND);
		try {
			return ProxyAppServer.getInstance().getPWBMgr(getDialogInfo()).genericGetAll(sc, InventoryCategory.class);
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
			// On a server error the message goes to ExceptionHandler and an empty list comes back,
			// so refresh empties the combo instead of keeping the previous customer's categories.
			return new ArrayList<>();
		}
	}
}
