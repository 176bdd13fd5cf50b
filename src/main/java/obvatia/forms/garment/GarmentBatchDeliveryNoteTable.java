/*
 * Shows one garment batch as a row per customer and department, with its boxes, colli, delivery
 * date and packing note number, loaded from the scan manager. currentBatch is the shared state:
 * setCurrentBatch stores it and then populates, and getCollection reads it. A header button opens
 * a modeless dialog preset with the first selected row's date. Its OK button writes the chosen
 * date into every row that was selected when the dialog opened, then refreshes those rows in the
 * model.
 */
package obvatia.forms.garment;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.garment.GarmentBatch;
import obvatia.bl.garment.GarmentBatchCustDep;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSDateField;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.button.JABSButton;
import obvatia.swing.table.ABSDefaultTableModel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;
import obvatia.util.StringAsNumber;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.sql.Date;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * The customers and departments of a garment batch that get a delivery note: their boxes, colli
 * and delivery date. The delivery date of the selected rows can be changed in a small dialog.
 */
public class GarmentBatchDeliveryNoteTable extends JABSTablePanel {

	private static final long serialVersionUID = 1L;
	private final transient ABSResourceBundle res = ABSResourceBundle.getBundle("OutscanForm_Res");
	/**
	 * Null until setCurrentBatch is called; getCollection then yields no rows.
	 */
	private transient GarmentBatch currentBatch;
	/**
	 * Holds the dialog most recently opened by the header button; null before the first one.
	 */
	private JDialog changeDeliveryDateDialog;

	public GarmentBatchDeliveryNoteTable(DTODialogInfo dialogInfo) {
		// No action flags are passed, so the panel offers none of the standard actions; only the
		// header button edits data.
		super(dialogInfo, false, 0);
	}

	@Override
	protected IABSTableModel initTableModel() {
		// Fetches its own bundle here rather than reading the res field.
		ABSResourceBundle r = ABSResourceBundle.getBundle("OutscanForm_Res");
		return new ABSDefaultTableModel() {
			private static final long serialVersionUID = 1L;
			{
				addColumn("COLUMN_0", r.getString("colCustomerNumber"), Long.class, true, null);
				addColumn("COLUMN_1", r.getString("colCustomerName"), String.class, true, null);
				addColumn("COLUMN_2", r.getString("colDepartmentNumber"), Long.class, true, null);
				addColumn("COLUMN_3", r.getString("colDepartmentName"), String.class, true, null);
				addColumn("COLUMN_4", r.getString("colBoxNumber"), Integer.class, true, null);
				addColumn("COLUMN_5", r.getString("colNrColli"), Integer.class, true, null);
				addColumn("COLUMN_6", r.getString("colDeliveryDate"), Date.class, true, null);
				addColumn("COLUMN_7", r.getString("colPackingNoteNumber"), StringAsNumber.class, true, null);
			}

			@Override
			protected ArrayList mapObjectToRow(Object object) {
				GarmentBatchCustDep gb = (GarmentBatchCustDep) object;
				ArrayList row = new ArrayList(8);
				row.add(gb.getCustomerNumber());
				row.add(gb.getCustomerName());
				row.add(gb.getDepartmentNumber());
				row.add(gb.getDepartmentName());
				row.add(gb.getBoxNumber());
				row.add(gb.getNrColli());
				row.add(gb.getDeliveryDate());
				row.add(gb.getPackingNoteNumber());
				return row;
			}
		};
	}

	@Override
	protected void createHeaderPanel() {
		// Replaces the header with a left-aligned panel that holds only the change-date button.
		headerPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		JABSButton btnChangeDate = new JABSButton(res.getString("btnChangeDeliveryDate"));
		btnChangeDate.addActionListener(e -> openChangeDeliveryDateDialog());
		headerPanel.add(btnChangeDate);
	}

	/** Shows the customers and departments of the batch. */
	public void setCurrentBatch(GarmentBatch garmentBatch) {
		this.currentBatch = garmentBatch;
		// The criteria are empty because getCollection ignores them and loads by the batch ID.
		populate(new SelectionCriteria());
	}

	@Override
	public Collection getCollection(SelectionCriteria sc) throws Exception {
		// Without a batch, this returns an empty list and makes no server call.
		return currentBatch == null ? new ArrayList<>()
				: ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).loadGarmentBatchDetailsForDeliveryNote(currentBatch.getID());
	}

	/** The open dialog that changes the delivery date, if any. */
	public JDialog getChangeDeliveryDateDialog() {
		return changeDeliveryDateDialog;
	}

	private void openChangeDeliveryDateDialog() {
		// Selected rows are view indices, which differ from model indices when the table is
		// sorted, hence the conversions below.
		int[] rows = table.getSelectedRows();
		if (rows.length == 0) {
			return;
		}
		changeDeliveryDateDialog = new JDialog(SwingUtilities.getWindowAncestor(this), res.getString("btnChangeDeliveryDate"));
		JABSDateField dateField = new JABSDateField();
		// The field starts with the first selected row's date; other selected rows may hold other
		// dates, and OK overwrites all of them.
		dateField.setDate(((GarmentBatchCustDep) tableModel.getObjectAt(table.convertViewRowToModelRow(rows[0]))).getDeliveryDate());
		JABSButton btnOk = new JABSButton(res.getString("btnOk"));
		btnOk.addActionListener(e -> {
			// rows was captured when the dialog opened. Because the dialog is modeless, a
			// selection changed in the meantime does not change which rows get the date.
			for (int viewRow : rows) {
				int row = table.convertViewRowToModelRow(viewRow);
				GarmentBatchCustDep gb = (GarmentBatchCustDep) tableModel.getObjectAt(row);
				gb.setDeliveryDate(dateField.getSQLDate());
				// updateObject refreshes the row so the new date shows in the table.
				tableModel.updateObject(row, gb);
			}
			changeDeliveryDateDialog.dispose();
		});
		JPanel panel = new JPanel();
		panel.add(dateField);
		panel.add(btnOk);
		changeDeliveryDateDialog.getContentPane().add(panel, BorderLayout.CENTER);
		changeDeliveryDateDialog.pack();
		changeDeliveryDateDialog.setLocationRelativeTo(this);
		changeDeliveryDateDialog.setVisible(true);
	}
}
