/*
 * Edits one contact of the contact manager and its follow-up notes. jbInit builds the form,
 * fillDefaultValues prepares a new contact, and mapObjectToScreen and mapScreenToObject move
 * values between the Contact and the fields, stamping user and date when the status moves to 3
 * through 6. Extra customers gathered by actionOpenCustomerSelection wait in extraCustomers until
 * create has created the new contact; create then turns them into linked copies and clears the
 * list. The inner notes table reads its rows by the contact's ID, so notes exist only for a stored
 * contact. The remaining public methods each report a button state or run one action.
 */
package obvatia.forms.applicationaccess;

import obvatia.bl.ABSModules;
import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.Contact;
import obvatia.bl.applicationaccess.ContactCategory;
import obvatia.bl.applicationaccess.ContactCause;
import obvatia.bl.applicationaccess.ContactResolution;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.SysUserProfile;
import obvatia.bl.customer.Customer;
import obvatia.forms.ContactPriorityOptionsRBGroup;
import obvatia.forms.ContactStatusRBBtnGroup;
import obvatia.forms.customer.JABSCustomerSearchField;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSRBBtnGroup;
import obvatia.swing.ABSSettings;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSComboBox;
import obvatia.swing.JABSDateField;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSPresentationObjectGeneric;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSStringTextField;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.sql.Date;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JOptionPane;

/**
 * A contact of the contact manager: its call number, status, priority, subject, category, cause
 * and resolution, the customer and contact person it is about, who follows it up and when, and its
 * follow-up notes. A new contact can be copied to extra customers as contacts linked to it.
 * Statuses: 1 new, 2 follow up, 3 in progress, 4 reviewed, 5 completed, 6 closed.
 */
public class JContact extends JABSPresentationObject {

	/**
	 * Status 3; the statuses below it are new and follow-up, which autoSetInProgressStatus lifts
	 * to this one.
	 */
	private static final int STATUS_IN_PROGRESS = 3;

	private transient ABSResourceBundle res;
	private JABSRedisplayField txtCallNumber;
	private ABSRBBtnGroup rbStatus;
	private ABSRBBtnGroup rbPriority;
	private JABSStringTextField txtTitle;
	private JABSRedisplayField txtOrigin;
	private ContactCategoryComboBox cmbCategory;
	private JABSComboBox cmbCause;
	private JABSComboBox cmbResolution;
	private JABSCustomerSearchField srfCustomer;
	private JABSStringTextField txtContactPersonName;
	private JABSStringTextField txtContactEmail;
	private SystemUserComboBox cmbFollowUpBy;
	private JABSDateField dfFollowUpDate;
	private FollowUpNotesTable followUpNotesTable;

	/**
	 * Call number that fillDefaultValues gives the next new contact; it is set from outside
	 * through setNextCallNumber and is 0 until then.
	 */
	private long nextCallNumber;
	/** Customers that a new contact is copied to, each copy linked to the new contact. */
	private final transient List<Customer> extraCustomers = new ArrayList<>();
	/**
	 * Customer IDs filled by loadActiveCustomerDeliveryScheme; each call replaces the field with a
	 * new list, so a caller holding the old list keeps its old contents.
	 */
	private transient List<Long> activeCustomerDeliverySchemeChildren = new ArrayList<>();

	/** The follow-up notes of the contact; a note is added and changed in its own dialog. */
	private class FollowUpNotesTable extends JABSTablePanel {

		/**
		 * The table's parent object is the contact being edited, which both the add check and the
		 * row loading below read.
		 */
		FollowUpNotesTable() {
			super(JContact.this.getDialogInfo(), false, ADD | MODIFY | SHOW_COLUMNS | PRINT);
			setParentPresentationObject(JContact.this);
		}

		@Override
		protected IABSTableModel initTableModel() {
			return new ContactFollowUpNotesTableModel();
		}

		@Override
		protected boolean actionsBeforeAdd() {
			// a note belongs to a stored contact
			return getParentObject() != null && getParentObject().getID() > 0;
		}

		@Override
		public Collection getCollection(SelectionCriteria sc) throws Exception {
			PersistentObject contact = getParentObject();
			// An unsaved contact, with ID 0, has no notes to fetch, so an empty list is shown
			// without asking the server.
			if (contact == null || contact.getID() <= 0) {
				return new ArrayList<>();
			}
			return ProxyAppServer.getInstance().getContactMgr(getDialogInfo()).getContactFollowUpNotes(contact.getID());
		}

		@Override
		protected DataEntryFormIC createDataEntryDialog() throws Exception {
			return new JDataEntryDialog(getDialogInfo(), getAccessLevel(), tableModel) {
				@Override
				protected JABSPresentationObjectGeneric createPresentationObject() {
					// Here this is the anonymous dialog; the notes form's parent is then set to
					// the contact form, not to the dialog that holds it.
					JContactFollowUpNotes notes = new JContactFollowUpNotes(getDialogInfo(), this);
					notes.setParentPresentationObject((JABSPresentationObjectGeneric<?>) JContact.this);
					return notes;
				}
			};
		}
	}

	public JContact(DTODialogInfo dialogInfo, ContactDialog contactDialog) {
		super(dialogInfo, contactDialog);
		setCurrentObject(new Contact(0));
	}

	@Override
	protected void jbInit() throws Exception {
		res = ABSResourceBundle.getBundle("ContactManager_Res");
		txtCallNumber = new JABSRedisplayField();
		txtCallNumber.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);
		rbStatus = new ContactStatusRBBtnGroup().createABSRBBtnGroup();
		rbPriority = new ContactPriorityOptionsRBGroup().createABSRBBtnGroup();
		txtTitle = new JABSStringTextField(100);
		txtTitle.setNotNull(true);
		txtTitle.setPreferredSize(ABSGridBagPanel.LONG_2_FIELD);
		txtOrigin = new JABSRedisplayField();
		txtOrigin.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
		// The category list is filled right away; the cause and resolution lists are loaded in
		// full below through loadAll.
		cmbCategory = ContactCategoryComboBox.createComboBox(getDialogInfo(), true);
		cmbCategory.setNotNull(true);
		cmbCategory.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		cmbCategory.refresh();
		cmbCause = new JABSComboBox(getDialogInfo(), new ContactCauseComboModel(loadAll(ContactCause.class)));
		cmbCause.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		cmbResolution = new JABSComboBox(getDialogInfo(), new ContactResolutionComboModel(loadAll(ContactResolution.class)));
		cmbResolution.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		srfCustomer = new JABSCustomerSearchField(getDialogInfo());
		srfCustomer.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		txtContactPersonName = new JABSStringTextField(60);
		txtContactPersonName.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		txtContactEmail = new JABSStringTextField(100);
		txtContactEmail.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		cmbFollowUpBy = SystemUserComboBox.createComboBox(getDialogInfo(), true);
		cmbFollowUpBy.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		dfFollowUpDate = new JABSDateField();
		followUpNotesTable = new FollowUpNotesTable();

		ABSGridBagPanel panel = new ABSGridBagPanel(getDialogInfo());
		int row = 1;
		addRow(panel, row++, "lblCall_", txtCallNumber);
		addRow(panel, row++, "colSubjectTitle", txtTitle);
		addRow(panel, row++, "colOrigin", txtOrigin);
		JLabel lblStatus = new JLabel(res.getString("lblStatus"));
		panel.addComponent(lblStatus, row, 1);
		// The six status buttons take columns 2 to 7, one per status value, and the three priority
		// buttons take columns 2 to 4; addRow stretches each field across six columns from column
		// 2 so that it lines up with them.
		for (int status = 1; status <= 6; status++) {
			panel.addComponent(rbStatus.getRBButton(status), row, 1 + status);
		}
		row++;
		panel.addComponent(new JLabel(res.getString("lblPriority")), row, 1);
		for (int priority = 1; priority <= 3; priority++) {
			panel.addComponent(rbPriority.getRBButton(priority), row, 1 + priority);
		}
		row++;
		addRow(panel, row++, "lblContactCategory", cmbCategory);
		addRow(panel, row++, "lblContactCause_description", cmbCause);
		addRow(panel, row++, "lblContactResolution_description", cmbResolution);
		addRow(panel, row++, "lblLaundry_Contact", srfCustomer);
		addRow(panel, row++, "lblContact_Person", txtContactPersonName);
		addRow(panel, row++, "btnEmailContactPerson", txtContactEmail);
		addRow(panel, row++, "lblFollow_up_by", cmbFollowUpBy);
		addRow(panel, row++, "lblFollowUpDate", dfFollowUpDate);
		// The notes table fills the row below the fields, across eight columns from column 1, and
		// grows both ways.
		panel.addFilledComponent(followUpNotesTable, row, 1, 8, 1, GridBagConstraints.BOTH);
		setLayout(new BorderLayout());
		add(panel, BorderLayout.CENTER);
	}

	/**
	 * Takes a resource key, not a label, so res must be loaded before the first call.
	 */
	private void addRow(ABSGridBagPanel panel, int row, String labelKey, java.awt.Component field) {
		JLabel label = new JLabel(res.getString(labelKey));
		label.setLabelFor(field);
		panel.addComponent(label, row, 1);
		panel.addComponent(field, row, 2, 6, 1);
	}

	/**
	 * Loads every object of the class with no criteria; on failure the error is handled and an
	 * empty list is returned, so the form still builds, with an empty combo.
	 */
	private <T extends PersistentObject> List<T> loadAll(Class<T> objectClass) {
		try {
			return ProxyAppServer.getInstance().getContactMgr(getDialogInfo()).genericGetAll(null, objectClass);
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
			return new ArrayList<>();
		}
	}

	@Override
	public PersistentObject load(long id) throws Exception {
		// The server is given a Contact that carries only the ID.
		return ProxyAppServer.getInstance().getContactMgr(getDialogInfo()).loadContactDetails(new Contact(id));
	}

	@Override
	public void fillDefaultValues() {
		// A new contact starts with status 1 (new), priority 2, the current business unit, the
		// logged-in user as its creator and today's date. When the parent object is a Customer,
		// that customer becomes the link; otherwise the link is left unset.
		Contact contact = (Contact) currentObject;
		contact.setCallNumber(nextCallNumber);
		contact.setStatus(1);
		contact.setPriority(2);
		contact.setBusinessUnit(ABSSettings.getCurrentBusinessUnit());
		contact.setCreatedByUser(ProxyAppServer.getInstance().getSysUserProfile());
		contact.setNewDate(new Date(System.currentTimeMillis()));
		if (getParentObject() instanceof Customer customer) {
			contact.setCustomerLink(customer);
		}
		// Extra customers picked for an earlier new contact are dropped, so they are not copied to
		// this one.
		extraCustomers.clear();
	}

	@Override
	protected void mapObjectToScreen(PersistentObject object) {
		Contact contact = (Contact) object;
		txtCallNumber.setText(String.valueOf(contact.getCallNumber()));
		rbStatus.setSelectedValue(contact.getStatus());
		rbPriority.setSelectedValue(contact.getPriority());
		txtTitle.setText(contact.getTitle());
		txtOrigin.setText(contact.getOrigin());
		cmbCategory.refreshExtraObjectAndSelect(contact.getContactCategory());
		cmbCause.refreshExtraObjectAndSelect(contact.getContactCause());
		cmbResolution.refreshExtraObjectAndSelect(contact.getContactResolution());
		srfCustomer.setPersistentObject(contact.getCustomerLink());
		txtContactPersonName.setText(contact.getContactPersonName());
		txtContactEmail.setText(contact.getContactEmail());
		cmbFollowUpBy.setSelectedItem(contact.getFollowUpByUser());
		dfFollowUpDate.setDate(contact.getFollowUpDate());
		// Teleservices contacts stay read-only even for users who may edit; the call number and
		// origin fields are not in this list.
		boolean editable = canEnable() && !contact.isTeleservicesContact();
		for (java.awt.Component field : new java.awt.Component[] {txtTitle, cmbCategory, cmbCause, cmbResolution, srfCustomer,
				txtContactPersonName, txtContactEmail, cmbFollowUpBy, dfFollowUpDate, rbStatus, rbPriority}) {
			field.setEnabled(editable);
		}
		// false: the notes are reloaded without selecting a row.
		refreshFollowUpNotes(false);
	}

	@Override
	protected void mapScreenToObject(PersistentObject object) {
		Contact contact = (Contact) object;
		// The chosen status is compared with the stored one before setStatus overwrites it. Moving
		// from 2 to 5, for example, stamps the completed user and date, while saving again at 5
		// stamps nothing.
		int status = rbStatus.getSelectedValue();
		if (status != contact.getStatus()) {
			stampStatus(contact, status);
		}
		contact.setStatus(status);
		contact.setPriority(rbPriority.getSelectedValue());
		contact.setTitle(txtTitle.getText());
		contact.setContactCategory((ContactCategory) cmbCategory.getObjectSelected());
		contact.setContactCause((ContactCause) cmbCause.getObjectSelected());
		contact.setContactResolution((ContactResolution) cmbResolution.getObjectSelected());
		contact.setCustomerLink((Customer) srfCustomer.getPersistentObject());
		contact.setContactPersonName(txtContactPersonName.getText());
		contact.setContactEmail(txtContactEmail.getText());
		Object followUpBy = cmbFollowUpBy.getObjectSelected();
		// Any selection that is not a SysUserProfile clears the follow-up user.
		contact.setFollowUpByUser(followUpBy instanceof SysUserProfile user ? user : null);
		contact.setFollowUpDate(dfFollowUpDate.getSQLDate());
	}

	/** Records who moved the contact to a status, and when. */
	private static void stampStatus(Contact contact, int status) {
		SysUserProfile user = ProxyAppServer.getInstance().getSysUserProfile();
		Date today = new Date(System.currentTimeMillis());
		// Only the stamp of the new status is written; a jump from 1 to 6 sets the closed fields
		// and does not touch the in-progress, reviewed or completed ones.
		switch (status) {
		case STATUS_IN_PROGRESS -> {
			contact.setInProgressByUser(user);
			contact.setInProgressDate(today);
		}
		case 4 -> {
			contact.setReviewedByUser(user);
			contact.setReviewedDate(today);
		}
		case 5 -> {
			contact.setCompletedByUser(user);
			contact.setCompletedDate(today);
		}
		case 6 -> {
			contact.setClosedByUser(user);
			contact.setCloseDate(today);
		}
		default -> {
			// new and follow-up contacts record no one
		}
		}
	}

	@Override
	public void create() throws Exception {
		// The contact itself is created first; the copies are made from it afterwards, and each
		// points back to it as its original.
		super.create();
		// the copies for the extra customers are linked to the new contact
		Contact original = (Contact) currentObject;
		for (Customer customer : extraCustomers) {
			// Each copy is reset to ID 0, the ID of an unsaved contact, takes the extra customer
			// as its link and draws its own call number from the sequence named after the current
			// business unit's code.
			Contact copy = (Contact) original.makeCopy();
			copy.setID(0);
			copy.setCustomerLink(customer);
			copy.setOriginalContact(original);
			copy.setCallNumber(ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo())
					.getSequenceNextVal("SEQ_CONTACTMGR_" + ABSSettings.getCurrentBusinessUnit().getCode()));
			ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).genericCreate(copy);
		}
		// Cleared only after every copy is created, so saving again does not copy twice; if a copy
		// fails, the exception leaves the list in place.
		extraCustomers.clear();
	}

	/** The call number of a contact that is being added. */
	public void setNextCallNumber(long callNumber) {
		this.nextCallNumber = callNumber;
		// Outside add mode only the stored number changes, for use by the next fillDefaultValues;
		// a contact that is being added also gets the number at once, on the object and in the
		// field.
		if (isAddMode() && currentObject != null) {
			((Contact) currentObject).setCallNumber(callNumber);
			txtCallNumber.setText(String.valueOf(callNumber));
		}
	}

	/** A note was written: a new or followed-up contact is now in progress. */
	public void autoSetInProgressStatus() {
		// Statuses 1 and 2 become 3, and a contact at 3 or above keeps its status; the change is
		// flagged so the form counts as changed.
		if (rbStatus.getSelectedValue() < STATUS_IN_PROGRESS) {
			rbStatus.setSelectedValue(STATUS_IN_PROGRESS);
			setSomethingChanged(true);
		}
	}

	/** Reloads the follow-up notes; after a new note the newest one is selected. */
	public void refreshFollowUpNotes(boolean newFollowUpNoteAdded) {
		followUpNotesTable.populate();
		// With an empty table nothing is selected; with four rows, index 3, the last row, is
		// selected.
		if (newFollowUpNoteAdded && followUpNotesTable.getTableModel().getRowCount() > 0) {
			followUpNotesTable.setSelectedModelIndex(followUpNotesTable.getTableModel().getRowCount() - 1);
		}
	}

	/** Notes can be kept from the web portal's customers only while a web portal is licensed. */
	public boolean isCBInternalUseOnlyVisible() {
		ProxyAppServer proxy = ProxyAppServer.getInstance();
		return proxy.hasModule(ABSModules.LVMINTERNET) || proxy.hasModule(ABSModules.BKLINTERNET) || proxy.hasModule(ABSModules.PWBINTERNET);
	}

	public boolean isBtnViewTeleservicesDataVisible() {
		return ProxyAppServer.getInstance().hasModule(ABSModules.TELESERVICES);
	}

	/** Linked contacts can be made while a new contact has a customer. */
	public boolean isBtnCreateLinkContactEnabled() {
		// All three are needed: add mode, the right to edit and a main customer on the form.
		return isAddMode() && canEnable() && srfCustomer.getPersistentObject() != null;
	}

	/** Adds an extra customer that the new contact is copied to when it is saved. */
	public void actionOpenCustomerSelection() {
		JABSCustomerSearchField srfExtraCustomer = new JABSCustomerSearchField(getDialogInfo());
		srfExtraCustomer.openSearchDialog();
		// The chosen customer is ignored when the search returns none, when it is already listed
		// or when it is the main customer of the contact; otherwise the message shows its name and
		// the number of extra customers so far.
		if (srfExtraCustomer.getPersistentObject() instanceof Customer customer && !extraCustomers.contains(customer)
				&& !customer.equals(srfCustomer.getPersistentObject())) {
			extraCustomers.add(customer);
			JOptionPane.showMessageDialog(this, MessageFormat.format(res.getString("msgLinkedContactAdded"), customer.getName(),
					extraCustomers.size()), res.getString("btnCreateLinkedContacts"), JOptionPane.INFORMATION_MESSAGE);
		}
	}

	/** Lists the contacts linked to this one. */
	public void actionViewLinkedCustomers(boolean calledFromContactMonitor) {
		StringBuilder text = new StringBuilder();
		// Each line holds the call number, two spaces and the linked customer's name, left blank
		// when a linked contact has no customer.
		for (Contact linked : ((Contact) currentObject).getLinkedContacts()) {
			text.append(linked.getCallNumber()).append("  ")
					.append(linked.getCustomerLink() == null ? "" : linked.getCustomerLink().getName()).append('\n');
		}
		// When called from the contact monitor, the message is owned by the parent frame instead
		// of this form.
		JOptionPane.showMessageDialog(calledFromContactMonitor ? getParentFrame() : this, text.toString(), res.getString("btnViewLinkedContacts"),
				JOptionPane.INFORMATION_MESSAGE);
	}

	/** Shows the service request and task of a teleservices contact. */
	public void actionViewTeleservicesData() {
		Contact contact = (Contact) currentObject;
		// A contact without teleservices data shows nothing.
		if (contact.getContactTeleservices() == null) {
			return;
		}
		JOptionPane.showMessageDialog(this, MessageFormat.format(res.getString("msgTeleservicesData"), contact.getContactTeleservices().getSrNumber(),
				String.valueOf(contact.getContactTeleservices().getTaskId())), res.getString("btnViewTeleservicesData"),
				JOptionPane.INFORMATION_MESSAGE);
	}

	/** Whether customers use this customer as their master account. */
	public boolean isMasterAccount(Customer customer) {
		try {
			// A null or empty result means that no customer uses it as its master account; a
			// failure is handled and reported as false.
			List<Customer> children = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).existsCustomersForMasterAccount(customer.getID());
			return children != null && !children.isEmpty();
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
			return false;
		}
	}

	/** Finds the customers under a master account that have an active delivery scheme. */
	public void loadActiveCustomerDeliveryScheme(Customer customer, boolean isMasterAccount) {
		// The list is replaced before anything else, so a non-master customer or a failed lookup
		// never leaves the children of an earlier customer; on a failure, the IDs found before the
		// error stay.
		activeCustomerDeliverySchemeChildren = new ArrayList<>();
		if (!isMasterAccount) {
			return;
		}
		try {
			// Each child with at least one delivery scheme counts as active; this takes one server
			// call per child.
			for (Customer child : ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).existsCustomersForMasterAccount(customer.getID())) {
				List<?> schemes = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).getCustomerDeliverySchemes(child.getID());
				if (schemes != null && !schemes.isEmpty()) {
					activeCustomerDeliverySchemeChildren.add(child.getID());
				}
			}
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
	}

	/**
	 * Returns the list itself, not a copy.
	 */
	public List<Long> getActiveCustomerDeliverySchemeChildren() {
		return activeCustomerDeliverySchemeChildren;
	}
}
