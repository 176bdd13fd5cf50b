package obvatia.newprintingengine;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Collects the rendered reports that are printed while the batch is open, per printer, so that
 * PrintingEngineManager sends each printer's reports as one print job when the batch ends.
 */
public abstract class AbstractPrintBatch {

	/** Printer name (null for the default printer) to the PDF documents in the order they came. */
	private final Map<String, List<byte[]>> documentsByPrinter = new LinkedHashMap<>();

	/** The printer that a report of this batch goes to. */
	protected abstract String getPrinterFor(ReportEngineNew ren);

	/**
	 * Fixes the printer's place in the job order early; a printer already present keeps its
	 * documents.
	 */
	protected void addPrinter(String printerName) {
		documentsByPrinter.computeIfAbsent(printerName, p -> new ArrayList<>());
	}

	/** Adds one rendered report, as many times as the engine asks for copies. */
	synchronized void add(ReportEngineNew ren, byte[] pdf) {
		List<byte[]> documents = documentsByPrinter.computeIfAbsent(getPrinterFor(ren), p -> new ArrayList<>());
		// Fewer than one copy still adds the report once; 3 copies add the same PDF 3 times.
		for (int i = 0; i < Math.max(1, ren.getNoOfCopies()); i++) {
			documents.add(pdf);
		}
	}

	/** Hands out the collected documents and empties the batch. */
	synchronized Map<String, List<byte[]>> takeDocuments() {
		// The caller gets a copy of the map, so clearing the batch leaves it intact.
		Map<String, List<byte[]>> taken = new LinkedHashMap<>(documentsByPrinter);
		// After this, printers come back only as new reports arrive, in their order.
		documentsByPrinter.clear();
		return taken;
	}
}
