package obvatia.ts.fields;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.Department;
import obvatia.bl.customer.DistributionPoint;
import obvatia.util.ABSDateUtils;

import java.awt.Frame;
import java.sql.Date;

import javax.swing.JDialog;

/**
 * Date of a count for a consumption point: between the customer's activation and today. Choosing
 * another consumption point proposes today again; without one the field is empty.
 */
public class DateSelectionTS extends DateTS {

	private final JDialog parentDlg;
	private transient Customer customer;
	private transient Department department;

	/**
	 * @param parentDlg the dialog whose owner holds the calendar (may be null)
	 */
	public DateSelectionTS(DTODialogInfo dialogInfo, JDialog parentDlg) {
		super(dialogInfo, true);
		this.parentDlg = parentDlg;
	}

	public void setCustomer(Customer customer) {
		this.customer = customer;
		// The earliest date allowed is the customer's activation date; with no customer there is
		// no minimum.
		setMinDate(customer == null ? null : customer.getDateActive());
		// The maximum is fixed at the moment the customer is set.
		setMaxDate(new Date(System.currentTimeMillis()));
	}

	/** A point of another department than the one set is not taken. */
	public void setDepartment(Department department) {
		this.department = department;
	}

	public void setDistribPoint(DistributionPoint distributionPoint) {
		// A missing department on either side does not block the point; otherwise the department
		// IDs must be equal.
		boolean fits = distributionPoint != null && customer != null
				&& (department == null || distributionPoint.getDepartment() == null
						|| distributionPoint.getDepartment().getID() == department.getID());
		Date today = new Date(System.currentTimeMillis());
		// Today is proposed only if the customer is active by today; otherwise the field is
		// cleared.
		setDataObject(fits && (customer.getDateActive() == null || ABSDateUtils.compareSQLDates(today, customer.getDateActive()) >= 0)
				? today : null);
	}

	@Override
	protected Frame getCalendarOwner() {
		// With no parent dialog, or one not owned by a Frame, the default owner is used.
		return parentDlg != null && parentDlg.getOwner() instanceof Frame frame ? frame : super.getCalendarOwner();
	}
}
