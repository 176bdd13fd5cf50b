/*
 * Holds the settings for one report print or export job, which callers fill in through setters and
 * read back later. A job is named either by a report file name or by a print batch, plus an
 * optional dialog code. Parameters are URL-encoded with the printing engine's charset as they are
 * added, and a language-code parameter also sets the locale. Printer name and copy count can be
 * taken from a form print configuration. Two engines are equal exactly when their report URLs are
 * equal.
 */
package obvatia.newprintingengine;

import obvatia.bl.applicationaccess.FormPrintConfiguration;
import obvatia.bl.applicationaccess.Printer;
import obvatia.bl.applicationaccess.PrinterPerWorkstation;
import obvatia.bl.applicationaccess.ReportServer;
import obvatia.util.ParameterValue;

import com.inet.viewer.ReportView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;

public class ReportEngineNew {

    private String dialogCode;
    private AbstractPrintBatch printBatch;
    private String reportFileName;
    private String reportURL;
    /**
     * Raw list of ParameterValue entries in the order they were added. Duplicate names are not
     * merged.
     */
    private ArrayList paramsValues = new ArrayList();
    private boolean printToPostscript;
    /**
     * Defaults to one copy until a setter or print configuration changes it.
     */
    private int noOfCopies = 1;
    private String printerName;
    private Locale locale;
    private ReportInvoiceInfo invoiceInfo;
    private ReportView reportView;
    private ReportServer reportServer;
    private String fileNameForExport;
    private String pdfExportPath;
    private boolean applyPDFTemplate;
    private boolean cancelled;
    private HashMap printProps = new HashMap();
    /**
     * -1 marks that no factor was set; getPrintFactor returns it unchanged.
     */
    private double printFactor = -1;

    public ReportEngineNew(String reportFileName) {
        this.reportFileName = reportFileName;
    }
    
    public ReportEngineNew(String reportFileName, String dialogCode) {
        this.reportFileName = reportFileName;
        this.dialogCode = dialogCode;
    }

    /**
     * The batch is stored in the AbstractPrintBatch field; reportFileName stays null with this
     * constructor.
     */
    public ReportEngineNew(PrintBatch printBatch, String dialogCode) {
        this.printBatch = printBatch;
        this.dialogCode = dialogCode;
    }

    public void setDialogCode(String dialogCode) {
        this.dialogCode = dialogCode;
    }

    public String getDialogCode() {
        return dialogCode;
    }

    public void setPrintBatch(AbstractPrintBatch printBatch) {
        this.printBatch = printBatch;
    }

    public AbstractPrintBatch getPrintBatch() {
        return printBatch;
    }

    public void setReportFileName(String reportFileName) {
        this.reportFileName = reportFileName;
    }

    public String getReportFileName() {
        return reportFileName;
    }

    public void setPrintToPostscript(boolean printToPostscript) {
        this.printToPostscript = printToPostscript;
    }

    public boolean isPrintToPostscript() {
        return printToPostscript;
    }

    public String getReportURL() {
        return reportURL;
    }

    public void setReportURL(String reportURL) {
        this.reportURL= reportURL;
    }

    public void setStringParameter(String paramName, String paramValue) {
        // Wraps the value in single quotes before encoding, so "abc" is stored as "%27abc%27".
        setParameter(paramName, "'" + paramValue + "'");
    }

    public void setParameter(String paramName, String paramValue) {

        try {
            // The value is encoded before it is stored, so entries in paramsValues are already
            // URL-safe.
            String valueEncoded = URLEncoder.encode(paramValue, PrintingEngineManager.getInstance().getEngineCharset());
            paramsValues.add(new ParameterValue(paramName, valueEncoded));

            // Takes the locale from the raw value when it has 5 characters: "de_AT" gives language
            // "de" and country "AT". The character at index 2 is skipped, whatever it is.
            if ("{?PARAM_LANGUAGECODE}".equals(paramName) && paramValue != null && paramValue.length() == 5) {
                locale = new Locale(paramValue.substring(0, 2), paramValue.substring(3, 5));
            }
        } catch (UnsupportedEncodingException ue) {
            // An entry is still added with placeholder text, so the parameter is not silently
            // dropped.
            paramsValues.add(new ParameterValue(paramName, "Error parsing parameter"));
        }
    }

    public void clearParameters() {
        // Only the parameter list is cleared; a locale set from a language-code parameter stays in
        // place.
        paramsValues.clear();
    }

    public ArrayList getParamsValues() {
        // Returns the live list, so changes made by the caller affect this engine.
        return paramsValues;
    }

    public void setNoOfCopies(int noOfCopies) {
        this.noOfCopies = noOfCopies;
    }

    public int getNoOfCopies() {
        return noOfCopies;
    }

    public void setPrinterName(String printerName) {
        this.printerName = printerName;
    }

    public String getPrinterName() {
        return printerName;
    }

    public void setLocale(Locale locale) {
        this.locale = locale;
    }

    public Locale getLocale() {
        return locale;
    }

    public void setInvoiceInfo(ReportInvoiceInfo invoiceInfo) {
        this.invoiceInfo = invoiceInfo;
    }

    public ReportInvoiceInfo getInvoiceInfo() {
        return invoiceInfo;
    }

    public void setReportView(ReportView reportView) {
        this.reportView = reportView;
    }

    public ReportView getReportView() {
        return reportView;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ReportEngineNew ren)) {
            return false;
        }
        // Only reportURL is compared, so two engines with different parameters but the same URL,
        // or both URLs null, are equal.
        return Objects.equals(ren.getReportURL(), getReportURL());
    }

    @Override
    public int hashCode() {
        int prime = 31;
        int result = 1;
        // Uses the same single field as equals, keeping the two consistent; a null URL hashes to
        // 31.
        result = prime * result + ((reportURL == null) ? 0 : reportURL.hashCode());
        return result;
    }

    public void setReportServer(ReportServer reportServer) {
        this.reportServer = reportServer;
    }

    public ReportServer getReportServer() {
        return reportServer;
    }


    public void setFileNameForExport(String fileNameForExport) {
        this.fileNameForExport = fileNameForExport;
    }

    public String getFileNameForExport() {
        return fileNameForExport;
    }

    public void setPdfExportPath(String pdfExportPath) {
        this.pdfExportPath = pdfExportPath;
    }

    public String getPdfExportPath() {
        return pdfExportPath;
    }

    @SuppressWarnings("rawtypes")
    public void setPrintProps(HashMap printProps) {
        // Replaces the map reference rather than copying entries into it.
        this.printProps = printProps;
    }

    @SuppressWarnings("rawtypes")
    public HashMap getPrintProps() {
        return printProps;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    /**
     * Sets relative stretching print factor.
     * @param printFactor the print factor
     */
    public void setPrintFactor(double printFactor) {
        // No range check; any value, including -1, is stored as given.
        this.printFactor = printFactor;
    }

    /**
     * Gets the specified relative stretching print factor. If the factor was not explicitly set (default)
     * it returns -1. 
     */
    public double getPrintFactor() {
        return printFactor;
    }

    public boolean isApplyPDFTemplate() {
        return applyPDFTemplate;
    }

    public void setApplyPDFTemplate(boolean applyPDFTemplate) {
        this.applyPDFTemplate = applyPDFTemplate;
    }

    public void configureBasedOnPrintConfiguration(FormPrintConfiguration fpc) {

        Printer printer = fpc.getPrinter();
        if (printer != null) {
            // The local printer is set after this, so when both are present the local printer's
            // name wins. If neither is present, the earlier printer name stays.
            setPrinterName(printer.getName());
        }

        PrinterPerWorkstation localPrinter = fpc.getLocalPrinter();
        if (localPrinter != null) {
            setPrinterName(localPrinter.getPrinterName());
        }

        // The copy count is always overwritten, even when no printer is configured.
        setNoOfCopies(fpc.getNumberOfCopies());
    }
}
