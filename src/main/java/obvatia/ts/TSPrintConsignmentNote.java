package obvatia.ts;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Customer;
import obvatia.bl.delivery.ConsignmentNote;
import obvatia.forms.delivery.PrintDeliveryNoteReport;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;

import java.sql.Date;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Prints the consignment notes made by a touch-screen shipping scan, in the customer's language
 * (the plant's when the customer has none).
 */
public class TSPrintConsignmentNote {

	private static final Logger logger = LogManager.getLogger();

	private TSPrintConsignmentNote() {
	}

	/**
	 * @param print true prints straight to the printer, false shows a preview
	 */
	public static void print(DTODialogInfo dialogInfo, List<ConsignmentNote> consignmentNotes, long routeID, long customerID,
			boolean print, Date deliveryDate) throws Exception {
		Customer customer = ProxyAppServer.getInstance().getCustomerMgr(dialogInfo).genericLoad(customerID, Customer.class);
		// Falls back to the plant language of the current business unit when the customer is not
		// found or has no language.
		String languageCode = customer != null && customer.getLanguage() != null ? customer.getLanguage().getCode()
				: ABSSettings.getCurrentBusinessUnit().getPlant().getLanguage().getCode();
		// routeID and deliveryDate are only logged and do not change what is printed.
		logger.info("Printing {} consignment notes of customer {}, route {}, delivery date {}", consignmentNotes.size(), customerID,
				routeID, deliveryDate);
		PrintDeliveryNoteReport report = new PrintDeliveryNoteReport(dialogInfo, "TSPrintConsignmentNote");
		// Each note is printed as its own report, and an empty list prints nothing.
		for (ConsignmentNote consignmentNote : consignmentNotes) {
			// The last argument means preview, so print == true passes false.
			report.printConsignmentNoteReport(null, consignmentNote.getID(), languageCode, !print);
		}
	}
}
