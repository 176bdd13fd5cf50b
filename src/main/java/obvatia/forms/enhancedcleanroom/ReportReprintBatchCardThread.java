package obvatia.forms.enhancedcleanroom;

import obvatia.newprintingengine.PrintingEngineManager;
import obvatia.newprintingengine.ReportEngineNew;
import obvatia.swing.ABSSettings;
import obvatia.util.ExceptionHandler;

/**
 * Prints the batch card of an enhanced cleanroom batch in the background, with the parts the user
 * chose (office instructions, profile detail, item log), as the print configuration of the dialog
 * says (on the default printer when there is none).
 */
public class ReportReprintBatchCardThread extends Thread {

	/** The report of the batch card. */
	public static final String REPORT_NAME = "CleanroomBatchCard.rpt";

	private final long batchNumber;
	private final long customerNumber;
	private final String reasonCodeDescription;
	private final boolean officeInstructions;
	private final boolean profileDetail;
	private final boolean itemLog;
	private final String dialogCode;

	public ReportReprintBatchCardThread(long batchNumber, long customerNumber, String reasonCodeDescription, boolean officeInstructions,
			boolean profileDetail, boolean itemLog, String dialogCode) {
		super("ReprintBatchCard-" + batchNumber);
		this.batchNumber = batchNumber;
		this.customerNumber = customerNumber;
		this.reasonCodeDescription = reasonCodeDescription;
		this.officeInstructions = officeInstructions;
		this.profileDetail = profileDetail;
		this.itemLog = itemLog;
		this.dialogCode = dialogCode;
	}

	@Override
	public void run() {
		try {
			// The report and the print configuration are both looked up under the caller's dialog
			// code, not a fixed one.
			ReportEngineNew ren = new ReportEngineNew(REPORT_NAME, dialogCode);
			ren.setParameter("{?PARAM_BATCHNUMBER}", String.valueOf(batchNumber));
			ren.setParameter("{?PARAM_CUSTOMERNUMBER}", String.valueOf(customerNumber));
			// A null reason goes to the report as an empty string.
			ren.setParameter("{?PARAM_REASON}", reasonCodeDescription == null ? "" : reasonCodeDescription);
			// The report gets each part as "1" shown or "0" hidden.
			ren.setParameter("{?PARAM_OFFICEINSTRUCTIONS}", officeInstructions ? "1" : "0");
			ren.setParameter("{?PARAM_PROFILEDETAIL}", profileDetail ? "1" : "0");
			ren.setParameter("{?PARAM_ITEMLOG}", itemLog ? "1" : "0");
			// 0 is passed where the label thread passes its number of labels.
			PrintingEngineManager.getInstance().doPrintConfigured(ren, null, 0, dialogCode, true, 0, ABSSettings.getWorkstationSettings());
		} catch (Exception ex) {
			// Errors are reported through the handler and end the thread.
			ExceptionHandler.handle(ex);
		}
	}
}
