/*
 * Edits one database script: the form fields fill a DatabaseScript and are read back into it, and
 * a grid below lists the customers the script runs for. The constructor puts a new DatabaseScript
 * in place, so the form starts on an empty script. jbInit builds the fields and lays them out in a
 * two-column grid with the customer table under it. mapObjectToScreen copies the script into the
 * fields and then repopulates the customer grid. mapScreenToObject writes the fields back but
 * never touches the customers.
 */
package obvatia.forms.database;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.database.DatabaseScript;
import obvatia.bl.database.DatabaseScriptCustomer;
import obvatia.forms.ChildFormTable;
import obvatia.models.database.DatabaseScriptCustomerTableModel;
import obvatia.models.database.DatabaseScriptsTableModel;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSOptionsComboBox;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSStringTextField;
import obvatia.swing.JABSTextArea;
import obvatia.util.ABSResourceBundle;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JScrollPane;

/**
 * A database script: its code, description and usage (the process it belongs to), whether it is
 * active and keeps an execution history, the reference it needs and a comment; under it the customers
 * it runs for, each added in its own form.
 */
public class JDatabaseScripts extends JABSPresentationObject {

	private static final long serialVersionUID = 1L;

	private transient ABSResourceBundle res;
	/**
	 * Holds at most 30 characters and must not be empty, as set up in jbInit.
	 */
	private JABSStringTextField txtCode;
	private JABSStringTextField txtDescription;
	/**
	 * The usage options come from DatabaseScriptsTableModel.createUsageModel, and the script's
	 * usage is set and read through setSelectedOption and getSelectedOption.
	 */
	private JABSOptionsComboBox cmbUsage;
	private JABSCheckBox cbActive;
	private JABSCheckBox cbExecutionHistory;
	private JABSStringTextField txtReference;
	private JABSTextArea txtComment;
	/**
	 * Lists the script's customers; it is built with only the ADD, SHOW_COLUMNS and PRINT flags.
	 */
	private ChildFormTable customerTable;

	public JDatabaseScripts(DTODialogInfo dialogInfo) {
		super(dialogInfo);
		setCurrentObject(new DatabaseScript());
	}

	/**
	 * The description allows 100 characters and the comment 2000, and only code and description
	 * are marked not null; rows 1 to 7 are filled in order, with the two check boxes alone in
	 * column 2 because their text is on the box itself.
	 */
	@Override
	protected void jbInit() throws Exception {
		res = ABSResourceBundle.getBundle("DatabaseScripts_Res");
		txtCode = new JABSStringTextField(30);
		txtCode.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
		txtCode.setNotNull(true);
		txtDescription = new JABSStringTextField(100);
		txtDescription.setPreferredSize(ABSGridBagPanel.LONG_2_FIELD);
		txtDescription.setNotNull(true);
		cmbUsage = DatabaseScriptsTableModel.createUsageModel().createComboBox(getDialogInfo());
		cmbUsage.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
		cbActive = new JABSCheckBox(res.getString("DatabaseScript_Active"));
		cbExecutionHistory = new JABSCheckBox(res.getString("DatabaseScript_ExecutionHistory"));
		txtReference = new JABSStringTextField(100);
		txtReference.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		txtComment = new JABSTextArea(5, 40);
		txtComment.setNoOfChars(2000);
		JScrollPane commentPane = new JScrollPane(txtComment);
		commentPane.setPreferredSize(new Dimension(400, 100));
		ABSGridBagPanel panel = new ABSGridBagPanel(getDialogInfo());
		addRow(panel, 1, res.getString("lblCode_Text"), txtCode);
		addRow(panel, 2, res.getString("lblDescription_Text"), txtDescription);
		addRow(panel, 3, res.getString("lblUsage_Text"), cmbUsage);
		panel.addComponent(cbActive, 4, 2);
		panel.addComponent(cbExecutionHistory, 5, 2);
		addRow(panel, 6, res.getString("lblReference"), txtReference);
		addRow(panel, 7, res.getString("lblComment"), commentPane);
		// a customer is only added: its form loads and stores nothing
		customerTable = ChildFormTable.of(this, res.getString("lblCustomer"), new DatabaseScriptCustomerTableModel(), DatabaseScriptCustomer.class,
				JDatabaseScriptCustomer::new, ChildFormTable.ADD | ChildFormTable.SHOW_COLUMNS | ChildFormTable.PRINT);
		// 600 by 200 pixels; the table sits in the south of the BorderLayout, under the field
		// panel in the center.
		customerTable.setPreferredSize(new Dimension(600, 200));
		setLayout(new BorderLayout());
		add(panel, BorderLayout.CENTER);
		add(customerTable, BorderLayout.SOUTH);
	}

	/**
	 * Puts the label in column 1 and the field in column 2 of the given row; setLabelFor ties the
	 * label to its field, so the label's mnemonic and accessible name point at that field.
	 */
	private static void addRow(ABSGridBagPanel panel, int row, String label, Component field) {
		JLabel lbl = new JLabel(label);
		lbl.setLabelFor(field);
		panel.addComponent(lbl, row, 1);
		panel.addComponent(field, row, 2);
	}

	/**
	 * The customer grid is refreshed after the fields are filled, so it shows the rows for the
	 * script just shown.
	 */
	@Override
	protected void mapObjectToScreen(PersistentObject object) {
		DatabaseScript script = (DatabaseScript) object;
		txtCode.setText(script.getCode());
		txtDescription.setText(script.getDescription());
		cmbUsage.setSelectedOption(script.getUsage());
		cbActive.setSelected(script.isActive());
		cbExecutionHistory.setSelected(script.isExecutionHistory());
		txtReference.setText(script.getReference());
		txtComment.setText(script.getComment());
		customerTable.populate();
	}

	/**
	 * Only the seven header fields are copied; the customer rows are not part of what this method
	 * writes.
	 */
	@Override
	protected void mapScreenToObject(PersistentObject object) {
		DatabaseScript script = (DatabaseScript) object;
		script.setCode(txtCode.getText());
		script.setDescription(txtDescription.getText());
		script.setUsage(cmbUsage.getSelectedOption());
		script.setActive(cbActive.isSelected());
		script.setExecutionHistory(cbExecutionHistory.isSelected());
		script.setReference(txtReference.getText());
		script.setComment(txtComment.getText());
	}
}
