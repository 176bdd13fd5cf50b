package obvatia.newprintingengine;

import java.io.Serializable;

/**
 * Identifies the document that an exported report holds (an invoice, statement, delivery note or
 * purchase order), so that the exported PDF gets a name that the e-mail step can find.
 */
public class ReportInvoiceInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * All fields are final, so the name stays the same for the object's life.
	 */
	private final long documentNumber;
	private final int documentType;
	private final long partnerNumber;
	private final int emailPdfPrefix;
	private final long customerNumber;

	/**
	 * @param partnerNumber the debtor, customer or supplier the document is sent to
	 * @param emailPdfPrefix the EMAILPDFPREFIX setting; when not 0 it leads the file name
	 * @param customerNumber 0 when the document names no separate customer
	 */
	public ReportInvoiceInfo(long documentNumber, int documentType, long partnerNumber, int emailPdfPrefix,
			long customerNumber) {
		this.documentNumber = documentNumber;
		this.documentType = documentType;
		this.partnerNumber = partnerNumber;
		this.emailPdfPrefix = emailPdfPrefix;
		this.customerNumber = customerNumber;
	}

	/** For example type 4, partner 120, document 5531 and no prefix give "4_120_5531.pdf". */
	public String getExportFileName() {
		// A prefix or customer number of 0 drops its part along with its underscore; prefix 7 and
		// customer 88 turn the example into "7_4_120_5531_88.pdf".
		return (emailPdfPrefix != 0 ? emailPdfPrefix + "_" : "") + documentType + "_" + partnerNumber + "_"
				+ documentNumber + (customerNumber != 0 ? "_" + customerNumber : "") + ".pdf";
	}
}
