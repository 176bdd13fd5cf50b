/*
 * Shows a contract's wearer functions in a table under a compliancy group for the wearer function
 * group field. On save it stores the contract's wearer function component and, when one applies,
 * its compliancy rule. The table receives the panel's mode and access level on each display, but
 * it is filled only for a saved contract. store and create share save and differ only in whether a
 * new entity is forced. The rule comes from delegate, which getCompliancyRule checks for null
 * before it looks up the group's entry.
 */
package obvatia.forms.contract;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.contract.Contract;
import obvatia.bl.contract.ContractCompliancy;
import obvatia.bl.contract.IContractFields;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanelCompliancy;
import obvatia.swing.JABSCompliancyLabel;
import obvatia.swing.JABSPresentationObjectForCompliancy;
import obvatia.util.ABSResourceBundle;

import java.awt.BorderLayout;

/**
 * The wearer functions of a contract, with the compliancy of the customers' wearer functions with
 * them (the contract's rule for the wearer function group).
 */
public class JContractComponentsWearerFunctions extends JABSPresentationObjectForCompliancy<Contract> {

	private static final long serialVersionUID = 1L;

	private JABSCompliancyLabel lblWearerFunctions;
	private ContractWearerFunctionTable wearerFunctionTable;

	public JContractComponentsWearerFunctions(DTODialogInfo dialogInfo) {
		super(dialogInfo);
		setCurrentObject(new Contract());
	}

	@Override
	protected void jbInit() {
		ABSResourceBundle res = ABSResourceBundle.getBundle("ContractComponents_Res");
		lblWearerFunctions = new JABSCompliancyLabel(getDialogInfo(), res.getString("lblWearerFunction"));
		lblWearerFunctions.setName("lblWearerFunctions");
		ABSGridBagPanelCompliancy wearerFunctionGroup = new ABSGridBagPanelCompliancy(getDialogInfo(),
				IContractFields.FIELDS.WEARER_FUNCTION_GROUP.getName());
		wearerFunctionGroup.setLabelText(res.getString("lblWearerFunction"));
		wearerFunctionGroup.addComponent(lblWearerFunctions, 1, 1);
		// Links the label to the group panel that is keyed by the wearer function group field
		// name.
		lblWearerFunctions.setCompliancyLabelFor(wearerFunctionGroup);
		wearerFunctionTable = new ContractWearerFunctionTable(this);
		setLayout(new BorderLayout());
		add(wearerFunctionGroup, BorderLayout.NORTH);
		add(wearerFunctionTable, BorderLayout.CENTER);
	}

	@Override
	protected void mapObjectToScreen(Contract contract) {
		// Mode and access level are passed before the ID check, so an unsaved contract still gets
		// a table in the current mode.
		wearerFunctionTable.setMode(getMode());
		wearerFunctionTable.setAccessLevel(getAccessLevel());
		// A contract with an ID of zero or less has no wearer functions to load, so the table is
		// neither given the contract nor filled.
		if (contract.getID() > 0) {
			wearerFunctionTable.setContract(contract);
			wearerFunctionTable.populate();
		}
	}

	/** The contract's compliancy rule for wearer functions, NO_RULE when it has none. */
	public int getCompliancyRule() {
		// A null delegate or a null compliancy list both give null here, so a contract without
		// compliancy data yields NO_RULE without a lookup.
		ContractCompliancy rule = delegate == null || delegate.getContractCompliancyList() == null ? null
				: delegate.getContractCompliancy(IContractFields.FIELDS.WEARER_FUNCTION_GROUP.getName());
		return rule == null ? JABSCompliancyLabel.NO_RULE : rule.getCompliancyRule();
	}

	@Override
	public void store() throws Exception {
		save(false);
	}

	@Override
	public void create() throws Exception {
		save(true);
	}

	/** Saves the wearer function component of the contract with the rule that applies to it. */
	private void save(boolean forceNewEntity) throws Exception {
		long contractID = getCurrentObject().getID();
		// The component is stored first. forceNewEntity is true when called from create and false
		// when called from store.
		ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).storeContractComponentsForWearerFunctions(contractID, forceNewEntity);
		// The rule update runs only when the group has a rule. With NO_RULE, only the component is
		// stored.
		if (getCompliancyRule() != JABSCompliancyLabel.NO_RULE) {
			ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).updateCompliancyRuleForWearerFunctions(contractID, getCompliancyRule());
		}
	}
}
