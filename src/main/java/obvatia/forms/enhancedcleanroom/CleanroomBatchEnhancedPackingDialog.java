/*
 * Lets the user pack an enhanced cleanroom batch. The dialog shows the batch number and customer,
 * a button that loads the customer's packing notes into a selection dialog, and a table of the
 * chosen note's lines. The selection dialog is created on first use with this dialog as its owner
 * and is then reused. setCurrentPackingNoteSelected takes the chosen note, fetches its lines from
 * the delivery manager and puts them into the LinesModel table. dispose tears down the selection
 * dialog and the lines table before closing.
 */
package obvatia.forms.enhancedcleanroom;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.delivery.PackingNote;
import obvatia.bl.delivery.PackingNoteLine;
import obvatia.dto.enhancedcleanroom.DTOCreateCleanroomBatch;
import obvatia.forms.JABSDialog;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.button.JABSButton;
import obvatia.swing.button.JABSExitButton;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Packing of an enhanced cleanroom batch: the user picks the packing note of the batch's customer
 * to pack for (in the packing note selection dialog) and sees its lines with what is still to be
 * delivered.
 */
public class CleanroomBatchEnhancedPackingDialog extends JABSDialog {

	private static final long serialVersionUID = 1L;

	/**
	 * Supplies the column headings, the packing note label and the select button text. The batch
	 * label and the dialog title come from the CleanroomBatch_Res bundle instead.
	 */
	private final transient ABSResourceBundle res = ABSResourceBundle.getBundle("CleanroomBatchEnhancedPacking_Res");
	/**
	 * May be null. The batch field then stays empty, and the packing note search uses customer
	 * number 0.
	 */
	private final transient DTOCreateCleanroomBatch batch;
	private JABSRedisplayField txtBatch;
	private JABSRedisplayField txtPackingNote;
	private JABSTablePanel linesTable;
	/**
	 * Created on the first select and reused after that. dispose destroys it and sets it to null.
	 */
	private transient CleanroomBatchEnhancedPackingNoteSelectionDialog selectionDialog;

	/** The lines of the packing note: product, size, finishing method, ordered and still to deliver. */
	private class LinesModel extends ABSPOTableModel {
		private static final long serialVersionUID = 1L;

		@Override
		public int getColumnCount() {
			return 5;
		}

		@Override
		public String getColumnName(int col) {
			return switch (col) {
				case 0 -> res.getString("colProduct");
				case 1 -> res.getString("colSize");
				case 2 -> res.getString("colFinishingMethod");
				case 3 -> res.getString("colContents");
				default -> res.getString("colDelivered");
			};
		}

		@Override
		public Class<?> getColumnClass(int col) {
			// Columns 3 and 4 hold amounts and are declared Integer to match what getValueAt
			// returns for them. The first three columns are codes.
			return col >= 3 ? Integer.class : String.class;
		}

		@Override
		public Object getValueAt(int row, int col) {
			PackingNoteLine line = (PackingNoteLine) getObjectAt(row);
			return switch (col) {
				case 0 -> line.getProduct() == null ? "" : line.getProduct().getCode();
				case 1 -> line.getSizeDefinition() == null ? "" : line.getSizeDefinition().getCode();
				case 2 -> line.getFinishingMethod() == null ? "" : line.getFinishingMethod().getCode();
				// The contents column holds the amount still to be delivered on the line.
				case 3 -> line.getToBeDeliveredAmount();
				// A null delivered amount is shown as 0, so this column never returns null.
				default -> line.getDeliveredAmount() == null ? 0 : line.getDeliveredAmount();
			};
		}

		@Override
		public boolean isCellEditable(int row, int col) {
			return false;
		}
	}

	public CleanroomBatchEnhancedPackingDialog(DTODialogInfo dialogInfo, Frame owner, DTOCreateCleanroomBatch batch) {
		super(dialogInfo, owner, false);
		this.batch = batch;
		setTitle(ABSResourceBundle.getBundle("CleanroomBatch_Res").getString("titleCleanroomBatch"));
		buildForm();
		if (batch != null) {
			// The second part of the text joins the customer number and name with a space, for
			// example "1042 Acme".
			txtBatch.setText(String.valueOf(batch.getCleanroomBatchNumber()), batch.getCustomerNumber() + " " + batch.getCustomerName());
		}
		pack();
		setLocationRelativeTo(owner);
	}

	private void buildForm() {
		txtBatch = new JABSRedisplayField();
		txtBatch.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		txtPackingNote = new JABSRedisplayField();
		txtPackingNote.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		JABSButton btnSelect = new JABSButton(true);
		btnSelect.setText(res.getString("titleSelectPackingNote"));
		btnSelect.addActionListener(e -> actionSelectPackingNote());
		ABSGridBagPanel panel = new ABSGridBagPanel(getDialogInfo());
		ABSResourceBundle resBatch = ABSResourceBundle.getBundle("CleanroomBatch_Res");
		addRow(panel, 1, resBatch.getString("lblBatch"), txtBatch);
		addRow(panel, 2, res.getString("colDescription"), txtPackingNote);
		panel.addComponent(btnSelect, 2, 3);
		linesTable = new JABSTablePanel(getDialogInfo(), false, JABSTablePanel.SHOW_COLUMNS | JABSTablePanel.PRINT, true) {
			private static final long serialVersionUID = 1L;

			@Override
			protected IABSTableModel initTableModel() {
				return new LinesModel();
			}
		};
		JABSExitButton btnClose = new JABSExitButton(true);
		btnClose.addActionListener(e -> dispose());
		JPanel south = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		south.add(btnClose);
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(panel, BorderLayout.NORTH);
		getContentPane().add(linesTable, BorderLayout.CENTER);
		getContentPane().add(south, BorderLayout.SOUTH);
	}

	private static void addRow(ABSGridBagPanel panel, int row, String label, Component field) {
		JLabel lbl = new JLabel(label);
		lbl.setLabelFor(field);
		panel.addComponent(lbl, row, 1);
		panel.addComponent(field, row, 2);
	}

	/** The open packing notes of the batch's customer, to choose from. */
	private void actionSelectPackingNote() {
		List<PackingNote> notes = new ArrayList<>();
		try {
			SelectionCriteria sc = new SelectionCriteria();
			// Searches with customer number 0 when there is no batch. The business unit condition
			// is added only when a current business unit is set.
			sc.addCondition("customerNumber", SelectionCriteria.EQUAL, Long.valueOf(batch == null ? 0 : batch.getCustomerNumber()), SelectionCriteria.AND);
			if (ABSSettings.getCurrentBusinessUnit() != null) {
				sc.addCondition("businessUnit", SelectionCriteria.EQUAL, Long.valueOf(ABSSettings.getCurrentBusinessUnit().getID()), SelectionCriteria.AND);
			}
			// If the fetch fails, notes stays an empty list. The selection dialog still opens,
			// with nothing to pick.
			notes = ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).getAllPackingNotesForCombo(sc);
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
		if (selectionDialog == null) {
			selectionDialog = new CleanroomBatchEnhancedPackingNoteSelectionDialog(getDialogInfo(), this);
		}
		selectionDialog.populate(notes);
		selectionDialog.setVisible(true);
	}

	/** The packing note chosen in the selection dialog: it and its lines are shown. */
	public void setCurrentPackingNoteSelected(PackingNote packingNote) {
		List<PackingNoteLine> lines = new ArrayList<>();
		// A null note clears the note field and empties the table. For a real note, the field
		// shows the note number and the delivery date, or an empty string when there is no date.
		if (packingNote == null) {
			txtPackingNote.setText("");
		} else {
			txtPackingNote.setText(String.valueOf(packingNote.getNoteNumber()),
					packingNote.getDeliveryDate() == null ? "" : packingNote.getDeliveryDate().toString());
			try {
				// Passes customer ID 0 when the note has no customer.
				long customerID = packingNote.getCustomer() == null ? 0 : packingNote.getCustomer().getID();
				lines = ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).getPNLforPackingTS(packingNote.getID(), customerID);
			} catch (Exception ex) {
				ExceptionHandler.handle(ex);
			}
		}
		// Runs in both branches. A failed fetch leaves lines empty, so the table is cleared rather
		// than keeping the previous note's lines.
		linesTable.getTableModel().setDataArray(lines);
	}

	@Override
	public void dispose() {
		// Only exists if the user opened it. It is set to null so that a later select builds a
		// fresh selection dialog.
		if (selectionDialog != null) {
			selectionDialog.actionDestroy();
			selectionDialog.dispose();
			selectionDialog = null;
		}
		linesTable.actionDestroy();
		super.dispose();
	}
}
