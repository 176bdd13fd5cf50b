package obvatia.forms.ors;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.dto.ors.DTOCleanroomBatch;
import obvatia.newprintingengine.PrintingEngineManager;
import obvatia.newprintingengine.ReportEngineNew;
import obvatia.swing.ABSSettings;
import obvatia.util.ExceptionHandler;

/**
 * Prints the batch card of a cleanroom batch (run on a background executor), as the print
 * configuration of the dialog says (on the default printer when there is none).
 */
public class PrintCleanroomBatch implements Runnable {

	/** The report of the batch card. */
	public static final String REPORT_NAME = "CleanroomBatchCard.rpt";

	private final DTODialogInfo dialogInfo;
	private final DTOCleanroomBatch cleanroomBatch;

	public PrintCleanroomBatch(DTODialogInfo dialogInfo, DTOCleanroomBatch cleanroomBatch) {
		this.dialogInfo = dialogInfo;
		this.cleanroomBatch = cleanroomBatch;
	}

	@Override
	public void run() {
		// Without a batch there is nothing to print, and the run ends quietly.
		if (cleanroomBatch == null) {
			return;
		}
		try {
			// Without dialog info, a null dialog code goes to both the report engine and the print
			// configuration.
			String dialogCode = dialogInfo == null ? null : dialogInfo.getDialogCode();
			ReportEngineNew ren = new ReportEngineNew(REPORT_NAME, dialogCode);
			ren.setParameter("{?PARAM_BATCHNUMBER}", String.valueOf(cleanroomBatch.getBatchNumber()));
			ren.setParameter("{?PARAM_CLEANROOMBATCH_ID}", String.valueOf(cleanroomBatch.getID()));
			// The repair flag reaches the report as "1" or "0".
			ren.setParameter("{?PARAM_REPAIRBATCH}", cleanroomBatch.isRepairBatch() ? "1" : "0");
			PrintingEngineManager.getInstance().doPrintConfigured(ren, null, 0, dialogCode, true, 0, ABSSettings.getWorkstationSettings());
		} catch (Exception ex) {
			// run() cannot throw checked exceptions, so print errors are reported here.
			ExceptionHandler.handle(ex);
		}
	}
}
