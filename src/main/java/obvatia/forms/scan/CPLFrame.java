package obvatia.forms.scan;

import obvatia.bl.scan.BatchJob;
import obvatia.forms.JABSFrame;
import obvatia.util.ABSResourceBundle;

import java.awt.BorderLayout;
import java.awt.Dimension;

/** Window with the customer process list of a batch job (the current one when none is given), opened from the outscan sort batch. */
public class CPLFrame extends JABSFrame {

	private static final long serialVersionUID = 1L;
	private final CustomerProcessListTable customerProcessListTable;

	public CPLFrame(BatchJob batchJob, JOutscanSortBatch outscanSortBatch) {
		super(outscanSortBatch.getDialogInfo());
		setTitle(ABSResourceBundle.getBundle("OutscanSortBatchForm_Res").getString("Delivery_Quantities"));
		// batchJob may be null.
		customerProcessListTable = new CustomerProcessListTable(getDialogInfo(), batchJob);
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(customerProcessListTable, BorderLayout.CENTER);
		setSize(new Dimension(900, 500));
		// The list is loaded once, when the window is built.
		customerProcessListTable.populate();
	}

	@Override
	public boolean actionDestroy() {
		// The table closes first. If it refuses, && skips super.actionDestroy() and the frame
		// stays open.
		return customerProcessListTable.actionDestroy() && super.actionDestroy();
	}
}
