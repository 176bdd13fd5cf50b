package obvatia.newprintingengine;

public class ReportInvoiceInfo implements java.io.Serializable {
}
