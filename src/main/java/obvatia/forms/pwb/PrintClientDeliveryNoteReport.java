/*
 * Prints or previews the client delivery note report. Each entry point collects delivery note IDs,
 * turns them into ReportParam rows, and stores those rows on the application server to get a
 * report run ID. It then passes that run ID, a language code and the workstation ID to the report
 * engine. A per-dialog form print configuration can set the printer, the number of copies and the
 * preview choice. The operation field is shared state: a constructor argument that the
 * three-argument setPrintConfig may overwrite, so later calls on the same instance see the changed
 * value.
 */
package obvatia.forms.pwb;

import obvatia.bl.ABSModules;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.FormPrintConfiguration;
import obvatia.bl.applicationaccess.Printer;
import obvatia.bl.applicationaccess.PrinterPerWorkstation;
import obvatia.bl.applicationaccess.ReportParam;
import obvatia.bl.customer.Language;
import obvatia.bl.pwb.ClientDeliveryNote;
import obvatia.newprintingengine.PrintingEngineManager;
import obvatia.newprintingengine.ReportEngineNew;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.util.ABSDateUtils;
import obvatia.util.ExceptionHandler;

import java.sql.Date;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Each instance is tied to one dialog info, used for every server manager lookup, and one
 * print/preview operation.
 */
public class PrintClientDeliveryNoteReport {

	/**
	 * Two kinds of reader decide this differently: code that checks operation == PREVIEW prints
	 * for any other value, while the ForTS methods check operation == PRINT and preview for any
	 * other value, so an unknown value such as 3 prints in one path and previews in the other.
	 */
	private int operation = PREVIEW;

	/**
	 * Read once in the constructor, so a module change on the server is not seen by an existing
	 * instance. When true, each parameter row also carries a workstation code.
	 */
	private boolean hasResidentDelNote;

	public static final int PREVIEW = 1;
	public static final int PRINT = 2;

	private DTODialogInfo dialogInfo;

	/**
	 * The _operation value is stored as given; it is not checked against PREVIEW or PRINT.
	 */
	public PrintClientDeliveryNoteReport(DTODialogInfo dialogInfo, int _operation) {
		this.dialogInfo = dialogInfo;
		this.operation = _operation;
		this.hasResidentDelNote = ProxyAppServer.getInstance().hasModule(
				ABSModules.RESIDENTDELNOTE);
	}

	/**
	 * Returns at once and does the work on a daemon thread. Errors thrown while printing are
	 * handled inside the thread, so this catch only sees failures to create or start it.
	 */
	public void printClientDeliveryNote(ClientDeliveryNote cdn) {
		try {
			MyPrintThread newWork = new MyPrintThread(cdn);
			newWork.start();
		} catch (Exception e) {
			ExceptionHandler.handle(e);
		}
	}

	/**
	 * Picks the language in two steps: the customer's language if it has translateDescription set,
	 * otherwise the plant language of the current business unit. For example, a customer whose
	 * language does not translate descriptions still gets the plant language.
	 */
	public void printClientDeliveryNoteWithoutThread(ClientDeliveryNote cdn)
			throws Exception {
		// get language ----------------------
		Language language = null;
		try { // get customer's langauge
			language = ProxyAppServer.getInstance().getCustomerMgr(dialogInfo)
					.getLanguageForCustomer(cdn.getCustomer().getID());
		} catch (Exception ex) {
			// A failed customer lookup is reported but not rethrown; setting language to null
			// forces the plant-language fallback below.
			ExceptionHandler.handle(ex);
			language = null;
		}

		if (language == null || !(language).isTranslateDescription()) {
			// get the buid's plant language
			language = ProxyAppServer.getInstance().getCustomerMgr(
					dialogInfo).genericLoad(
					ABSSettings.getCurrentBusinessUnit().getPlant().getLanguage().getID(),
					Language.class);
		}

		String languageCode = language.getCode();
		printClientDeliveryNoteReport(cdn.getID(), languageCode);
	}

	/**
	 * Always uses the plant language, even when the notes belong to customers with their own
	 * language. Duplicate notes are dropped by the list overload of printClientDeliveryNoteReport.
	 */
	public void printClientDeliveryNoteWithoutThread(List<ClientDeliveryNote> notes)
			throws Exception {
		// get language ----------------------
		Language language = null;

		// get the buid's plant language
		language = ProxyAppServer.getInstance().getCustomerMgr(
				dialogInfo).genericLoad(
				ABSSettings.getCurrentBusinessUnit().getPlant().getLanguage().getID(),
				Language.class);

		String languageCode = language.getCode();

		printClientDeliveryNoteReport(notes, languageCode);

	}

	/**
	 * Builds rows for one note. With the resident module, it adds one row per outscan workstation
	 * code, so workstations A and B give two rows with the same ID. With no codes, it adds one row
	 * with this workstation's code. Without the module, it adds one row holding only the ID.
	 */
	public void printClientDeliveryNoteReport(long clientDelNoteID, String languageCode)
			throws Exception {

		ReportEngineNew ren = new ReportEngineNew("ClientDeliveryNote.rpt");

		//Load the list of workstations-----------------
		//valid only if it is with resident DelNote License
		ReportParam rp = null;
		List<ReportParam> parameters = new ArrayList<ReportParam>();

		if (this.hasResidentDelNote) {
			List<String> workstations = ProxyAppServer.getInstance().getPWBMgr(dialogInfo)
					.getOutscanWorkstationsCodes(clientDelNoteID);

			if (workstations != null && !workstations.isEmpty()) {
				for (int i = 0; i < workstations.size(); i++) {

					rp = new ReportParam(clientDelNoteID);
					rp.setStringValue(workstations.get(i));
					parameters.add(rp);
				}
			}
			else { // put ids in order to print on some workstation
				rp = new ReportParam(clientDelNoteID);
				rp.setStringValue(ABSSettings.getWorkstationSettings().getCode());

				parameters.add(rp);
			}

		}
		else {
			rp = new ReportParam(clientDelNoteID);
			parameters.add(rp);
		}

		// The server stores the rows and returns the run ID the report receives. Every row must be
		// added before this call, because rows added afterwards are not sent.
		long reportRunID = ProxyAppServer.getInstance().getApplicationAccessMgr(
				dialogInfo).createReportParams(parameters);

		// set parameters
		ren.setParameter("{?PARAM_REPORT_RUN_ID}", String.valueOf(reportRunID));

		ren.setParameter("{?PARAM_LANGUAGECODE}", String.valueOf(languageCode));
		ren.setParameter("{?PARAM_WORKSTATION_ID}", String.valueOf(ProxyAppServer
				.getInstance().getWorkstationID()));

		// Called after the real parameters are set; fillDummyParameters sets only names that were
		// not set above, so the order does not overwrite them.
		fillDummyParameters(ren);

		FormPrintConfiguration printConfig = setPrintConfig(ren);

		// operation may be changed if there is configuration
		boolean preview = (operation == PREVIEW);
		if (printConfig != null) {
			preview = printConfig.isPreview();
		}

		if (!preview) {
			PrintingEngineManager.getInstance().print(ren);
		}
		else {
			PrintingEngineManager.getInstance().printPreview(ren);
		}

	}

	/**
	 * Same row building as the single-note overload, repeated per note in list order.
	 */
	public void printClientDeliveryNoteReport(List<ClientDeliveryNote> notes,
			String languageCode) throws Exception {

		ReportEngineNew ren = new ReportEngineNew("ClientDeliveryNote.rpt");

		List<ReportParam> parameters = new ArrayList<ReportParam>();
		ReportParam rp = null;

		List<Long> ids = new ArrayList<Long>();

		Iterator<ClientDeliveryNote> it = notes.iterator();

		while (it.hasNext()) {

			long clientDelNoteID = (it.next()).getID();

			// The long is boxed to Long and compared by value, so notes with IDs 5, 7, 5 give rows
			// for 5 and 7 only. The lookup in ids is a linear scan.
			if (!ids.contains(clientDelNoteID)) {

				if (this.hasResidentDelNote) { // has license
					// load workstations
					List<String> workstations = ProxyAppServer.getInstance().getPWBMgr(
							dialogInfo).getOutscanWorkstationsCodes(clientDelNoteID);

					if (workstations != null && !workstations.isEmpty()) {
						for (int i = 0; i < workstations.size(); i++) {

							rp = new ReportParam(clientDelNoteID);
							rp.setStringValue(String.valueOf(workstations.get(i)));
							parameters.add(rp);
						}
					}
					else { // put ids in order to print on some workstation
						rp = new ReportParam(clientDelNoteID);
						rp.setStringValue(ABSSettings.getWorkstationSettings().getCode());

						parameters.add(rp);
					}

				}
				else { // no license for resident Del Note
					rp = new ReportParam(clientDelNoteID);
					parameters.add(rp);
				}
				ids.add(Long.valueOf(clientDelNoteID));
			}
		}
		long reportRunID = ProxyAppServer.getInstance().getApplicationAccessMgr(
				dialogInfo).createReportParams(parameters);
	
		// set parameters
		ren.setParameter("{?PARAM_REPORT_RUN_ID}", String.valueOf(reportRunID));
		ren.setParameter("{?PARAM_LANGUAGECODE}", String.valueOf(languageCode));

		ren.setParameter("{?PARAM_WORKSTATION_ID}", String.valueOf(ProxyAppServer
				.getInstance().getWorkstationID()));

		fillDummyParameters(ren);

		FormPrintConfiguration printConfig = setPrintConfig(ren);

		// operation may be changed if there is configuration
		boolean preview = (operation == PREVIEW);
		if (printConfig != null) {
			preview = printConfig.isPreview();
		}

		if (!preview) {
			PrintingEngineManager.getInstance().print(ren);
		}
		else {
			PrintingEngineManager.getInstance().printPreview(ren);
		}

	}

	/**
	 * The selection criteria go only to the server call that returns matching note IDs. The report
	 * itself still receives the fixed values from fillDummyParameters, and the dates are converted
	 * with ABSDateUtils.fromDateToLong. Unlike the list overload, IDs returned more than once are
	 * not filtered out.
	 */
	public void printClientDeliveryNoteReportMultiParams(long buID, long customerID,
			long minDepartment, long maxDepartment, long minClient, long maxClient,
			int year, int week, long minBatchnr, long maxBatchnr, long minNote,
			long maxNote, Date minDate, Date maxDate, String languageCode)
			throws Exception {

		ReportEngineNew ren = new ReportEngineNew("ClientDeliveryNote.rpt");
		// Called before the run ID, language and workstation parameters are set here. Those names
		// are not among the ones fillDummyParameters sets, so none of them are overwritten.
		fillDummyParameters(ren);

		List<Long> clientDelNoteID = null;
		try {

			clientDelNoteID = ProxyAppServer.getInstance().getPWBMgr(
					dialogInfo).printClientDeliveryNoteReport(buID, customerID,
							minDepartment, maxDepartment, minClient, maxClient, year, week,
							minBatchnr, maxBatchnr, minNote, maxNote,
							ABSDateUtils.fromDateToLong(minDate), ABSDateUtils
									.fromDateToLong(maxDate));

		}
		catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}

		List<ReportParam> parameters = new ArrayList<ReportParam>();
		ReportParam rp = null;

		Iterator<Long> it = clientDelNoteID.iterator();
		while (it.hasNext()) {
			Long clDelNoteID = (it.next());

			if (this.hasResidentDelNote) {

				List<String> workstations = ProxyAppServer.getInstance().getPWBMgr(
						dialogInfo).getOutscanWorkstationsCodes(clDelNoteID);

				if (workstations != null && !workstations.isEmpty()) {
					for (int i = 0; i < workstations.size(); i++) {

						rp = new ReportParam(clDelNoteID.longValue());
						rp.setStringValue(workstations.get(i));
						parameters.add(rp);
					}
				}
				else { // put ids in order to print on some workstation
					rp = new ReportParam(clDelNoteID.longValue());

					rp.setStringValue(ABSSettings.getWorkstationSettings().getCode());
					parameters.add(rp);
				}

			}
			else { // no license for resident Del Note
				rp = new ReportParam(clDelNoteID.longValue());
				parameters.add(rp);
			}
		}

		// set parameters
		long reportRunID = ProxyAppServer.getInstance().getApplicationAccessMgr(
				dialogInfo).createReportParams(parameters);

		ren.setParameter("{?PARAM_REPORT_RUN_ID}", String.valueOf(reportRunID));
		ren.setParameter("{?PARAM_LANGUAGECODE}", String.valueOf(languageCode));

		ren.setParameter("{?PARAM_WORKSTATION_ID}", String.valueOf(ProxyAppServer
				.getInstance().getWorkstationID()));

		FormPrintConfiguration printConfig = setPrintConfig(ren);

		// operation may be changed if there is configuration
		boolean preview = (operation == PREVIEW);
		if (printConfig != null) {
			preview = printConfig.isPreview();
		}

		if (!preview) {
			PrintingEngineManager.getInstance().print(ren);
		}
		else {
			PrintingEngineManager.getInstance().printPreview(ren);
		}

	}

	/**
	 * Resolves the language and builds rows like the single-note method, but the print
	 * configuration is searched under the given dialog code. Only for "SoilReceiving" may that
	 * configuration rewrite the operation field, and the change persists for later calls on this
	 * instance. For any other code, the configuration's preview flag is ignored.
	 */
	public void printClientDeliveryNoteWithoutThreadForTS(ClientDeliveryNote cdn,
			String dialogCodeToSearchFor) throws Exception {
		// get language ----------------------
		Language language = null;
		try { // get customer's langauge
			language = ProxyAppServer.getInstance().getCustomerMgr(dialogInfo)
					.getLanguageForCustomer(cdn.getCustomer().getID());
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
			language = null;
		}

		if (language == null || !(language).isTranslateDescription()) {
			// get the buid's plant language
			language = ProxyAppServer.getInstance().getCustomerMgr(
					dialogInfo).genericLoad(
					ABSSettings.getCurrentBusinessUnit().getPlant().getLanguage().getID(),
					Language.class);
		}

		String languageCode = language.getCode();

		ReportEngineNew ren = new ReportEngineNew("ClientDeliveryNote.rpt");

		//Load the list of workstations-----------------
		//valid only if it is with resident DelNote License
		ReportParam rp = new ReportParam();
		List<ReportParam> parameters = new ArrayList<ReportParam>();

		if (hasResidentDelNote) {
			List<String> workstations = ProxyAppServer.getInstance().getPWBMgr(dialogInfo)
					.getOutscanWorkstationsCodes(cdn.getID());

			if (workstations != null && !workstations.isEmpty()) {
				for (int i = 0; i < workstations.size(); i++) {

					rp = new ReportParam(cdn.getID());
					rp.setStringValue(workstations.get(i));
					parameters.add(rp);
				}
			}
			else { // put ids in order to print on some workstation
				rp = new ReportParam(cdn.getID());
				rp.setStringValue(ABSSettings.getWorkstationSettings().getCode());

				parameters.add(rp);
			}

		}
		else {
			rp = new ReportParam(cdn.getID());
			parameters.add(rp);
		}

		long reportRunID = ProxyAppServer.getInstance().getApplicationAccessMgr(
				dialogInfo).createReportParams(parameters);

		// set parameters
		ren.setParameter("{?PARAM_REPORT_RUN_ID}", String.valueOf(reportRunID));

		ren.setParameter("{?PARAM_LANGUAGECODE}", String.valueOf(languageCode));

		ren.setParameter("{?PARAM_WORKSTATION_ID}", String.valueOf(ProxyAppServer
				.getInstance().getWorkstationID()));

		fillDummyParameters(ren);

		// The returned configuration is not used here; its effect on preview comes only through
		// the operation field, which is read next.
		setPrintConfig(ren, dialogCodeToSearchFor,
				"SoilReceiving".equals(dialogCodeToSearchFor));

		if (operation == PRINT) {
			PrintingEngineManager.getInstance().print(ren);
		}
		else {
			PrintingEngineManager.getInstance().printPreview(ren);
		}

	}

	/**
	 * Adds exactly one row per note, in list order and without removing duplicates. Number1 is a
	 * running counter from 1, so three notes give 1, 2, 3. With the resident module, every row
	 * gets this workstation's code instead of the note's outscan workstations. The plant language
	 * is always used.
	 */
	public void printClientDeliveryGroupedByLanguageNoteWithoutThreadForTS(
			List<ClientDeliveryNote> notes, String dialogCodeToSearchFor)
			throws Exception {
		// get language ----------------------
		Language language = null;

		// get the buid's plant language
		language = ProxyAppServer.getInstance().getCustomerMgr(
				dialogInfo).genericLoad(
				ABSSettings.getCurrentBusinessUnit().getPlant().getLanguage().getID(),
				Language.class);

		ReportEngineNew ren = new ReportEngineNew("ClientDeliveryNote.rpt");

		List<ReportParam> parameters = new ArrayList<ReportParam>();

		int i = 1;
		for (Iterator<ClientDeliveryNote> iter = notes.iterator(); iter.hasNext();) {
			ClientDeliveryNote clientDeliveryNote = iter.next();
			ReportParam rp = new ReportParam(clientDeliveryNote.getID());
			rp.setNumber1Value(i++);

			if (hasResidentDelNote) {
				// set workstation code based on real workstation code
				rp.setStringValue(ABSSettings.getWorkstationSettings().getCode());
			}
			parameters.add(rp);
		}

		long reportRunID = ProxyAppServer.getInstance().getApplicationAccessMgr(
				dialogInfo).createReportParams(parameters);

		// set parameters
		ren.setParameter("{?PARAM_REPORT_RUN_ID}", String.valueOf(reportRunID));

		ren.setParameter("{?PARAM_LANGUAGECODE}", String.valueOf(language.getCode()));
		ren.setParameter("{?PARAM_WORKSTATION_ID}", String.valueOf(ProxyAppServer
				.getInstance().getWorkstationID()));

		fillDummyParameters(ren);

		setPrintConfig(ren, dialogCodeToSearchFor,
				"SoilReceiving".equals(dialogCodeToSearchFor));

		if (operation == PRINT) {
			PrintingEngineManager.getInstance().print(ren);
		}
		else {
			PrintingEngineManager.getInstance().printPreview(ren);
		}
	}

	/**
	 * Each element of the raw list is cast to ClientDeliveryNote, so any other element type throws
	 * ClassCastException. No workstation code is set on rows, even with the resident module.
	 */
	@SuppressWarnings("unchecked")
	public void printClientDeliveryNoteWithoutThreadForTS(ArrayList notes,
			String dialoCodeToSearchFor) throws Exception {

		// The counter starts at 0 and increases only for notes that are kept, so IDs 5, 7, 5 give
		// rows (5, 0) and (7, 1).
		int i = 0;

		// get language ----------------------

		Language language = null;

		// get the buid's plant language
		language = ProxyAppServer.getInstance().getCustomerMgr(
				dialogInfo).genericLoad(
				ABSSettings.getCurrentBusinessUnit().getPlant().getLanguage().getID(),
				Language.class);

		ReportEngineNew ren = new ReportEngineNew("ClientDeliveryNote.rpt");

		ReportParam rp = null;
		List<ReportParam> parameters = new ArrayList<ReportParam>();

		ArrayList<Long> ids = new ArrayList<Long>();

		Iterator it = notes.iterator();

		while (it.hasNext()) {

			long clientDelNoteID = ((ClientDeliveryNote) it.next()).getID();

			if (!ids.contains(clientDelNoteID)) {

				rp = new ReportParam(clientDelNoteID);
				rp.setNumber1Value(i++);
				parameters.add(rp);
				ids.add(Long.valueOf(clientDelNoteID));
			}
		}

		long reportRunID = ProxyAppServer.getInstance().getApplicationAccessMgr(
				dialogInfo).createReportParams(parameters);

		// set parameters
		ren.setParameter("{?PARAM_REPORT_RUN_ID}", String.valueOf(reportRunID));

		ren.setParameter("{?PARAM_LANGUAGECODE}", String.valueOf(language.getCode()));
		ren.setParameter("{?PARAM_WORKSTATION_ID}", String.valueOf(ProxyAppServer
				.getInstance().getWorkstationID()));

		fillDummyParameters(ren);

		setPrintConfig(ren, dialoCodeToSearchFor, "SoilReceiving"
				.equals(dialoCodeToSearchFor));

		if (operation == PRINT) {
			PrintingEngineManager.getInstance().print(ren);
		}
		else {
			PrintingEngineManager.getInstance().printPreview(ren);
		}

	}

	/**
	 * Searches under the currently opened form, and never changes the operation field.
	 */
	private FormPrintConfiguration setPrintConfig(ReportEngineNew ren) {
		return setPrintConfig(ren, null);
	}

	private FormPrintConfiguration setPrintConfig(ReportEngineNew ren,
			String dialogCode) {
		return setPrintConfig(ren, dialogCode, false);
	}

	/**
	 * The lookup key is the dialog code (or the current form when null), the report file name and
	 * the workstation settings. Without a matching configuration, the engine keeps its own printer
	 * and copy settings and null is returned.
	 */
	private FormPrintConfiguration setPrintConfig(ReportEngineNew ren,
			String dialogCode, boolean load) {
		String dialogCodeToSearchFor;

		if (dialogCode == null) {
			dialogCodeToSearchFor = ABSSettings.getCurrentOpenedForm();
		}
		else {
			dialogCodeToSearchFor = dialogCode;
		}

		FormPrintConfiguration printConfig = PrintingEngineManager.getInstance()
				.hasPrintConfiguration(dialogCodeToSearchFor, ren.getReportFileName(),
						ABSSettings.getWorkstationSettings());

		// Stays 1 only when no configuration exists, and in that case it is not passed to the
		// engine.
		int noCopies = 1; // printObj copis
		if (printConfig != null) {

			// set printer
			Printer printer = printConfig.getPrinter();
			if (printer != null) {
				ren.setPrinterName(printer.getName());
			}

			// Applied after the shared printer, so a local printer replaces it when both are
			// configured.
			PrinterPerWorkstation printer2 = printConfig.getLocalPrinter();
			if (printer2 != null) {
				ren.setPrinterName(printer2.getPrinterName());
			}

			// set number of copies
			noCopies = printConfig.getNumberOfCopies();
			ren.setNoOfCopies(noCopies);

			//preview/print
			if (load) {
				// Only this overload changes shared state, and only when load is true.
				this.operation = (printConfig.isPreview()) ? PREVIEW : PRINT;
			}

		}

		return printConfig;
	}

	/**
	 * Class MyPrintThread creates a report thread and contains the method run()
	 **/
	private class MyPrintThread extends Thread {

		ClientDeliveryNote cdn;

		MyPrintThread(ClientDeliveryNote cdn) {
			// As a daemon, this thread does not keep the JVM alive, so printing can be cut off if
			// the application exits first.
			setDaemon(true);
			this.cdn = cdn;
		}

		public void run() {
			try {
				printClientDeliveryNoteWithoutThread(cdn);
			}
			catch (Exception e) {
				ExceptionHandler.handle(e);
			}
		}
	}

	/**
	 * Sets every remaining selection parameter of the report to a fixed value that does not depend
	 * on the caller: customer -1, department, client and batch ranges 0 to 999999, note range 0 to
	 * 999999999999, year and week 0, and both delivery dates equal to
	 * ABSDateUtils.getABSMaxDate(). Only the business unit ID varies, taken from the current
	 * settings.
	 */
	private void fillDummyParameters(ReportEngineNew ren) {
		// set parameters
		ren.setParameter("{?PARAM_CUSTOMER_ID}", String.valueOf(-1));

		ren.setParameter("{?PARAM_FROM_DEPARTMENT}", String.valueOf(0));
		ren.setParameter("{?PARAM_TO_DEPARTMENT}", String.valueOf(999999));

		ren.setParameter("{?PARAM_FROM_CLIENT}", String.valueOf(0));
		ren.setParameter("{?PARAM_TO_CLIENT}", String.valueOf(999999));

		ren.setParameter("{?PARAM_YEAR}", String.valueOf(0));
		ren.setParameter("{?PARAM_WEEK}", String.valueOf(0));

		ren.setParameter("{?PARAM_FROM_BATCHNR}", String.valueOf(0));
		ren.setParameter("{?PARAM_TO_BATCHNR}", String.valueOf(999999));

		ren.setParameter("{?PARAM_FROM_NOTENR}", String.valueOf(0));
		ren.setParameter("{?PARAM_TO_NOTENR}", String.valueOf(999999999999L));

		ren.setParameter("{?PARAM_FROM_DELIVERYDATE}", String.valueOf(ABSDateUtils
				.getABSMaxDate()));
		ren.setParameter("{?PARAM_TO_DELIVERYDATE}", String.valueOf(ABSDateUtils
				.getABSMaxDate()));

		ren.setParameter("{?PARAM_BUSINESSUNIT_ID}", String.valueOf(ABSSettings
				.getCurrentBusinessUnit().getID()));
	}

}
