/*
 * Exports a delivery note to PDF through the report server and reads the PDF's text back with
 * PDFBox. Setup must run in a fixed order. It logs in as admin, sets and loads the workstation,
 * starts the report server on a free port and gives that port to the printing engine. Only then
 * can the single test call the report code and check the report name, the workstation and the
 * parameters in the exported file.
 */
package obvatia.newprintingengine;

import static org.junit.jupiter.api.Assertions.assertTrue;
import static obvatia.ClientTestSupport.logErrorsToStandardError;
import static obvatia.ClientTestSupport.logInAsAdmin;
import static obvatia.ClientTestSupport.startServer;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.forms.MainFrame;
import obvatia.forms.delivery.PrintDeliveryNoteReport;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import reportserver.ReportServerStandIn;
import standin.appserver.StandInAppServer;

/**
 * A delivery note is exported as a PDF through the report server (the stand-in), as the delivery
 * screens do for notes that are e-mailed: the PDF names the report and carries the parameters that
 * the screen's printing code passed.
 */
class DeliveryNotePdfExportTest {

	/**
	 * Started in connect and stopped in disconnect.
	 */
	private static StandInAppServer server;
	/**
	 * A fresh temporary folder that holds the error log, the report server's folder and the export
	 * folder.
	 */
	private static File folder;

	@BeforeAll
	static void connect() throws Exception {
		folder = Files.createTempDirectory("printing").toFile();
		logErrorsToStandardError(folder.getPath());
		server = startServer();
		// login answers whether the password has expired
		logInAsAdmin();
		// The station number must be set before the workstation settings are loaded; the PDF later
		// shows it as "Workstation: 1".
		MainFrame.setStationNumber("1");
		MainFrame.retrieveWorkstationSettings();

		int reportServerPort;
		// Binding to port 0 lets the system pick a free port. The socket is closed as the try
		// block ends, so the report server can bind that port next.
		try (ServerSocket socket = new ServerSocket(0)) {
			reportServerPort = socket.getLocalPort();
		}
		ReportServerStandIn.start(reportServerPort, new File(folder, "reportserver"));
		// The printing engine is pointed at the same port, otherwise the export would look for the
		// report server elsewhere.
		PrintingEngineManager.getInstance().setReportServerRMIport(reportServerPort);
	}

	@AfterAll
	static void disconnect() throws Exception {
		server.stop();
	}

	@Test
	void exportsTheDeliveryNoteWithItsParameters() throws Exception {
		File exportFolder = new File(folder, "export");
		PrintDeliveryNoteReport printing = new PrintDeliveryNoteReport(new DTODialogInfo("PackingDeliveryNotes", false), "PackingDeliveryNotes");
		// The run ID 42, the language code and the boolean flags come back as report parameters in
		// the PDF's text. The numbers 5531 and 120 make up the file name.
		printing.createPDFDeliveryNoteReport(null, null, 42L, true, "EN_US", false, true, exportFolder.getPath(), 5531L, 120L, (byte) 0);

		// type 4 (delivery note), customer 120, note 5531, no EMAILPDFPREFIX
		File pdf = new File(exportFolder, "4_120_5531.pdf");
		assertTrue(pdf.isFile(), "exported " + pdf);
		String text;
		// The document is closed by the try block once its text has been stripped.
		try (PDDocument document = PDDocument.load(pdf)) {
			text = new PDFTextStripper().getText(document);
		}
		assertTrue(text.contains("Report: " + PrintDeliveryNoteReport.deliveryNoteRPT), text);
		assertTrue(text.contains("Workstation: 1"), text);
		assertTrue(text.contains("{?PARAM_REPORT_RUN_ID} = 42"), text);
		assertTrue(text.contains("{?REPRINT} = true"), text);
		assertTrue(text.contains("{?PARAM_FILTER_ON_CUST_LANGUAGECODE} = false"), text);
		assertTrue(text.contains("{?PARAM_LANGUAGECODE} = EN_US"), text);
	}
}
