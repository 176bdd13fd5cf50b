/*
 * Combo box of customers, filled either from a given list or from a server query by selection
 * criteria; the second constructor lets a caller give another table model.
 */
package obvatia.forms.customer;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Customer;
import obvatia.models.customer.CustomerComboModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSComboBox;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.util.ArrayList;
import java.util.List;

/**
 * Combo box of customers (number and name): those given, or those that meet criteria.
 */
public class CustomerComboBox extends JABSComboBox {

	private static final long serialVersionUID = 1L;

	public CustomerComboBox(DTODialogInfo dialogInfo) {
		this(dialogInfo, new CustomerComboModel());
	}

	public CustomerComboBox(DTODialogInfo dialogInfo, ABSPOTableModel model) {
		super(dialogInfo, model);
	}

	public void refresh(List<Customer> customers) {
		// A copy of the list goes to the model, so later changes to the caller's list do not reach
		// the box; null is passed on as null.
		tableModel.setDataArray(customers == null ? null : new ArrayList<>(customers));
	}

	public void refresh(SelectionCriteria sc) {
		try {
			// If the query fails the handler reports it and the box keeps its previous entries.
			refresh(ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).genericGetAll(sc, Customer.class));
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
	}
}
