/*
 * Shows one packing note at a time in a modal, undecorated dialog. actionOpen loads the note's
 * lines from the delivery manager into the table model and makes the dialog visible, and each
 * keypad entry overwrites the delivered amount of the selected row. Edited lines are collected in
 * changedLines, which both actionOpen and closing clear, so the list only holds edits of the note
 * now shown. Closing always hands control back to the packing note table by refreshing its row
 * selection state; only OK with edits writes to the server first.
 */
package obvatia.ts.containerscan;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.delivery.PackingNote;
import obvatia.bl.delivery.PackingNoteLine;
import obvatia.forms.JABSDialog;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSFaddingLabel;
import obvatia.ts.ButtonCancel;
import obvatia.ts.ButtonOk;
import obvatia.ts.ButtonTS;
import obvatia.ts.KeypadNumeric;
import obvatia.ts.MainApplicationSimpleHeaderTS;
import obvatia.ts.OptionPaneTS;
import obvatia.ts.TSSettings;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.AbstractTableModel;

/**
 * The lines of a packing note on the shipped cart: the delivered quantity of the selected line can
 * be corrected with the keypad. OK stores the corrected lines and reloads the note's calculated
 * weight in the packing note table.
 */
public class DeliveryNoteDialog extends JABSDialog implements ActionListener {

	private static final long serialVersionUID = 1L;

	private final transient ABSResourceBundle res = ABSResourceBundle.getBundle("TSAppContainerShippingScan_Res");
	private final PakingNoteTable packingNoteTable;
	private final JABSFaddingLabel lblTitle = new JABSFaddingLabel();
	private final LinesModel linesModel = new LinesModel();
	private final JTable linesTable = new JTable(linesModel);
	private final KeypadNumeric keypad;
	private final ButtonTS btnOk = new ButtonOk();
	private final ButtonTS btnCancel = new ButtonCancel();
	/**
	 * Lines edited since actionOpen, each held once; only these are sent on OK, so untouched lines
	 * are not stored again.
	 */
	private final transient List<PackingNoteLine> changedLines = new ArrayList<>();

	public DeliveryNoteDialog(DTODialogInfo dialogInfo, MainApplicationSimpleHeaderTS owner, PakingNoteTable packingNoteTable) {
		super(dialogInfo, owner, true);
		this.packingNoteTable = packingNoteTable;
		setUndecorated(true);
		lblTitle.setFont(TSSettings.TITLE_LABEL_FONT);
		linesTable.setFont(TSSettings.TABLE_FONT);
		linesTable.setRowHeight(36);
		linesTable.getTableHeader().setFont(TSSettings.TABLE_HEADER_FONT);
		linesTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		keypad = new KeypadNumeric(dialogInfo);
		keypad.setType(0);
		// Each keypad entry is taken as the new delivered amount of the selected row; see
		// setDeliveredOfSelectedLine.
		keypad.addKeypadListener(this::setDeliveredOfSelectedLine);

		btnOk.addActionListener(this);
		btnCancel.addActionListener(this);
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(btnOk);
		buttons.add(btnCancel);
		getContentPane().setLayout(new BorderLayout(5, 5));
		getContentPane().add(lblTitle, BorderLayout.NORTH);
		getContentPane().add(new JScrollPane(linesTable), BorderLayout.CENTER);
		getContentPane().add(keypad, BorderLayout.EAST);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		setSize(1000, 650);
		setLocationRelativeTo(owner);
	}

	/** Loads the lines of the packing note with the id and shows them. */
	public void actionOpen(long packingNoteID) {
		// Edits of a previously shown note must not be stored together with this one.
		changedLines.clear();
		try {
			PackingNote note = ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).getPackingNote(packingNoteID, false, true, false);
			lblTitle.setText(res.getString("titleDeliveryNote") + " " + (note == null ? "" : note.getNoteNumber()));
			List<PackingNoteLine> lines = new ArrayList<>();
			if (note != null && note.getAllPackingNoteLines() != null) {
				// The note returns its lines as plain objects, so each is cast; a null note or
				// line list leaves the table empty but still opens the dialog, with a title that
				// has no number.
				for (Object line : note.getAllPackingNoteLines()) {
					lines.add((PackingNoteLine) line);
				}
			}
			linesModel.setLines(lines);
		} catch (Exception ex) {
			ExceptionHandler.handleWithDialog(ex, ex.getMessage());
			// On a load failure the dialog is not shown at all.
			return;
		}
		setVisible(true);
	}

	private void setDeliveredOfSelectedLine(String text) {
		int row = linesTable.getSelectedRow();
		// Without a selected row the keypad entry is dropped silently.
		if (row < 0) {
			return;
		}
		try {
			// The table has no row sorter, so the view row is also the index into the model's
			// list.
			PackingNoteLine line = linesModel.lines.get(row);
			// Text such as " 12 " becomes 12; anything that is not an integer, like "1.5", ends in
			// the error message and leaves the line unchanged, because parsing happens before the
			// set.
			line.setDeliveredAmount(Integer.valueOf(text.trim()));
			// A line flagged 'I' keeps that flag so it is still inserted; any other line is marked
			// 'U' for update.
			if (line.getDbFlag() != 'I') {
				line.setDbFlag('U');
			}
			// Editing the same line twice keeps one entry, which holds the latest amount.
			if (!changedLines.contains(line)) {
				changedLines.add(line);
			}
			linesModel.fireTableRowsUpdated(row, row);
		} catch (NumberFormatException ex) {
			OptionPaneTS.showMessageDialog(this, res.getString("msgInvalidQuantity"), res.getString("error"), JOptionPane.ERROR_MESSAGE);
		}
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == btnOk && !changedLines.isEmpty()) {
			try {
				// A copy of the list is passed, so clearing changedLines afterwards leaves what
				// was handed over intact; the packing note table then rereads its calculated
				// weights from the database.
				ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).storeAllPackingNoteLines(new ArrayList<>(changedLines));
				packingNoteTable.reloadCalculatedWeightFromDB();
			} catch (Exception ex) {
				ExceptionHandler.handleWithDialog(ex, ex.getMessage());
				// After a failed store the dialog stays open with the edits kept, so OK can be
				// pressed again.
				return;
			}
		}
		// Cancel, and OK without edits, only clear the list and close the dialog.
		changedLines.clear();
		setVisible(false);
		// The screen disabled its buttons while the dialog was open.
		packingNoteTable.actionRowSelectionChange();
	}

	/** Lets go of the window. */
	public void destroy() {
		// The model drops its lines before the window is disposed.
		linesModel.setLines(new ArrayList<>());
		dispose();
	}

	private class LinesModel extends AbstractTableModel {

		private static final long serialVersionUID = 1L;
		private static final String[] COLUMN_KEYS = {"colProduct", "colDescription", "colSize", "colToBeDelivered", "colDelivered"};
		private transient List<PackingNoteLine> lines = new ArrayList<>();

		/**
		 * The list is kept by reference, so setDeliveredOfSelectedLine edits the very line objects
		 * that changedLines collects.
		 */
		void setLines(List<PackingNoteLine> lines) {
			this.lines = lines;
			fireTableDataChanged();
		}

		@Override
		public int getRowCount() {
			return lines.size();
		}

		@Override
		public int getColumnCount() {
			return COLUMN_KEYS.length;
		}

		@Override
		public String getColumnName(int column) {
			return res.getString(COLUMN_KEYS[column]);
		}

		/**
		 * Columns follow COLUMN_KEYS: product code, description, size code, amount to be delivered
		 * and, for the last column, the delivered amount; a missing product or size shows as empty
		 * text.
		 */
		@Override
		public Object getValueAt(int row, int column) {
			PackingNoteLine line = lines.get(row);
			switch (column) {
			case 0:
				return line.getProduct() == null ? "" : line.getProduct().getCode();
			case 1:
				return line.getProduct() == null ? "" : line.getProduct().getDescription();
			case 2:
				return line.getSizeDefinition() == null ? "" : line.getSizeDefinition().getCode();
			case 3:
				return line.getToBeDeliveredAmount();
			default:
				return line.getDeliveredAmount();
			}
		}
	}
}
