/*
 * Shows, in a non-modal dialog, the history rows of one contract field for one customer. The
 * constructor builds a grid whose model asks the dialog for the field name, plus an Exit button
 * that disposes the dialog. setContract must be called before populate for the contract code to
 * appear in the title; populate builds the title and fills the grid.
 */
package obvatia.forms.contract;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.contract.Contract;
import obvatia.bl.contract.IContractFields;
import obvatia.dto.contract.DTOContractCompliancyDetails;
import obvatia.dto.contract.DTOCustomerContractCompliancy;
import obvatia.forms.JABSDialog;
import obvatia.models.customer.ContractCompliancyDetailsTableModel;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.button.JABSExitButton;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.text.MessageFormat;
import java.util.List;

import javax.swing.JPanel;

/**
 * The history of the contract's values of a field (for example a charge price) with whether the
 * selected customer complied with each, shown from the rule's customers grid.
 */
public class ContractCompliancyDetailsDialog extends JABSDialog {

	private static final long serialVersionUID = 1L;

	private final transient ABSResourceBundle res = ABSResourceBundle.getBundle("ContractComponents_Res");
	private String attribute;
	private transient Contract contract;
	private final JABSTablePanel detailsTable;

	public ContractCompliancyDetailsDialog(DTODialogInfo dialogInfo, Frame parentFrame, int accessLevel, String attribute) {
		super(dialogInfo, parentFrame, false);
		this.attribute = attribute;
		detailsTable = new JABSTablePanel(dialogInfo, false, 0) {
			private static final long serialVersionUID = 1L;

			@Override
			protected IABSTableModel initTableModel() {
				return new ContractCompliancyDetailsTableModel() {
					private static final long serialVersionUID = 1L;

					@Override
					public String getFieldName() {
						// Reads the dialog's current attribute on each call, so setAttribute also
						// changes the field the model reports without building a new model.
						return ContractCompliancyDetailsDialog.this.attribute;
					}
				};
			}
		};
		detailsTable.setAccessLevel(accessLevel);
		JABSExitButton btnExit = new JABSExitButton(true);
		btnExit.addActionListener(e -> dispose());
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(btnExit);
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(detailsTable, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		setSize(700, 400);
		setLocationRelativeTo(parentFrame);
	}

	public void setAttribute(String attribute) {
		this.attribute = attribute;
	}

	public void setContract(Contract contract) {
		this.contract = contract;
	}

	/** Shows the history of the field's values for the customer. */
	public void populate(DTOCustomerContractCompliancy customer, List<DTOContractCompliancyDetails> history) {
		// A missing contract or customer leaves its part of the title empty. The same text titles
		// both the dialog and the grid.
		String title = MessageFormat.format(res.getString("titleCompliancyDetails"), IContractFields.getFieldLabel(attribute),
				contract == null ? "" : contract.getCode(), customer == null ? "" : customer.getNumber() + " " + customer.getName());
		setTitle(title);
		detailsTable.setTitle(title);
		// The rows are handed straight to the model; nothing is fetched from the server here.
		detailsTable.getTableModel().populate(history);
	}
}
