package obvatia.forms.customer;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.CostCenter;
import obvatia.models.customer.CostCenterComboModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSComboBox;
import obvatia.util.ExceptionHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Combo box of the cost centres of a customer (or of one cost centre group of it).
 */
public class CostCenterComboBox extends JABSComboBox {

	private static final long serialVersionUID = 1L;

	private CostCenterComboBox(DTODialogInfo dialogInfo, CostCenterComboModel model) {
		super(dialogInfo, model);
	}

	/** An empty combo box; refresh fills it for a customer. */
	public static CostCenterComboBox createComboBox(DTODialogInfo dialogInfo) {
		return new CostCenterComboBox(dialogInfo, new CostCenterComboModel());
	}

	/** The cost centres of the customer (none for an ID of 0 or less). */
	public void refresh(long customerID) {
		List<CostCenter> list = new ArrayList<>();
		try {
			// A customer ID of 0 or less gives an empty list without a server call.
			if (customerID > 0) {
				list = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).getAllCostCentersPerCustomer(customerID);
			}
		} catch (Exception ex) {
			// After a failure the list stays empty, so the box is cleared.
			ExceptionHandler.handle(ex);
		}
		tableModel.setDataArray(list);
	}

	/** The cost centres of the customer in the group (all of the customer's without a group). */
	public void refreshForCostCenterGroup(long customerID, long costCenterGroupID) {
		// A group ID of 0 or less means no group: all the customer's cost centres.
		if (costCenterGroupID <= 0) {
			refresh(customerID);
			return;
		}
		try {
			tableModel.setDataArray(ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo())
					.getAllCostCentersPerCustomerAndCostCenterGroup(customerID, costCenterGroupID));
		} catch (Exception ex) {
			// After a failure the list shown stays as it was.
			ExceptionHandler.handle(ex);
		}
	}

	/** Leaves this cost centre as the only choice, selected. */
	public void removeAllExceptOne(CostCenter costCenter) {
		List<CostCenter> list = new ArrayList<>();
		list.add(costCenter);
		// The list then holds only this entry, so no other can be picked.
		tableModel.setDataArray(list);
		setSelectedItem(costCenter);
	}
}
