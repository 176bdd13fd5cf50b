/*
 * Persistent group of report servers that share one report type. It holds an active flag, a
 * default-cluster flag, the list of its servers and a raw list of connected dialogs. It can only
 * be built with an ID, which is passed on to PersistentObject.
 */
package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

import java.util.List;

/**
 * A cluster of report servers of one report type, and the dialogs whose reports it runs.
 */
public class ReportServerCluster extends PersistentObject {

	private String description;
	private int reportType;
	/**
	 * New clusters start active, while defaultServerCluster starts false.
	 */
	private boolean active = true;
	private boolean defaultServerCluster;
	private List<ReportServer> allReportServers;
	/**
	 * Raw List, so its element type is not fixed by this class.
	 */
	private List dialogsConnected;

	public ReportServerCluster(long id) {
		super(id);
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public int getReportType() {
		return reportType;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public boolean isDefaultServerCluster() {
		return defaultServerCluster;
	}

	public List<ReportServer> getAllReportServers() {
		return allReportServers;
	}

	public List getDialogsConnected() {
		return dialogsConnected;
	}

	public void setDialogsConnected(List dialogsConnected) {
		this.dialogsConnected = dialogsConnected;
	}
}
