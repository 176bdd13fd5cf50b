package obvatia.ts.containerscan;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.delivery.IDeliveryMgr;
import obvatia.bl.delivery.PackingNote;
import obvatia.proxy.ProxyAppServer;

import java.util.ArrayList;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Prints a report for the packing notes of a processed cart; the subclass chooses the report.
 */
public abstract class AbstractNotePrinterForContainerShip {

	private static final Logger logger = LogManager.getLogger();

	protected final DTODialogInfo dialogInfo;
	/** Language of the report texts. */
	protected final String languageCode;

	protected AbstractNotePrinterForContainerShip(DTODialogInfo dialogInfo, String languageCode) {
		this.dialogInfo = dialogInfo;
		this.languageCode = languageCode;
	}

	/** Loads the packing notes with the numbers and prints them; no numbers print nothing. */
	public void printReportNote(long[] noteNumbers) throws Exception {
		if (noteNumbers == null || noteNumbers.length == 0) {
			return;
		}
		IDeliveryMgr deliveryMgr = ProxyAppServer.getInstance().getDeliveryMgr(dialogInfo);
		List<PackingNote> notes = new ArrayList<>();
		// Missing notes are logged and skipped, and the rest are still printed in the order of the
		// numbers.
		for (long number : noteNumbers) {
			PackingNote note = deliveryMgr.getPackingNoteByNumber(number);
			if (note == null) {
				logger.warn("Packing note {} not found for printing", number);
			} else {
				notes.add(note);
			}
		}
		// When no note was found, print is never called, so subclasses always receive a non-empty
		// list.
		if (!notes.isEmpty()) {
			print(notes);
		}
	}

	protected abstract void print(List<PackingNote> notes) throws Exception;
}
