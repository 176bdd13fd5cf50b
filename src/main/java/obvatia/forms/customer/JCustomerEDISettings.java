/*
 * Shows and edits a customer's EDI settings on a panel inside a parent customer form: the EDI
 * method, contact person, requisition number, accounting string and, when licensed, an EDI group
 * code. jbInit builds the controls through initialize and lays them out. mapObjectToScreen fills
 * them from a CustomerEDIInfo. mapScreenToObject writes them back and hands the method and the
 * info to the parent JCustomer. Loading and saving go through the app server's customer manager,
 * and each save then refreshes the customer's system user and timestamp. The three license flags
 * decide which methods are offered and whether the group code row exists.
 */
package obvatia.forms.customer;

import obvatia.bl.ABSModules;
import obvatia.bl.POUpdateInfo;
import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.LicenseModuleAvailable;
import obvatia.bl.customer.ContactPerson;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.CustomerEDIInfo;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.JABSOptionsComboBox;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSStringTextField;
import obvatia.util.ABSResourceBundle;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;

import javax.swing.JLabel;
import javax.swing.JOptionPane;

public class JCustomerEDISettings extends JABSPresentationObject {

	ABSResourceBundle res;
	JLabel lblEDIMethod;
	JABSOptionsComboBox cmbEdiMethod;

	JLabel lblRequisitionNumber;
	JABSStringTextField txtRequisitionNumber;
	JLabel lblAccountingString;
	JABSStringTextField txtAccountingString;
	JLabel lblContactPerson;
	JLabel lblEdiGroupCode;
	JABSStringTextField txtEdiGroupCode;
	ContactPersonComboBox cmbContactPerson;

	Customer customer;

	/**
	 * Cast to JCustomer in refresh and mapScreenToObject, so when it is set it must be a
	 * JCustomer.
	 */
	private JABSPresentationObject parentDataEntryForm;

	/**
	 * Only consulted when ediMethod is non-zero; it then decides, together with access, whether
	 * the method combo stays editable.
	 */
	boolean ediMethodIsEnabled;

	/**
	 * The three license flags are read by the method combo model, getMaxNumberOfValues, the layout
	 * and both mapping methods. The EDIFAKTOIO and Peppol flags together gate the group code
	 * field.
	 */
	@LicenseModuleAvailable(module = ABSModules.EDIFAKTOIO)
	private boolean useEDIFAKTOIO;
	@LicenseModuleAvailable(module = ABSModules.TEAPPS)
	private boolean useTEAPPS;

	@LicenseModuleAvailable(module = ABSModules.PEPPOL)
	private boolean usePeppol;

	/**
	 * Zero means the stored method from CustomerEDIInfo is shown; any other value overrides it on
	 * screen.
	 */
	int ediMethod;

	public JCustomerEDISettings(DTODialogInfo dialogInfo) {
		super(dialogInfo);
	}

	/**
	 * Calls refresh right after super, so the contact list is loaded only if the combo already
	 * exists by then.
	 */
	public JCustomerEDISettings(DTODialogInfo dialogInfo, JABSPresentationObject parentDataEntryForm, Customer customer, int ediMethod, boolean ediMethodIsEnabled) {
		super(dialogInfo);
		this.customer = customer;
		this.parentDataEntryForm = parentDataEntryForm;
		this.ediMethodIsEnabled = ediMethodIsEnabled;
		this.ediMethod = ediMethod;
		refresh();
	}

	/**
	 * Returns early while the contact combo has not been built yet.
	 */
	protected void refresh() {
		if (cmbContactPerson == null) {
			return;
		}

		// In parent modes 1 and 6 the contacts come from the parent form's in-memory list rather
		// than from the stored customer by ID.
		if (parentDataEntryForm != null && (parentDataEntryForm.getMode() == 1 || parentDataEntryForm.getMode() == 6)) {
			cmbContactPerson.refresh(((JCustomer) parentDataEntryForm).getContactPersons(), true);
		} else if (customer != null) {
			cmbContactPerson.refresh(customer.getID(), true);
		}

	}

	@Override
	protected void mapObjectToScreen(PersistentObject po) {
		CustomerEDIInfo info = (CustomerEDIInfo) po;
		if (info == null)
			return;
		// Full access requires both that the mode is not 3 and that the access level is not 1; it
		// gates re-enabling the method and contact combos.
		boolean fullAccess = getMode() != 3 && getAccessLevel() != 1;
		// When ediMethod is 0 the combo's enabled state is left untouched.
		if (ediMethod != 0) {
			cmbEdiMethod.setSelectedOption(ediMethod);
			cmbEdiMethod.setEnabled(ediMethodIsEnabled && (fullAccess));
		} else {
			cmbEdiMethod.setSelectedOption(info.getEdiMethod());
		}
		txtRequisitionNumber.setText(info.getRequisitionNumber());
		txtAccountingString.setText(info.getAccountingString());

		if (info.getContactPerson() != null) {
			if (fullAccess) {
				cmbContactPerson.setEnabled(true);
			}
			cmbContactPerson.refreshExtraObjectAndSelect(info.getContactPerson());
		} else {
			cmbContactPerson.setSelectedItem(null);
		}

		// Runs after the selection step, so a combo with no items ends up disabled even if it was
		// just enabled.
		if (cmbContactPerson.getItemCount() == 0) {
			cmbContactPerson.setEnabled(false);
		}

		// Guarded by the same licenses as the layout, because the group code field is only on
		// screen under those licenses.
		if (useEDIFAKTOIO || usePeppol) {
			txtEdiGroupCode.setText(info.getEdiGroup());
		}

	}

	@Override
	protected void mapScreenToObject(PersistentObject po) {
		CustomerEDIInfo info = (CustomerEDIInfo) po;
		// Requires customer to be non-null.
		info.setCustomerID(customer.getID());
		info.setRequisitionNumber(txtRequisitionNumber.getText());
		info.setAccountingString(txtAccountingString.getText());
		info.setContactPerson((ContactPerson) cmbContactPerson.getSelectedItem());
		info.setEdiMethod(cmbEdiMethod.getSelectedOption());
		// When neither license is present the stored group is left as it was. After this the
		// chosen method and the filled info are also pushed to the parent JCustomer.
		if (useEDIFAKTOIO || usePeppol) {
			info.setEdiGroup(txtEdiGroupCode.getText());
		}
		((JCustomer) parentDataEntryForm).setEdiMethod(cmbEdiMethod.getSelectedOption());

		((JCustomer) parentDataEntryForm).setCustomerEDIInfo(info);
	}

	@Override
	public PersistentObject load(long oID) throws Exception {
		return ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).getCustomerEDIInfo(oID);
	}

	@Override
	public void store() throws Exception {
		ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).genericUpdate(getCurrentObject());
		// After the update, re-reads the update info for the "CUSTOMER" record with this
		// customer's ID and copies the system user and timestamp onto the customer object.
		POUpdateInfo poUpdateInfo = ProxyAppServer.getInstance().getConfigurationMgr(getDialogInfo()).getPOUpdateInfo("CUSTOMER", customer.getID());
		customer.updateSystemUserAndTimestampFromPOUpdateInfo(poUpdateInfo);
	}

	@Override
	public void create() throws Exception {
		PersistentObject po = getCurrentObject();
		// The ID returned by genericCreate is stored on the current object, so later stores update
		// that record.
		po.setID(ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).genericCreate(po));
		POUpdateInfo poUpdateInfo = ProxyAppServer.getInstance().getConfigurationMgr(getDialogInfo()).getPOUpdateInfo("CUSTOMER", customer.getID());
		customer.updateSystemUserAndTimestampFromPOUpdateInfo(poUpdateInfo);

	}

	@Override
	public void remove() throws Exception {
		// n.a.
	}

	protected void initialize() {

		res = ABSResourceBundle.getBundle("Customer_Res");

		// lblEDIMethod
		lblEDIMethod = new JLabel();
		lblEDIMethod.setText(res.getString("lblEdiFaktMethod_Text")); // NI18N

		// cmbEdiMethod
		cmbEdiMethod = new EdiFaktMethodComboModel().createComboBox(getDialogInfo());
		cmbEdiMethod.setNotNull(true);
		cmbEdiMethod.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		lblEDIMethod.setLabelFor(cmbEdiMethod);

		lblContactPerson = new JLabel();
		lblContactPerson.setText(res.getString("lblContactPerson_Text")); // NI18N
		cmbContactPerson = ContactPersonComboBox.createComboBox(getDialogInfo(), true);
		cmbContactPerson.setPreferredSize(new Dimension(225, 21));
		cmbContactPerson.setNotNull(true);
		cmbContactPerson.setOptimiseCombo(true);
		cmbContactPerson.setHighlightUnavailableObject(true);
		lblContactPerson.setLabelFor(cmbContactPerson);

		// lblRequisitionNumber
		lblRequisitionNumber = new JLabel();
		lblRequisitionNumber.setText(res.getString("lblRequisitionNumber")); // NI18N

		// txtRequisitionNumber
		txtRequisitionNumber = new JABSStringTextField();
		txtRequisitionNumber.setNoOfChars(40);
		txtRequisitionNumber.setNotNull(true);
		txtRequisitionNumber.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		lblRequisitionNumber.setLabelFor(txtRequisitionNumber);

		// lblAccountingString
		lblAccountingString = new JLabel();
		lblAccountingString.setText(res.getString("lblAccountingString")); // NI18N

		// txtAccountingString
		txtAccountingString = new JABSStringTextField();
		txtAccountingString.setNoOfChars(40);
		txtAccountingString.setNotNull(true);
		txtAccountingString.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		lblAccountingString.setLabelFor(txtAccountingString);

		// lblEdiGroupCode
		lblEdiGroupCode = new JLabel();
		lblEdiGroupCode.setText(res.getString("lblEdiGroupCode")); // NI18N

		// txtEdiGroupCode
		txtEdiGroupCode = new JABSStringTextField();
		// Unlike the other text fields, this one is not marked not-null, so the group code may be
		// left empty.
		txtEdiGroupCode.setNoOfChars(12);
		txtEdiGroupCode.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		lblEdiGroupCode.setLabelFor(txtEdiGroupCode);

	}

	@Override
	protected void jbInit() {
		initialize();

		ABSGridBagPanel gridBagPanel = new ABSGridBagPanel(getDialogInfo());

		gridBagPanel.addComponent(lblEDIMethod, 1, 1);
		gridBagPanel.addFilledComponent(cmbEdiMethod, 1, 2, 3, 1, GridBagConstraints.HORIZONTAL);
		gridBagPanel.addComponent(lblContactPerson, 2, 1);
		gridBagPanel.addFilledComponent(cmbContactPerson, 2, 2, 3, 1, GridBagConstraints.HORIZONTAL);
		gridBagPanel.addComponent(lblRequisitionNumber, 3, 1);
		gridBagPanel.addFilledComponent(txtRequisitionNumber, 3, 2, 3, 1, GridBagConstraints.HORIZONTAL);
		gridBagPanel.addComponent(lblAccountingString, 4, 1);
		gridBagPanel.addFilledComponent(txtAccountingString, 4, 2, 3, 1, GridBagConstraints.HORIZONTAL);
		// Without either license the group code row is never added, leaving row 5 empty.
		if (useEDIFAKTOIO || usePeppol) {
			gridBagPanel.addComponent(lblEdiGroupCode, 5, 1);
			gridBagPanel.addFilledComponent(txtEdiGroupCode, 5, 2, 3, 1, GridBagConstraints.HORIZONTAL);
		}

		setLayout(new BorderLayout());
		add(gridBagPanel, BorderLayout.CENTER);
	}

	@Override
	public boolean validateObject() {
		ContactPerson cp = (ContactPerson) cmbContactPerson.getSelectedItem();
		// An inactive contact person stops validation with an error dialog before the inherited
		// checks run. With no contact selected, the inherited checks decide.
		if (cp != null && !cp.isActive()){
			JOptionPane.showMessageDialog(this, res.getString("msgPersonInactive3"), res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
			return false;
		}
		return super.validateObject();
	}

	private class EdiFaktMethodComboModel extends ABSRBBtnGroupModel {

		EdiFaktMethodComboModel() {
			// The arrays are sized by getMaxNumberOfValues, so the branches below must fill
			// exactly that many slots.
			optionValues = new int[getMaxNumberOfValues()];
			optionText = new String[getMaxNumberOfValues()];
			int index = 0;
			if (useEDIFAKTOIO) {
				optionValues[index] = 3;

				// Both licenses present: option 3 gets the Peppol label and no separate Peppol
				// entry is added below.
				if (usePeppol) {
					optionText[index++] = res.getString("rbEdiMethodEDIWithPeppol");
				} else {
					optionText[index++] = res.getString("rbEdiMethodEDI");
				}

				optionValues[index] = 4;
				optionText[index++] = res.getString("rbEdiMethodOIO");

				optionValues[index] = 5;
				optionText[index++] = res.getString("rbEdiMethodOIOCompact");
			}
			
			// Peppol alone still offers option 3, with its Peppol label. For example, Peppol plus
			// TEAPPS yields options 3 and 6.
			if (usePeppol && !useEDIFAKTOIO) {
				optionValues[index] = 3;
				optionText[index++] = res.getString("rbEdiMethodEDIWithPeppol");
			}

			// TEAPPS is always the last entry, so index needs no increment here.
			if (useTEAPPS) {
				optionValues[index] = 6;
				optionText[index] = res.getString("rbEdiMethodTeapps");
			}

		}

	}

	/**
	 * Adds 3 for EDIFAKTOIO, 1 for TEAPPS, and 1 for Peppol only when EDIFAKTOIO is absent. For
	 * example, EDIFAKTOIO plus TEAPPS gives 3 + 1 = 4 (options 3, 4, 5, 6). With no license the
	 * result is 0, giving empty option arrays.
	 */
	public int getMaxNumberOfValues() {

		int result = 0;
		if (useEDIFAKTOIO) {
			result += 3;
		}
		
		if (useTEAPPS) {
			result += 1;
		}
		
		if (usePeppol && !useEDIFAKTOIO) {
			result += 1;
		}

		return result;
	}

}
