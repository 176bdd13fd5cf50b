/*
 * Lets the user edit one wearer function of a contract: code, description, default dispense
 * credit, code and name label layouts, and its standard inventory table. The caller supplies the
 * owning contract and its wearer function compliancy rule through setContract and
 * setCompliancyRule. The contract fills the header and its ID is written into the function on
 * save. The rule decides whether the code of a saved function may still be edited. Loading,
 * creating and updating use the contract manager's generic calls with the ContractWearerFunction
 * class.
 */
package obvatia.forms.contract;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.contract.Contract;
import obvatia.bl.contract.ContractWearerFunction;
import obvatia.bl.garment.LabelLayout;
import obvatia.forms.garment.LabelLayoutComboBox;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSSpinField;
import obvatia.swing.JABSStringTextField;
import obvatia.util.ABSResourceBundle;

import java.awt.BorderLayout;

import javax.swing.JLabel;

/**
 * A wearer function of a contract with its default inventory. While the contract's compliancy rule
 * for wearer functions makes them compliant, the customers have the function by its code, so the
 * code of a saved function cannot change.
 */
public class JContractWearerFunction extends JABSPresentationObject {

	private static final long serialVersionUID = 1L;
	/** The compliancy rule that makes the customers' wearer functions follow the contract's. */
	private static final int RULE_COMPLIANT = 2;

	private transient Contract contract;
	/**
	 * -1 means no rule has been given yet. Because -1 differs from 2, the code stays editable
	 * until setCompliancyRule says otherwise.
	 */
	private int compliancyRule = -1;
	private JABSRedisplayField txtContract;
	private JABSStringTextField txtCode;
	private JABSStringTextField txtDescription;
	private JABSSpinField sfDispenseCredit;
	private LabelLayoutComboBox cmbCodeLabelLayout;
	private LabelLayoutComboBox cmbNameLabelLayout;
	private ContractStandardInventoryTable inventoryTable;

	public JContractWearerFunction(DTODialogInfo dialogInfo) {
		super(dialogInfo);
		setCurrentObject(new ContractWearerFunction());
	}

	@Override
	protected void jbInit() throws Exception {
		ABSResourceBundle res = ABSResourceBundle.getBundle("ContractComponents_Res");
		txtContract = new JABSRedisplayField();
		txtContract.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		txtCode = new JABSStringTextField(10);
		// Code and description are both marked not null, so an empty value is not accepted for
		// either.
		txtCode.setNotNull(true);
		txtCode.setPreferredSize(ABSGridBagPanel.SHORT_2_FIELD);
		txtDescription = new JABSStringTextField(40);
		txtDescription.setNotNull(true);
		txtDescription.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		sfDispenseCredit = new JABSSpinField();
		// The dispense credit is limited to the range 0 to 999.
		sfDispenseCredit.setMinMaxValues(0, 999);
		sfDispenseCredit.setPreferredSize(ABSGridBagPanel.SPIN_FIELD);
		cmbCodeLabelLayout = LabelLayoutComboBox.createComboBox(getDialogInfo(), 1);
		cmbCodeLabelLayout.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		cmbNameLabelLayout = LabelLayoutComboBox.createComboBox(getDialogInfo(), 2);
		cmbNameLabelLayout.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		inventoryTable = new ContractStandardInventoryTable(getDialogInfo(), this);

		ABSGridBagPanel gridBagPanel = new ABSGridBagPanel(getDialogInfo());
		int line = 1;
		gridBagPanel.addComponent(new JLabel(res.getString("lblContract")), line, 1);
		gridBagPanel.addComponent(txtContract, line++, 2);
		gridBagPanel.addComponent(new JLabel(res.getString("lblCode")), line, 1);
		gridBagPanel.addComponent(txtCode, line++, 2);
		gridBagPanel.addComponent(new JLabel(res.getString("lblDescription")), line, 1);
		gridBagPanel.addComponent(txtDescription, line++, 2);
		gridBagPanel.addComponent(new JLabel(res.getString("lblDispenseCredit")), line, 1);
		gridBagPanel.addComponent(sfDispenseCredit, line++, 2);
		gridBagPanel.addComponent(new JLabel(res.getString("lblCodeLabelLayout")), line, 1);
		gridBagPanel.addComponent(cmbCodeLabelLayout, line++, 2);
		gridBagPanel.addComponent(new JLabel(res.getString("lblNameLabelLayout")), line, 1);
		gridBagPanel.addComponent(cmbNameLabelLayout, line, 2);
		setLayout(new BorderLayout());
		add(gridBagPanel, BorderLayout.NORTH);
		add(inventoryTable, BorderLayout.CENTER);
	}

	@Override
	protected void mapObjectToScreen(PersistentObject po) {
		ContractWearerFunction function = (ContractWearerFunction) po;
		// Without a contract the header keeps whatever it showed before.
		if (contract != null) {
			txtContract.setText(contract.getCode(), contract.getDescription());
		}
		txtCode.setText(function.getCode());
		txtDescription.setText(function.getDescription());
		sfDispenseCredit.setIntValue(function.getDefaultDispenseCredit());
		cmbCodeLabelLayout.setSelectedItem(function.getCodeLabelLayout());
		cmbNameLabelLayout.setSelectedItem(function.getNameLabelLayout());
		// The code is editable only when canEnable() holds and the function is new or the rule is
		// not 2. For example, a saved function with ID 15 under rule 2 is locked, under rule 1 it
		// is editable, and a new function with ID 0 is editable under any rule.
		txtCode.setEnabled(canEnable() && (function.getID() <= 0 || compliancyRule != RULE_COMPLIANT));
		// The table gets the function as its parent first. A saved function loads its inventory,
		// and a new one clears any rows left from the function shown before.
		inventoryTable.setParentObject(function);
		if (function.getID() > 0) {
			inventoryTable.populate();
		} else {
			inventoryTable.clearTable();
		}
	}

	@Override
	protected void mapScreenToObject(PersistentObject po) {
		ContractWearerFunction function = (ContractWearerFunction) po;
		function.setCode(txtCode.getText());
		function.setDescription(txtDescription.getText());
		function.setDefaultDispenseCredit(sfDispenseCredit.getIntValue());
		// The combo selections are cast to LabelLayout, so each combo must hold only LabelLayout
		// items or no selection.
		function.setCodeLabelLayout((LabelLayout) cmbCodeLabelLayout.getObjectSelected());
		function.setNameLabelLayout((LabelLayout) cmbNameLabelLayout.getObjectSelected());
		// The contract ID is written only when a contract was set. Otherwise the function keeps
		// the contract ID it already had.
		if (contract != null) {
			function.setContractID(contract.getID());
		}
	}

	@Override
	public PersistentObject load(long id) throws Exception {
		return ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).genericLoad(id, ContractWearerFunction.class);
	}

	@Override
	public void create() throws Exception {
		// The ID returned by genericCreate is put on the current object, so a later store updates
		// that same record.
		getCurrentObject().setID(ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).genericCreate(getCurrentObject()));
	}

	@Override
	public void store() throws Exception {
		ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).genericUpdate(getCurrentObject());
	}

	/**
	 * The contract must be set before mapping to fill the header, and before mapping back to give
	 * the function its contract ID.
	 */
	public void setContract(Contract contract) {
		this.contract = contract;
	}

	public Contract getContract() {
		return contract;
	}

	/** The contract's compliancy rule for wearer functions (0 suggested, 1 overrulable, 2 compliant). */
	public void setCompliancyRule(int compliancyRule) {
		this.compliancyRule = compliancyRule;
	}
}
