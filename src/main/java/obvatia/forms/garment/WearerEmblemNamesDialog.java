/*
 * Edits the names of one work order line emblem in a one-column table, with buttons to add,
 * remove, accept and cancel. The dialog works on a copy of the emblem's name list, kept row for
 * row in step with the table model, plus a separate removed list of stored names taken out. Only
 * OK writes back: it sets the change flags, gives the emblem the rebuilt list and marks the parent
 * form as changed. Cancel just closes. When the parent form is in mode 3, the cells, Add, Remove
 * and OK are all disabled.
 */
package obvatia.forms.garment;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Customer;
import obvatia.bl.garment.WorkOrderLineEmblem;
import obvatia.bl.garment.WorkOrderLineEmblemName;
import obvatia.forms.JABSDialog;
import obvatia.swing.button.JABSButton;
import obvatia.util.ABSResourceBundle;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * The names embroidered on an emblem of a work order line, one per garment: they may be added,
 * changed and removed; OK gives them back to the emblem (flagged to be saved with it).
 */
public class WearerEmblemNamesDialog extends JABSDialog {

	private static final long serialVersionUID = 1L;
	private final transient JWorkOrderLineEmblem parentForm;
	private final transient WorkOrderLineEmblem emblem;
	/**
	 * Row i of the model always shows names.get(i). The constructor, Add and Remove keep the two
	 * in step, and actionOK relies on it.
	 */
	private final transient List<WorkOrderLineEmblemName> names;
	/**
	 * Holds stored names that were already flagged 'D' on entry or were removed here; OK appends
	 * them to the result.
	 */
	private final transient List<WorkOrderLineEmblemName> removed = new ArrayList<>();
	private final DefaultTableModel model;
	private final JTable table;

	public WearerEmblemNamesDialog(DTODialogInfo dialogInfo, JFrame owner, JWorkOrderLineEmblem parentForm, WorkOrderLineEmblem emblem, Customer customer) {
		super(dialogInfo, owner, true);
		ABSResourceBundle res = ABSResourceBundle.getBundle("WorkOrder_Res");
		// A customer adds " - number name" to the title; without one, the title is the bundle text
		// alone.
		setTitle(res.getString("titleWearerEmblemNames") + (customer == null ? "" : " - " + customer.getNumber() + " " + customer.getName()));
		this.parentForm = parentForm;
		this.emblem = emblem;
		// The list is copied, so rows can be added and removed without touching the emblem's list
		// until OK.
		this.names = emblem == null || emblem.getEmblemNames() == null ? new ArrayList<>() : new ArrayList<>(emblem.getEmblemNames());
		model = new DefaultTableModel(new Object[] {res.getString("lblEmblemName_Text")}, 0) {
			private static final long serialVersionUID = 1L;

			@Override
			public boolean isCellEditable(int row, int column) {
				return parentForm == null || parentForm.getMode() != 3;
			}
		};
		// Names flagged 'D' get no row and go straight to removed. For example, names flagged I,
		// D, U give two rows, for the first and third names.
		for (WorkOrderLineEmblemName name : names) {
			if (name.getDbFlag() != 'D') {
				model.addRow(new Object[] {name.getEmblemName()});
			} else {
				removed.add(name);
			}
		}
		// Taking the same names out of names keeps its order equal to the model's rows.
		names.removeIf(n -> n.getDbFlag() == 'D');
		table = new JTable(model);
		boolean editable = parentForm == null || parentForm.getMode() != 3;
		ABSResourceBundle buttons = ABSResourceBundle.getBundle("Buttons_Res");
		JABSButton btnAdd = new JABSButton(buttons.getString("btnAdd"));
		btnAdd.setEnabled(editable);
		btnAdd.addActionListener(e -> {
			WorkOrderLineEmblemName name = new WorkOrderLineEmblemName();
			name.setID(-1L);
			name.setDbFlag('I');
			names.add(name);
			model.addRow(new Object[] {""});
			// The new name has ID -1 and flag 'I', and editing starts at once in its empty cell.
			table.editCellAt(model.getRowCount() - 1, 0);
		});
		JABSButton btnRemove = new JABSButton(buttons.getString("btnDelete"));
		btnRemove.setEnabled(editable);
		btnRemove.addActionListener(e -> {
			int row = table.getSelectedRow();
			if (row >= 0) {
				WorkOrderLineEmblemName name = names.remove(row);
				// Only a name with a positive ID is kept in removed, with flag 'D'; a name created
				// in this dialog is simply dropped.
				if (name.getID() > 0) {
					name.setDbFlag('D');
					removed.add(name);
				}
				model.removeRow(row);
			}
		});
		JABSButton btnOK = new JABSButton(buttons.getString("btnOK"));
		btnOK.setEnabled(editable);
		btnOK.addActionListener(e -> actionOK());
		JABSButton btnCancel = new JABSButton(buttons.getString("btnCancel"));
		btnCancel.addActionListener(e -> actionDestroy());
		JPanel buttonsPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttonsPanel.add(btnAdd);
		buttonsPanel.add(btnRemove);
		buttonsPanel.add(btnOK);
		buttonsPanel.add(btnCancel);
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(new JScrollPane(table), BorderLayout.CENTER);
		getContentPane().add(buttonsPanel, BorderLayout.SOUTH);
		centerDialog();
	}

	/** Gives the names back to the emblem. */
	private void actionOK() {
		if (table.isEditing()) {
			// Commits a cell that is still being edited, so its text is read below.
			table.getCellEditor().stopCellEditing();
		}
		List<WorkOrderLineEmblemName> result = new ArrayList<>();
		for (int row = 0; row < model.getRowCount(); row++) {
			WorkOrderLineEmblemName name = names.get(row);
			String text = model.getValueAt(row, 0) == null ? "" : model.getValueAt(row, 0).toString().trim();
			// An emptied row drops a name created here, but a stored one (positive ID) is kept
			// with flag 'D'.
			if (text.isEmpty()) {
				if (name.getID() > 0) {
					name.setDbFlag('D');
					result.add(name);
				}
				continue;
			}
			// A name flagged 'I' keeps its flag even when its text changes; any other becomes 'U'
			// only if the trimmed text differs.
			if (!text.equals(name.getEmblemName()) && name.getDbFlag() != 'I') {
				name.setDbFlag('U');
			}
			name.setEmblemName(text);
			result.add(name);
		}
		// Names removed with the button come after the table's rows in the result.
		result.addAll(removed);
		if (emblem != null) {
			emblem.setEmblemNames(result);
			// An emblem flagged 'I' keeps its flag; any other becomes 'U', so the new names are
			// saved with it.
			if (emblem.getDbFlag() != 'I') {
				emblem.setDbFlag('U');
			}
		}
		if (parentForm != null) {
			// Marks the parent emblem form as changed.
			parentForm.setSomethingChanged(true);
		}
		actionDestroy();
	}

	/** Closes the dialog. */
	public void actionDestroy() {
		setVisible(false);
		dispose();
	}
}
