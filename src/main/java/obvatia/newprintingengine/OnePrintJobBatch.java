package obvatia.newprintingengine;

/** A batch whose reports all go to one printer in a single print job, whatever printer each report names. */
public class OnePrintJobBatch extends AbstractPrintBatch {

	private final String printerName;
	private final String dialogCode;

	public OnePrintJobBatch(String printerName, String dialogCode) {
		this.printerName = printerName;
		this.dialogCode = dialogCode;
		// Registered up front, so a batch without reports still knows its printer.
		addPrinter(printerName);
	}

	@Override
	protected String getPrinterFor(ReportEngineNew ren) {
		// The report's own printer is ignored.
		return printerName;
	}

	/**
	 * Used as the job name by printReportsInOnePrintJob.
	 */
	public String getDialogCode() {
		return dialogCode;
	}
}
