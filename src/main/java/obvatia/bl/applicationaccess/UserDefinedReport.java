package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

import java.util.List;

/**
 * A report file added by the customer, run on a report server cluster by the users of the given
 * user groups; it may serve as an invoice appendix.
 */
public class UserDefinedReport extends PersistentObject {

	private String description;
	private String rptFileName;
	private ReportServerCluster serverCluster;
	private boolean useAsInvoiceAppendix;
	/**
	 * Raw List, so the compiler does not check the element type; code reading it must cast each
	 * element.
	 */
	private List userGroups;

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getRptFileName() {
		return rptFileName;
	}

	public void setRptFileName(String rptFileName) {
		this.rptFileName = rptFileName;
	}

	public ReportServerCluster getServerCluster() {
		return serverCluster;
	}

	public void setServerCluster(ReportServerCluster serverCluster) {
		this.serverCluster = serverCluster;
	}

	public boolean isUseAsInvoiceAppendix() {
		return useAsInvoiceAppendix;
	}

	public void setUseAsInvoiceAppendix(boolean useAsInvoiceAppendix) {
		this.useAsInvoiceAppendix = useAsInvoiceAppendix;
	}

	public List getUserGroups() {
		return userGroups;
	}

	public void setUserGroups(List userGroups) {
		// Stores the caller's list itself, so later changes to that list show through
		// getUserGroups.
		this.userGroups = userGroups;
	}
}
