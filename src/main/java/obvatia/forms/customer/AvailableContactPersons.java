/*
 * Runs a selection dialog in which a user picks the invoice or statement contact persons of a
 * customer. The available list is taken from the parent field and keeps only active persons. The
 * selected list is reduced to one person per contact person number. The header shows the customer
 * and, when the debtor is another customer, the names of that debtor's contacts, fetched from the
 * server. Saving writes the selection into the customer form for the chosen contact type and marks
 * the form changed. For an existing customer that is its own debtor, saving also sends the
 * selected and unselected persons to the server.
 */
package obvatia.forms.customer;

import java.awt.GridBagConstraints;
import obvatia.bl.PersistentObject;
import obvatia.bl.customer.ContactPerson;
import obvatia.bl.customer.Customer;
import obvatia.exceptions.ServerArchipelException;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSAvailableOptions;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import javax.swing.JLabel;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * A dialog that allows to select contact persons from customer contact persons.
 */
public class AvailableContactPersons extends JABSAvailableOptions {
	private static ABSResourceBundle res = ABSResourceBundle.getBundle("Customer_Res");
	private JABSRedisplayField txtCustomer;
	private JABSRedisplayField txtBillToContacts;
	private SelectedContactPersonField parent;
	private SelectedContactPersonField.ContactType contactType;
	/**
	 * Set to true when the customer's debtor has a positive ID that differs from the customer's
	 * own ID.
	 */
	private boolean forDifferentBillTo;

	public AvailableContactPersons(SelectedContactPersonField parent, int accessLevel,
			SelectedContactPersonField.ContactType contactType) {
		super(parent.getDialogInfo(), accessLevel, null, false);

		this.parent = parent;
		this.contactType = contactType;

		// Any contact type other than STATEMENT_CONTACT gets the invoice title.
		setTitleForm(res.getString(contactType == SelectedContactPersonField.ContactType.STATEMENT_CONTACT
				? "statementContactPersonsSelection" : "invoiceContactPersonsSelection"));
		setTitleAvailable(res.getString("availableContactPersons"));
		setTitleSelected(res.getString("selectedContactPersons"));
		setGridSizeAvailable(new Dimension(300, 100));
		setGridSizeSelected(new Dimension(300, 100));
		// txtCustomer is created in createHeaderPanel, which must have run before this call,
		// because fillHeaderPanelControls writes into txtCustomer.
		initialSettings();
		refreshArrowToolbar();
		table.setSortingAllowed(true);
	}

	public void initialSettings() {
		super.initialSettings();
		// Clears the changed flag after the base setup, so that opening the dialog does not count
		// as an edit.
		setSomethingChanged(false);
		fillHeaderPanelControls();
	}

	/**
	 * Initializes the tablemodel
	 *
	 * @return The initialized tablemodel
	 */
	protected IABSTableModel initTableModel() {
		return new AvailableContactPersonsTableModel();
	}

	protected TableColumnModel initTableColumnModel() {
		TableColumnModel tcm = new DefaultTableColumnModel();
		// Model indexes 0 and 1 match the number and name columns of the table model, with widths
		// of 100 and 200.
		tcm.addColumn(new TableColumn(0, 100));
		tcm.addColumn(new TableColumn(1, 200));
		return tcm;
	}

	/**
	 * Retrieves all customer contact persons.
	 *
	 * @return The customer persons.
	 */
	public List<ContactPerson> getInitialCollectionAvailable() {
		return parent.getAllAvailablePersons();
	}

	/**
	 * Retrieves selected contact persons.
	 *
	 * @return The selected persons
	 */
	public List<ContactPerson> getCollectionSelected() {
		return parent.getSelectedPersons();
	}

	/**
	 * Gets all available contact persons(i.e. deactivated are excluded)
	 *
	 * @return Filtered availables persons
	 */
	public List<ContactPerson> getCollectionAvailable() {
		List<ContactPerson> availablePersons = super.getCollectionAvailable();
		// toList returns an unmodifiable list, so callers cannot add to the filtered result.
		return availablePersons.stream()
				.filter(cp -> cp.isActive())
				.toList();
	}

	/**
	 * Populates the selected table, keeping one person per contact person number.
	 */
	public void populateSelected() {
		// Insertion order keeps each contact person number at the position where it was first
		// seen, even after its person is replaced.
		Map<Integer, ContactPerson> contactPersonSelectedHM = new LinkedHashMap<>();

		for (ContactPerson current : getCollectionSelected()) {
			Integer key = current.getContactPersonNumber();
			ContactPerson existing = contactPersonSelectedHM.get(key);

			// Keep the first person for the key; replace it only if
			// the current one has a temporary id (-1)
			// and the existing one has a real id
			if (existing != null &&
					(current.getID() != -1 || existing.getID() == -1)) {
				// skip
				continue;
			}

			contactPersonSelectedHM.put(key, current);
		}
		model1.populate(new ArrayList<>(contactPersonSelectedHM.values()));
	}

	@Override
	public PersistentObject selectedObject2TableObject(PersistentObject po) {
		// Table rows are the very same ContactPerson objects as the selected ones, with no
		// conversion.
		return po;
	}

	public void fillHeaderPanelControls() {
		JCustomer jCustomer = parent.getParentDataEntryForm();
		// With no initial customer the header stays blank and no bill-to row is added.
		if (jCustomer.initialCustomer == null) {
			return;
		}
		Customer customer = jCustomer.initialCustomer;
		txtCustomer.setText(String.valueOf(customer.getNumber()), customer.getName());

		if (customer.getDebtor() != null
				&& customer.getDebtor().getID() > 0
				&& customer.getDebtor().getID() != customer.getID()) {

			forDifferentBillTo = true;

			txtBillToContacts = new JABSRedisplayField();
			try {
				// If the server call fails, the handler is invoked and the field is still added to
				// the header below.
				txtBillToContacts.setText(buildBillToContactsText(customer.getDebtor().getID()));
			} catch (ServerArchipelException e) {
				ExceptionHandler.handle(e);
			}

			String labelText = res.getString(contactType == SelectedContactPersonField.ContactType.INVOICE_CONTACT
					? "lblBillToInvoiceContacts" : "lblBillToStatementContacts");
			JLabel lblBillToContacts = new JLabel(labelText);

			((ABSGridBagPanel) headerPanel).addFilledComponent(lblBillToContacts, 2, 1, GridBagConstraints.HORIZONTAL);
			((ABSGridBagPanel) headerPanel).addFilledComponent(txtBillToContacts, 2, 2, GridBagConstraints.HORIZONTAL);
		}
	}

	private String buildBillToContactsText(long debtorID) throws ServerArchipelException {
		List<ContactPerson> billToContacts;
		// Every type other than INVOICE_CONTACT reads the statement contacts.
		if (contactType == SelectedContactPersonField.ContactType.INVOICE_CONTACT) {
			billToContacts = ProxyAppServer.getInstance()
					.getCustomerMgr(getDialogInfo())
					.getCustomerInvoiceContactPersons(debtorID, true);
		} else {
			billToContacts = ProxyAppServer.getInstance()
					.getCustomerMgr(getDialogInfo())
					.getStatementContactPersons(debtorID, true);
		}
		// Names are joined with a bare comma, so an empty list gives an empty string.
		return billToContacts.stream()
				.map(ContactPerson::getName)
				.collect(Collectors.joining(","));
	}

	protected void createHeaderPanel() {
		headerPanel = new ABSGridBagPanel(getDialogInfo());

		JLabel lblCustomer = new JLabel();
		lblCustomer.setText(res.getString("lblCustomer"));
		txtCustomer = new JABSRedisplayField();
		txtCustomer.setPreferredSize(ABSGridBagPanel.LONG_2_FIELD);

		lblCustomer.setLabelFor(txtCustomer);

		((ABSGridBagPanel) headerPanel).addFilledComponent(lblCustomer, 1, 1, GridBagConstraints.HORIZONTAL);
		((ABSGridBagPanel) headerPanel).addFilledComponent(txtCustomer, 1, 2, GridBagConstraints.HORIZONTAL);
	}

	protected boolean saveSelectedItems() {
		// When the base save fails, neither the customer form nor the server is touched.
		if (!super.saveSelectedItems()) {
			return false;
		}

		JCustomer jCustomer = parent.getParentDataEntryForm();
		if (contactType == SelectedContactPersonField.ContactType.INVOICE_CONTACT) {
			// A fresh copy of the table data is stored, so later changes to the table model do not
			// reach the form's list.
			jCustomer.customerInvoiceContactPersons = new ArrayList<>(model1.getDataArray());
			jCustomer.updateSelectedContactPersons(true, jCustomer.customerInvoiceContactPersons);
			updateInvoiceContactPersons(jCustomer);
		} else if (contactType == SelectedContactPersonField.ContactType.STATEMENT_CONTACT) {
			jCustomer.customerStatementContactPersons = new ArrayList<>(model1.getDataArray());
			jCustomer.updateSelectedContactPersons(false, jCustomer.customerStatementContactPersons);
			updateStatementContactPersons(jCustomer);
		}
		// This refresh and the changed flags below run for any contact type, including one that
		// matches neither branch.
		jCustomer.refreshBillingContactPersonFields();

		// Treat parent dataEntry panel as if it was changed
		jCustomer.setSomethingChanged(true);
		jCustomer.setBillingContactPersonChanged(true);

		return true;
	}

	/**
	 * Saves the currently selected contact persons as invoiceContactPersons
	 */
	private void updateInvoiceContactPersons(JCustomer jCustomer) {
		updateContactPersons(jCustomer, jCustomer.customerInvoiceContactPersons, true);
	}

	/**
	 * Saves the currently selected contact persons as statementContactPersons
	 */
	private void updateStatementContactPersons(JCustomer jCustomer) {
		updateContactPersons(jCustomer, jCustomer.customerStatementContactPersons, false);
	}

	/**
	 * Updates the invoice/statement contactPersons in the current customer if the
	 * customer is neither in Add nor Duplicate mode
	 */
	private void updateContactPersons(JCustomer jCustomer, List<ContactPerson> selectedPersons, boolean forInvoice) {
		// If the data entry was in Add or duplicate mode
		// skip the synchronization
		if (jCustomer.isAddMode() || jCustomer.isDuplicateMode()) {
			return;
		}

		// Update the contactPersons only if it's a customer
		// that is it's own debtor.
		Customer customer = (Customer) jCustomer.getObject();
		if (!customer.isOwnDebtor()) {
			return;
		}

		try {
			// Determine non-selected contactPersons
			Set<ContactPerson> selectedSet = new HashSet<>(selectedPersons);
			List<ContactPerson> availablePersons = jCustomer.getContactPersons().stream()
					.filter(cp -> !selectedSet.contains(cp))
					.toList();

			// Send the selected and non-selected contact persons to the server
			ProxyAppServer.getInstance()
					.getCustomerMgr(getDialogInfo())
					.updateSelectedContactPersons(forInvoice, selectedPersons, availablePersons);

		} catch (Exception e) {
			// Errors here are reported but do not stop the save, which still returns true.
			ExceptionHandler.handle(e);
		}
	}

	/**
	 * Allows selecting only at access level 0
	 */
	@Override
	protected boolean isValidToSelect() {
		// Any access level other than 0 blocks selecting.
		return getAccessLevel() == 0;
	}

	@Override
	protected void actionDeselectOne() {
		// At any access level other than 0 the click is ignored rather than reaching the base
		// removal.
		if (getAccessLevel() != 0) {
			return;
		}

		super.actionDeselectOne();
	}

	public void refreshArrowToolbar() {
		super.refreshArrowToolbar();

		// parent is null until the constructor assigns it, so a refresh made before then does only
		// the base refresh.
		if (parent == null) {
			return;
		}
		JCustomer jCustomer = parent.getParentDataEntryForm();
		if (jCustomer == null) {
			return;
		}

		// This check uses the access level of the customer form, not of the dialog, and also
		// requires at least one selected person.
		boolean enabled = jCustomer.getAccessLevel() != 1 && !parent.getSelectedPersons().isEmpty();
		// Enable/disable based on accessLevel and selectedRows
		btnDeselectOne.setEnabled(enabled && table1.getSelectedRow() >= 0);
		btnDeselectAll.setEnabled(enabled);
	}

	private static class AvailableContactPersonsTableModel extends ABSPOTableModel {
		public AvailableContactPersonsTableModel() {
			super();
		}

		public int getColumnCount() {
			return 2;
		}

		public String getColumnName(int col) {
			String string;
			switch (col) {
			case 0:
				// Columns beyond 1 have no header name and return null.
				string = res.getString("Number");
				break;
			case 1:
				string = res.getString("Name");
				break;
			default:
				string = null;
			}
			return string;
		}

		public Class<?> getColumnClass(int col) {
			Class c;
			switch (col) {
			case 0:
				// Declaring Integer lets the sortable table order the number column numerically.
				c = Integer.class;
				break;
			case 1:
				c = String.class;
				break;
			default:
				c = null;
			}
			return c;
		}

		public Object getValueAt(int row, int col) {
			// The row object is cast to ContactPerson, so the model must hold only contact
			// persons.
			ContactPerson cp = (ContactPerson) getObjectAt(row);
			Object o;
			switch (col) {
			case 0:
				o = cp.getContactPersonNumber();
				break;
			case 1:
				o = cp.getName();
				break;
			default:
				o = null;
			}
			return o;
		}
	}
}
