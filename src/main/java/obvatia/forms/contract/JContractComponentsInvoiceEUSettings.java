/*
 * Edits the invoicing settings of a contract: invoice frequency, minimum invoice amount and split
 * per activity. Each setting gets a row with a compliancy label pointing at it, and addRow returns
 * the next free line. After the three rows, addSettings lets a subclass append more rows.
 * mapObjectToScreen and mapScreenToObject copy the three values between the fields and the
 * ContractComponentInvoice, and store or create sends that object to the server.
 */
package obvatia.forms.contract;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.billing.InvoiceFrequency;
import obvatia.bl.contract.Contract;
import obvatia.bl.contract.ContractComponentInvoice;
import obvatia.bl.contract.IContractFields;
import obvatia.forms.billing.InvoiceFrequencyComboBox;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ICompliancyField;
import obvatia.swing.JABSCompliancyCheckBox;
import obvatia.swing.JABSCompliancyLabel;
import obvatia.swing.JABSCompliancyRealTextField;
import obvatia.swing.JABSPresentationObjectForCompliancy;
import obvatia.util.ABSResourceBundle;

import java.awt.BorderLayout;
import java.awt.Component;

/**
 * The invoicing settings of a contract that its customers' invoices follow: invoice frequency,
 * minimum invoice amount and whether invoices are split per activity.
 */
public class JContractComponentsInvoiceEUSettings extends JABSPresentationObjectForCompliancy<ContractComponentInvoice> {

	private static final long serialVersionUID = 1L;

	protected transient ABSResourceBundle res;
	private InvoiceFrequencyComboBox cmbInvoiceFrequency;
	private JABSCompliancyRealTextField txtMinInvoiceAmount;
	private JABSCompliancyCheckBox cbSplitInvoicesPerActivity;

	public JContractComponentsInvoiceEUSettings(DTODialogInfo dialogInfo) {
		super(dialogInfo);
		setCurrentObject(new ContractComponentInvoice());
	}

	@Override
	protected void jbInit() {
		res = ABSResourceBundle.getBundle("ContractComponents_Res");
		cmbInvoiceFrequency = InvoiceFrequencyComboBox.createComboBox(getDialogInfo());
		// The name links the combo box to its contract field; the compliancy rule dialog matches
		// components by name to read the contract's value.
		cmbInvoiceFrequency.setName(IContractFields.FIELDS.CMB_INVOICE_FREQUENCY.getName());
		cmbInvoiceFrequency.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		txtMinInvoiceAmount = new JABSCompliancyRealTextField(IContractFields.FIELDS.TXT_MIN_INVOICE_AMOUNT.getName());
		txtMinInvoiceAmount.setPreferredSize(ABSGridBagPanel.SHORT_2_FIELD);
		cbSplitInvoicesPerActivity = new JABSCompliancyCheckBox(IContractFields.FIELDS.CB_SPLIT_INVOICES_PER_ACTIVITY.getName());
		cbSplitInvoicesPerActivity.setText(res.getString("cbSplitInvoicesPerActivity"));

		ABSGridBagPanel gridBagPanel = new ABSGridBagPanel(getDialogInfo());
		int line = 1;
		line = addRow(gridBagPanel, line, res.getString("lblInvoiceFrequency"), cmbInvoiceFrequency);
		line = addRow(gridBagPanel, line, res.getString("lblMinInvoiceAmount"), txtMinInvoiceAmount);
		line = addRow(gridBagPanel, line, null, cbSplitInvoicesPerActivity);
		// Subclasses continue at the next free line, which is 4 after the three rows here.
		addSettings(gridBagPanel, line);
		setLayout(new BorderLayout());
		add(gridBagPanel, BorderLayout.NORTH);
	}

	/** Adds the settings of a subclass from this line on. */
	protected void addSettings(ABSGridBagPanel gridBagPanel, int line) {
		// the invoicing settings alone
	}

	/** A row of a setting: its compliancy label (with the text, if any) and its field. */
	protected <F extends Component & ICompliancyField> int addRow(ABSGridBagPanel gridBagPanel, int line, String text, F field) {
		// A null text gives a label with no caption, used for check boxes whose own text names the
		// setting.
		JABSCompliancyLabel label = new JABSCompliancyLabel(getDialogInfo(), text);
		label.setCompliancyLabelFor(field);
		gridBagPanel.addComponent(label, line, 1);
		gridBagPanel.addComponent(field, line, 2);
		return line + 1;
	}

	@Override
	protected void mapObjectToScreen(ContractComponentInvoice invoicing) {
		cmbInvoiceFrequency.setSelectedItem(invoicing.getInvoiceFrequency());
		Contract contract = (Contract) getParentObject();
		if (contract != null && contract.getCurrency() != null) {
			// The currency's decimals are set before the value so the amount is shown with them;
			// for example, a currency with 2 decimals shows two fraction digits. Without a parent
			// contract or currency, the field keeps its current number of fraction digits.
			txtMinInvoiceAmount.setFractionDigits(contract.getCurrency().getDecimals());
		}
		txtMinInvoiceAmount.setValue(invoicing.getMinimumInvoiceAmount());
		cbSplitInvoicesPerActivity.setSelected(invoicing.isSplitInvoicesPerActivity());
	}

	@Override
	protected void mapScreenToObject(ContractComponentInvoice invoicing) {
		invoicing.setInvoiceFrequency((InvoiceFrequency) cmbInvoiceFrequency.getObjectSelected());
		invoicing.setMinimumInvoiceAmount(txtMinInvoiceAmount.getValue());
		invoicing.setSplitInvoicesPerActivity(cbSplitInvoicesPerActivity.isSelected());
	}

	@Override
	public void store() throws Exception {
		ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).storeContractComponents(getCurrentObject());
	}

	@Override
	public void create() throws Exception {
		// The component takes its ID from the parent contract before it is created on the server,
		// so it is keyed by the contract.
		getCurrentObject().setID(getParentObject().getID());
		ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).createContractComponents(getCurrentObject());
	}
}
