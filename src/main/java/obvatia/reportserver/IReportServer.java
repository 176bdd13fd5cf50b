package obvatia.reportserver;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Properties;

/**
 * The report server's renderer, bound as "ReportServer" in an RMI registry. A request is a set of
 * properties: "report" names the report file, the other entries are its parameters.
 */
public interface IReportServer extends IReportServerDiagnostics {

	public void testPing() throws RemoteException;

	/** Renders the report into pdfExportPath (the server's own folder when null) and returns the file's path. */
	public String exportReport(Properties requestProp, String workstationCode, String pdfExportPath) throws Exception;

	public String exportReport(Properties requestProp, String workstationCode, String pdfExportPath, boolean docuWare)
			throws Exception;

	/** As exportReport; the list holds the file's path and then its page count. */
	public ArrayList exportReportOnServerAndReturnPageCount(Properties requestProp, String workstationCode,
			String pdfExportPath, boolean docuWare) throws Exception;

	public ArrayList exportReportOnServerAndReturnPageCount(Properties requestProp, String workstationCode,
			String pdfExportPath, int exportType) throws Exception;

	/**
	 * Unlike the exportReport methods, this one declares only RemoteException.
	 */
	public String exportReportToPostscript3(Properties requestProp, String workstationCode, String exportPath)
			throws RemoteException;

	/** The content of a file that the server wrote, Base64-encoded. */
	public String getReportData(String filePath) throws RemoteException;

	public void deleteFile(String filePath) throws RemoteException;

	public boolean hasSpecificFormat(String reportName) throws RemoteException;

	public String getSQL(Properties requestProp) throws RemoteException;

	public ReportDetails getReportDetails(String nameOfReport) throws RemoteException;
}
