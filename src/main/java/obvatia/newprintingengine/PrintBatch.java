package obvatia.newprintingengine;

import java.util.LinkedHashSet;

/** A batch over several printers: every report goes to its own printer, one print job per printer. */
public class PrintBatch extends AbstractPrintBatch {

	/** The printers' jobs are sent in the order of the given names. */
	public PrintBatch(LinkedHashSet<String> printerNames) {
		for (String printerName : printerNames) {
			// Printers not named here are added as their first report arrives, after these.
			addPrinter(printerName);
		}
	}

	@Override
	protected String getPrinterFor(ReportEngineNew ren) {
		return ren.getPrinterName();
	}
}
