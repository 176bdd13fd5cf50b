package obvatia.forms.garment;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Customer;
import obvatia.bl.garment.WorkOrderReferenceCustomer;
import obvatia.forms.customer.JABSCustomerSearchField;
import obvatia.models.garment.WorkOrderReferenceCustomerTableModel;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;

import java.util.List;

import javax.swing.JOptionPane;

/**
 * The customers that may use a work order reference number. Adding picks a customer; the rows are
 * stored with the reference number.
 */
public class WorkOrderReferenceCustomerTable extends JABSTablePanel {

	private static final long serialVersionUID = 1L;

	public WorkOrderReferenceCustomerTable(DTODialogInfo dialogInfo) {
		// The grid allows only adding and deleting; rows cannot be modified.
		super(dialogInfo, false, ADD | DELETE);
		// The grid does not delete rows from the database itself. Rows are stored together with
		// the reference number.
		setDelFromDatabase(false);
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new WorkOrderReferenceCustomerTableModel();
	}

	/** Shows the customers of the reference number. */
	public void populate(List<?> customers) {
		tableModel.populate(customers);
		displayCounter();
	}

	/** Adds a customer chosen in a search field, once. */
	@Override
	protected void addAction() {
		JABSCustomerSearchField srfCustomer = new JABSCustomerSearchField(getDialogInfo());
		String title = ABSResourceBundle.getBundle("WorkOrderReferenceNumber_Res").getString("titleCustomers");
		// Cancel or closing the confirm dialog leaves the list unchanged.
		if (JOptionPane.showConfirmDialog(this, srfCustomer, title, JOptionPane.OK_CANCEL_OPTION) != JOptionPane.OK_OPTION) {
			return;
		}
		Customer customer = srfCustomer.getSelectedCustomer();
		if (customer == null) {
			return;
		}
		for (Object row : tableModel.getDataArray()) {
			// A customer already in the list is not added again. Rows flagged 'D' do not count, so
			// such a customer can be added as a new row.
			if (row instanceof WorkOrderReferenceCustomer wrc && wrc.getDbFlag() != 'D' && customer.equals(wrc.getCustomer())) {
				return;
			}
		}
		WorkOrderReferenceCustomer wrc = new WorkOrderReferenceCustomer();
		wrc.setCustomer(customer);
		wrc.setDbFlag('I');
		tableModel.addObject(wrc);
		// Tells the owner that the list changed.
		notifyChange();
		displayCounter();
	}
}
