/*
 * Edits a contract's emblem template (code, description and three flags), with the template's
 * lines in a table below. The contract is supplied from outside through setContract. It is only
 * displayed, and on save its ID, code and description are copied onto the template. load, create
 * and store use the contract manager's generic calls for ContractEmbTemp. Each display hands the
 * template to the lines table as its parent and refills the table, so the lines follow the
 * template being shown.
 */
package obvatia.forms.contract;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.contract.Contract;
import obvatia.bl.contract.ContractEmbTemp;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSStringTextField;
import obvatia.util.ABSResourceBundle;

import java.awt.BorderLayout;

import javax.swing.JLabel;

/**
 * An emblem template of a contract with its emblems (the lines).
 */
public class JContractEmbTemp extends JABSPresentationObject {

	private static final long serialVersionUID = 1L;

	/**
	 * The owning contract, which may be null. When it is null, the contract field stays empty and
	 * the template's contract fields are left as they are on save.
	 */
	private transient Contract contract;
	private JABSRedisplayField txtContract;
	private JABSStringTextField txtCode;
	private JABSStringTextField txtDescription;
	private JABSCheckBox cbActive;
	private JABSCheckBox cbPrintNameLabel;
	private JABSCheckBox cbRentEmblem;
	private ContractEmbTempLineTable linesTable;

	public JContractEmbTemp(DTODialogInfo dialogInfo) {
		super(dialogInfo);
		setCurrentObject(new ContractEmbTemp());
	}

	@Override
	protected void jbInit() throws Exception {
		ABSResourceBundle res = ABSResourceBundle.getBundle("ContractComponents_Res");
		txtContract = new JABSRedisplayField();
		txtContract.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		txtCode = new JABSStringTextField(10);
		txtCode.setNotNull(true);
		txtCode.setPreferredSize(ABSGridBagPanel.SHORT_2_FIELD);
		txtDescription = new JABSStringTextField(40);
		txtDescription.setNotNull(true);
		txtDescription.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		cbActive = new JABSCheckBox(res.getString("cbActive"));
		cbPrintNameLabel = new JABSCheckBox(res.getString("cbPrintedNameLabel"));
		cbRentEmblem = new JABSCheckBox(res.getString("cbRentEmblem"));
		linesTable = new ContractEmbTempLineTable(this);

		ABSGridBagPanel gridBagPanel = new ABSGridBagPanel(getDialogInfo());
		// line is the grid row, and each line++ moves the next label down. Contract, code and
		// description take rows 1 to 3, and the three flags share row 4 in columns 2, 3 and 4.
		int line = 1;
		gridBagPanel.addComponent(new JLabel(res.getString("lblContract")), line, 1);
		gridBagPanel.addComponent(txtContract, line++, 2, 2, 1);
		gridBagPanel.addComponent(new JLabel(res.getString("lblCode")), line, 1);
		gridBagPanel.addComponent(txtCode, line++, 2);
		gridBagPanel.addComponent(new JLabel(res.getString("lblDescription")), line, 1);
		gridBagPanel.addComponent(txtDescription, line++, 2, 2, 1);
		gridBagPanel.addComponent(cbActive, line, 2);
		gridBagPanel.addComponent(cbPrintNameLabel, line, 3);
		gridBagPanel.addComponent(cbRentEmblem, line, 4);
		setLayout(new BorderLayout());
		add(gridBagPanel, BorderLayout.NORTH);
		add(linesTable, BorderLayout.CENTER);
	}

	@Override
	protected void mapObjectToScreen(PersistentObject po) {
		ContractEmbTemp template = (ContractEmbTemp) po;
		// Without a contract set, the contract field keeps whatever text it had.
		if (contract != null) {
			txtContract.setText(contract.getCode(), contract.getDescription());
		}
		txtCode.setText(template.getCode());
		txtDescription.setText(template.getDescription());
		// A new template (ID zero or less) is shown as active whatever its flag holds. For
		// example, ID 0 with active false is shown ticked, while a saved template shows its stored
		// flag.
		cbActive.setSelected(template.getID() <= 0 || template.isActive());
		cbPrintNameLabel.setSelected(template.isPrintNameLabel());
		cbRentEmblem.setSelected(template.isRentEmblem());
		// The table takes the template as its parent before populate, so it loads that template's
		// lines.
		linesTable.setParentObject(template);
		linesTable.populate();
	}

	@Override
	protected void mapScreenToObject(PersistentObject po) {
		ContractEmbTemp template = (ContractEmbTemp) po;
		template.setCode(txtCode.getText());
		template.setDescription(txtDescription.getText());
		template.setActive(cbActive.isSelected());
		template.setPrintNameLabel(cbPrintNameLabel.isSelected());
		template.setRentEmblem(cbRentEmblem.isSelected());
		// Without a contract, the template keeps the contract ID, code and description it already
		// had.
		if (contract != null) {
			template.setContractID(contract.getID());
			template.setContractCode(contract.getCode());
			template.setContractDescription(contract.getDescription());
		}
	}

	@Override
	public PersistentObject load(long id) throws Exception {
		return ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).genericLoad(id, ContractEmbTemp.class);
	}

	@Override
	public void create() throws Exception {
		// genericCreate returns the new ID. Setting it on the current object makes later saves
		// update the same record.
		getCurrentObject().setID(ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).genericCreate(getCurrentObject()));
	}

	@Override
	public void store() throws Exception {
		ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).genericUpdate(getCurrentObject());
	}

	public void setContract(Contract contract) {
		this.contract = contract;
	}

	public Contract getContract() {
		return contract;
	}
}
