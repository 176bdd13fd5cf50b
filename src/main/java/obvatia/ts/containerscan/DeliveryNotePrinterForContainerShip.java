package obvatia.ts.containerscan;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.delivery.PackingNote;
import obvatia.forms.delivery.PrintDeliveryNoteReport;
import obvatia.newprintingengine.ReportEngineNew;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Prints the delivery notes of a processed cart with the container shipping scan's print
 * configuration (ASCII notes when the report is configured so).
 */
public class DeliveryNotePrinterForContainerShip extends AbstractNotePrinterForContainerShip {

	public DeliveryNotePrinterForContainerShip(DTODialogInfo dialogInfo, String languageCode) {
		super(dialogInfo, languageCode);
	}

	@Override
	protected void print(List<PackingNote> notes) throws Exception {
		PrintDeliveryNoteReport report = new PrintDeliveryNoteReport(dialogInfo, "ContainerShippingScan");
		// ASCII printing ends here, so the language code is not applied to it.
		if (report.isPrintASCIIReport()) {
			report.printASCIIDeliveryNotes(new ArrayList<>(notes));
			return;
		}
		ReportEngineNew ren = new ReportEngineNew(PrintDeliveryNoteReport.deliveryNoteRPT);
		// Without a language code, the engine's locale is left as it is. The code is read as a
		// language tag, for example "de".
		if (languageCode != null) {
			ren.setLocale(Locale.forLanguageTag(languageCode));
		}
		report.printDeliveryNotes(ren, notes);
	}
}
