/*
 * Panel that edits the special charges of the current contract. A check box for "applies to all
 * customers" sits in a compliancy group bound to the contract's special-charge-group field, above
 * a table of the charges. mapObjectToScreen fills the box, and it loads the table only for a
 * stored contract. store sends the box value to the server, then copies it into the contract, then
 * saves the table lines; create simply calls store.
 */
package obvatia.forms.contract;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.contract.Contract;
import obvatia.bl.contract.IContractFields;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanelCompliancy;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSCompliancyLabel;
import obvatia.swing.JABSPresentationObjectForCompliancy;
import obvatia.util.ABSResourceBundle;

import java.awt.BorderLayout;

/**
 * The special charges of a contract, with the compliancy of the customers' special charges with
 * them (the contract's rule for the special charge group).
 */
public class JContractComponentsSpecialCharges extends JABSPresentationObjectForCompliancy<Contract> {

	private static final long serialVersionUID = 1L;

	private JABSCheckBox cbAppliesToAllCustomers;
	private ContractSpecialChargeTable specialChargeTable;

	public JContractComponentsSpecialCharges(DTODialogInfo dialogInfo) {
		super(dialogInfo);
		// Starts from an empty Contract with ID -1, so a contract object is present before a real
		// one is mapped.
		setCurrentObject(new Contract());
	}

	@Override
	protected void jbInit() {
		ABSResourceBundle res = ABSResourceBundle.getBundle("ContractComponents_Res");
		JABSCompliancyLabel lblSpecialCharges = new JABSCompliancyLabel(getDialogInfo(), res.getString("lblSpecialCharges"));
		lblSpecialCharges.setName("lblSpecialCharges");
		cbAppliesToAllCustomers = new JABSCheckBox(res.getString("cbAppliesToAllCustomers"));
		cbAppliesToAllCustomers.setName("cbAppliesToAllCustomers");
		ABSGridBagPanelCompliancy specialChargeGroup = new ABSGridBagPanelCompliancy(getDialogInfo(),
				IContractFields.FIELDS.SPECIAL_CHARGE_GROUP.getName());
		specialChargeGroup.setLabelText(res.getString("lblSpecialCharges"));
		specialChargeGroup.addComponent(lblSpecialCharges, 1, 1);
		specialChargeGroup.addComponent(cbAppliesToAllCustomers, 1, 2);
		lblSpecialCharges.setCompliancyLabelFor(specialChargeGroup);
		specialChargeTable = new ContractSpecialChargeTable(this);
		setLayout(new BorderLayout());
		add(specialChargeGroup, BorderLayout.NORTH);
		add(specialChargeTable, BorderLayout.CENTER);
	}

	@Override
	protected void mapObjectToScreen(Contract contract) {
		cbAppliesToAllCustomers.setSelected(contract.isSpecialChargesForAllCustomers());
		// A new contract has ID -1 and fails this test, so the table is neither switched to the
		// current mode nor populated until the contract has been stored.
		if (contract.getID() > 0) {
			specialChargeTable.setMode(getMode());
			specialChargeTable.populate();
		}
	}

	@Override
	public void store() throws Exception {
		// The server call comes first; if it throws, neither the contract's flag nor the table
		// lines are updated.
		ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).storeContractComponentsForSpecialCharges(getCurrentObject().getID(),
				cbAppliesToAllCustomers.isSelected());
		getCurrentObject().setSpecialChargesForAllCustomers(cbAppliesToAllCustomers.isSelected());
		// the special charges chosen in the grid
		specialChargeTable.saveAllLines();
	}

	@Override
	public void create() throws Exception {
		// Identical to store, so it passes the current contract's ID, which is -1 while the
		// initial empty contract is in place.
		store();
	}
}
