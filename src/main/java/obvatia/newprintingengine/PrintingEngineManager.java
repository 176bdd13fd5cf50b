package obvatia.newprintingengine;

import obvatia.bl.applicationaccess.FormPrintConfiguration;
import obvatia.bl.applicationaccess.PredefinedReport;
import obvatia.bl.applicationaccess.PrinterPerWorkstation;
import obvatia.bl.applicationaccess.ReportServer;
import obvatia.bl.applicationaccess.ReportServerCluster;
import obvatia.bl.applicationaccess.Workstation;
import obvatia.exceptions.ServerArchipelException;
import obvatia.forms.MainFrame;
import obvatia.newprintingengine.exceptions.NoReportServerFoundException;
import obvatia.newprintingengine.exceptions.ReportServerTimeoutException;
import obvatia.proxy.ProxyAppServer;
import obvatia.reportserver.IReportServer;
import obvatia.reportserver.ProxyReportServer;
import obvatia.reportserver.ReportServerNotFoundException;
import obvatia.swing.ABSSettings;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.MessageQueueThread;
import obvatia.util.ParameterValue;

import com.inet.viewer.RenderData;
import com.inet.viewer.ViewerException;

import java.awt.GraphicsEnvironment;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import javax.print.DocFlavor;
import javax.print.DocPrintJob;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.SimpleDoc;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.JobName;
import javax.print.event.PrintJobAdapter;
import javax.print.event.PrintJobEvent;
import javax.swing.SwingUtilities;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.pdfbox.multipdf.PDFMergerUtility;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.printing.PDFPageable;

/**
 * Prints, previews and exports reports. A report is rendered by a report server reached over RMI:
 * one of the active servers of the workstation's report server cluster (else of the default
 * cluster), taken in turn, or else the server that the client properties name (NSReportServerHost,
 * NSReportServerRMIPort, time-out NSReportServerTimeOut in ms). The report name and its parameters
 * go to the server, which gives back a PDF; that is shown in the preview window, printed on the
 * printer of the print configuration (javax.print) or left as an exported file.
 */
public class PrintingEngineManager {

	private static final Logger logger = LogManager.getLogger();

	/** The viewer context recognises a time-out by this text. */
	private static final String TIMEOUT_MESSAGE = "A timeout is occur on waiting of the data.";
	/**
	 * The operation value of print(ren, operation) that asks for a preview.
	 */
	private static final int PREVIEW = 1;
	/**
	 * The forcePrint value of doPrintConfigured that prints even when a preview is configured; the
	 * same number as PREVIEW, for another argument.
	 */
	private static final int FORCE_PRINT = 1;

	private static PrintingEngineManager instance;

	/** Without a display (a server process) nothing can be shown: previews print and prompts are refused. */
	public final boolean SERVER_CONTEXT = GraphicsEnvironment.isHeadless();

	private final ABSResourceBundle res = ABSResourceBundle.getBundle("FrameServer_Res");
	/**
	 * Report server calls run on daemon threads, so a call still hanging after its time-out does
	 * not keep the process alive.
	 */
	private final ExecutorService reportServerCalls = Executors.newCachedThreadPool(r -> {
		Thread t = new Thread(r, "ReportServerCall");
		t.setDaemon(true);
		return t;
	});
	/**
	 * Batches started and not yet ended; getBatchedInProgress counts them.
	 */
	private final Set<AbstractPrintBatch> batchesInProgress = new HashSet<>();

	/**
	 * Charset that getRequest uses to URL-decode parameter values.
	 */
	private String engineCharset = "UTF-8";
	/**
	 * Set before the first read, so connectReportServer does not retry a failed read; only
	 * readSystemSettings reads again.
	 */
	private boolean clustersRead;
	private Map<Long, ReportServerCluster> reportServerClustersByID;
	/**
	 * Defaults that the client properties override: host, RMI port and a time-out of 60000 ms, one
	 * minute.
	 */
	private String reportServerHost = "localhost";
	private int reportServerRMIport = 2004;
	private int reportServerTimeOut = 60000;
	/**
	 * Built lazily from host and port; cleared whenever either may change, so it is rebuilt with
	 * the new values.
	 */
	private ReportServer configReportServer;
	private ReportServer currentReportServer;
	/**
	 * Where the next round-robin pick starts; used modulo the server count.
	 */
	private int nextReportServer;

	private PrintingEngineManager() {
		readClientProperties();
	}

	public static synchronized PrintingEngineManager getInstance() {
		if (instance == null) {
			instance = new PrintingEngineManager();
		}
		return instance;
	}

	public String getEngineCharset() {
		return engineCharset;
	}

	public void setCharsetUsedForEcoding(String charset) {
		this.engineCharset = charset;
	}

	public int getReportServerTimeOut() {
		return reportServerTimeOut;
	}

	/** The RMI port of the report server that the client properties name. */
	public synchronized void setReportServerRMIport(int reportServerRMIport) {
		this.reportServerRMIport = reportServerRMIport;
		// The configured server is rebuilt with this port on the next pick.
		configReportServer = null;
	}

	public ReportServer getCurrentReportServer() {
		return currentReportServer;
	}

	/**
	 * Reads the report server from the client properties and the report server clusters from the
	 * application server.
	 */
	public synchronized void readSystemSettings() throws ServerArchipelException {
		readClientProperties();
		// Marked before the call: if the read throws, the former clusters stay in use.
		clustersRead = true;
		reportServerClustersByID = ProxyAppServer.getInstance().buildListOfReportServers();
	}

	private void readClientProperties() {
		Properties prop = new Properties();
		String fileName = MainFrame.getPropertyFileName();
		// Without a file name, or with an unreadable file, the values held so far stay.
		try (FileInputStream in = new FileInputStream(fileName != null ? fileName : "")) {
			prop.load(in);
		} catch (IOException e) {
			logger.warn("Client properties not readable, report server defaults are used: {}", e.getMessage());
		}
		// NSReportServerHost wins over NSServer and both over the current value; the port keys
		// work the same way.
		reportServerHost = prop.getProperty("NSReportServerHost", prop.getProperty("NSServer", reportServerHost));
		reportServerRMIport = Integer.parseInt(prop.getProperty("NSReportServerRMIPort",
				prop.getProperty("NSRMIreportport", String.valueOf(reportServerRMIport))));
		reportServerTimeOut = Integer.parseInt(prop.getProperty("NSReportServerTimeOut", String.valueOf(reportServerTimeOut)));
		// Host or port may have changed, so the configured server is rebuilt on the next pick.
		configReportServer = null;
	}

	public void connectReportServer() throws ServerArchipelException {
		connectReportServer(true);
	}

	/**
	 * Connects to a report server that answers and makes it the current one. With keepCurrent the
	 * current server is kept while it answers; else the next server of the cluster is taken, so
	 * that calls in a row go round the cluster.
	 */
	public synchronized ReportServer connectReportServer(boolean keepCurrent) throws ServerArchipelException {
		if (!clustersRead) {
			clustersRead = true;
			try {
				reportServerClustersByID = ProxyAppServer.getInstance().buildListOfReportServers();
			} catch (ServerArchipelException e) {
				ExceptionHandler.handleWithLogOnly(e, "Report server clusters could not be read");
			}
		}
		// Never empty: the configured server is the fallback.
		List<ReportServer> servers = getReportServersToUse();
		// E.g. with 3 servers and nextReportServer 4, a fresh pick tries servers 1, 2 and then 0.
		int start = keepCurrent && servers.contains(currentReportServer) ? servers.indexOf(currentReportServer)
				: nextReportServer % servers.size();
		Exception cause = null;
		for (int i = 0; i < servers.size(); i++) {
			int k = (start + i) % servers.size();
			try {
				// Throws ReportServerNotFoundException for a server that does not answer; the loop
				// then tries the next.
				ProxyReportServer.getInstance(servers.get(k));
				currentReportServer = servers.get(k);
				// The next fresh pick starts after this server; with 3 servers, success at index 2
				// stores 3, which wraps to 0.
				nextReportServer = k + 1;
				return currentReportServer;
			} catch (ReportServerNotFoundException e) {
				cause = e;
			}
		}
		// When no server answers, none is current and the last failure becomes the cause.
		currentReportServer = null;
		throw new NoReportServerFoundException(res.getString("msgNoReportServer"), cause);
	}

	public synchronized void disconnectReportServer() {
		currentReportServer = null;
	}

	/** The active servers of the workstation's cluster, else of the default cluster, else the configured one. */
	private List<ReportServer> getReportServersToUse() {
		List<ReportServer> servers = new ArrayList<>();
		Workstation ws = ABSSettings.getWorkstationSettings();
		ReportServerCluster own = ws != null ? ws.getReportServerCluster() : null;
		if (reportServerClustersByID != null) {
			for (ReportServerCluster cluster : reportServerClustersByID.values()) {
				// With a workstation cluster only that cluster counts, matched by ID; without one,
				// every default cluster counts.
				boolean use = own != null ? cluster.getID() == own.getID() : cluster.isDefaultServerCluster();
				// Inactive clusters and inactive servers are left out.
				if (use && cluster.isActive() && cluster.getAllReportServers() != null) {
					for (Object server : cluster.getAllReportServers()) {
						if (((ReportServer) server).isActive()) {
							servers.add((ReportServer) server);
						}
					}
				}
			}
		}
		if (servers.isEmpty()) {
			// Built once and reused, so the same object stays the current server between calls.
			if (configReportServer == null) {
				configReportServer = new ReportServer();
				configReportServer.setHostName(reportServerHost);
				configReportServer.setDescription(reportServerHost);
				configReportServer.setRMIPortNumber(reportServerRMIport);
			}
			servers.add(configReportServer);
		}
		return servers;
	}

	/** The configuration that the workstation holds for the report on the dialog (null: the form now open). */
	public FormPrintConfiguration hasPrintConfiguration(String dialogCode, String reportName, Workstation ws) {
		// Resolved before the checks; with neither a dialog code nor an open form, every dialog
		// matches.
		String code = dialogCode != null ? dialogCode : ABSSettings.getCurrentOpenedForm();
		if (ws == null || ws.getFormPrintConfigurations() == null || reportName == null) {
			return null;
		}
		for (Object o : ws.getFormPrintConfigurations()) {
			FormPrintConfiguration fpc = (FormPrintConfiguration) o;
			PredefinedReport report = fpc.getPredefinedReportSettings();
			// Names compare ignoring case and a trailing .rpt, e.g. "Invoice.RPT" matches
			// "invoice"; the first match wins.
			if (report != null && withoutExtension(reportName).equalsIgnoreCase(withoutExtension(report.getRptFileName()))
					&& (code == null || report.getDialogs() != null && code.equals(report.getDialogs().getCode()))) {
				return fpc;
			}
		}
		return null;
	}

	private static String withoutExtension(String reportName) {
		// A null name does not throw; only a final ".rpt", in any case, is dropped.
		return reportName == null ? "" : reportName.replaceFirst("(?i)\\.rpt$", "");
	}

	/** Takes over printer and number of copies of the report's print configuration, if there is one. */
	public void setPrintConfiguration(ReportEngineNew ren, String dialogCode, Workstation ws) {
		// The dialog code is set even when no configuration is found.
		ren.setDialogCode(dialogCode);
		FormPrintConfiguration fpc = hasPrintConfiguration(dialogCode, ren.getReportFileName(), ws);
		if (fpc != null) {
			ren.configureBasedOnPrintConfiguration(fpc);
		}
	}

	/** The configured printer of the report, the workstation's own printer first; null if none is configured. */
	public static String getPrinterNameForReport(String dialogCode, String reportName, Workstation ws) {
		FormPrintConfiguration fpc = getInstance().hasPrintConfiguration(dialogCode, reportName, ws);
		if (fpc == null) {
			return null;
		}
		PrinterPerWorkstation localPrinter = fpc.getLocalPrinter();
		// The workstation's own printer wins over the configuration's printer.
		if (localPrinter != null) {
			return localPrinter.getPrinterName();
		}
		return fpc.getPrinter() != null ? fpc.getPrinter().getName() : null;
	}

	/** As getPrinterNameForReport, falling back to the default printer. */
	public String getConfigurationPrinterName(String dialogCode, String reportName, Workstation ws) {
		String printerName = getPrinterNameForReport(dialogCode, reportName, ws);
		// Still null when the system has no default printer.
		return printerName != null ? printerName : getDefaultPrinterName();
	}

	public String getDefaultPrinterName() {
		PrintService service = PrintServiceLookup.lookupDefaultPrintService();
		return service != null ? service.getName() : null;
	}

	/**
	 * Prints the report as its print configuration says: previewed when the configuration asks for
	 * a preview and forcePrint is not 1, else printed on the configured printer, with copies copies
	 * when above 0, else the configured number. Without a configuration the report is printed on
	 * the default printer when printIfNotConfigured, else not at all.
	 */
	public void doPrintConfigured(ReportEngineNew ren, String jobName, int forcePrint, String dialogCode,
			boolean printIfNotConfigured, int copies, Workstation ws) {
		FormPrintConfiguration fpc = hasPrintConfiguration(dialogCode, ren.getReportFileName(), ws);
		// Nothing is set on the engine when the report is skipped.
		if (fpc == null && !printIfNotConfigured) {
			return;
		}
		ren.setDialogCode(dialogCode);
		if (fpc != null) {
			ren.configureBasedOnPrintConfiguration(fpc);
		}
		// Set after the configuration, so copies above 0 override the configured number.
		if (copies > 0) {
			ren.setNoOfCopies(copies);
		}
		if (fpc != null && fpc.isPreview() && forcePrint != FORCE_PRINT) {
			printPreview(ren);
		} else {
			// The job name falls back to the report file name.
			print(ren, jobName != null ? jobName : ren.getReportFileName());
		}
	}

	/** Operation 1 previews, any other prints. */
	public void print(ReportEngineNew ren, int operation) {
		if (operation == PREVIEW) {
			printPreview(ren);
		} else {
			print(ren);
		}
	}

	public void print(ReportEngineNew ren) {
		print(ren, ren.getReportFileName());
	}

	/** Renders the report and prints it, or adds it to the engine's batch to be printed when that ends. */
	private void print(ReportEngineNew ren, String jobName) {
		try {
			// Rendered even for a batch; the batch then repeats the PDF once per copy.
			byte[] pdf = render(ren, getRequest(ren));
			if (ren.getPrintBatch() != null) {
				ren.getPrintBatch().add(ren, pdf);
				return;
			}
			// The loaded PDF is closed once the print call has returned.
			try (PDDocument document = PDDocument.load(pdf)) {
				printDocument(document, ren.getPrinterName(), ren.getNoOfCopies(), jobName);
			}
		} catch (Exception e) {
			// Errors are handled here and never reach the caller.
			ExceptionHandler.handle(e);
		}
	}

	/** Shows the report in the preview window; the viewer fetches it from the report server. */
	public void printPreview(ReportEngineNew ren) {
		if (SERVER_CONTEXT) {
			print(ren);
			return;
		}
		Properties request = getRequest(ren);
		RenderData renderData = new RenderData() {
			// Rendered when the viewer first asks and then kept, so repeated requests reach the
			// report server once.
			private byte[] document;

			@Override
			public Properties getProperties() {
				return request;
			}

			@Override
			public byte[] getDocument() throws ViewerException {
				if (document == null) {
					try {
						document = render(ren, request);
					} catch (ReportServerTimeoutException e) {
						// Passes on the original message, the text by which the viewer context
						// recognises a time-out.
						throw new ViewerException(e.getOriginalMessage(), e);
					} catch (ServerArchipelException e) {
						throw new ViewerException(e.getMessage(), e);
					}
				}
				return document;
			}
		};
		Runnable show = () -> JReportPreviewFrameNew.getInstance().showReport(ren, renderData);
		// Swing may only be touched on the event dispatch thread.
		if (SwingUtilities.isEventDispatchThread()) {
			show.run();
		} else {
			SwingUtilities.invokeLater(show);
		}
	}

	/** Renders the report into the engine's PDF export path and returns the exported file's path. */
	public String exportReportOnServer(ReportEngineNew ren, String workstationCode, boolean docuWare)
			throws ServerArchipelException {
		Properties request = getRequest(ren);
		// The request is built on the calling thread; only the export runs under the time-out.
		return onReportServer(ren, server -> server.exportReport(request, workstationCode, ren.getPdfExportPath(), docuWare));
	}

	/** As exportReportOnServer, in the given format (e.g. "PDF"). */
	public String exportReportOnServer(ReportEngineNew ren, String workstationCode, String exportFormat)
			throws ServerArchipelException {
		Properties request = getRequest(ren);
		// Lower-cased for the server, e.g. "PDF" is sent as "pdf".
		request.setProperty("export_fmt", exportFormat.toLowerCase());
		return onReportServer(ren, server -> server.exportReport(request, workstationCode, ren.getPdfExportPath()));
	}

	public synchronized AbstractPrintBatch startBatch(LinkedHashSet<String> printerNames) {
		PrintBatch batch = new PrintBatch(printerNames);
		batchesInProgress.add(batch);
		return batch;
	}

	public synchronized OnePrintJobBatch startOnePrintJobBatch(String printerName, String dialogCode) {
		OnePrintJobBatch batch = new OnePrintJobBatch(printerName, dialogCode);
		batchesInProgress.add(batch);
		return batch;
	}

	/** Prints the reports collected so far as one print job. */
	public void printReportsInOnePrintJob(OnePrintJobBatch batch) {
		// takeDocuments empties the batch, so a later endBatch prints only what came afterwards;
		// the batch stays in progress.
		printDocuments(batch.takeDocuments(), batch.getDialogCode());
	}

	/** Prints what the batch still holds, one job per printer, and closes it. A null batch is ignored. */
	public void endBatch(AbstractPrintBatch batch) {
		if (batch == null) {
			return;
		}
		try {
			// Every printer's job gets the same name, "PrintBatch".
			printDocuments(batch.takeDocuments(), "PrintBatch");
		} finally {
			synchronized (this) {
				// Removed even when printing throws, so the count of batches in progress drops.
				batchesInProgress.remove(batch);
			}
		}
	}

	public synchronized int getBatchedInProgress() {
		return batchesInProgress.size();
	}

	private void printDocuments(Map<String, List<byte[]>> documentsByPrinter, String jobName) {
		for (Map.Entry<String, List<byte[]>> entry : documentsByPrinter.entrySet()) {
			// A printer registered up front with no reports gets no job.
			if (entry.getValue().isEmpty()) {
				continue;
			}
			List<PDDocument> sources = new ArrayList<>();
			// Each printer's documents merge into one document, printed as one job.
			try (PDDocument job = new PDDocument()) {
				PDFMergerUtility merger = new PDFMergerUtility();
				for (byte[] pdf : entry.getValue()) {
					PDDocument source = PDDocument.load(pdf);
					sources.add(source);
					merger.appendDocument(job, source);
				}
				// One copy, because add already repeated the PDF per copy.
				printDocument(job, entry.getKey(), 1, jobName);
			} catch (Exception e) {
				// One printer's failure is handled, and the loop goes on to the next.
				ExceptionHandler.handle(e);
			} finally {
				// Sources are closed only after printing, because the merged pages come from them.
				for (PDDocument source : sources) {
					try {
						source.close();
					} catch (IOException e) {
						logger.debug("", e);
					}
				}
			}
		}
	}

	private void printDocument(PDDocument document, String printerName, int copies, String jobName) throws PrinterException {
		PrinterJob job = PrinterJob.getPrinterJob();
		// The printer is found first, so a missing one fails before pages are set.
		job.setPrintService(findPrintService(printerName));
		job.setJobName(jobName);
		job.setPageable(new PDFPageable(document));
		// Fewer than one copy still prints once.
		job.setCopies(Math.max(1, copies));
		job.print();
	}

	/** The printer of that name (ignoring case), the default printer for null. */
	private PrintService findPrintService(String printerName) throws PrinterException {
		PrintService found = null;
		if (printerName == null) {
			found = PrintServiceLookup.lookupDefaultPrintService();
		} else {
			// Compared ignoring case; when several names match, the last one wins.
			for (PrintService service : PrintServiceLookup.lookupPrintServices(null, null)) {
				if (service.getName().equalsIgnoreCase(printerName)) {
					found = service;
				}
			}
		}
		if (found == null) {
			// Also raised for a null name when there is no default printer.
			throw new PrinterException(MessageFormat.format(res.getString("msgPrinterNotFound"), printerName));
		}
		return found;
	}

	/** The report server's request: "report" names the report file, each parameter keeps its name and plain value. */
	private Properties getRequest(ReportEngineNew ren) {
		Properties request = new Properties();
		request.setProperty("report", ren.getReportFileName());
		for (Object o : ren.getParamsValues()) {
			ParameterValue pv = (ParameterValue) o;
			try {
				// Values are URL-decoded, e.g. "a%20b" and "a+b" both become "a b".
				request.setProperty(pv.getName(), URLDecoder.decode(pv.getValue(), engineCharset));
			} catch (UnsupportedEncodingException | IllegalArgumentException e) {
				// An unknown charset or a malformed escape such as "50%" leaves the value as it
				// is.
				request.setProperty(pv.getName(), pv.getValue());
			}
		}
		if (ren.getLocale() != null) {
			request.setProperty("locale", ren.getLocale().toString());
		}
		// An explicit export file name wins over the invoice's.
		String exportFileName = ren.getFileNameForExport() != null ? ren.getFileNameForExport()
				: ren.getInvoiceInfo() != null ? ren.getInvoiceInfo().getExportFileName() : null;
		if (exportFileName != null) {
			request.setProperty("exportFileName", exportFileName);
		}
		return request;
	}

	/** Renders the report on the report server and fetches the PDF, leaving no file behind there. */
	private byte[] render(ReportEngineNew ren, Properties request) throws ServerArchipelException {
		Workstation ws = ABSSettings.getWorkstationSettings();
		// Read for each render, so a change of workstation takes effect at once.
		String workstationCode = ws != null ? ws.getCode() : null;
		return onReportServer(ren, server -> {
			// Exported without a path; the file is deleted in the finally block, even when
			// fetching it fails.
			String path = server.exportReport(request, workstationCode, null);
			try {
				// The server hands the PDF over in Base64.
				return Base64.getDecoder().decode(server.getReportData(path));
			} finally {
				server.deleteFile(path);
			}
		});
	}

	private interface ReportServerCall<T> {
		T on(IReportServer server) throws Exception;
	}

	/** Runs the call on the current report server, waiting at most the report server time-out. */
	private <T> T onReportServer(ReportEngineNew ren, ReportServerCall<T> call) throws ServerArchipelException {
		// Keeps the current server while it answers; the engine records which server did the work.
		ReportServer rs = connectReportServer(true);
		ren.setReportServer(rs);
		IReportServer server;
		try {
			server = ProxyReportServer.getInstance(rs);
		} catch (ReportServerNotFoundException e) {
			throw new NoReportServerFoundException(res.getString("msgNoReportServer"), e);
		}
		// Run on the pool, so the caller can give up after the time-out.
		Future<T> result = reportServerCalls.submit(() -> call.on(server));
		try {
			return result.get(reportServerTimeOut, TimeUnit.MILLISECONDS);
		} catch (TimeoutException e) {
			// cancel(true) interrupts the pool thread, but the work already started on the report
			// server may go on.
			result.cancel(true);
			throw new ReportServerTimeoutException(res.getString("reportServerTimeout"), TIMEOUT_MESSAGE);
		} catch (ExecutionException e) {
			// The call's own exception, not the wrapper, supplies message and cause.
			throw new ServerArchipelException(e.getCause().getMessage(), e.getCause());
		} catch (InterruptedException e) {
			// The interrupt flag is restored for the caller.
			Thread.currentThread().interrupt();
			throw new ServerArchipelException(e);
		}
	}

	/** Sends a text file of the print jobs folder as it is to the default printer. */
	public static void printLocalAsciiFile(MessageQueueThread errorLog, String binPath, String printJobsFolder,
			String workstationCode, String printType, String printFileName) {
		// Returns as soon as the job is handed to the printer.
		printAsciiFile(errorLog, printJobsFolder, workstationCode, printType, printFileName, false);
	}

	/** As printLocalAsciiFile, returning once the printer has taken the job (at most a minute). */
	public static void printLocalAsciiFileAndWaitToFinish(MessageQueueThread errorLog, String binPath,
			String printJobsFolder, String workstationCode, String printType, String printFileName) {
		printAsciiFile(errorLog, printJobsFolder, workstationCode, printType, printFileName, true);
	}

	private static void printAsciiFile(MessageQueueThread errorLog, String printJobsFolder, String workstationCode,
			String printType, String printFileName, boolean wait) {
		try {
			// The file is read whole, from inside the print jobs folder.
			byte[] text = Files.readAllBytes(new File(printJobsFolder, printFileName).toPath());
			// Always the default printer; without one, PrinterException is thrown and logged
			// below.
			DocPrintJob job = getInstance().findPrintService(null).createPrintJob();
			// Counted down when the print service sends no more events for this job.
			CountDownLatch done = new CountDownLatch(1);
			job.addPrintJobListener(new PrintJobAdapter() {
				@Override
				public void printJobNoMoreEvents(PrintJobEvent pje) {
					done.countDown();
				}
			});
			PrintRequestAttributeSet attributes = new HashPrintRequestAttributeSet();
			attributes.add(new JobName(printType + " " + workstationCode, null));
			// AUTOSENSE leaves the print service to detect the format; the bytes go unchanged.
			job.print(new SimpleDoc(text, DocFlavor.BYTE_ARRAY.AUTOSENSE, null), attributes);
			// Waits at most a minute, then logs and returns anyway.
			if (wait && !done.await(1, TimeUnit.MINUTES)) {
				logger.warn("Print job {} not finished after a minute", printFileName);
			}
		} catch (InterruptedException e) {
			// Only the interrupt flag is restored; nothing is logged.
			Thread.currentThread().interrupt();
		} catch (Exception e) {
			// The error log is optional; the exception is logged either way.
			if (errorLog != null) {
				errorLog.add(" ", " ", " ", e);
			}
			ExceptionHandler.handleWithLogOnly(e, printFileName);
		}
	}
}
