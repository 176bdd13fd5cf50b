/*
 * Immutable, serializable record of one report file on the report server: its name, path, last
 * modification time and size. getReportDetails of IReportServer returns it over RMI, which needs
 * it to be serializable.
 */
package obvatia.reportserver;

import java.io.Serializable;

/** File facts of one report on the report server. */
public class ReportDetails implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String reportName;
	private final String path;
	private final long lastModified;
	private final long fileSize;

	public ReportDetails(String reportName, String path, long lastModified, long fileSize) {
		this.reportName = reportName;
		this.path = path;
		this.lastModified = lastModified;
		this.fileSize = fileSize;
	}

	public String getReportName() {
		return reportName;
	}

	public String getPath() {
		return path;
	}

	public long getLastModified() {
		return lastModified;
	}

	public long getFileSize() {
		return fileSize;
	}
}
