package obvatia.forms.customer;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.ContactPerson;
import obvatia.bl.customer.Customer;
import obvatia.models.customer.ContactPersonsSearchFieldTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSExclusiveSearchField;
import obvatia.swing.JABSSearchDialog;
import obvatia.util.SelectionCriteria;

import java.util.ArrayList;
import java.util.List;

/**
 * Search field of a contact person of the current customer: the typed number finds the contact
 * person, and the dialog lists the customer's contact persons (where a new one can be added).
 * Choosing a contact person in the dialog makes its customer the current customer.
 */
public class JABSContactPersonSearchFields extends JABSExclusiveSearchField<ContactPerson> {

	private static final long serialVersionUID = 1L;

	private transient Customer currentCustomer;

	public JABSContactPersonSearchFields(DTODialogInfo dialogInfo) {
		super(dialogInfo);
	}

	public Customer getCurrentCustomer() {
		return currentCustomer;
	}

	/** The customer whose contact persons are searched; another customer empties the field. */
	public void setCurrentCustomer(Customer customer) {
		// Equal IDs count as the same customer even when a different object is passed, so the
		// chosen contact person is kept.
		boolean otherCustomer = customer == null || currentCustomer == null || customer.getID() != currentCustomer.getID();
		currentCustomer = customer;
		// A contact person is cleared only when it belongs to another customer: one of the new
		// customer stays. With no customer, or a contact without a customer, the field is emptied.
		if (otherCustomer && getPersistentObject() instanceof ContactPerson contact
				&& (customer == null || contact.getCustomer() == null || contact.getCustomer().getID() != customer.getID())) {
			setPersistentObject(null);
		}
	}

	/** Shows the contact person as number and name. */
	@Override
	public void setPersistentObject(PersistentObject object) {
		super.setPersistentObject(object);
		if (object instanceof ContactPerson contact) {
			setDisplayedCode(String.valueOf(contact.getContactPersonNumber()));
			setDisplayedDescription(contact.getName());
			getEditorField().setText(getDisplayText());
			getEditorField().setCaretPosition(0);
		}
	}

	/** The contact persons (active or not) of the current customer with the typed number. */
	@Override
	protected List<ContactPerson> searchCode(String code) throws Exception {
		List<ContactPerson> found = new ArrayList<>();
		// With no customer, nothing is found and the server is not asked.
		if (currentCustomer == null) {
			return found;
		}
		for (ContactPerson contact : ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo())
				.getAllContactPersonsPerCustomer(currentCustomer.getID(), false)) {
			// The typed text must equal the number exactly, so leading zeros or spaces ("07" for
			// 7) find nothing.
			if (code.equals(String.valueOf(contact.getContactPersonNumber()))) {
				found.add(contact);
			}
		}
		return found;
	}

	@Override
	protected boolean validateCode(String code) {
		// Digits only, after trimming.
		return super.validateCode(code) && code.trim().chars().allMatch(Character::isDigit);
	}

	@Override
	public void initTableModel() {
		tblSearchResultsModel = new ContactPersonsSearchFieldTableModel();
	}

	/** The dialog reads the customer's contact persons itself (populateTable). */
	@Override
	public void addRowsInTableModelForCondition(SelectionCriteria sc) throws Exception {
		if (dialog instanceof JABSContactPersonSearchDialog contactDialog) {
			contactDialog.populateTable();
		}
	}

	@Override
	public JABSSearchDialog createDialog() {
		setEnabled(false);
		return new JABSContactPersonSearchDialog(getDialogInfo(), this, createDummyFrame());
	}
}
