package obvatia.forms.customer;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.CostCenterGroup;
import obvatia.models.customer.CostCenterGroupComboModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSComboBox;
import obvatia.util.ExceptionHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Combo box of the cost centre groups of a customer.
 */
public class CostCenterGroupComboBox extends JABSComboBox {

	private static final long serialVersionUID = 1L;

	private CostCenterGroupComboBox(DTODialogInfo dialogInfo, CostCenterGroupComboModel model) {
		super(dialogInfo, model);
	}

	/** An empty combo box; refresh fills it for a customer. */
	public static CostCenterGroupComboBox createComboBox(DTODialogInfo dialogInfo) {
		return new CostCenterGroupComboBox(dialogInfo, new CostCenterGroupComboModel());
	}

	/** The groups of the customer (none for an ID of 0 or less). */
	public void refresh(long customerID) {
		List<CostCenterGroup> list = new ArrayList<>();
		try {
			// A customer ID of 0 or less gives an empty list without a server call.
			if (customerID > 0) {
				list = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).getAllCostCenterGroupsPerCustomer(customerID);
			}
		} catch (Exception ex) {
			// After a failure the list stays empty, so the box is cleared.
			ExceptionHandler.handle(ex);
		}
		tableModel.setDataArray(list);
	}
}
