/*
 * Adds the statement settings to the invoicing settings page: when statements are sent, how often,
 * per customer, with invoice copies and by e-mail. The rows are built in addSettings, which the
 * parent's jbInit calls after its own three rows. Each mapping method first lets the parent handle
 * the invoicing fields and then copies the five statement values.
 */
package obvatia.forms.contract;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.billing.InvoiceFrequency;
import obvatia.bl.contract.ContractComponentInvoice;
import obvatia.bl.contract.IContractFields;
import obvatia.forms.billing.InvoiceFrequencyComboBox;
import obvatia.swing.ABSCompliancyRBBtnGroup;
import obvatia.swing.ABSCompliancyRBBtnGroupModel;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSCompliancyCheckBox;
import obvatia.util.ABSResourceBundle;

/**
 * The invoicing settings of a contract with the statement settings that its customers follow:
 * whether and how often statements are sent, per customer, with invoice copies, by e-mail.
 */
public class JContractComponentsInvoiceUSSettings extends JContractComponentsInvoiceEUSettings {

	private static final long serialVersionUID = 1L;

	private ABSCompliancyRBBtnGroup rbSendStatement;
	private InvoiceFrequencyComboBox cmbFrequencyStatement;
	private JABSCompliancyCheckBox cbStatementPerCustomer;
	private JABSCompliancyCheckBox cbAttachInvoice;
	private JABSCompliancyCheckBox cbSendByEmailStat;

	public JContractComponentsInvoiceUSSettings(DTODialogInfo dialogInfo) {
		super(dialogInfo);
	}

	@Override
	protected void addSettings(ABSGridBagPanel gridBagPanel, int line) {
		// The send-statement captions come from Contract_Res, while the other texts come from the
		// parent's ContractComponents_Res bundle.
		ABSResourceBundle resContract = ABSResourceBundle.getBundle("Contract_Res");
		ABSCompliancyRBBtnGroupModel sendStatementModel = new ABSCompliancyRBBtnGroupModel();
		// 1 always, 2 only if past due, 3 never
		sendStatementModel.configureABSRBBtnGroup(resContract.getString("lblSendStatementAlways"),
				resContract.getString("lblSendStatementOnlyIfPastDue"), resContract.getString("lblSendStatementNever"));
		// The group carries the field name so its compliancy label and rule can find it.
		rbSendStatement = sendStatementModel.createABSRBBtnGroup(IContractFields.FIELDS.RB_SEND_STATEMENT.getName());
		cmbFrequencyStatement = InvoiceFrequencyComboBox.createComboBox(getDialogInfo());
		cmbFrequencyStatement.setName(IContractFields.FIELDS.CMB_FREQUENCY_STATEMENT.getName());
		cmbFrequencyStatement.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		cbStatementPerCustomer = checkBox(IContractFields.FIELDS.CB_STATEMENT_PER_CUSTOMER, "cbStatementPerCustomer");
		cbAttachInvoice = checkBox(IContractFields.FIELDS.CB_ATTACH_INVOICE, "cbAttachInvoice");
		cbSendByEmailStat = checkBox(IContractFields.FIELDS.CB_SEND_BY_EMAIL_STAT, "cbSendByEmailStat");
		// Rows continue from the line the parent passed, each addRow returning the next one.
		int row = addRow(gridBagPanel, line, res.getString("lblSendStatement"), rbSendStatement);
		row = addRow(gridBagPanel, row, res.getString("lblFrequencyStatement"), cmbFrequencyStatement);
		row = addRow(gridBagPanel, row, null, cbStatementPerCustomer);
		row = addRow(gridBagPanel, row, null, cbAttachInvoice);
		addRow(gridBagPanel, row, null, cbSendByEmailStat);
	}

	private JABSCompliancyCheckBox checkBox(IContractFields.FIELDS field, String textKey) {
		JABSCompliancyCheckBox checkBox = new JABSCompliancyCheckBox(field.getName());
		// res is the parent's bundle, already loaded by the time jbInit calls addSettings.
		checkBox.setText(res.getString(textKey));
		return checkBox;
	}

	@Override
	protected void mapObjectToScreen(ContractComponentInvoice invoicing) {
		// The parent maps the invoicing fields first, including the amount's fraction digits,
		// before the statement fields are set.
		super.mapObjectToScreen(invoicing);
		rbSendStatement.setSelectedValue(invoicing.getSendStatement());
		cmbFrequencyStatement.setSelectedItem(invoicing.getStatementFrequency());
		cbStatementPerCustomer.setSelected(invoicing.isStatementPerCustomer());
		cbAttachInvoice.setSelected(invoicing.isAttachInvoiceCopies());
		cbSendByEmailStat.setSelected(invoicing.isSendStatementByEmail());
	}

	@Override
	protected void mapScreenToObject(ContractComponentInvoice invoicing) {
		super.mapScreenToObject(invoicing);
		// The stored value is the selected button's value from the group model.
		invoicing.setSendStatement(rbSendStatement.getSelectedValue());
		invoicing.setStatementFrequency((InvoiceFrequency) cmbFrequencyStatement.getObjectSelected());
		invoicing.setStatementPerCustomer(cbStatementPerCustomer.isSelected());
		invoicing.setAttachInvoiceCopies(cbAttachInvoice.isSelected());
		invoicing.setSendStatementByEmail(cbSendByEmailStat.isSelected());
	}
}
