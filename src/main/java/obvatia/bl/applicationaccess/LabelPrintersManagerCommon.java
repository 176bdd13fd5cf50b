/*
 * Builds label print file names from a fixed prefix per label type, a suffix that depends on where
 * the file is generated, and an extension. getLabelsFileName accepts server generation (0, suffix
 * from host and port) or client generation (1, suffix from workstation code); getLabelsFileNameLPS
 * accepts only client generation and never numbers its files. The static counter fileNr is shared
 * by every call that requests separate files.
 */
package obvatia.bl.applicationaccess;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class LabelPrintersManagerCommon {

	public static final String PRINT_FILE_NAME = "ABSSOLUT";

	public static final String PRINT_RFILE_NAME = "ABSPWB";

	public static final String PRINT_OFILE_NAME = "ABSORS";

	public static final String PRINT_FILE_EXT = ".LBL";

	public static final String PRINT_RFILE_EXT = ".LAB";

	public static final String PRINT_OFILE_EXT = ".LAB";

	public static final String ERROR_FILE_NAME = "PrintErrorLog";

	public static final String SEPARATOR = ",";

	public static final String SPACE = " ";

	public static final String EMPTY = "";

	public static final String CRLF = "\r\n";

	public static final String CR = "\r";

	public static final String LF = "\n";

	/**
	 * Starts at 0 and is never reset, so the first numbered name ends in _1; incrementAndGet keeps
	 * numbers distinct across threads until the int wraps past Integer.MAX_VALUE.
	 */
	private static AtomicInteger fileNr = new AtomicInteger(0);

	public static String getLabelsFileName(boolean separateFileCreationPerUIEnabled, String currentServerHostName,
			int currentServerPortNumber, int generatePrintFile, int labelType, String workstationCode) {
		// Any generatePrintFile other than 0 or 1 throws RuntimeException before a name is built.
		boolean execComputerServer = false;
		switch (generatePrintFile) {
		case 0:
			execComputerServer = true;
			break;
		case 1:
			execComputerServer = false;
			break;
		default:
			throw new RuntimeException("Unsupported 'generatePrintFile' parameter!\r\n"
					+ "Should be 1 (for client) or 0 (for server)!");
		}

		String fileNameSuffix = "";
		if (execComputerServer) {
			String nsHost = null, nsPort = null;
			nsHost = currentServerHostName;
			// A null host becomes empty, which gives for example ABSSOLUT__1099.LBL for garments
			// on port 1099.
			if (nsHost == null) {
				nsHost = "";
			}
			nsPort = "" + currentServerPortNumber;
			fileNameSuffix = "_" + nsHost + "_" + nsPort;
		} else {
			fileNameSuffix = "_" + ((workstationCode == null) ? "" : workstationCode);
		}

		String fileName = "";
		// Trace: server mode with host srv, port 1099, label type 1 and separate files enabled, on
		// the first such call, gives ABSSOLUT_srv_1099_1.LBL; client mode with workstation WS7 and
		// type 2 gives ABSPWB_WS7.LAB. Types 2 and 3 share the .LAB extension and differ only in
		// prefix.
		switch (labelType) {
		case 1: // garments
			fileName = LabelPrintersManagerCommon.PRINT_FILE_NAME + fileNameSuffix;
			// Only garment labels get the counter, so residential and ORS names repeat for the
			// same suffix.
			if (separateFileCreationPerUIEnabled) {
				fileName += "_" + fileNr.incrementAndGet();
			}
			fileName += LabelPrintersManagerCommon.PRINT_FILE_EXT;
			break;
		case 2: // residential items
			fileName = LabelPrintersManagerCommon.PRINT_RFILE_NAME + fileNameSuffix
					+ LabelPrintersManagerCommon.PRINT_RFILE_EXT;
			break;
		case 3: // ORS
			fileName = LabelPrintersManagerCommon.PRINT_OFILE_NAME + fileNameSuffix
					+ LabelPrintersManagerCommon.PRINT_OFILE_EXT;
			break;
		default:
			throw new RuntimeException("Unsupported 'labelType' parameter!\r\n"
					+ "Should be 1 (for garments), 2 (for residential items) or 3 (for ORS)!");
		}

		return fileName;
	}

	public static String getLabelsFileNameLPS(int generatePrintFile, int labelType, String workstationCode) {
		boolean execComputerServer = false;
		switch (generatePrintFile) {
		case 0:
			execComputerServer = true;
			break;
		case 1:
			execComputerServer = false;
			break;
		default:
			throw new RuntimeException("Unsupported 'generatePrintFile' parameter!\r\n" + "Should be 1 (for client)");
		}

		String fileNameSuffix = "";
		// Value 0 passes the first switch but is rejected here, so only 1 yields a name.
		if (execComputerServer) {
			throw new RuntimeException("Unsupported 'generatePrintFile' parameter!\r\n" + "Should be 1 (for client)");
		} else {
			fileNameSuffix = "_" + ((workstationCode == null) ? "" : workstationCode);
		}

		String fileName = "";
		switch (labelType) {
		case 1: // garments
			fileName = LabelPrintersManagerCommon.PRINT_FILE_NAME + fileNameSuffix;
			fileName += LabelPrintersManagerCommon.PRINT_FILE_EXT;
			break;
		case 2: // residential items
			fileName = LabelPrintersManagerCommon.PRINT_RFILE_NAME + fileNameSuffix
					+ LabelPrintersManagerCommon.PRINT_RFILE_EXT;
			break;
		case 3: // ORS
			fileName = LabelPrintersManagerCommon.PRINT_OFILE_NAME + fileNameSuffix
					+ LabelPrintersManagerCommon.PRINT_OFILE_EXT;
			break;
		default:
			throw new RuntimeException("Unsupported 'labelType' parameter!\r\n"
					+ "Should be 1 (for garments), 2 (for residential items) or 3 (for ORS)!");
		}

		return fileName;
	}

}
