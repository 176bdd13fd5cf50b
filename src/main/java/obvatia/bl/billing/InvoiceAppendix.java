/*
 * Holds an appendix report's code, description, report type, appendix type and report name; code
 * and description have setters, the other three only getters.
 */
package obvatia.bl.billing;

import obvatia.bl.PersistentObject;

/** Report printed as an appendix to invoices. */
public class InvoiceAppendix extends PersistentObject {

	private String code;
	private String description;
	/**
	 * Report type and appendix type are int codes with no checks in this class.
	 */
	private int reportType;
	private int invoiceAppendixType;
	private String reportName;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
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

	public int getInvoiceAppendixType() {
		return invoiceAppendixType;
	}

	public String getReportName() {
		return reportName;
	}
}
