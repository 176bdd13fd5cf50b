package obvatia.forms.billing;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Customer;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JDataEntryPanel;
import obvatia.util.ABSResourceBundle;

import java.awt.Frame;

/** Maintain invoices: the invoices of all, of a customer and of a route (JMaintainInvoices); the grids save themselves. */
public class MaintainInvoicesForm extends JDataEntryPanel {

	private static final long serialVersionUID = 1L;

	/** The screen's presentation object (the dashboard makes a subclass of it). */
	protected JMaintainInvoices presentation;

	public MaintainInvoicesForm(DTODialogInfo dialogInfo, Frame f) {
		// A read-only dialog gets access level 1, any other 0.
		this(dialogInfo, dialogInfo.isReadOnly() ? 1 : 0, f);
	}

	public MaintainInvoicesForm(DTODialogInfo dialogInfo, int accessLevel, Frame f) {
		super(dialogInfo, accessLevel, f, ABSResourceBundle.getBundle("MaintainInvoices_Res").getString("titleMaintainInvoices"), 0, true);
		// Access level 0 gives mode 2; every other level gives mode 3.
		setMode(accessLevel == 0 ? 2 : 3);
	}

	@Override
	protected JABSPresentationObject createPresentationObject() {
		presentation = new JMaintainInvoices(getDialogInfo());
		return presentation;
	}

	/** Shows the invoices of a customer on the customer tab; false without a customer. */
	public boolean setCustomer(Customer customer) {
		if (customer == null) {
			return false;
		}
		// presentation is set in createPresentationObject, which must have run before this. The
		// customer goes into the search field before its invoices are loaded, then the customer
		// tab is shown.
		JMaintainInvoices invoices = presentation;
		invoices.srfCustomer.setPersistentObject(customer);
		invoices.actionEnterCustomer(customer);
		invoices.mainPanel.setSelectedIndex(invoices.mainPanel.indexOfComponent(invoices.customerPanel));
		return true;
	}
}
