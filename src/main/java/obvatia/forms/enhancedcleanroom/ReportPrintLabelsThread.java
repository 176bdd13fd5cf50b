package obvatia.forms.enhancedcleanroom;

import obvatia.newprintingengine.PrintingEngineManager;
import obvatia.newprintingengine.ReportEngineNew;
import obvatia.swing.ABSSettings;
import obvatia.util.ExceptionHandler;

/**
 * Prints the labels of an enhanced cleanroom batch in the background: as many copies of the batch
 * label as asked, as the print configuration says (on the default printer when there is none).
 */
public class ReportPrintLabelsThread extends Thread {

	/** The report of the batch label. */
	public static final String REPORT_NAME = "CleanroomBatchLabel.rpt";
	/**
	 * Fixed to the batch form's dialog code: the report and its print configuration are looked up
	 * by it.
	 */
	private static final String DIALOG_CODE = "CreateCleanroomBatch";

	private final long batchNumber;
	private final long customerNumber;
	private final int labelsNo;

	public ReportPrintLabelsThread(long batchNumber, long customerNumber, int labelsNo) {
		super("PrintCleanroomLabels-" + batchNumber);
		this.batchNumber = batchNumber;
		this.customerNumber = customerNumber;
		this.labelsNo = labelsNo;
	}

	@Override
	public void run() {
		// A count of zero or less prints nothing and opens no report.
		if (labelsNo <= 0) {
			return;
		}
		try {
			ReportEngineNew ren = new ReportEngineNew(REPORT_NAME, DIALOG_CODE);
			ren.setParameter("{?PARAM_BATCHNUMBER}", String.valueOf(batchNumber));
			ren.setParameter("{?PARAM_CUSTOMERNUMBER}", String.valueOf(customerNumber));
			// The number of labels goes in as the count for the configured print.
			PrintingEngineManager.getInstance().doPrintConfigured(ren, null, 0, DIALOG_CODE, true, labelsNo, ABSSettings.getWorkstationSettings());
		} catch (Exception ex) {
			// Errors are reported through the handler and end the thread. Nothing is retried.
			ExceptionHandler.handle(ex);
		}
	}
}
