package obvatia.forms.delivery;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Customer;
import obvatia.bl.delivery.PackingNote;
import obvatia.newprintingengine.PrintingEngineManager;
import obvatia.newprintingengine.ReportEngineNew;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.util.ABSDateUtils;
import obvatia.util.ExceptionHandler;

import java.util.Date;
import java.util.List;

/**
 * Prints the container stickers (ContainerSticker.rpt) of delivery notes: the given number of
 * stickers (colli) per note, or in advance for the stop of a route before the notes exist. The
 * print configuration of the calling dialog applies.
 */
public class PrintContainerStickerReport {

	private final DTODialogInfo dialogInfo;
	private final String dialogName;

	public PrintContainerStickerReport(DTODialogInfo dialogInfo, String dialogName) {
		this.dialogInfo = dialogInfo;
		this.dialogName = dialogName;
	}

	/** Stickers of every note, in the language of the note's customer. */
	public void printContainerStickerReports(List<PackingNote> notes, int noOfColli) {
		for (PackingNote pn : notes) {
			String language = pn.getCustomer() != null && pn.getCustomer().getLanguage() != null ? pn.getCustomer().getLanguage().getCode()
					: ABSSettings.getCurrentLanguage().getCode();
			printContainerStickerReport(language, pn.getID(), noOfColli);
		}
	}

	/** Stickers of a note of this customer, in the customer's language (the current one when it has none). */
	public void printContainerStickerReport(long customerID, long packingNoteID, int noOfColli) {
		String language = ABSSettings.getCurrentLanguage().getCode();
		try {
			Customer customer = ProxyAppServer.getInstance().getCustomerMgr(dialogInfo).genericLoad(customerID, Customer.class);
			if (customer != null && customer.getLanguage() != null) {
				language = customer.getLanguage().getCode();
			}
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
		ReportEngineNew ren = newEngine(language);
		ren.setParameter("{?PARAM_CUSTOMERID}", String.valueOf(customerID));
		ren.setParameter("{?PARAM_PACKINGNOTEID}", String.valueOf(packingNoteID));
		print(ren, noOfColli);
	}

	public void printContainerStickerReport(String languageCode, long packingNoteID, int noOfColli) {
		ReportEngineNew ren = newEngine(languageCode);
		ren.setParameter("{?PARAM_PACKINGNOTEID}", String.valueOf(packingNoteID));
		print(ren, noOfColli);
	}

	/** Stickers printed before the notes of a stop exist; the report parameters were stored under the run ID. */
	public void printContainerStickerInAdvanceReport(long reportRunID, String languageCode, long stopNumber, Date deliveryDate) {
		ReportEngineNew ren = newEngine(languageCode);
		ren.setParameter("{?PARAM_REPORT_RUN_ID}", String.valueOf(reportRunID));
		ren.setParameter("{?PARAM_STOPNUMBER}", String.valueOf(stopNumber));
		ren.setParameter("{?PARAM_DELIVERYDATE}", deliveryDate == null ? "" : ABSDateUtils.formatSimpleDate(deliveryDate));
		print(ren, 1);
	}

	private ReportEngineNew newEngine(String languageCode) {
		ReportEngineNew ren = new ReportEngineNew(PrintDeliveryNoteReport.containerStickerRPT, dialogName);
		ren.setParameter("{?PARAM_LANGUAGECODE}", languageCode);
		return ren;
	}

	private void print(ReportEngineNew ren, int copies) {
		if (copies <= 0) {
			return;
		}
		try {
			PrintingEngineManager.getInstance().doPrintConfigured(ren, ren.getReportFileName(), 0, dialogName, true, copies,
					ABSSettings.getWorkstationSettings());
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
	}
}
