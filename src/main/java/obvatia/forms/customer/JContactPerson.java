/*
 * Edits a customer's contact person on one panel of labelled rows followed by four tick boxes.
 * jbInit builds the fields and fills the function combo once from the customer manager's list of
 * all functions. mapObjectToScreen and mapScreenToObject copy the fields to and from the
 * ContactPerson, trimming text and attaching the parent customer to a person that has none.
 * validateObject adds a server check before a stored, active person may be unticked as active, and
 * load, create, store and remove use the generic customer manager calls.
 */
package obvatia.forms.customer;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.ContactPerson;
import obvatia.bl.customer.ContactPersonFunction;
import obvatia.bl.customer.Customer;
import obvatia.models.customer.ContactPersonFunctionComboModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSComboBox;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSStringTextField;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JOptionPane;

/**
 * A contact person of a customer: name parts, function, phone numbers and e-mail, whether the
 * person gets the invoices or statements, has access to the external web portal and is active.
 */
public class JContactPerson extends JABSPresentationObject {

	private static final long serialVersionUID = 1L;

	// set in jbInit, which runs before field initializers: no initializers here
	private transient ABSResourceBundle res;
	private JABSRedisplayField txtNumber;
	private JABSStringTextField txtSalutation;
	private JABSStringTextField txtTitle;
	private JABSStringTextField txtFirstName;
	private JABSStringTextField txtMiddleName;
	private JABSStringTextField txtLastName;
	private JABSStringTextField txtSuffix;
	private JABSStringTextField txtName;
	private JABSComboBox cmbFunction;
	private JABSStringTextField txtPhone;
	private JABSStringTextField txtMobile;
	private JABSStringTextField txtFax;
	private JABSStringTextField txtEmail;
	private JABSCheckBox cbInvoiceContact;
	private JABSCheckBox cbStatementContact;
	private JABSCheckBox cbExternalWebPortalAccess;
	private JABSCheckBox cbActive;

	public JContactPerson(DTODialogInfo dialogInfo, int mode) {
		// The third argument is the access level: 1 when the dialog info says read-only, otherwise
		// 0; a null dialog info gives 0 instead of failing on the call.
		super(dialogInfo, mode, dialogInfo != null && dialogInfo.isReadOnly() ? 1 : 0);
		setCurrentObject(new ContactPerson());
	}

	@Override
	protected void jbInit() throws Exception {
		res = ABSResourceBundle.getBundle("ContactPerson_Res");
		txtNumber = new JABSRedisplayField();
		txtNumber.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);
		txtSalutation = text(20, ABSGridBagPanel.MEDIUM_FIELD);
		txtTitle = text(20, ABSGridBagPanel.MEDIUM_FIELD);
		txtFirstName = text(30, ABSGridBagPanel.LONG_FIELD);
		txtMiddleName = text(30, ABSGridBagPanel.LONG_FIELD);
		txtLastName = text(40, ABSGridBagPanel.LONG_FIELD);
		txtSuffix = text(10, ABSGridBagPanel.SHORT_FIELD);
		txtName = text(60, ABSGridBagPanel.LONG_FIELD);
		txtName.setNotNull(true);
		txtName.setFieldName(res.getString("lblName"));
		// The function list is read once, while the form is built; functions added later only
		// appear in a form built afterwards.
		cmbFunction = new JABSComboBox(getDialogInfo(), new ContactPersonFunctionComboModel(functions()));
		cmbFunction.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		// the contact person lists (ContactPersonsSearchFieldTableModel) show its function
		cmbFunction.setNotNull(true);
		txtPhone = text(30, ABSGridBagPanel.MEDIUM_FIELD);
		txtMobile = text(30, ABSGridBagPanel.MEDIUM_FIELD);
		txtFax = text(30, ABSGridBagPanel.MEDIUM_FIELD);
		txtEmail = text(80, ABSGridBagPanel.LONG_FIELD);
		cbInvoiceContact = new JABSCheckBox(res.getString("colInvoiceContact"));
		cbStatementContact = new JABSCheckBox(res.getString("colStatementContact"));
		cbExternalWebPortalAccess = new JABSCheckBox(res.getString("colExternalWebPortalAccess"));
		cbActive = new JABSCheckBox(res.getString("lblActive"));

		ABSGridBagPanel panel = new ABSGridBagPanel(getDialogInfo());
		int row = 1;
		// Labels and fields pair up by index, so both arrays must keep the same length and order:
		// the number gets row 1, the e-mail row 13, and the four tick boxes follow on rows 14 to
		// 17.
		String[] labels = {"lblNumber", "lblSalutation", "lblTitle", "lblFirstName", "lblMiddleName", "lblLastName", "lblSuffix", "lblName",
				"lblFunction", "lblPhone", "lblMobile", "lblFax", "lblEmail"};
		Component[] fields = {txtNumber, txtSalutation, txtTitle, txtFirstName, txtMiddleName, txtLastName, txtSuffix, txtName, cmbFunction,
				txtPhone, txtMobile, txtFax, txtEmail};
		for (int i = 0; i < labels.length; i++) {
			JLabel label = new JLabel(res.getString(labels[i]));
			label.setLabelFor(fields[i]);
			panel.addComponent(label, row, 1);
			panel.addComponent(fields[i], row++, 2);
		}
		for (JABSCheckBox box : new JABSCheckBox[] {cbInvoiceContact, cbStatementContact, cbExternalWebPortalAccess, cbActive}) {
			panel.addComponent(box, row++, 2);
		}
		setLayout(new BorderLayout());
		add(panel, BorderLayout.NORTH);
	}

	/**
	 * Plain text field of a given length and width; required flags and field names are set by the
	 * caller where needed, as for txtName.
	 */
	private static JABSStringTextField text(int noOfChars, java.awt.Dimension size) {
		JABSStringTextField field = new JABSStringTextField();
		field.setNoOfChars(noOfChars);
		field.setPreferredSize(size);
		return field;
	}

	private List<ContactPersonFunction> functions() {
		// A failed fetch is reported and gives an empty list, so the form is still built with an
		// empty function combo.
		try {
			return ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).genericGetAll(null, ContactPersonFunction.class);
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
			return new ArrayList<>();
		}
	}

	@Override
	protected void mapObjectToScreen(PersistentObject object) {
		ContactPerson person = (ContactPerson) object;
		// A number of 0 or less, as on an unsaved person, shows an empty field; the field is never
		// read back in mapScreenToObject, so the number is only shown here.
		txtNumber.setText(person.getContactPersonNumber() > 0 ? String.valueOf(person.getContactPersonNumber()) : "");
		txtSalutation.setText(person.getSalutation());
		txtTitle.setText(person.getTitle());
		txtFirstName.setText(person.getFirstName());
		txtMiddleName.setText(person.getMiddleName());
		txtLastName.setText(person.getLastName());
		txtSuffix.setText(person.getSuffix());
		txtName.setText(person.getName());
		if (person.getContactPersonFunction() != null) {
			cmbFunction.setSelectedItemByID(person.getContactPersonFunction().getID());
		} else {
			cmbFunction.setSelectedNullItem();
		}
		txtPhone.setText(person.getPhone());
		txtMobile.setText(person.getMobilePhone());
		txtFax.setText(person.getFax());
		txtEmail.setText(person.getEMail());
		cbInvoiceContact.setSelected(person.isInvoiceContactPerson());
		cbStatementContact.setSelected(person.isStatementContactPerson());
		cbExternalWebPortalAccess.setSelected(person.isExternalWebPortalAccess());
		// In add mode the box starts ticked whatever the new person holds, so a new contact person
		// is active unless the user unticks it.
		cbActive.setSelected(person.isActive() || isAddMode());
		boolean editable = canEnable() && !isInquiryMode();
		// txtNumber is left out of this list, so it keeps whatever enabled state it had.
		for (Component field : new Component[] {txtSalutation, txtTitle, txtFirstName, txtMiddleName, txtLastName, txtSuffix, txtName,
				cmbFunction, txtPhone, txtMobile, txtFax, txtEmail, cbInvoiceContact, cbStatementContact, cbExternalWebPortalAccess, cbActive}) {
			field.setEnabled(editable);
		}
	}

	@Override
	protected void mapScreenToObject(PersistentObject object) {
		ContactPerson person = (ContactPerson) object;
		// Only a person without a customer takes the parent's; an existing link is never replaced,
		// and a parent that is not a Customer leaves it null.
		if (person.getCustomer() == null && getParentObject() instanceof Customer customer) {
			person.setCustomer(customer);
		}
		person.setSalutation(txtSalutation.getText().trim());
		person.setTitle(txtTitle.getText().trim());
		person.setFirstName(txtFirstName.getText().trim());
		person.setMiddleName(txtMiddleName.getText().trim());
		person.setLastName(txtLastName.getText().trim());
		person.setSuffix(txtSuffix.getText().trim());
		person.setName(txtName.getText().trim());
		// A null selection casts to null and clears the person's function.
		person.setContactPersonFunction((ContactPersonFunction) cmbFunction.getSelectedItem());
		person.setPhone(txtPhone.getText().trim());
		person.setMobilePhone(txtMobile.getText().trim());
		person.setFax(txtFax.getText().trim());
		person.setEMail(txtEmail.getText().trim());
		person.setInvoiceContactPerson(cbInvoiceContact.isSelected());
		person.setStatementContactPerson(cbStatementContact.isSelected());
		person.setExternalWebPortalAccess(cbExternalWebPortalAccess.isSelected());
		person.setActive(cbActive.isSelected());
	}

	/** A contact person still in use (for example by web users or as invoice contact) stays active. */
	@Override
	protected boolean validateObject() {
		if (!super.validateObject()) {
			return false;
		}
		ContactPerson person = (ContactPerson) getCurrentObject();
		// The server is asked only when the box is unticked for a stored person (ID above 0) whose
		// current object still reads active; new persons and persons already inactive pass without
		// a call.
		if (!cbActive.isSelected() && person.getID() > 0 && person.isActive()) {
			try {
				if (!ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).canInactivateContactPerson(person.getID())) {
					JOptionPane.showMessageDialog(this, res.getString("msgCannotInactivate"), res.getString("titleContact_Person"),
							JOptionPane.ERROR_MESSAGE);
					return false;
				}
			} catch (Exception ex) {
				// A failed check is reported and blocks the save just as a refusal does.
				ExceptionHandler.handle(ex);
				return false;
			}
		}
		return true;
	}

	@Override
	public PersistentObject load(long id) throws Exception {
		return ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).genericLoad(id, ContactPerson.class);
	}

	@Override
	public void create() throws Exception {
		getCurrentObject().setID(ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).genericCreate(getCurrentObject()));
	}

	@Override
	public void store() throws Exception {
		ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).genericUpdate(getCurrentObject());
	}

	@Override
	public void remove() throws Exception {
		ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).genericDelete(getCurrentObject().getID(), ContactPerson.class);
	}
}
