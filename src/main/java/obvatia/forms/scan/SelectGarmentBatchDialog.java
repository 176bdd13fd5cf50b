/*
 * Shows a table of garment batches fetched from the scan manager and gives back the row the
 * operator confirms. The batch type given to the constructor picks which server call the inner
 * table makes. The OK and Cancel buttons store the choice in the selected field and dispose the
 * window. showSelectionDialog fills the table, shows the dialog and then returns that field.
 */
package obvatia.forms.scan;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.garment.GarmentBatch;
import obvatia.forms.JABSDialog;
import obvatia.models.garment.GarmentBatchTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.button.JABSButton;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.util.Collection;

import javax.swing.JPanel;

/**
 * Chooses the garment batch to outscan among the active ones (the closed and sorted ones for batch type
 * 2); cancelling chooses none.
 */
public class SelectGarmentBatchDialog extends JABSDialog {

	private static final long serialVersionUID = 1L;
	private final int batchType;
	private final JABSTablePanel batchesTable;
	private transient GarmentBatch selected;

	/** batchType: 1 the active garment batches, 2 the closed and sorted ones. */
	public SelectGarmentBatchDialog(DTODialogInfo dialogInfo, Frame owner, int accessLevel, int batchType) {
		super(dialogInfo, owner, true);
		this.batchType = batchType;
		ABSResourceBundle res = ABSResourceBundle.getBundle("OutscanForm_Res");
		setTitle(res.getString("TitleGarmentBatch"));
		batchesTable = new JABSTablePanel(dialogInfo, false, JABSTablePanel.SHOW_COLUMNS, true, true, false) {
			private static final long serialVersionUID = 1L;

			@Override
			protected IABSTableModel initTableModel() {
				return new GarmentBatchTableModel();
			}

			@Override
			public Collection<?> getCollection(SelectionCriteria sc) throws Exception {
				// Only value 2 loads the closed and sorted batches; 1 and any other value load the
				// active ones.
				return SelectGarmentBatchDialog.this.batchType == 2
						? ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).loadAllClosedAndSortedGarmentBatches()
						: ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).loadAllActiveGarmentBatches();
			}
		};
		// The table offers no tool bar action but showing columns; the access level comes from the
		// caller.
		batchesTable.setAccessLevel(accessLevel);
		batchesTable.setTitleVisible(false);
		JABSButton btnOk = new JABSButton(res.getString("Batch"));
		btnOk.addActionListener(e -> {
			// With no row selected, OK leaves selected null and the dialog open, so it ends
			// through these buttons only on a chosen row or on Cancel.
			selected = (GarmentBatch) batchesTable.getSelectedObject();
			if (selected != null) {
				dispose();
			}
		});
		JABSButton btnCancel = new JABSButton(res.getString("btnCancel"));
		btnCancel.addActionListener(e -> {
			// Cancel clears any earlier choice, so the caller receives null.
			selected = null;
			dispose();
		});
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(btnOk);
		buttons.add(btnCancel);
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(batchesTable, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		setSize(new Dimension(700, 400));
		setLocationRelativeTo(owner);
	}

	/** Shows the garment batches and gives the one chosen (null when cancelled). */
	public GarmentBatch showSelectionDialog() {
		// The table is filled before the dialog shows, so it lists the batches as the server has
		// them now; the value returned is whatever the buttons last stored in selected.
		batchesTable.populate();
		setVisible(true);
		return selected;
	}
}
