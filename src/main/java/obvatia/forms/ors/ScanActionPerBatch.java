/*
 * Opens the outscan dialog for the one cleanroom batch held by a batch details dialog. It passes
 * that batch as the only batch to scan out, ties the outscan dialog to its owner, and refreshes
 * the owner's table with the previous counts before closing.
 */
package obvatia.forms.ors;

import obvatia.dto.DTONumber;
import obvatia.dto.ors.DTOCleanroomBatchDetails;
import obvatia.swing.JABSTablePanel;

import java.awt.Frame;
import java.util.Collections;

public class ScanActionPerBatch extends ScanAction<DTOCleanroomBatchDetails> {

	private CleanroomBatchViewDetailsDialog dlg;

	public ScanActionPerBatch(CleanroomBatchViewDetailsDialog dlg, JABSTablePanel table) {
		super(table.getDialogInfo(), (Frame) dlg.getParent(), table);
		this.dlg = dlg;
	}

	protected void actionBeforeClose() {
		dlg.updateTableWithPreviousCounts();
	}
	
	protected DTONumber getCleanroomBatchID() {
		// With no batch loaded, the ID is -1 and the batch number 0, so the list given to the
		// outscan dialog never holds null.
		long id = (dlg.cleanRoomBatch != null ? dlg.cleanRoomBatch.getID() : -1);
		long number = (dlg.cleanRoomBatch != null ? dlg.cleanRoomBatch.getBatchNumber() : 0);
		return new DTONumber(id, number);
	}
	
	protected void setProperties(OutscanDialogFromCleanroom outScanDlg) {
		// The base properties go on first; then the owner, the position and the single-batch list
		// are added on top.
		super.setProperties(outScanDlg);
		outScanDlg.setParentCleanroom(dlg);
		outScanDlg.setLocationRelativeTo(dlg);
		outScanDlg.setCleanroomBatches(Collections.singletonList(getCleanroomBatchID()));
	}

}
