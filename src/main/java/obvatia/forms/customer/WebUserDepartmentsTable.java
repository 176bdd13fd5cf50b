/*
 * A table panel listing the departments of one web-user–customer link, which is its parent object,
 * in two read-only columns: department number and description. A refresh reads the list from the
 * parent link. Add opens AvailableWebUserDepartments with this panel, and delete calls the server
 * with the link's ID and the row's ID. Add and delete are enabled only at access level 0 and when
 * the link is not set to all departments, and delete also needs at least one row. The print header
 * shows the web user's login name and the customer's number and name.
 */
package obvatia.forms.customer;

import obvatia.bl.IPOChild;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.WEBUser;
import obvatia.bl.customer.WEBUserCustomer;
import obvatia.bl.customer.WEBUserDepartment;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSPrintGridHeaderRow;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class WebUserDepartmentsTable extends JABSTablePanel {
	/**
	 * Package-visible; the table model reloads it if it is still null.
	 */
	ABSResourceBundle res = ABSResourceBundle.getBundle("WebUser_Res");

	public WebUserDepartmentsTable(DTODialogInfo dialogInfo, JABSPresentationObject parentDataEntryForm) {
		super(dialogInfo, false, 5);
		setTitle(res.getString("Departments1"));
		setAccessLevel(parentDataEntryForm.getAccessLevel());
		setDelFromDatabase(true);
		setParentPresentationObject(parentDataEntryForm);
	}

	protected DataEntryFormIC createDataEntryDialog() throws Exception {
		// The dialog is given this panel itself rather than the table model.
		return new AvailableWebUserDepartments(getDialogInfo(), getAccessLevel(), this);
	}

	public void deleteRecord(long id) throws Exception {
		// The server needs the parent link's ID as well as the department row's ID.
		ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).deleteWEBUserDepartment(getParentObject().getID(), id);
	}

	protected IABSTableModel initTableModel() {
		return new DepartmentsTableModel();
	}

	protected TableColumnModel initTableColumnModel() {
		TableColumnModel tcm = new DefaultTableColumnModel();
		tcm.addColumn(new TableColumn(0, 75));
		tcm.addColumn(new TableColumn(1, 150));
		return tcm;
	}

	public Collection getCollection(SelectionCriteria conditions) throws Exception {
		return null;
	}

	public void actionRefreshGrid() {
		if (!actionsBeforeRefresh()) return;
		// With no parent link the model is left untouched, so earlier rows stay in the grid.
		if (getParentObject() != null) {
			populate(((WEBUserCustomer)getParentObject()).getAllDepartments());
		}
		actionsAfterRefresh();
	}

	public void populate(List data) {
		ABSPOChildTableModel poChildTM = (ABSPOChildTableModel)tableModel;
		poChildTM.populate(data);
	}

	protected void refreshToolbar() {
		WEBUserCustomer obj = (WEBUserCustomer)getParentObject();
		// A missing parent is replaced by a fresh link object, so the button checks below never
		// read a null.
		if(obj == null) obj = new WEBUserCustomer();
		boolean fullAccess = (getAccessLevel() == 0);
		// Delete also needs a row to act on; add does not.
		boolean gridFilled = (tableModel.getRowCount() != 0);
		btnAdd.setEnabled(fullAccess && !obj.isAllDepartments());
		btnDelete.setEnabled(fullAccess && gridFilled && !obj.isAllDepartments());
	}

	protected void enableToolbar(boolean enable) {
		// Sets both buttons directly, without the access-level and all-departments checks in
		// refreshToolbar.
		btnAdd.setEnabled(enable);
		btnDelete.setEnabled(enable);
	}

	public class DepartmentsTableModel extends ABSPOChildTableModel {

		public DepartmentsTableModel() {
		}

		public int getColumnCount() {
			return 2;
		}

		public String getColumnName(int col) {
			// Loads the bundle if the panel's field is still null when the header is asked for.
			if(res == null) res = ABSResourceBundle.getBundle("WebUser_Res");
			switch (col) {
				case 0: return res.getString("Code");
				case 1: return res.getString("Description");
			}
			// Any column other than 0 or 1 gets a null name, and likewise a null class and value
			// below.
			return null;
		}

		public Class getColumnClass(int col) {
			switch (col) {
				case 0: return Long.class;
				case 1: return String.class;
			}
			return null;
		}

		protected Object getValueAtColumn(IPOChild poChild, int col) {
			// Every row must be a WEBUserDepartment; both cells are read through its department.
			WEBUserDepartment dep = (WEBUserDepartment)poChild;
			switch (col) {
				case 0: return dep.getDepartment().getNumber();
				case 1: return dep.getDepartment().getDescription();
			}
			return null;
		}

		public boolean isCellEditable(int row, int col) {
			return false;
		}

	}

	public ArrayList getHeaderForPrint() {
		ArrayList header = new ArrayList();
		// Unlike refreshToolbar, this method needs a non-null parent link, since it reads its
		// customer directly.
		WEBUserCustomer obj = (WEBUserCustomer)getParentObject();
		// The web user is the parent object of the parent presentation, one level above the link.
		WEBUser webuser = (WEBUser)getParentPresentationObject().getParentObject();
		header.add(new ABSPrintGridHeaderRow(res.getString("Login_Name"),
				webuser.getLoginName(), ""));
		// The row holds the label, the customer number boxed as a Long, and the customer name.
		header.add(new ABSPrintGridHeaderRow(res.getString("Customer1"),
				Long.valueOf(obj.getCustomer().getNumber()),
				obj.getCustomer().getName()));

		return header;
	}

}
