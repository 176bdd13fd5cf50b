/*
 * Defines an invoice appendix: its description, the user-defined report or report name and type
 * that produce it, and flags for residential services, other services, direct invoices and manual
 * use. Every field but invoiceAppendixType has both a getter and a setter.
 */
package obvatia.bl.billing;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.UserDefinedReport;

/** Definition of an invoice appendix: its report and the services it applies to. */
public class InvoiceAppendixDefinition extends PersistentObject {

	/**
	 * The flags are independent booleans; nothing here stops all of them being true or all false.
	 */
	private boolean otherServices;
	/**
	 * Read-only here, unlike reportType.
	 */
	private int invoiceAppendixType;
	private boolean residentialServices;
	/**
	 * Kept apart from reportName and reportType; setting one does not update the others, so they
	 * can disagree.
	 */
	private UserDefinedReport userDefinedReport;
	private String description;
	private boolean directInvoice;
	private boolean manual;
	private String reportName;
	private int reportType;

	public boolean isOtherServices() {
		return otherServices;
	}

	public void setOtherServices(boolean otherServices) {
		this.otherServices = otherServices;
	}

	public int getInvoiceAppendixType() {
		return invoiceAppendixType;
	}

	public boolean isResidentialServices() {
		return residentialServices;
	}

	public void setResidentialServices(boolean residentialServices) {
		this.residentialServices = residentialServices;
	}

	public UserDefinedReport getUserDefinedReport() {
		return userDefinedReport;
	}

	public void setUserDefinedReport(UserDefinedReport userDefinedReport) {
		this.userDefinedReport = userDefinedReport;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public boolean isDirectInvoice() {
		return directInvoice;
	}

	public void setDirectInvoice(boolean directInvoice) {
		this.directInvoice = directInvoice;
	}

	public boolean isManual() {
		return manual;
	}

	public void setManual(boolean manual) {
		this.manual = manual;
	}

	public String getReportName() {
		return reportName;
	}

	public void setReportName(String reportName) {
		this.reportName = reportName;
	}

	public int getReportType() {
		return reportType;
	}

	public void setReportType(int reportType) {
		this.reportType = reportType;
	}
}
