/*
 * Lists the departments of one customer in a find dialog without search options. setCustomer
 * stores the customer and calls populate with no criteria. getDataArrayForSelection fetches that
 * customer's departments through the app server's customer manager, and the table shows them in a
 * code column and a description column.
 */
package obvatia.ts.search;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Customer;
import obvatia.models.customer.DepartmentTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.IABSTableModel;
import obvatia.ts.DialogFind;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.awt.Frame;
import java.util.List;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Find dialog of the active departments of a customer (number, description).
 */
public class DialogFindDepartment extends DialogFind {

	private static final long serialVersionUID = 1L;

	/**
	 * Null until setCustomer is called; while it is null no departments are fetched.
	 */
	private transient Customer customer;

	public DialogFindDepartment(DTODialogInfo dialogInfo, Frame parent) {
		super(dialogInfo, parent, NOSEARCH_OPTIONS);
		setTitleDialog(ABSResourceBundle.getBundle("TSGeneral_Res").getString("Find_Department"));
	}

	/** Lists the departments of the customer. */
	public void setCustomer(Customer customer) {
		this.customer = customer;
		populate(null);
	}

	@Override
	protected List getDataArrayForSelection(SelectionCriteria sc) throws Exception {
		// With no customer set yet, null is returned without calling the server; the selection
		// criteria are not used either way.
		return customer == null ? null
				: ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).getAllDepartmentsPerCustomer(customer.getID(), false);
	}

	@Override
	protected IABSTableModel createTableModel() {
		return new DepartmentTableModel(getDialogInfo());
	}

	@Override
	protected TableColumnModel createTableColumnModel() {
		TableColumnModel tcm = new DefaultTableColumnModel();
		tcm.addColumn(new TableColumn(DepartmentTableModel.CODE, 120));
		tcm.addColumn(new TableColumn(DepartmentTableModel.DESCRIPTION, 450));
		return tcm;
	}
}
