/*
 * Lets the user choose one of a customer's departments by number or from a list, showing the
 * description beside the number. setCustomer loads the departments once into a cached list. Typed
 * numbers and the pick list both work on that list only, so typing runs no query. Exactly one
 * department is selected automatically and the field disabled; with none, or after a failed load,
 * the field is cleared and disabled.
 */
package obvatia.ts.fields;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.Department;
import obvatia.proxy.ProxyAppServer;
import obvatia.ts.EntityFileldTS;
import obvatia.ts.SimpleFindDialog;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;

/**
 * Field for entering a department of the customer set: by number or chosen from the customer's
 * active departments. With one department it is chosen and the field locked; with none it is
 * locked empty.
 */
public class DepartmentTS extends EntityFileldTS {

	private final transient ABSResourceBundle res = ABSResourceBundle.getBundle("TSGeneral_Res");
	private final JDialog parentDlg;
	private transient Customer customer;
	/**
	 * Starts empty, so a number typed before any customer is set is not found.
	 */
	private transient List<Department> departments = new ArrayList<>();
	private SimpleFindDialog dlgSelect;

	public DepartmentTS(DTODialogInfo dialogInfo, JDialog parentDlg) {
		super(dialogInfo, 1, true);
		this.parentDlg = parentDlg;
		setType(0);
		setName(res.getString("Department"));
	}

	public void setCustomer(Customer customer) {
		this.customer = customer;
		// Cleared first, so a null customer or a failed query leaves an empty list rather than the
		// previous customer's departments.
		departments = new ArrayList<>();
		if (customer != null) {
			try {
				departments = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).getAllDepartmentsPerCustomer(customer.getID(), false);
			} catch (Exception ex) {
				ExceptionHandler.handleWithDialog(ex, ex.getMessage());
			}
		}
		// For example, one department is chosen and the field locked; three leave it empty and
		// enabled; zero leave it empty and locked.
		setDataObject(departments.size() == 1 ? departments.get(0) : null);
		setEnabled(departments.size() > 1);
	}

	@Override
	public void setDataObject(Object dataObject) {
		Department department = (Department) dataObject;
		txtEntity.setText(department == null ? "" : String.valueOf(department.getNumber()));
		txtRedisplayInfo[0].setText(department == null ? "" : department.getDescription());
		super.setDataObject(department);
	}

	@Override
	public void setText(String text) throws Exception {
		long number;
		try {
			// Null text or anything not parsing as a long becomes an IllegalArgumentException with
			// the localized message.
			number = Long.parseLong(text.trim());
		} catch (Exception ex) {
			throw new IllegalArgumentException(res.getString("Invalid_Department"), ex);
		}
		// A linear search of the cached list, in which the first department with the number wins.
		for (Department department : departments) {
			if (department.getNumber() == number) {
				setDataObject(department);
				return;
			}
		}
		throw new IllegalArgumentException(res.getString("Department_not_found"));
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// A find before any customer is set does nothing.
		if (e.getSource() != btnFind || customer == null) {
			return;
		}
		if (dlgSelect == null) {
			// Owned by parentDlg and built on the first find; later finds refill it from the
			// cached list.
			dlgSelect = new SimpleFindDialog(getDialogInfo(), parentDlg) {
				@Override
				protected String getDescription(Object obj) {
					Department department = (Department) obj;
					return department.getNumber() + " " + department.getDescription();
				}

				@Override
				protected Color getBackground(Object obj) {
					return null;
				}
			};
			dlgSelect.setTitle(res.getString("Department"));
			dlgSelect.addSelectedItemListener(this);
		}
		dlgSelect.setDataObjects(departments);
		dlgSelect.setVisible(true);
	}
}
