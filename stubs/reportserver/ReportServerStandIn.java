// Stand-in for the report server, the separate program that renders the client's reports: it binds
// obvatia.reportserver.IReportServer as "ReportServer" in an RMI registry on this machine and renders
// each report as a simple PDF (PDFBox) that lists the report's name and the parameters it was given.
// Start: java -cp <class path> reportserver.ReportServerStandIn [rmiPort (2004)] [folder (a new temp folder)]
package reportserver;

import obvatia.reportserver.IReportServer;
import obvatia.reportserver.ReportDetails;

import com.healthmarketscience.rmiio.RemoteInputStream;
import com.healthmarketscience.rmiio.SimpleRemoteInputStream;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.ExportException;
import java.rmi.server.UnicastRemoteObject;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDType1Font;

/**
 * Each export call, whatever its docuWare flag or export type, goes through writeReport. That
 * method names the file from exportFileName, or else from the report name without .rpt plus a
 * running count (Orders.rpt as the first export gives Orders-1.pdf). It lists the workstation, the
 * request's other settings in key order and then its {?...} parameters, 50 lines to an A4 page, so
 * there is at least one page, and returns the file's absolute path and page count. Written files
 * are recorded so that getReportData and deleteFile accept only them, and the last file of each
 * report feeds getReportDetails.
 */
public class ReportServerStandIn extends UnicastRemoteObject implements IReportServer {

	private static final long serialVersionUID = 1L;
	private static final int LINES_PER_PAGE = 50;

	private final File folder;
	private final AtomicLong fileCounter = new AtomicLong();
	/** Every file this server wrote; only these are served and deleted. */
	private final Set<String> writtenFiles = ConcurrentHashMap.newKeySet();
	private final Map<String, File> lastFileByReport = new ConcurrentHashMap<>();

	public ReportServerStandIn(File folder) throws RemoteException {
		super(0);
		this.folder = folder;
		folder.mkdirs();
	}

	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 2004;
		File folder = args.length > 1 ? new File(args[1]) : Files.createTempDirectory("reportserver").toFile();
		start(port, folder);
		System.out.println("Report server stand-in at rmi://localhost:" + port + "/ReportServer, files in " + folder);
	}

	/** Binds a new server in the registry on the port, creating the registry unless one runs there. */
	public static ReportServerStandIn start(int port, File folder) throws RemoteException {
		Registry registry;
		try {
			registry = LocateRegistry.createRegistry(port);
		} catch (ExportException e) {
			registry = LocateRegistry.getRegistry(port);
		}
		ReportServerStandIn server = new ReportServerStandIn(folder);
		registry.rebind("ReportServer", server);
		return server;
	}

	@Override
	public void testPing() {
		// answering is the test
	}

	@Override
	public String exportReport(Properties requestProp, String workstationCode, String pdfExportPath) throws IOException {
		return (String) writeReport(requestProp, workstationCode, pdfExportPath).get(0);
	}

	@Override
	public String exportReport(Properties requestProp, String workstationCode, String pdfExportPath, boolean docuWare)
			throws IOException {
		return exportReport(requestProp, workstationCode, pdfExportPath);
	}

	@Override
	public ArrayList exportReportOnServerAndReturnPageCount(Properties requestProp, String workstationCode,
			String pdfExportPath, boolean docuWare) throws IOException {
		return writeReport(requestProp, workstationCode, pdfExportPath);
	}

	@Override
	public ArrayList exportReportOnServerAndReturnPageCount(Properties requestProp, String workstationCode,
			String pdfExportPath, int exportType) throws IOException {
		return writeReport(requestProp, workstationCode, pdfExportPath);
	}

	/** The stand-in renders PDF only, so this too writes a PDF. */
	@Override
	public String exportReportToPostscript3(Properties requestProp, String workstationCode, String exportPath)
			throws RemoteException {
		try {
			return exportReport(requestProp, workstationCode, exportPath);
		} catch (IOException e) {
			throw new RemoteException(e.getMessage(), e);
		}
	}

	/** Writes the PDF and returns its path and its page count. */
	private ArrayList<Object> writeReport(Properties requestProp, String workstationCode, String exportPath)
			throws IOException {
		String report = requestProp.getProperty("report", "");
		File dir = exportPath != null && !exportPath.isBlank() ? new File(exportPath) : folder;
		dir.mkdirs();
		String name = requestProp.getProperty("exportFileName",
				report.replaceFirst("(?i)\\.rpt$", "") + "-" + fileCounter.incrementAndGet() + ".pdf");
		File file = new File(dir, name);
		// Report parameters are named "{?...}"; the other entries are settings of the request.
		List<String> lines = new ArrayList<>();
		List<String> parameters = new ArrayList<>();
		lines.add("Workstation: " + workstationCode);
		for (Map.Entry<Object, Object> entry : new TreeMap<>(requestProp).entrySet()) {
			String key = String.valueOf(entry.getKey());
			if (key.startsWith("{?")) {
				parameters.add(key + " = " + entry.getValue());
			} else if (!"report".equals(key)) {
				lines.add(key + ": " + entry.getValue());
			}
		}
		lines.add("Parameters:");
		lines.addAll(parameters);
		int pages = 0;
		try (PDDocument document = new PDDocument()) {
			for (int first = 0; first < lines.size(); first += LINES_PER_PAGE) {
				PDPage page = new PDPage(PDRectangle.A4);
				document.addPage(page);
				try (PDPageContentStream text = new PDPageContentStream(document, page)) {
					text.beginText();
					text.newLineAtOffset(50, 790);
					text.setFont(PDType1Font.HELVETICA_BOLD, 14);
					text.showText(printable("Report: " + report));
					text.setFont(PDType1Font.HELVETICA, 10);
					text.setLeading(14);
					text.newLine();
					for (String line : lines.subList(first, Math.min(lines.size(), first + LINES_PER_PAGE))) {
						text.newLine();
						text.showText(printable(line));
					}
					text.endText();
				}
				pages++;
			}
			document.save(file);
		}
		writtenFiles.add(file.getAbsolutePath());
		lastFileByReport.put(report, file);
		ArrayList<Object> result = new ArrayList<>();
		result.add(file.getAbsolutePath());
		result.add(pages);
		return result;
	}

	/** The standard PDF fonts know Latin-1 only. */
	private static String printable(String s) {
		return s.replaceAll("[^\\x20-\\x7E\\xA0-\\xFF]", "?");
	}

	@Override
	public String getReportData(String filePath) throws RemoteException {
		try {
			return Base64.getEncoder().encodeToString(Files.readAllBytes(written(filePath).toPath()));
		} catch (IOException e) {
			throw new RemoteException(e.getMessage(), e);
		}
	}

	@Override
	public void deleteFile(String filePath) throws RemoteException {
		File file = written(filePath);
		if (file.delete()) {
			writtenFiles.remove(file.getAbsolutePath());
		}
	}

	private File written(String filePath) throws RemoteException {
		File file = new File(filePath);
		if (!writtenFiles.contains(file.getAbsolutePath())) {
			throw new RemoteException("Not written by this report server: " + filePath);
		}
		return file;
	}

	@Override
	public boolean hasSpecificFormat(String reportName) {
		return false;
	}

	/** The stand-in's reports read no database. */
	@Override
	public String getSQL(Properties requestProp) {
		return "";
	}

	/** The last file written for the report; size 0 when none was written yet. */
	@Override
	public ReportDetails getReportDetails(String nameOfReport) {
		File file = lastFileByReport.get(nameOfReport);
		if (file == null) {
			return new ReportDetails(nameOfReport, folder.getAbsolutePath(), 0, 0);
		}
		return new ReportDetails(nameOfReport, file.getParent(), file.lastModified(), file.length());
	}

	@Override
	public void startDiagnostics(String id, String user, long duration, boolean createHeapDump) {
		System.out.println("Diagnostics " + id + " started by " + user);
	}

	@Override
	public void stopDiagnostics(String id, boolean createHeapDump) {
		System.out.println("Diagnostics " + id + " stopped");
	}

	@Override
	public String getLogFolder() {
		return folder.getAbsolutePath() + File.separator;
	}

	@Override
	public boolean removeFile(String fileName) throws RemoteException {
		return inLogFolder(fileName).delete();
	}

	@Override
	public RemoteInputStream getFile(String fileName) throws IOException {
		return new SimpleRemoteInputStream(new FileInputStream(inLogFolder(fileName))).export();
	}

	/** Diagnostics files are handed out and removed only from the server's own folder. */
	private File inLogFolder(String fileName) throws RemoteException {
		File file = new File(fileName);
		if (!folder.getAbsoluteFile().equals(file.getAbsoluteFile().getParentFile())) {
			throw new RemoteException("Not in the report server's folder: " + fileName);
		}
		return file;
	}
}
