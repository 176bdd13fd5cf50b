package obvatia.bl.billing;

import obvatia.bl.PersistentObject;

public class InvoiceAppendix extends PersistentObject {

	private String code;
	private String description;
	private int reportType;
	private int invoiceAppendixType;
	private String reportName;

	public zzm.M_InvoiceAppendix_Code getCode() {
		return null;
	}

	public zzm.M_InvoiceAppendix_Description getDescription() {
		return null;
	}

	public zzm.M_InvoiceAppendix_ReportType getReportType() {
		return null;
	}

	public zzm.M_InvoiceAppendix_InvoiceAppendixType getInvoiceAppendixType() {
		return null;
	}

	public zzm.M_InvoiceAppendix_ReportName getReportName() {
		return null;
	}
}
