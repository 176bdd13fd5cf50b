/*
 * Checks the tax areas of a customer's mail, delivery and billing address panels before saving,
 * asking the customer manager for tax area results and, when needed, opening an
 * AddressTaxAreaCleaningDialog. Before validateTaxArea is called, the setters must supply the
 * customer, the address panels and the parent JCustomer, because parent and initialCustomer are
 * used without null checks. validateTaxArea checks mail, then delivery, then billing, and stops at
 * the first address that fails. Each check goes through validateCleaningAddress, which may look up
 * results in taxAreaProcessing, then validates the tax area field and refills empty fields. When a
 * dialog opens, a code from 0 to 6 records which addresses share its result, and
 * mapAddressPanelsToObject later copies those panels into the customer.
 */
package obvatia.forms.customer;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Address;
import obvatia.bl.customer.Country;
import obvatia.bl.customer.Customer;
import obvatia.dto.customer.DTOTaxAreaResult;
import obvatia.exceptions.ServerArchipelException;
import obvatia.exceptions.WebAccessibilityException;
import obvatia.forms.GenericAddressMapPanel;
import obvatia.forms.GenericAddressPanel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JTaxAreaTextField;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.text.MessageFormat;
import java.util.List;

public class ValidateTaxAreaCustomerAddress {

	/**
	 * Its stored addresses are the baseline that panels are compared against, and
	 * mapAddressPanelsToObject writes the panel values back into this object.
	 */
	private Customer initialCustomer;

	private GenericAddressMapPanel mailAddressPanel;
	private GenericAddressMapPanel deliveryAddressPanel;
	private GenericAddressPanel billingAddress;
	private GenericAddressPanel billingAddress2;
	/**
	 * The second billing panel is checked only while this is true, but setInitialBillingAddress
	 * maps it whatever the value.
	 */
	private boolean usageOfBillingAddress2;
	ABSResourceBundle res = ABSResourceBundle.getBundle("Customer_Res");
	private JCustomer parent;
	/**
	 * Holds the last dialog opened, so a later request that it already covers can be skipped, or
	 * the dialog disposed before a new one opens.
	 */
	AddressTaxAreaCleaningDialog addressTaxAreaCleaningDlg;
	/**
	 * Passed unchanged to the tax area lookup; stays null until setCountrySelectedInCombo is
	 * called.
	 */
	private Country countrySelectedInCombo;
	/**
	 * Set in openAddressTaxAreaCleaningDlg and read by mapAddressPanelsToObject: 0 mail, 1 visit,
	 * 2 billing, 3 mail and visit, 4 mail and billing, 5 visit and billing, 6 all three.
	 */
	int addressTypeForMultiAddressUpdates;
	private DTODialogInfo dialogInfo;
	
	public ValidateTaxAreaCustomerAddress(DTODialogInfo dialogInfo) {
		this.dialogInfo = dialogInfo;
	}

	public void setCustomer(Customer customer) {
		this.initialCustomer = customer;
	}

	public void setMailAddressPanel(GenericAddressMapPanel mailAddressPanel) {
		this.mailAddressPanel = mailAddressPanel;
	}

	public void setDeliveryAddressPanel(GenericAddressMapPanel deliveryAddressPanel) {
		this.deliveryAddressPanel = deliveryAddressPanel;
	}

	/**
	 * @param billingAddress the billing address panel to set
	 */
	public void setBillingAddress(GenericAddressPanel billingAddress) {
		this.billingAddress = billingAddress;
	}

	/**
	 * @param billingAddress2 the second billing address panel to set
	 */
	public void setBillingAddress2(GenericAddressPanel billingAddress2) {
		this.billingAddress2 = billingAddress2;
	}

	/**
	 * Returns true only when every address that needs a check passes; each failing step returns
	 * false at once, so later addresses are left unchecked.
	 */
	public boolean validateTaxArea() {
		// Stays null when there is no mail panel or mail tax field, and that null is then passed
		// to hasDifferentAddress for the delivery and billing panels.
		Address contactAddress = null;
		if (mailAddressPanel != null && mailAddressPanel.getTxtTaxAreaID() != null) {
			contactAddress = mailAddressPanel.getPanelAddress();
			// An address is sent for cleaning when cleaning is switched on (setting 1) or the
			// panel differs from the mail address, and the mode or change test also agrees.
			boolean vertexWebServiceShouldBeCalled = verifyIfVertexWebServiceShouldBeCalled(mailAddressPanel, getInitialAddress(initialCustomer, 0));
			if ((parent.getSsVERTEXADDRESSCLEANING() == 1 || mailAddressPanel
					.hasDifferentAddress(contactAddress)) &&  vertexWebServiceShouldBeCalled) {
				if (!validateCleaningAddress(mailAddressPanel, JTaxAreaTextField.Address.MAIL, res.getString("tabGeneral"),
						0)) {
					return false;
				}
			}
		}

		if (deliveryAddressPanel != null && deliveryAddressPanel.getTxtTaxAreaID() != null) {
			// Delivery is compared with the current mail panel address, not with its own stored
			// address; only the change test uses the stored visit address.
			boolean vertexWebServiceShouldBeCalled = verifyIfVertexWebServiceShouldBeCalled(deliveryAddressPanel, getInitialAddress(initialCustomer, 1));
			if ((parent.getSsVERTEXADDRESSCLEANING() == 1 || deliveryAddressPanel
					.hasDifferentAddress(contactAddress)) &&  vertexWebServiceShouldBeCalled) {
				if (!validateCleaningAddress(deliveryAddressPanel, JTaxAreaTextField.Address.DELIVERY, res.getString("tabDelivery"),
						1)) {
					return false;
				}
			}
		}
		
		// Billing is checked only for a customer with no debtor, or one that is its own debtor
		// (same ID).
		boolean verifyBillingAddress = initialCustomer.getDebtor() == null
				|| (initialCustomer.getDebtor() != null && initialCustomer.getDebtor().getID() == initialCustomer.getID());

		if (verifyBillingAddress) {
			if (!validateBillingAddress(contactAddress)) {
				return false;
			}
		}
		return true;
	}

	// addressType: 0 = mail, 1 = visit/delivery, 2 = billing
	private Address getInitialAddress(Customer initialCustomer, int addressType) {
		// A null customer gives null for every type. Stored addresses are returned through
		// formatAdressWithNoNull, so the comparisons work on that formatted copy.
		if (initialCustomer == null)
			return null;
		Address address = null;
		switch (addressType) {
			case 0:
				address = initialCustomer.getMailAddress() != null ? initialCustomer.getMailAddress().formatAdressWithNoNull() : null;
				break;
			case 1:
				// The visit address counts only when a mail address is stored too; a visit address
				// alone gives null.
				address = (initialCustomer.getMailAddress() != null && initialCustomer.getVisitAddress() != null) ? initialCustomer.getVisitAddress()
						.formatAdressWithNoNull() : null;
				break;
			case 2:
				address = initialCustomer.getInvoiceAddress() != null ? initialCustomer.getInvoiceAddress().formatAdressWithNoNull() : null;
				break;
			default:
				break;
		}
		// Any type other than 0, 1 or 2 gives null.
		return address;
	}

	private boolean validateBillingAddress(Address initialContactAddress) {
		Address initialBillingAddress = getInitialAddress(initialCustomer, 2);
		boolean vertexWebServiceShouldBeCalled = false;
		// With no stored invoice address, the stored mail address becomes the baseline and the
		// first billing panel is checked without the change test.
		if (initialBillingAddress == null) {
			initialBillingAddress = getInitialAddress(initialCustomer, 0);
			vertexWebServiceShouldBeCalled = true;
		}
		if (billingAddress != null && billingAddress.getTxtTaxAreaID() != null
				&& (parent.getSsVERTEXADDRESSCLEANING() == 1 || billingAddress.hasDifferentAddress(initialContactAddress))) {
			// The change test runs only when the check was not already forced by a missing invoice
			// address.
			if(!vertexWebServiceShouldBeCalled)
				vertexWebServiceShouldBeCalled = verifyIfVertexWebServiceShouldBeCalled(billingAddress, initialBillingAddress);
			if (vertexWebServiceShouldBeCalled && !validateCleaningAddress(billingAddress, JTaxAreaTextField.Address.BILLING, res.getString("tabBilling"),
					2)) {
				return false;
			}
		}

		// The second billing panel ignores the cleaning setting and is checked only when it
		// differs from the contact address.
		if (usageOfBillingAddress2 && billingAddress2 != null && billingAddress2.getTxtTaxAreaID() != null
				&& billingAddress2.hasDifferentAddress(initialContactAddress)) {
			// Recomputed here, so the flag forced by a missing invoice address does not carry over
			// to the second panel.
			vertexWebServiceShouldBeCalled = verifyIfVertexWebServiceShouldBeCalled(billingAddress2, initialBillingAddress);
			if (vertexWebServiceShouldBeCalled && !validateCleaningAddress(billingAddress2, JTaxAreaTextField.Address.BILLING,
					res.getString("tabBilling"), 2)) {
				return false;
			}
		}
		return true;
	}

	private boolean verifyIfVertexWebServiceShouldBeCalled(GenericAddressPanel addressPanel, Address initialAddress) {
		// Modes 1 and 4 always call for a check. In other modes a check is needed only when a
		// stored address exists and the panel differs from it in both address and tax area, so a
		// null baseline gives false.
		return parent.getMode() == 1
				|| parent.getMode() == 4
				|| (initialAddress != null && addressPanel.hasDifferentAddressandDifferentTaxArea(initialAddress));
	}

	public boolean isUsageOfBillingAddress2() {
		return usageOfBillingAddress2;
	}

	public void setUsageOfBillingAddress2(boolean usageOfBillingAddress2) {
		this.usageOfBillingAddress2 = usageOfBillingAddress2;
	}

	private boolean validateCleaningAddress(GenericAddressPanel addressPanel, JTaxAreaTextField.Address address, String tabTitle, int addressType) {
		// Web access and server failures are shown in a dialog with a message, and the save then
		// stops with false.
		try {
			JTaxAreaTextField txtTaxAreaID = addressPanel.getTxtTaxAreaID();
			Address newAddress = addressPanel.getPanelAddress();

			if (parent.getSsVERTEXADDRESSCLEANING() == 1) {
				// With cleaning on, the lookup can update the panel or open the dialog; a dialog
				// that does not allow saving to continue ends the check here.
				if (!taxAreaProcessing(addressPanel, countrySelectedInCombo, newAddress, addressType))
					return false;
			}

			// When the tax area field fails validation for this address kind, the parent is told
			// to validate the panel for the named tab; this method still goes on and returns true.
			if (!txtTaxAreaID.validateObject(address, parent.getSsVERTEXUPDATEADDRESS())) {
				parent.validateAddress(addressPanel, tabTitle);
			}
			// newAddress was read before taxAreaProcessing could overwrite the fields, so any
			// field left empty after the lookup gets back the user's original input.
			filloutEmptyProcessedCleaningAddressFields(addressPanel, newAddress);

		}
		catch (WebAccessibilityException we)
		{
			// Names the tab whose address failed, for example the billing tab title.
			String msgWebServiceException = MessageFormat.format(res.getString("msgWebInformationExceptionByTab"), tabTitle);
			ExceptionHandler.handleWithDialog(we, msgWebServiceException);
			return false;
		}
		catch (ServerArchipelException e) {
			String msgServerException = res.getString("msgWebServerException");
			ExceptionHandler.handleWithDialog(e, msgServerException);
			return false;
		}

		return true;

	}

	/**
	 * Only street, city, state and ZIP are restored; the second street line and the county are
	 * not.
	 */
	private void filloutEmptyProcessedCleaningAddressFields(GenericAddressPanel addressPanel, Address newInputAddress) {
		if (!addressPanel.getTxtAddress1().isFilled()) {
			addressPanel.getTxtAddress1().setText(newInputAddress.getStreet());
		}
		if (!addressPanel.getTxtCity().isFilled()) {
			addressPanel.getTxtCity().setText(newInputAddress.getCity());
		}

		if (!addressPanel.getTxtState().isFilled()) {
			addressPanel.getTxtState().setText(newInputAddress.getState());
		}
		if (!addressPanel.getTxtZipCode().isFilled()) {
			addressPanel.getTxtZipCode().setText(newInputAddress.getZipCode());
		}

	}

	public void setParentPresentationObject(JCustomer jCustomer) {
		parent = jCustomer;
	}

	/**
	 * One result with confidence 100 and the update-address setting at 1 is copied straight into
	 * the panel and accepted. Any other non-empty list opens the dialog, for example one result at
	 * confidence 80 with multiple false, or two results with multiple true. An empty list is
	 * accepted without changes.
	 */
	private boolean taxAreaProcessing(GenericAddressPanel addressPanel, Country country, Address newAddress, int addressType)
			throws ServerArchipelException {

		List<DTOTaxAreaResult> taxAreaResult = callVertexWS(newAddress, country);

		if (!taxAreaResult.isEmpty() && (taxAreaResult.size() == 1 && taxAreaResult.get(0).getConfidenceIndicator() == 100)
				&& parent.getSsVERTEXUPDATEADDRESS() == 1) {
			addressPanel.getTxtTaxAreaID().setText(String.valueOf(taxAreaResult.get(0).getTaxAreaID()));
			addressPanel.setConfidenceIndicator(taxAreaResult.get(0).getConfidenceIndicator());
			addressPanel.setDtoTaxAreaResult(taxAreaResult.get(0));
			addressPanel.getTxtAddress1().setText(taxAreaResult.get(0).getStreetAddress1());
			addressPanel.getTxtAddress2().setText(taxAreaResult.get(0).getStreetAddress2());
			addressPanel.getTxtCity().setText(taxAreaResult.get(0).getCity());
			addressPanel.getTxtCounty().setText(taxAreaResult.get(0).getCounty());
			addressPanel.getTxtState().setText(taxAreaResult.get(0).getState());
			addressPanel.getTxtZipCode().setText(taxAreaResult.get(0).getPostalCode());
			return true;
		}
		else if (!taxAreaResult.isEmpty()) {
			boolean multiple = taxAreaResult.size() == 1 ? false : true;
			return openAddressTaxAreaCleaningDlg(multiple, taxAreaResult, addressType);
		}

		return true;
	}

	private List<DTOTaxAreaResult> callVertexWS(Address address, Country country) throws ServerArchipelException {
		// Uses the customer's ID, so initialCustomer must be set; a ServerArchipelException
		// reaches validateCleaningAddress.
		return ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).getTaxAreaResult(initialCustomer.getID(), address, country);
	}

	/**
	 * If the open dialog already covers this address, no new dialog opens and true is returned.
	 * For example, an earlier dialog of type 3 (mail and visit) skips a later delivery request
	 * (1).
	 */
	private boolean openAddressTaxAreaCleaningDlg(boolean multiple, List<DTOTaxAreaResult> taxAreaResult, int addressType) {
		if (addressTaxAreaCleaningDlg != null) {
			int currentAddressType = addressTaxAreaCleaningDlg.getAddressType();
			switch (currentAddressType) {
				case 3:
					if (addressType == 1)
						return true;
					break;
				case 4:
					if (addressType == 2)
						return true;
					break;
				case 5:
					if (addressType == 2)
						return true;
					break;
				case 6:
					if (addressType == 1 || addressType == 2)
						return true;
					break;
				default:
					break;
			}
			// A dialog that does not cover the request is disposed before its replacement is made.
			addressTaxAreaCleaningDlg.dispose();
		}

		addressTypeForMultiAddressUpdates = getAddressType(addressType);
		addressTaxAreaCleaningDlg = new AddressTaxAreaCleaningDialog(this.dialogInfo, initialCustomer, multiple, addressTypeForMultiAddressUpdates,
				taxAreaResult, this, addressType);
		// The caller's save continues only if the new dialog allows it.
		return addressTaxAreaCleaningDlg.isPossibletoContinueSaving();
	}

	/**
	 * Starts from the address being cleaned and widens the code when other panels hold the same
	 * address and also need a check. For mail (0): a matching delivery panel gives 3; a matching
	 * billing panel then gives 6, or 4 without the delivery match. The delivery and billing panels
	 * must be set for the mail case.
	 */
	private int getAddressType(int addressTypeForMultiAddressUpdates) {
		boolean verifyBillingAddress = (initialCustomer.getDebtor() == null)
				|| (initialCustomer.getDebtor() != null && initialCustomer.getDebtor().getID() == initialCustomer.getID());
		if (addressTypeForMultiAddressUpdates == 0) {
			if (!deliveryAddressPanel.hasDifferentAddress(mailAddressPanel.getPanelAddress())) {
				boolean vertexWebServiceShouldBeCalled = verifyIfVertexWebServiceShouldBeCalled(deliveryAddressPanel,
						getInitialAddress(initialCustomer, 1));
				addressTypeForMultiAddressUpdates = checkDeliveryAddressTypeForMultiAddressUpdates(addressTypeForMultiAddressUpdates, vertexWebServiceShouldBeCalled);
			}
			if (verifyBillingAddress && !billingAddress.hasDifferentAddress(mailAddressPanel.getPanelAddress())) {
				boolean vertexWebServiceShouldBeCalled = verifyIfVertexWebServiceShouldBeCalled(billingAddress,
						getInitialAddress(initialCustomer, 2));
				if (addressTypeForMultiAddressUpdates == 3) {
					addressTypeForMultiAddressUpdates = checkBillingAddressTypeForMultiAddressUpdates(addressTypeForMultiAddressUpdates, vertexWebServiceShouldBeCalled);
				}
				else {
					addressTypeForMultiAddressUpdates = checkAddressTypeForMultiAddressUpdates(addressTypeForMultiAddressUpdates, vertexWebServiceShouldBeCalled);
				}
			}
		}
		// This branch is reached only when cleaning started from delivery, because the mail path
		// ends at 0, 3, 4 or 6. A matching billing panel turns 1 into 5.
		if (addressTypeForMultiAddressUpdates == 1 && verifyBillingAddress && !billingAddress.hasDifferentAddress(deliveryAddressPanel.getPanelAddress())) {
			boolean vertexWebServiceShouldBeCalled = verifyIfVertexWebServiceShouldBeCalled(billingAddress, getInitialAddress(initialCustomer, 2));
			addressTypeForMultiAddressUpdates = getAddressTypeForDeliveryAddress(addressTypeForMultiAddressUpdates, vertexWebServiceShouldBeCalled);
		}
		return addressTypeForMultiAddressUpdates;
	}

	/**
	 * Each of these helpers returns its combined code only when the given flag and a fresh change
	 * test on the other panel both hold; otherwise it returns the input unchanged.
	 */
	private int checkAddressTypeForMultiAddressUpdates(int addressTypeForMultiAddressUpdates, boolean vertexWebServiceShouldBeCalled) {
		return vertexWebServiceShouldBeCalled
				&& verifyIfVertexWebServiceShouldBeCalled(billingAddress, getInitialAddress(initialCustomer, 2)) ? 4
				: addressTypeForMultiAddressUpdates;
	}

	private int checkBillingAddressTypeForMultiAddressUpdates(int addressTypeForMultiAddressUpdates, boolean vertexWebServiceShouldBeCalled) {
		return vertexWebServiceShouldBeCalled
				&& verifyIfVertexWebServiceShouldBeCalled(billingAddress, getInitialAddress(initialCustomer, 2)) ? 6
				: addressTypeForMultiAddressUpdates;
	}

	private int checkDeliveryAddressTypeForMultiAddressUpdates(int addressTypeForMultiAddressUpdates, boolean vertexWebServiceShouldBeCalled) {
		return vertexWebServiceShouldBeCalled
				&& verifyIfVertexWebServiceShouldBeCalled(deliveryAddressPanel, getInitialAddress(initialCustomer, 1)) ? 3
				: addressTypeForMultiAddressUpdates;
	}

	private int getAddressTypeForDeliveryAddress(int addressTypeForMultiAddressUpdates, boolean vertexWebServiceShouldBeCalled) {
		return vertexWebServiceShouldBeCalled
				&& verifyIfVertexWebServiceShouldBeCalled(billingAddress, getInitialAddress(initialCustomer, 2)) ? 5
				: addressTypeForMultiAddressUpdates;
	}

	public void setCountrySelectedInCombo(Country countrySelectedInCombo) {
		this.countrySelectedInCombo = countrySelectedInCombo;
	}

	/**
	 * Type 0, 1 or 2 selects the mail, delivery or first billing panel; any other value falls back
	 * to the mail panel, and the second billing panel is never returned.
	 */
	public GenericAddressPanel getAddressPanel(int initialAddresstype) {
		GenericAddressPanel mailAddressPanel;
		switch (initialAddresstype) {
			case 0:
				mailAddressPanel = this.mailAddressPanel;
				break;
			case 1:
				mailAddressPanel = this.deliveryAddressPanel;
				break;
			case 2:
				mailAddressPanel = this.billingAddress;
				break;
			default:
				mailAddressPanel = this.mailAddressPanel;
				break;
		}

		return mailAddressPanel;
	}

	/**
	 * Uses the code from the last dialog opened; before any dialog it is still 0, so only the mail
	 * address is mapped.
	 */
	public void mapAddressPanelsToObject() {
		switch (addressTypeForMultiAddressUpdates) {
			case 0:
				setInitialMailAddress();
				break;
			case 1:
				setInitialVisitAddress();
				break;
			case 2:
				setInitialBillingAddress();
				break;
			case 3:
				setInitialMailAddress();
				setInitialVisitAddress();
				break;
			case 4:
				setInitialMailAddress();
				setInitialBillingAddress();
				break;
			case 5:
				setInitialVisitAddress();
				setInitialBillingAddress();
				break;
			case 6:
				setInitialMailAddress();
				setInitialVisitAddress();
				setInitialBillingAddress();
				break;
			default:
				break;
		}

	}

	private void setInitialBillingAddress() {
		// A missing address object is created first, so that mapPanelToObject always has a target.
		if (initialCustomer.getInvoiceAddress() == null) {
			initialCustomer.setInvoiceAddress(new Address());
		}
		billingAddress.mapPanelToObject(initialCustomer.getInvoiceAddress());
		// Both billing panels map into the same invoice address, so billingAddress2 must be set
		// even when it is not in use.
		billingAddress2.mapPanelToObject(initialCustomer.getInvoiceAddress());
	}

	private void setInitialVisitAddress() {
		if (initialCustomer.getVisitAddress() == null) {
			initialCustomer.setVisitAddress(new Address());
		}
		deliveryAddressPanel.mapPanelToObject(initialCustomer.getVisitAddress());
	}

	private void setInitialMailAddress() {
		if (initialCustomer.getMailAddress() == null) {
			initialCustomer.setMailAddress(new Address());
		}
		mailAddressPanel.mapPanelToObject(initialCustomer.getMailAddress());
	}

	public DTODialogInfo getDialogInfo() {
		return this.dialogInfo;
	}
}
