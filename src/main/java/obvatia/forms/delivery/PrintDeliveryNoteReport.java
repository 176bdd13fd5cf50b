/*
 * Prints, previews and exports delivery notes, packing notes and consignment notes through the
 * report engine. Each entry point turns packing notes into ReportParam rows, usually one per note
 * and container and for ELJ also one per extra copy. It stores those rows on the application
 * server with createReportParams and passes the returned report run ID, with language, reprint and
 * filter parameters, to a ReportEngineNew. That engine is then printed, previewed or exported to
 * PDF through PrintingEngineManager. Printer, copy count and preview normally come from the form
 * print configuration found for the dialog print name or the current opened form. Flags read once
 * in the constructor steer how rows are built and split into runs, and several methods reuse one
 * engine across runs, so a report file name or printer set for one run carries into the next
 * unless the engine is reset.
 */
package obvatia.forms.delivery;

import obvatia.bl.ABSModules;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.FormPrintConfiguration;
import obvatia.bl.applicationaccess.Printer;
import obvatia.bl.applicationaccess.PrinterPerWorkstation;
import obvatia.bl.applicationaccess.ReportParam;
import obvatia.bl.applicationaccess.Workstation;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.CustomerCode;
import obvatia.bl.customer.Language;
import obvatia.bl.delivery.PackingNote;
import obvatia.bl.delivery.PackingNoteVO;
import obvatia.bl.plant.FormLayout;
import obvatia.exceptions.ServerArchipelException;
import obvatia.newprintingengine.PrintingEngineManager;
import obvatia.newprintingengine.ReportEngineNew;
import obvatia.newprintingengine.ReportInvoiceInfo;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.JGenerationProgress;

import java.awt.Window;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Apart from the focused window, every field is set in the constructor and not changed afterwards.
 * The only per-run state lives in the ReportEngineNew passed through the calls.
 */
public class PrintDeliveryNoteReport
{
    /**
     * Fallback report file: a null engine, or one without a file name, gets this report in every
     * path except the ones that name their own report file.
     */
    public static final String deliveryNoteRPT="DeliveryNote.rpt";

    public static final String containerStickerRPT="ContainerSticker.rpt";

    /**
     * When an engine runs this file, the delivery note path adds PARAM_EXCLUDEBULKPUTUP=true, and
     * list printing takes the language from the current user settings instead of the customer.
     */
    public static final String packingNoteRPT="Packingnote.rpt";

    public static final String airplanePackTagRPT="AirplanePackTag.rpt";

    public static final String CORRECTIONTICKET_RPT="CorrectionTicket.rpt";

    /**
     * printDeliveryNoteReport switches to this file for BUB runs whose origin is not 2 and for SRD
     * runs flagged with printLoadOptimizerDocument 1.
     */
    public static final String airplaneTagRPT="AirplaneTag.rpt";

    /**
     * The sort code is passed to the report in number1 of every delivery-note ReportParam. Nothing
     * in this class sorts by it; list printing sorts only on language.
     */
    public static final int SORT_ON_NOTENUMBER=0;

    public static final int SORT_ON_ROUTENUMBER_STOPNUMBER=1;

    public static final int SORT_ON_STOPNUMBER=2;

    /**
     * Defaults to note number and is overwritten by every constructor.
     */
    private int sortOrder=SORT_ON_NOTENUMBER;

    /**
     * Read only by printDeliveryNotesRpt. When true, the preview argument wins over the preview
     * flag of the matching print configuration, while printer and copy count are still taken from
     * that configuration.
     */
    private boolean overwriteConfiguredPreview=false;

    public static final int PREVIEW=1;

    public static final int PRINT=2;

    /**
     * Loaded from the configuration manager at construction. It stays empty when that lookup
     * throws.
     */
    private String companyShortName="";

    /**
     * Value of the PRINTDELNOTEPERCONTAINER setting. When true, the container count of each note
     * is fetched from the delivery manager and one ReportParam is built per container instead of
     * one per note.
     */
    private boolean printOneContainerPerDelNote=false;

    /**
     * Decides whether Y or N goes into stringValue1 of each delivery-note ReportParam.
     */
    private boolean hasPointOfSaleModule;

    private Window focusedWindow;

    /**
     * Key for the print configuration lookup. When it is null, printDeliveryNotesRpt falls back to
     * the current opened form, while the single-note and layout paths pass the null on to
     * hasPrintConfiguration.
     */
    private String dlgPrintName;

    /**
     * The four customer flags are set once by comparing the database code, ignoring case, with
     * each CustomerCode. They choose which row lists, report files and final print branch are
     * used. This one splits rows by note origin.
     */
    protected boolean isCustomerBUB;

    /**
     * Splits rows by the customer's printLoadOptimizerDocument value; value 1 is printed with the
     * airplane tag report.
     */
    protected boolean isCustomerSRD;

    /**
     * Sends the final print of a note list through printDelieryNoteForSMG.
     */
    protected boolean isCustomerSMG;

    /**
     * Makes list printing add one extra row per additional configured copy and print the final run
     * with a copy count of 1.
     */
    protected boolean isCustomerELJ;

    /**
     * Passed to every server manager lookup through getDialogInfo.
     */
    private DTODialogInfo dialogInfo;

    /**
     * Creates the report printer, sorting on note number.
     * 
     * @param dialogInfo the current dialog info
     * @param dlgPrintName the dialogPrintConfig name used to retrieve the print config
     */
    public PrintDeliveryNoteReport(DTODialogInfo dialogInfo, String dlgPrintName)
    {
        this(dialogInfo, dlgPrintName, SORT_ON_NOTENUMBER);
    }

    public PrintDeliveryNoteReport(DTODialogInfo dialogInfo, int sortOrder)
    {
        // Leaves the dialog print name null, so list printing looks up the configuration of the
        // current opened form.
        this(dialogInfo, null, sortOrder, false);
    }

    /**
     * @param dialogInfo the current dialog info
     * @param dlgPrintName the dialogPrintConfig name used to retrieve the print config, if null the getCurrentOpenedForm() will be used when printing a list of notes
     * @param sortOrder int
     */
    public PrintDeliveryNoteReport(DTODialogInfo dialogInfo, String dlgPrintName, int sortOrder)
    {
        this(dialogInfo, dlgPrintName, sortOrder, false);
    }

    public PrintDeliveryNoteReport(DTODialogInfo dialogInfo, int sortOrder, boolean overwriteConfiguredPreview)
    {
        this(dialogInfo, null, sortOrder, overwriteConfiguredPreview);
    }

    /**
     * @param dialogInfo the current dialog info
     * @param dlgPrintName the dialogPrintConfig name used to retrieve the print config, if null the getCurrentOpenedForm() will be used when printing a list of notes
     * @param sortOrder int
     * @param overwriteConfiguredPreview if true, the preview flag passed in is kept instead of the configured one
     */
    public PrintDeliveryNoteReport(DTODialogInfo dialogInfo, String dlgPrintName, int sortOrder, boolean overwriteConfiguredPreview)
    {
        // Everything below runs once per instance. Server settings and customer flags are not
        // refreshed later, so a changed setting needs a new instance.
        this.dialogInfo = dialogInfo;
        this.dlgPrintName = dlgPrintName;
        this.sortOrder = sortOrder;
        this.overwriteConfiguredPreview = overwriteConfiguredPreview;
        try
        {
            // A failure is reported through ExceptionHandler and does not stop construction.
            this.companyShortName = ProxyAppServer.getInstance().getConfigurationMgr(getDialogInfo()).getCompanyShortName();
        }
        catch (Exception e)
        {
            ExceptionHandler.handle(e);
            this.companyShortName = "";
        }
        this.printOneContainerPerDelNote = ProxyAppServer.getInstance().getBooleanSettingValue("PRINTDELNOTEPERCONTAINER");
        this.hasPointOfSaleModule = ProxyAppServer.getInstance().hasModule(ABSModules.POINTOFSALE);
        // All four flags compare the same database code, so at most one is true as long as the
        // four CustomerCode codes differ.
        String databaseCode = ProxyAppServer.getInstance().getDatabaseCode();
        this.isCustomerBUB = CustomerCode.BUB.getCode().equalsIgnoreCase(databaseCode);
        this.isCustomerSRD = CustomerCode.SRD.getCode().equalsIgnoreCase(databaseCode);
        this.isCustomerSMG = CustomerCode.SMG.getCode().equalsIgnoreCase(databaseCode);
        this.isCustomerELJ = CustomerCode.ELJ.getCode().equalsIgnoreCase(databaseCode);
    }

    public boolean isPrintASCIIReport()
    {
        return false;
    }

    /**
     * Prints one note through the ASCII path, using noOfColi as the copy count. Any failure is
     * handled here and not rethrown, despite the throws clause.
     */
    public void printASCIIDeliveryNoteReport(long noteNumber, int noOfColi) throws Exception
    {
        try
        {
            ArrayList notes = new ArrayList();
            notes.add(Long.valueOf(noteNumber));
            printASCIIReport(notes, true, noOfColi);
        }
        catch (Exception ex)
        {
            ExceptionHandler.handle(ex);
        }
    }

    @SuppressWarnings("unchecked")
    private void printASCIIReport(ArrayList notes, boolean passNumbers, int copies) throws Exception
    {
        // The delivery manager receives null as its first argument. notes holds Long note numbers,
        // and both callers here pass passNumbers as true.
        ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).printASCIIDeliveryNote(null, notes, copies, passNumbers);
    }

    /**
     * Shortest overload: it resets the engine, so any file name or parameters already on ren are
     * dropped and only printerName is applied to the fresh delivery note engine.
     */
    public void printDeliveryNoteReport(ReportEngineNew ren, String printerName, long reportRunID, boolean mentionReprint, String lang, boolean filter, boolean preview, int noCopies)
            throws Exception
    {
        printDeliveryNoteReport(ren, printerName, reportRunID, mentionReprint, lang, filter, preview, noCopies, true);
    }

    /**
     * Passes origin -1. For BUB that counts as not 2, so a delivery note run is switched to the
     * airplane tag report.
     */
    public void printDeliveryNoteReport(ReportEngineNew ren, String printerName, long reportRunID, boolean mentionReprint, String lang, boolean filter, boolean preview, int noCopies,
            boolean withEngineReset) throws Exception
    {
        printDeliveryNoteReport(ren, printerName, reportRunID, mentionReprint, lang, filter, preview, noCopies, withEngineReset, -1L);
    }

    /**
     * Passes 0 for printLoadOptimizerDocument, which leaves the SRD report file as it is.
     */
    public void printDeliveryNoteReport(ReportEngineNew ren, String printerName, long reportRunID, boolean mentionReprint, String lang, boolean filter, boolean preview, int noCopies,
            boolean withEngineReset, long packingNoteOrigin) throws Exception
    {
        printDeliveryNoteReport(ren, printerName, reportRunID, mentionReprint, lang, filter, preview, noCopies, withEngineReset, packingNoteOrigin, (byte) 0);
    }

    /**
     * @param packingNoteOrigin origin of the packing note; for BUB any origin other than 2 switches the delivery note to the airplane tag report
     * @param printLoadOptimizerDocument for SRD, 1 switches to the airplane tag report
     */
    public void printDeliveryNoteReport(ReportEngineNew ren, String printerName, long reportRunID, boolean mentionReprint, String lang, boolean filter, boolean preview, int noCopies,
            boolean withEngineReset, long packingNoteOrigin, byte printLoadOptimizerDocument) throws Exception
    {
        // Makes sure the engine has a report file name before the customer switches below compare
        // against it.
        if (ren == null)
            ren = new ReportEngineNew(deliveryNoteRPT);
        else if (ren.getReportFileName() == null)
            ren.setReportFileName(deliveryNoteRPT);
        // A reset replaces the engine entirely, dropping any printer or parameters the caller set.
        // Only the printerName argument is applied again at the end.
        if (withEngineReset)
            ren = new ReportEngineNew(deliveryNoteRPT);
        // The switch changes the engine the caller passed in. A later call that reuses the same
        // engine keeps the airplane tag report, because this check only replaces the delivery note
        // report and never switches back.
        if (this.isCustomerBUB)
            if (packingNoteOrigin != 2)
                if (deliveryNoteRPT.equals(ren.getReportFileName()))
                    ren.setReportFileName(airplaneTagRPT);
        // Unlike the BUB switch, this one replaces whatever report file the engine has at that
        // moment.
        if (this.isCustomerSRD)
            if (printLoadOptimizerDocument == 1)
                ren.setReportFileName(airplaneTagRPT);
        // The run ID points the report at the ReportParam rows stored on the server. The other
        // values are sent as strings, so a null language becomes the text "null".
        ren.setParameter("{?PARAM_REPORT_RUN_ID}", String.valueOf(reportRunID));
        ren.setParameter("{?REPRINT}", String.valueOf(mentionReprint));
        ren.setParameter("{?PARAM_FILTER_ON_CUST_LANGUAGECODE}", String.valueOf(filter));
        ren.setParameter("{?PARAM_LANGUAGECODE}", String.valueOf(lang));
        // Checked after the customer switches so it sees the final file name; only the packing
        // note report gets the bulk put-up exclusion.
        if (packingNoteRPT.equals(ren.getReportFileName()))
            ren.setParameter("{?PARAM_EXCLUDEBULKPUTUP}", String.valueOf(true));
        // A null name keeps whatever printer the engine already has.
        if (printerName != null)
            ren.setPrinterName(printerName);
        printThroughReportEngine(ren, noCopies, preview);
    }

    /**
     * Exports one delivery note run as a PDF on the report server instead of printing it. The
     * invoice info links the file to the note number, the customer number and the EMAILPDFPREFIX
     * setting.
     */
    public void createPDFDeliveryNoteReport(ReportEngineNew ren, String printerName, long reportRunID, boolean mentionReprint, String lang, boolean filter, boolean withEngineReset,
            String pdfExportPath, long noteNumber, long customerNumber, byte printLoadOptimizerDocument) throws Exception
    {
        if (ren == null)
            ren = new ReportEngineNew(deliveryNoteRPT);
        else if (ren.getReportFileName() == null)
            ren.setReportFileName(deliveryNoteRPT);
        if (withEngineReset)
            ren = new ReportEngineNew(deliveryNoteRPT);
        else if (ren.getReportFileName() == null)
            ren.setReportFileName(deliveryNoteRPT);
        // Only the SRD switch applies here; the BUB origin switch of the print path is not
        // repeated.
        if (this.isCustomerSRD)
            if (printLoadOptimizerDocument == 1)
                ren.setReportFileName(airplaneTagRPT);
        ren.setParameter("{?PARAM_REPORT_RUN_ID}", String.valueOf(reportRunID));
        ren.setParameter("{?REPRINT}", String.valueOf(mentionReprint));
        ren.setParameter("{?PARAM_FILTER_ON_CUST_LANGUAGECODE}", String.valueOf(filter));
        ren.setParameter("{?PARAM_LANGUAGECODE}", String.valueOf(lang));
        if (printerName != null)
            ren.setPrinterName(printerName);
        ren.setPdfExportPath(pdfExportPath);
        ren.setInvoiceInfo(new ReportInvoiceInfo(noteNumber, 4, customerNumber,
                ProxyAppServer.getInstance().getIntegerSettingValue("EMAILPDFPREFIX"), 0L));
        // Connects to the report server before each export, then exports under this workstation's
        // code.
        PrintingEngineManager.getInstance().connectReportServer();
        PrintingEngineManager.getInstance().exportReportOnServer(ren, ABSSettings.getWorkstationSettings().getCode(), false);
    }

    /**
     * Preview ignores noCopies. The copy count is set on the engine only for a real print, so a
     * reused engine keeps its earlier count during preview.
     */
    public void printThroughReportEngine(ReportEngineNew ren, int noCopies, boolean preview) throws Exception
    {
        if (!preview)
        {
            ren.setNoOfCopies(noCopies);
            PrintingEngineManager.getInstance().print(ren);
        }
        else
            PrintingEngineManager.getInstance().printPreview(ren);
    }

    /**
     * @param ren the ReportEngineNew to be used (created if null, report name set if missing)
     * @param pn the packing note to print
     * @return false if an error occured
     * @throws Exception
     */
    public boolean printDeliveryNote(ReportEngineNew ren, PackingNote pn) throws Exception
    {
        // Uses the configured preview, falling back to preview when no configuration matches, and
        // prints without the reprint mark.
        return printDeliveryNoteRpt(ren, pn);
    }

    /**
     * @param ren the ReportEngineNew to be used (created if null, report name set if missing)
     * @param pn the packing note to print
     * @param preview flag indicating if the report should be printed or previewed, this param will override the report configuration for this dialog
     * @return false if an error occured
     * @throws Exception
     */
    public boolean printDeliveryNote(ReportEngineNew ren, PackingNote pn, boolean preview) throws Exception
    {
        // The preview argument replaces the configured preview; printer and copy count still come
        // from the configuration.
        return printDeliveryNoteRpt(ren, pn, true, preview);
    }

    public boolean printDeliveryNote(ReportEngineNew ren, PackingNote pn, boolean preview, boolean mentionReprint) throws Exception
    {
        // Goes through the variant that adds the reprint flag and forces a real print when the
        // note's department has isDelNoteToEmail set.
        return printDeliveryNoteRpt(ren, pn, true, preview, mentionReprint);
    }

    private boolean printDeliveryNoteRpt(ReportEngineNew ren, PackingNote pn) throws Exception
    {
        return printDeliveryNoteRpt(ren, pn, false, false);
    }

    /**
     * Prints one note in its customer's language and returns false without printing when the
     * customer has no language. The language lookup sits outside the try, so its exceptions
     * propagate to the caller, while later failures return false.
     */
    private boolean printDeliveryNoteRpt(ReportEngineNew ren, PackingNote pn, boolean useDefaultPreview, boolean defaultPreview) throws Exception
    {
        boolean filterOnLanguage = true;
        Language language = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).getLanguageForCustomer(pn.getCustomer().getID());
        if (language == null)
            return false;
        // A language that does not translate descriptions is replaced by the plant language,
        // reloaded by ID from the server. The report is then told not to filter on the customer
        // language.
        if (!language.isTranslateDescription())
        {
            language = ABSSettings.getCurrentBusinessUnit().getPlant().getLanguage();
            language = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).genericLoad(language.getID(), Language.class);
            filterOnLanguage = false;
        }
        String languageCode = language.getCode();
        try
        {
            if (ren == null)
                ren = new ReportEngineNew(deliveryNoteRPT);
            else if (ren.getReportFileName() == null)
                ren.setReportFileName(deliveryNoteRPT);
            // Defaults used when no print configuration matches: preview, one copy and the
            // engine's printer unchanged.
            boolean bPreview = true;
            int noCopies = 1;
            // Looked up with the file name actually on the engine, so a caller-supplied report
            // gets its own configuration.
            FormPrintConfiguration printConfig = PrintingEngineManager.getInstance().hasPrintConfiguration(dlgPrintName, ren.getReportFileName(), ABSSettings.getWorkstationSettings());
            Printer printer = null;
            String printerName = null;
            if (printConfig != null)
            {
                printer = printConfig.getPrinter();
                if (printer != null)
                {
                    ren.setPrinterName(printer.getName());
                    printerName = printer.getName();
                }
                // Checked after the shared printer, so a workstation-local printer takes
                // precedence when both are configured.
                PrinterPerWorkstation localPrinter = printConfig.getLocalPrinter();
                if (localPrinter != null)
                {
                    ren.setPrinterName(localPrinter.getPrinterName());
                    printerName = localPrinter.getPrinterName();
                }
                bPreview = printConfig.isPreview();
                noCopies = printConfig.getNumberOfCopies();
            }
            // The rows must be stored first; the returned ID is the only link between the engine
            // run and these rows.
            long reportRunID = ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).createReportParams(getReportParamsForContainerPerDelNote(pn, languageCode));
            // withEngineReset is false, so the printer set above stays on the engine. The note's
            // origin drives the BUB report switch.
            printDeliveryNoteReport(ren, printerName, reportRunID, false, languageCode, filterOnLanguage, useDefaultPreview ? defaultPreview : bPreview, noCopies, false, pn.getOrigin());
            return true;
        }
        catch (Exception e)
        {
            ExceptionHandler.handle(e);
            return false;
        }
    }

    /**
     * Same flow as the four-argument variant, adding the reprint flag and the e-mail rule below.
     */
    private boolean printDeliveryNoteRpt(ReportEngineNew ren, PackingNote pn, boolean useDefaultPreview, boolean defaultPreview, boolean mentionReprint) throws Exception
    {
        boolean filterOnLanguage = true;
        Language language = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).getLanguageForCustomer(pn.getCustomer().getID());
        if (language == null)
            return false;
        if (!language.isTranslateDescription())
        {
            language = ABSSettings.getCurrentBusinessUnit().getPlant().getLanguage();
            language = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).genericLoad(language.getID(), Language.class);
            filterOnLanguage = false;
        }
        String languageCode = language.getCode();
        try
        {
            if (ren == null)
                ren = new ReportEngineNew(deliveryNoteRPT);
            else if (ren.getReportFileName() == null)
                ren.setReportFileName(deliveryNoteRPT);
            boolean bPreview = true;
            int noCopies = 1;
            FormPrintConfiguration printConfig = PrintingEngineManager.getInstance().hasPrintConfiguration(dlgPrintName, ren.getReportFileName(), ABSSettings.getWorkstationSettings());
            Printer printer = null;
            String printerName = null;
            if (printConfig != null)
            {
                printer = printConfig.getPrinter();
                if (printer != null)
                {
                    ren.setPrinterName(printer.getName());
                    printerName = printer.getName();
                }
                PrinterPerWorkstation localPrinter = printConfig.getLocalPrinter();
                if (localPrinter != null)
                {
                    ren.setPrinterName(localPrinter.getPrinterName());
                    printerName = localPrinter.getPrinterName();
                }
                bPreview = printConfig.isPreview();
                noCopies = printConfig.getNumberOfCopies();
            }
            long reportRunID = ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).createReportParams(getReportParamsForContainerPerDelNote(pn, languageCode));
            // When the department's isDelNoteToEmail is true, both preview values are cleared, so
            // the note is printed whatever the caller or the configuration asked for.
            boolean exportDNToPDF = (pn.getDistributionPoint() != null && pn.getDistributionPoint().getDepartment().isDelNoteToEmail()) ? true : false;
            if (exportDNToPDF)
            {
                bPreview = false;
                defaultPreview = false;
            }
            printDeliveryNoteReport(ren, printerName, reportRunID, mentionReprint, languageCode, filterOnLanguage, useDefaultPreview ? defaultPreview : bPreview, noCopies, false, pn.getOrigin());
            return true;
        }
        catch (Exception e)
        {
            ExceptionHandler.handle(e);
            return false;
        }
    }

    /**
     * Builds the rows for one note, one per container and numbered from 1. With the container
     * setting on and 3 containers, note 500 yields rows (500, 1), (500, 2) and (500, 3); with the
     * setting off it yields only (500, 1). A count below 1 yields an empty list.
     */
    private List<ReportParam> getReportParamsForContainerPerDelNote(PackingNote pn, String languageCode) throws ServerArchipelException
    {
        List<ReportParam> parameters = new ArrayList<ReportParam>();
        int noOfContainers = 1;
        if (this.printOneContainerPerDelNote)
            noOfContainers = ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).getNumberOfContainersPerDeliveryNoteWithDefault1(pn.getID());
        if (noOfContainers >= 1)
            for (int k = 1; k <= noOfContainers; k++)
            {
                ReportParam rp = new ReportParam(pn.getNoteNumber(), k, languageCode);
                // stringValue1 carries the point-of-sale flag and number1 the sort order; both are
                // the same on every row.
                rp.setStringValue1(this.hasPointOfSaleModule ? "Y" : "N");
                rp.setNumber1Value(this.sortOrder);
                parameters.add(rp);
            }
        return parameters;
    }

    /**
     * Picks the preview flag from the configuration of the current opened form for the delivery
     * note report. It defaults to preview when there is no workstation or no configuration, and
     * printDeliveryNotesRpt may replace it again from its own lookup.
     */
    public void printDeliveryNotes(ReportEngineNew ren, List<PackingNote> notes) throws Exception
    {
        Workstation ws = ABSSettings.getWorkstationSettings();
        if (ws == null)
        {
            printDeliveryNotesRpt(ren, notes, true);
            return;
        }
        String currentOpenedForm = ABSSettings.getCurrentOpenedForm();
        FormPrintConfiguration fpc = PrintingEngineManager.getInstance().hasPrintConfiguration(currentOpenedForm, deliveryNoteRPT, ws);
        if (fpc == null)
            printDeliveryNotesRpt(ren, notes, true);
        else
            printDeliveryNotesRpt(ren, notes, fpc.isPreview());
    }

    /**
     * @param notes the packing notes to print
     * @throws Exception
     */
    public void printDeliveryNotes(ReportEngineNew ren, List<PackingNote> notes, boolean preview) throws Exception
    {
        printDeliveryNotesRpt(ren, notes, preview);
    }

    public void printDeliveryNotes(ReportEngineNew ren, List<PackingNote> notes, boolean preview, boolean mentionReprint) throws Exception
    {
        printDeliveryNotesRpt(ren, notes, preview, mentionReprint);
    }

    /**
     * Collects the note numbers from a list of PackingNote and prints them once through the ASCII
     * path with one copy. A null or empty list does nothing.
     */
    @SuppressWarnings("unchecked")
    public void printASCIIDeliveryNotes(ArrayList notes) throws Exception
    {
        ArrayList numbers = new ArrayList();
        if (notes == null || notes.isEmpty())
            return;
        Iterator it = notes.iterator();
        PackingNote pn;
        while (it.hasNext())
        {
            pn = (PackingNote) it.next();
            numbers.add(Long.valueOf(pn.getNoteNumber()));
        }
        printASCIIReport(numbers, true, 1);
    }

    public void printDeliveryNotesRpt(ReportEngineNew ren, List<PackingNote> notes, boolean preview) throws Exception
    {
        // Prints without the reprint mark.
        printDeliveryNotesRpt(ren, notes, preview, false);
    }

    public void printDeliveryNotesRpt(ReportEngineNew ren, List<PackingNote> notes, boolean preview, boolean mentionReprint) throws Exception
    {
        // Uses the delivery note report file.
        printDeliveryNotesRpt(ren, notes, preview, mentionReprint, deliveryNoteRPT);
    }

    /**
     * The notes are sorted on customer language and printed in one report run per language.
     * 
     * @throws Exception
     */
    public void printDeliveryNotesRpt(ReportEngineNew ren, List<PackingNote> notes, boolean preview, boolean mentionReprint, String reportName) throws Exception
    {
        // Unlike the single-note path, the given report name always replaces the engine's current
        // file name.
        if (ren == null)
            ren = new ReportEngineNew(reportName);
        else
            ren.setReportFileName(reportName);
        Language language = null;
        boolean filterOnLanguage = true;
        boolean bPreview = preview;
        int noCopies = 1;
        FormPrintConfiguration printConfig = null;
        // From the RouteStatusControl form, its own configuration is tried first with
        // MaintainDeliveryNotes as the fallback. Everywhere else the dialog print name is used, or
        // the current opened form when that name is null.
        if (ABSSettings.getCurrentOpenedForm() != null && ABSSettings.getCurrentOpenedForm().equalsIgnoreCase("RouteStatusControl"))
        {
            printConfig = PrintingEngineManager.getInstance().hasPrintConfiguration("RouteStatusControl", ren.getReportFileName(), ABSSettings.getWorkstationSettings());
            if (printConfig == null)
                printConfig = PrintingEngineManager.getInstance().hasPrintConfiguration("MaintainDeliveryNotes", ren.getReportFileName(), ABSSettings.getWorkstationSettings());
        }
        else
        {
            printConfig = PrintingEngineManager.getInstance().hasPrintConfiguration(dlgPrintName != null ? dlgPrintName : ABSSettings.getCurrentOpenedForm(), ren.getReportFileName(), ABSSettings
                    .getWorkstationSettings());
        }
        Printer printer = null;
        String printerName = null;
        if (printConfig != null)
        {
            printer = printConfig.getPrinter();
            if (printer != null)
            {
                ren.setPrinterName(printer.getName());
                printerName = printer.getName();
            }
            PrinterPerWorkstation localPrinter = printConfig.getLocalPrinter();
            if (localPrinter != null)
            {
                ren.setPrinterName(localPrinter.getPrinterName());
                printerName = localPrinter.getPrinterName();
            }
            // Printer and copy count always follow the configuration; only the preview flag can be
            // kept from the argument.
            if (!overwriteConfiguredPreview)
                bPreview = printConfig.isPreview();
            noCopies = printConfig.getNumberOfCopies();
        }
        // languageCode and filterOnLanguage keep the values from the last loop pass, and the runs
        // printed after the loop use them.
        String languageCode = "";
        long prevCustID = -1L;
        String prevLanguageCode = "";
        List<ReportParam> parameters = new ArrayList<ReportParam>();
        // Separate row lists: BUB rows are split into origin 2 and any other origin, and SRD rows
        // into printLoadOptimizerDocument 1 and any other value. All other customers use
        // parameters. These lists are not closed per language.
        ArrayList<ReportParam> parametersOriginGeneratedOutscan = new ArrayList<ReportParam>();
        ArrayList<ReportParam> parametersOriginNonGeneratedOutscan = new ArrayList<ReportParam>();
        ArrayList<ReportParam> loadOptimizerCustomersPackingNotes = new ArrayList<ReportParam>();
        ArrayList<ReportParam> nonloadOptimizerCustomersPackingNotes = new ArrayList<ReportParam>();
        if (notes != null)
        {
            // Sorts the caller's list in place by customer language code, so notes of one language
            // are adjacent and each language change can close a run. The code is fetched from the
            // server on every comparison, and a failed or missing lookup sorts as an empty code.
            notes.sort(Comparator.comparing(packingNote -> {
                String languageCodeSort = "";
                try
                {
                    Language lang = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).getLanguageForCustomer(packingNote.getCustomer().getID());
                    if (lang != null)
                    {
                        languageCodeSort = lang.getCode();
                    }

                }
                catch (Exception e)
                {
                    return languageCodeSort;
                }
                return languageCodeSort;

            }));
            Iterator it = notes.iterator();
            while (it.hasNext())
            {
                PackingNote pn = (PackingNote) it.next();
                // Packing note runs use the current user's language instead of the customer's.
                if (ren.getReportFileName().equals(packingNoteRPT))
                    language = getLanguage();
                else
                    try
                    {
                        // The customer language is reloaded only when the customer differs from
                        // the previous note. A lookup failure resets the cached ID, so the next
                        // note retries the lookup.
                        if (prevCustID != pn.getCustomer().getID())
                        {
                            prevCustID = pn.getCustomer().getID();
                            language = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).getLanguageForCustomer(prevCustID);
                        }
                    }
                    catch (Exception ex)
                    {
                        language = null;
                        prevCustID = -1L;
                    }
                // A missing or non-translating language falls back to the plant language, reloaded
                // by ID, and the report stops filtering on the customer language.
                if (language == null || !language.isTranslateDescription())
                {
                    language = ABSSettings.getCurrentBusinessUnit().getPlant().getLanguage();
                    language = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).genericLoad(language.getID(), Language.class);
                    filterOnLanguage = false;
                }
                languageCode = language.getCode();
                // A new language closes the current run: the rows collected so far are stored and
                // printed with the previous language code, then the list is emptied. With notes
                // sorted de, de, fr, one run prints the two de notes here and the fr note is
                // printed after the loop.
                if (!languageCode.equals(prevLanguageCode))
                {
                    if (!parameters.isEmpty())
                    {
                        long reportRunID = ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).createReportParams(parameters);
                        // Preview runs always use one copy; printed runs use the configured copy
                        // count.
                        if (bPreview)
                        {
                            printDeliveryNoteReport(ren, printerName, reportRunID, mentionReprint, prevLanguageCode, filterOnLanguage, true, 1, false);
                        }
                        else
                        {
                            printDeliveryNoteReport(ren, printerName, reportRunID, mentionReprint, prevLanguageCode, filterOnLanguage, false, noCopies, false);
                        }
                    }
                    parameters.clear();
                }
                prevLanguageCode = languageCode;
                int noOfContainers = 1;
                if (this.printOneContainerPerDelNote)
                    noOfContainers = ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).getNumberOfContainersPerDeliveryNoteWithDefault1(pn.getID());
                if (noOfContainers >= 1)
                    for (int k = 1; k <= noOfContainers; k++)
                    {
                        ReportParam rp = new ReportParam(pn.getNoteNumber(), k, languageCode);
                        rp.setStringValue1(this.hasPointOfSaleModule ? "Y" : "N");
                        rp.setNumber1Value(this.sortOrder);
                        // The list a row joins decides its run and report file. BUB and SRD rows
                        // never enter parameters, so for them the per-language close above prints
                        // nothing.
                        if (this.isCustomerBUB)
                            if (pn.getOrigin() == 2)
                                parametersOriginGeneratedOutscan.add(rp);
                            else
                                parametersOriginNonGeneratedOutscan.add(rp);
                        else if (this.isCustomerSRD)
                            if (pn.getCustomer().getPrintLoadOptimizerDocument() == 1)
                                loadOptimizerCustomersPackingNotes.add(rp);
                            else
                                nonloadOptimizerCustomersPackingNotes.add(rp);
                        else
                            parameters.add(rp);
                    }
                // For ELJ each extra configured copy becomes another row numbered from 2. With 3
                // copies, a note gets rows 1, 2 and 3, and the final ELJ run after the loop prints
                // them with a copy count of 1.
                if (this.isCustomerELJ && noCopies > 1)
                    for (int k = 2; k <= noCopies; k++)
                    {
                        ReportParam rp = new ReportParam(pn.getNoteNumber(), k, languageCode);
                        rp.setStringValue1(this.hasPointOfSaleModule ? "Y" : "N");
                        rp.setNumber1Value(this.sortOrder);
                        parameters.add(rp);
                    }
            }
        }
        // After the loop, the remaining rows go through one branch chosen by customer flag: SMG,
        // plain customers, ELJ, or otherwise the BUB origin lists. A plain customer with an empty
        // parameters list also falls into the last branch, where the BUB lists are empty and
        // nothing is printed.
        if (this.isCustomerSMG)
            printDelieryNoteForSMG(ren, mentionReprint, filterOnLanguage, bPreview, noCopies, printerName, languageCode, parameters, parametersOriginGeneratedOutscan,
                    parametersOriginNonGeneratedOutscan);
        else if (!this.isCustomerBUB && !this.isCustomerSRD && !this.isCustomerELJ && !parameters.isEmpty())
        {
            long reportRunID = ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).createReportParams(parameters);
            if (bPreview)
            {
                printDeliveryNoteReport(ren, printerName, reportRunID, mentionReprint, languageCode, filterOnLanguage, true, 1, false);
            }
            else
            {
                printDeliveryNoteReport(ren, printerName, reportRunID, mentionReprint, languageCode, filterOnLanguage, false, noCopies, false);
            }
        }
        else if (this.isCustomerELJ && !parameters.isEmpty())
        {
            long reportRunID = ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).createReportParams(parameters);
            // The copies were already expanded into rows above, so this run prints with a copy
            // count of 1 even when it is not a preview.
            printDeliveryNoteReport(ren, printerName, reportRunID, mentionReprint, languageCode, filterOnLanguage, bPreview, 1, false);
        }
        else
        {
            // The origin-2 run goes first because the origin -1 run that follows switches the
            // shared engine to the airplane tag report, and that file would otherwise carry into
            // the origin-2 run.
            if (!parametersOriginGeneratedOutscan.isEmpty())
            {
                long reportRunID = ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).createReportParams(parametersOriginGeneratedOutscan);
                if (bPreview)
                {
                    printDeliveryNoteReport(ren, printerName, reportRunID, mentionReprint, languageCode, filterOnLanguage, true, 1, false, 2);
                }
                else
                {
                    printDeliveryNoteReport(ren, printerName, reportRunID, mentionReprint, languageCode, filterOnLanguage, false, noCopies, false, 2);
                }
            }
            if (!parametersOriginNonGeneratedOutscan.isEmpty())
            {
                long reportRunID = ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).createReportParams(parametersOriginNonGeneratedOutscan);
                if (bPreview)
                {
                    printDeliveryNoteReport(ren, printerName, reportRunID, mentionReprint, languageCode, filterOnLanguage, true, 1, false, -1L);
                }
                else
                {
                    printDeliveryNoteReport(ren, printerName, reportRunID, mentionReprint, languageCode, filterOnLanguage, false, noCopies, false, -1L);
                }
            }
        }
        // SRD rows from every language are printed in at most two runs, using the language code of
        // the last note in the loop.
        if (!loadOptimizerCustomersPackingNotes.isEmpty())
        {
            long reportRunID = ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).createReportParams(loadOptimizerCustomersPackingNotes);
            if (bPreview)
            {
                printDeliveryNoteReport(ren, printerName, reportRunID, mentionReprint, languageCode, filterOnLanguage, true, 1, false, -1L, (byte) 1);
            }
            else
            {
                printDeliveryNoteReport(ren, printerName, reportRunID, mentionReprint, languageCode, filterOnLanguage, false, noCopies, false, -1L, (byte) 1);
            }
        }
        if (!nonloadOptimizerCustomersPackingNotes.isEmpty())
        {
            long reportRunID = ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).createReportParams(nonloadOptimizerCustomersPackingNotes);
            if (bPreview)
            {
                printDeliveryNoteReport(ren, printerName, reportRunID, mentionReprint, languageCode, filterOnLanguage, true, 1, false, -1L, (byte) 0);
            }
            else
            {
                printDeliveryNoteReport(ren, printerName, reportRunID, mentionReprint, languageCode, filterOnLanguage, false, noCopies, false, -1L, (byte) 0);
            }
        }
    }

    /**
     * Prints the SMG runs. When plain rows are present they are the only run, and the BUB origin
     * lists are not printed at all.
     */
    private void printDelieryNoteForSMG(ReportEngineNew ren, boolean mentionReprint, boolean filterOnLanguage, boolean bPreview, int noCopies, String printerName, String languageCode,
            List<ReportParam> parameters, ArrayList<ReportParam> parametersOriginGeneratedOutscan, ArrayList<ReportParam> parametersOriginNonGeneratedOutscan)
            throws ServerArchipelException, Exception
    {
        if (!parameters.isEmpty())
        {
            long reportRunID = ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).createReportParams(parameters);
            if (bPreview)
            {
                printDeliveryNoteReport(ren, printerName, reportRunID, mentionReprint, languageCode, filterOnLanguage, true, 1, false);
            }
            else
            {
                printDeliveryNoteReport(ren, printerName, reportRunID, mentionReprint, languageCode, filterOnLanguage, false, noCopies, false);
            }
        }
        else
        {
            if (!parametersOriginGeneratedOutscan.isEmpty())
            {
                long reportRunID = ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).createReportParams(parametersOriginGeneratedOutscan);
                if (bPreview)
                {
                    printDeliveryNoteReport(ren, printerName, reportRunID, mentionReprint, languageCode, filterOnLanguage, true, 1, false, 2);
                }
                else
                {
                    printDeliveryNoteReport(ren, printerName, reportRunID, mentionReprint, languageCode, filterOnLanguage, false, noCopies, false, 2);
                }
            }
            if (!parametersOriginNonGeneratedOutscan.isEmpty())
            {
                long reportRunID = ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).createReportParams(parametersOriginNonGeneratedOutscan);
                if (bPreview)
                {
                    printDeliveryNoteReport(ren, printerName, reportRunID, mentionReprint, languageCode, filterOnLanguage, true, 1, false, -1L);
                }
                else
                {
                    printDeliveryNoteReport(ren, printerName, reportRunID, mentionReprint, languageCode, filterOnLanguage, false, noCopies, false, -1L);
                }
            }
        }
        // Clears the engine parameters so a caller reusing the engine does not start with this
        // run's values.
        ren.clearParameters();
    }

    /**
     * Exports delivery notes and consignment notes as PDFs instead of printing them. Unlike
     * printDeliveryNotesRpt, the list is not sorted and each delivery note is exported in a run of
     * its own.
     */
    @SuppressWarnings({ "unchecked" })
    public void createPDFDeliveryNotesRpt(ReportEngineNew ren, List notes) throws Exception
    {
        if (ren == null)
            ren = new ReportEngineNew(deliveryNoteRPT);
        else if (ren.getReportFileName() == null)
            ren.setReportFileName(deliveryNoteRPT);
        Language language = null;
        boolean filterOnLanguage = true;
        // The printer is cleared and one copy is set, since the output goes to a PDF file and not
        // to a printer.
        ren.setPrinterName(null);
        ren.setNoOfCopies(1);
        String printerName = null;
        // The path comes from the PDFEXPORTPATH setting. The consignment export below is skipped
        // when it is null or empty, while the delivery note export is attempted regardless.
        String pdfExportPath = ProxyAppServer.getInstance().getStringSettingValue("PDFEXPORTPATH");
        String languageCode = "";
        long prevCustID = -1L;
        if (notes != null)
        {
            List<Long> consNoteIdList = new ArrayList<>();
            Iterator it = notes.iterator();
            while (it.hasNext())
            {
                PackingNote pn = (PackingNote) it.next();
                try
                {
                    if (prevCustID != pn.getCustomer().getID())
                    {
                        prevCustID = pn.getCustomer().getID();
                        language = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).getLanguageForCustomer(prevCustID);
                    }
                }
                catch (Exception ex)
                {
                    language = null;
                    prevCustID = -1L;
                }
                if (language == null || !language.isTranslateDescription())
                {
                    language = ABSSettings.getCurrentBusinessUnit().getPlant().getLanguage();
                    language = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).genericLoad(language.getID(), Language.class);
                    filterOnLanguage = false;
                }
                languageCode = language.getCode();
                Customer cust = null;
                // Only notes whose distribution point department has isDelNoteToEmail set are
                // exported. The customer number on that PDF is the department's customer, not the
                // note's own customer.
                if (pn.getDistributionPoint() != null && (pn.getDistributionPoint().getDepartment().isDelNoteToEmail()))
                {
                    cust = pn.getDistributionPoint().getDepartment().getCustomer();
                    long pnNumber = -1L;
                    long custNumber = -1L;
                    List<ReportParam> pnforPDF = new ArrayList<>();
                    ReportParam rp = new ReportParam(pn.getNoteNumber(), 1, languageCode);
                    rp.setStringValue1(this.hasPointOfSaleModule ? "Y" : "N");
                    rp.setNumber1Value(this.sortOrder);
                    pnforPDF.add(rp);
                    pnNumber = pn.getNoteNumber();
                    custNumber = cust.getNumber();
                    long reportRunID = ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).createReportParams(pnforPDF);
                    // withEngineReset is false, so the engine keeps its current file name; only
                    // the SRD switch can change it.
                    createPDFDeliveryNoteReport(ren, printerName, reportRunID, false, languageCode, filterOnLanguage, false, pdfExportPath, pnNumber, custNumber,
                            cust.getPrintLoadOptimizerDocument());
                    // Reached only after the export returned, because an exception there leaves
                    // the whole method.
                    ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).updateEmailStatusToReadyIfNotInitiated(pn.getID());
                }
                // A consignment note is exported at most once per call, even when several notes
                // share it; consNoteIdList records the IDs already handled.
                if (pn.getConsignmentNoteID() > 0 && !(consNoteIdList.contains(pn.getConsignmentNoteID())))
                {
                    // The consignment note qualifies when the department's customer, the
                    // department itself or the delivery point has isConsignmentnoteToEmail set.
                    if (((pn.getDistributionPoint().getDepartment().getCustomer() != null && pn.getDistributionPoint().getDepartment().getCustomer().isConsignmentnoteToEmail()) || pn
                            .getDistributionPoint().getDepartment().isConsignmentnoteToEmail())
                            || ((pn.getDistributionPoint().getDeliveryPoint() != null && pn.getDistributionPoint().getDeliveryPoint().isConsignmentnoteToEmail())))
                    {
                        consNoteIdList.add(pn.getConsignmentNoteID());
                        ren = new ReportEngineNew("ConsignmentNote.rpt");
                        ren.setParameter("{?PARAM_LANGUAGECODE}", languageCode);
                        ren.setParameter("{?PARAM_CORRECTIONTICKETS}", String.valueOf(Boolean.TRUE)); // true Also for correction Tickets
                        // The range parameters use the same wide fixed bounds and empty external
                        // order number as printConsignmentNoteReport. The run ID row below carries
                        // this consignment note's ID.
                        ren.setParameter("{?PARAM_MIN_BUSINESSUNIT}", String.valueOf(" "));
                        ren.setParameter("{?PARAM_MAX_BUSINESSUNIT}", String.valueOf("ZZZZZZZZZZZZ"));
                        ren.setParameter("{?PARAM_MIN_DEPARTMENT}", String.valueOf(0));
                        ren.setParameter("{?PARAM_MAX_DEPARTMENT}", String.valueOf(999999));
                        ren.setParameter("{?PARAM_MIN_DELIVERYPOINT}", String.valueOf(" "));
                        ren.setParameter("{?PARAM_MAX_DELIVERYPOINT}", String.valueOf("ZZZZZZZZZZZZ"));
                        ren.setParameter("{?PARAM_EXTERNAL_ORDER_NUMBER}", String.valueOf(""));
                        if (pdfExportPath != null && !"".equals(pdfExportPath))
                        {
                            List parametersCN = new ArrayList();
                            ren.setPdfExportPath(pdfExportPath);
                            // The invoice info uses the consignment note number and the customer
                            // number of the note itself.
                            ren.setInvoiceInfo(new ReportInvoiceInfo(pn.getConsignmentNoteNr(), 4, pn.getCustomer().getNumber(),
                                    ProxyAppServer.getInstance().getIntegerSettingValue("EMAILPDFPREFIX"), 0L));
                            ReportParam rp = new ReportParam(pn.getConsignmentNoteID(), 1, languageCode);
                            parametersCN.add(rp);
                            long reportRunID = ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).createReportParams(parametersCN);
                            ren.setParameter("{?PARAM_REPORT_RUN_ID}", String.valueOf(reportRunID));
                            PrintingEngineManager.getInstance().connectReportServer();
                            Workstation ws = ABSSettings.getWorkstationSettings();
                            PrintingEngineManager.getInstance().exportReportOnServer(ren, ws != null ? ws.getDescription() : null, false);
                            // Updates the EMAILSTATUS column of the CONSIGNMENTNOTE row with this
                            // consignment note ID after the export.
                            ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).updateColumn("CONSIGNMENTNOTE", "EMAILSTATUS", pn.getConsignmentNoteID(), 1,
                                    4);
                        }
                    }
                }
            }

        }

    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    public int printDeliveryNotesUsingLayouts(ReportEngineNew ren, JGenerationProgress progress, ABSResourceBundle res, ArrayList layouts, List notes, String languageCode,
            boolean mentionReprint, boolean useCustomerLanguage) throws Exception
    {
        // Returns 0 without touching the engine for a null or empty note list; otherwise returns
        // how many notes were printed.
        if (notes == null || notes.isEmpty())
            return 0;
        return printDeliveryNotesRptUsingLayouts(ren, progress, res, layouts, notes, languageCode, mentionReprint, useCustomerLanguage);
    }

    /**
     * @param ren the ReportEngineNew to use for printing. If null it will be created; if it has no report name, the delivery note report is set.
     * @param progress the JGenerationProgress used for messages
     * @param res the resource bundle used for messages
     * @param layouts the layouts for which PNs should be printed
     * @param notes the list with the actual packing notes to print
     * @param languageCode the language code of the print
     * @throws Exception
     * @return the total of PNs actually printed
     */
    @SuppressWarnings({ "rawtypes", "unchecked" })
    private int printDeliveryNotesRptUsingLayouts(ReportEngineNew ren, JGenerationProgress progress, ABSResourceBundle res, ArrayList layouts, List notes, String languageCode,
            boolean mentionReprint, boolean useCustomerLanguage) throws Exception
    {
        // Groups notes by their customer's delivery note layout and handles the layouts in list
        // order. A null layout list prints nothing.
        if (layouts == null)
            return 0;
        int nrPrinted = 0;
        int noCopies = 1;
        if (ren == null)
            ren = new ReportEngineNew(deliveryNoteRPT);
        else if (ren.getReportFileName() == null)
            ren.setReportFileName(deliveryNoteRPT);
        boolean bPreview = true;
        // Preview, printer and copy count come only from the configuration, because this path
        // takes no preview argument; without a configuration it previews.
        FormPrintConfiguration printConfig = PrintingEngineManager.getInstance().hasPrintConfiguration(dlgPrintName, ren.getReportFileName(), ABSSettings.getWorkstationSettings());
        Printer printer = null;
        String printerName = null;
        if (printConfig != null)
        {
            printer = printConfig.getPrinter();
            if (printer != null)
            {
                ren.setPrinterName(printer.getName());
                printerName = printer.getName();
            }
            PrinterPerWorkstation localPrinter = printConfig.getLocalPrinter();
            if (localPrinter != null)
            {
                ren.setPrinterName(localPrinter.getPrinterName());
                printerName = localPrinter.getPrinterName();
            }
            bPreview = printConfig.isPreview();
            noCopies = printConfig.getNumberOfCopies();
        }
        // Preview mode builds one run per layout holding all of its notes. Print mode builds one
        // run per note, so each note comes out as a separate job.
        int nrLayouts = layouts.size();
        if (bPreview)
        {
            for (int i = 0; i < nrLayouts; i++)
            {
                long id = ((FormLayout) layouts.get(i)).getID();
                List<ReportParam> parameters = new ArrayList<ReportParam>();
                List<ReportParam> parametersOriginGeneratedOutscan = new ArrayList<ReportParam>();
                List<ReportParam> parametersOriginNonGeneratedOutscan = new ArrayList<ReportParam>();
                List<ReportParam> loadOptimizerCustomersPackingNotes = new ArrayList<ReportParam>();
                List<ReportParam> nonloadOptimizerCustomersPackingNotes = new ArrayList<ReportParam>();
                Iterator it = notes.iterator();
                while (it.hasNext())
                {
                    PackingNote pn = (PackingNote) it.next();
                    // A note belongs to a layout when its customer's delivery note layout ID
                    // equals the layout's ID. Notes whose layout is not in the list are skipped
                    // and not counted.
                    if (pn.getCustomer().getDeliveryNoteLayout().getID() == id)
                    {
                        int noOfContainers = 1;
                        if (this.printOneContainerPerDelNote)
                            noOfContainers = ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).getNumberOfContainersPerDeliveryNoteWithDefault1(pn.getID());
                        if (noOfContainers >= 1)
                            for (int k = 1; k <= noOfContainers; k++)
                            {
                                ReportParam rp = new ReportParam(pn.getNoteNumber(), k, languageCode);
                                rp.setStringValue1(this.hasPointOfSaleModule ? "Y" : "N");
                                rp.setNumber1Value(this.sortOrder);
                                if (!this.isCustomerBUB)
                                    if (!this.isCustomerSRD)
                                        parameters.add(rp);
                                    else
                                        // add to the srd only
                                        if (pn.getCustomer().getPrintLoadOptimizerDocument() == 1)
                                            loadOptimizerCustomersPackingNotes.add(rp);
                                        else
                                            nonloadOptimizerCustomersPackingNotes.add(rp);
                                else if (pn.getOrigin() == 2)
                                    parametersOriginGeneratedOutscan.add(rp);
                                else
                                    parametersOriginNonGeneratedOutscan.add(rp);
                            }
                        // The message shows the note number and report file; res must be non-null
                        // whenever progress is.
                        if (progress != null)
                            progress.setMessage(res.getString("msgprogress_Message5") + pn.getNoteNumber() + " " + ren.getReportFileName());
                        // Counted when its rows are built, before any run for it is printed.
                        nrPrinted++;
                    }
                }
                if (!this.isCustomerBUB)
                {
                    if (!this.isCustomerSRD)
                    {
                        long reportRunID = ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).createReportParams(parameters);
                        // The short overload resets the engine, so this run always uses the
                        // delivery note report with the configured printer name, previewed with
                        // one copy.
                        printDeliveryNoteReport(ren, printerName, reportRunID, mentionReprint, languageCode, useCustomerLanguage, true, 1);
                    }
                    else
                    {
                        // SRD rows are split by the customer's printLoadOptimizerDocument value
                        // and printed with the configured copy count.
                        long reportRunID = -1;
                        if (!loadOptimizerCustomersPackingNotes.isEmpty())
                        {
                            reportRunID = ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).createReportParams(loadOptimizerCustomersPackingNotes);
                            printDeliveryNoteReport(ren, printerName, reportRunID, mentionReprint, languageCode, useCustomerLanguage, false, noCopies, false, -1L, (byte) 1);
                        }
                        if (!nonloadOptimizerCustomersPackingNotes.isEmpty())
                        {
                            reportRunID = ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).createReportParams(nonloadOptimizerCustomersPackingNotes);
                            printDeliveryNoteReport(ren, printerName, reportRunID, mentionReprint, languageCode, useCustomerLanguage, false, noCopies, false, -1L, (byte) 0);
                        }
                    }
                }
                else
                {
                    // BUB runs keep the engine without a reset, so the origin-2 run must come
                    // before the run that switches to the airplane tag report.
                    long reportRunID = -1;
                    if (!parametersOriginGeneratedOutscan.isEmpty())
                    {
                        reportRunID = ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).createReportParams(parametersOriginGeneratedOutscan);
                        printDeliveryNoteReport(ren, printerName, reportRunID, mentionReprint, languageCode, useCustomerLanguage, true, noCopies, false, 2);
                    }
                    if (!parametersOriginNonGeneratedOutscan.isEmpty())
                    {
                        reportRunID = ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).createReportParams(parametersOriginNonGeneratedOutscan);
                        printDeliveryNoteReport(ren, printerName, reportRunID, mentionReprint, languageCode, useCustomerLanguage, true, noCopies, false, -1L);
                    }
                }
            }
        }
        else
        {
            for (int i = 0; i < nrLayouts; i++)
            {
                long id = ((FormLayout) layouts.get(i)).getID();
                Iterator it = notes.iterator();
                while (it.hasNext())
                {
                    PackingNote pn = (PackingNote) it.next();
                    if (pn.getCustomer().getDeliveryNoteLayout().getID() == id)
                    {
                        // one report run per packing note
                        ArrayList parameters = new ArrayList();
                        ArrayList parametersOriginGeneratedOutscan = new ArrayList();
                        ArrayList parametersOriginNonGeneratedOutscan = new ArrayList();
                        int noOfContainers = 1;
                        if (this.printOneContainerPerDelNote)
                            noOfContainers = ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).getNumberOfContainersPerDeliveryNoteWithDefault1(pn.getID());
                        if (noOfContainers >= 1)
                        {
                            for (int k = 1; k <= noOfContainers; k++)
                            {
                                ReportParam rp = new ReportParam(pn.getNoteNumber(), k, languageCode);
                                rp.setStringValue1(this.hasPointOfSaleModule ? "Y" : "N");
                                rp.setNumber1Value(this.sortOrder);
                                // In print mode SRD notes go into parameters like those of other
                                // customers; only BUB splits its rows by origin.
                                if (!this.isCustomerBUB)
                                    parameters.add(rp);
                                else if (pn.getOrigin() == 2)
                                    parametersOriginGeneratedOutscan.add(rp);
                                else
                                    parametersOriginNonGeneratedOutscan.add(rp);
                            }
                        }
                        if (progress != null)
                            progress.setMessage(res.getString("msgprogress_Message5") + pn.getNoteNumber() + " " + ren.getReportFileName());
                        nrPrinted++;
                        if (!this.isCustomerBUB)
                        {
                            long reportRunID = ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).createReportParams(parameters);
                            // The reset overload again: each note is printed with the delivery
                            // note report and the configured copy count, not previewed.
                            printDeliveryNoteReport(ren, printerName, reportRunID, mentionReprint, languageCode, useCustomerLanguage, false, noCopies);
                        }
                        else
                        {
                            long reportRunID = -1;
                            if (!parametersOriginGeneratedOutscan.isEmpty())
                            {
                                reportRunID = ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).createReportParams(parametersOriginGeneratedOutscan);
                                printDeliveryNoteReport(ren, printerName, reportRunID, mentionReprint, languageCode, useCustomerLanguage, false, noCopies, false, 2);
                            }
                            if (!parametersOriginNonGeneratedOutscan.isEmpty())
                            {
                                reportRunID = ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).createReportParams(parametersOriginNonGeneratedOutscan);
                                printDeliveryNoteReport(ren, printerName, reportRunID, mentionReprint, languageCode, useCustomerLanguage, false, noCopies, false, -1L);
                            }
                        }
                    }
                }
            }
        }
        return nrPrinted;
    }

    /**
     * Uses Packingnote.rpt
     * The sequence will be calculated depending on the department
     * 
     * @param packingNotes List
     */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public void printPackingNotes(List packingNotes) throws Exception
    {
        // Any failure, including a null list hitting isEmpty, is handled here and not rethrown.
        try
        {
            if (packingNotes.isEmpty())
                return;
            ReportEngineNew ren = new ReportEngineNew(packingNoteRPT);
            List<ReportParam> parameters = new ArrayList<ReportParam>();
            ReportParam rp = null;
            PackingNoteVO pnVO = null;
            // Index 0 of the result is the note count per department, and index 1 holds the value
            // objects in list order, each with its sequence.
            List objects = calculateSequencePerDepartment(packingNotes);
            Map<Long, Integer> noteTotalPerDepartment = (HashMap) objects.get(0);
            List notesVO = (ArrayList) objects.get(1);
            Iterator<PackingNoteVO> it = notesVO.iterator();
            while (it.hasNext())
            {
                pnVO = it.next();
                // Notes with a note number of zero or below get no row, but they still count in
                // their department's total.
                if (pnVO.getNoteNumber() > 0)
                {
                    rp = new ReportParam(pnVO.getNoteNumber());
                    rp.setNumber1Value(pnVO.getSequence());
                    // number1 is the note's position within its department and number2 the
                    // department total; the second of three notes for one department gets 2 and 3.
                    rp.setNumber2Value(noteTotalPerDepartment.get(pnVO.getDepartmentID()));
                    parameters.add(rp);
                }
            }
            long reportRunID = ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).createReportParams(parameters);
            ren.setParameter("{?PARAM_REPORT_RUN_ID}", String.valueOf(reportRunID));
            ren.setParameter("{?PARAM_EXCLUDEBULKPUTUP}", "true");
            ren.setParameter("{?REPRINT}", "false");
            Language language = null;
            // Uses the user's current language when it translates descriptions, else the plant
            // language, and reloads it by ID before its code is read.
            if (ABSSettings.getCurrentLanguage().isTranslateDescription())
                language = ABSSettings.getCurrentLanguage();
            else
                language = ABSSettings.getCurrentBusinessUnit().getPlant().getLanguage();
            language = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).genericLoad(language.getID(), Language.class);
            ren.setParameter("{?PARAM_LANGUAGECODE}", language.getCode());
            // Unlike the delivery note paths, no dialog print configuration is looked up here; the
            // engine and the workstation settings go straight to doPrintConfigured.
            PrintingEngineManager.getInstance().doPrintConfigured(ren, null, 0, null, true, 0, ABSSettings.getWorkstationSettings());
        }
        catch (Exception e)
        {
            ExceptionHandler.handle(e);
        }
    }

    /**
     * @param notes List
     * @return a list holding the note count per department and the list of packing note VOs
     */
    private List calculateSequencePerDepartment(List notes)
    {
        // Counts notes per department in one pass. Each note's sequence is the running count for
        // its department, so after the loop the map holds each department's total. With
        // departments 7, 9, 7 the sequences are 1, 1, 2, and department 7 has a total of 2 while
        // department 9 has 1.
        Map<Long, Integer> map = new HashMap<Long, Integer>();
        PackingNoteVO pnVO = null;
        int prio = 0;
        List notesVO = new ArrayList(notes.size());
        for (int i = 0; i < notes.size(); i++)
        {
            // The value objects, not the input elements, carry the sequence, and they are kept in
            // the input order.
            pnVO = PackingNoteVO.extractVO(notes.get(i));
            notesVO.add(pnVO);
            if (map.get(pnVO.getDepartmentID()) != null)
            {
                prio = map.get(pnVO.getDepartmentID());
                prio++;
                pnVO.setSequence(prio);
                map.put(pnVO.getDepartmentID(), prio);
            }
            else
            {
                map.put(pnVO.getDepartmentID(), 1);
                pnVO.setSequence(1);
            }
        }
        List objects = new ArrayList(2);
        objects.add(map);
        objects.add(notesVO);
        return objects;
    }

    public void printConsignmentNoteReport(ReportEngineNew ren, long consNotesId, String languageCode)
    {
        // Prints without preview.
        printConsignmentNoteReport(ren, consNotesId, languageCode, false);
    }

    public void printConsignmentNoteReport(ReportEngineNew ren, long consNotesId, String languageCode, boolean preview)
    {
        // Failures show a dialog with the Cannot_Print text from the ConsignmentNote_Res bundle
        // instead of propagating.
        ABSResourceBundle resc = ABSResourceBundle.getBundle("ConsignmentNote_Res");
        try
        {
            if (ren == null)
                ren = new ReportEngineNew("ConsignmentNote.rpt");
            else if (ren.getReportFileName() == null)
                ren.setReportFileName("ConsignmentNote.rpt");
            List<ReportParam> parameters = new ArrayList<ReportParam>();
            // A single row holding the consignment note ID with copy number 1; the run ID below
            // points the report at it.
            parameters.add(new ReportParam(consNotesId, 1, languageCode));
            long reportRunID = ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).createReportParams(parameters);
            ren.setParameter("{?PARAM_REPORT_RUN_ID}", String.valueOf(reportRunID));
            ren.setParameter("{?PARAM_LANGUAGECODE}", languageCode);
            ren.setParameter("{?PARAM_CORRECTIONTICKETS}", String.valueOf(Boolean.TRUE)); // true Also for correction Tickets
            // The min and max parameters get wide fixed bounds and the external order number is
            // empty, the same values the PDF consignment export uses.
            ren.setParameter("{?PARAM_MIN_BUSINESSUNIT}", String.valueOf(" "));
            ren.setParameter("{?PARAM_MAX_BUSINESSUNIT}", String.valueOf("ZZZZZZZZZZZZ"));
            ren.setParameter("{?PARAM_MIN_DEPARTMENT}", String.valueOf(0));
            ren.setParameter("{?PARAM_MAX_DEPARTMENT}", String.valueOf(999999));
            ren.setParameter("{?PARAM_MIN_DELIVERYPOINT}", String.valueOf(" "));
            ren.setParameter("{?PARAM_MAX_DELIVERYPOINT}", String.valueOf("ZZZZZZZZZZZZ"));
            ren.setParameter("{?PARAM_EXTERNAL_ORDER_NUMBER}", String.valueOf(""));

            if (preview)
                PrintingEngineManager.getInstance().printPreview(ren);
            else
                PrintingEngineManager.getInstance().print(ren);
        }
        catch (Exception ex)
        {
            ExceptionHandler.handleWithDialog(ex, resc.getString("Cannot_Print"));
        }
    }

    public void setFocusedWindow(Window focusedWindow)
    {
        this.focusedWindow = focusedWindow;
    }

    public Window getFocusedWindow()
    {
        return focusedWindow;
    }

    /**
     * @return the current dialog info
     */
    public DTODialogInfo getDialogInfo()
    {
        return this.dialogInfo;
    }

    public void printPackingNotesRSC(ReportEngineNew ren, List<PackingNote> notes) throws Exception
    {
        // Makes the same configuration choice as printDeliveryNotes, but for the packing note
        // report and without the reprint mark. That report also makes printDeliveryNotesRpt use
        // the user's language.
        Workstation ws = ABSSettings.getWorkstationSettings();
        if (ws == null)
        {
            printDeliveryNotesRpt(ren, notes, true, false, packingNoteRPT);
            return;
        }
        String currentOpenedForm = ABSSettings.getCurrentOpenedForm();
        FormPrintConfiguration fpc = PrintingEngineManager.getInstance().hasPrintConfiguration(currentOpenedForm, packingNoteRPT, ws);
        if (fpc == null)
            printDeliveryNotesRpt(ren, notes, true, false, packingNoteRPT);
        else
            printDeliveryNotesRpt(ren, notes, fpc.isPreview(), false, packingNoteRPT);
    }

    /**
     * @return the current language if it translates descriptions, otherwise the plant language
     */
    private Language getLanguage() throws ServerArchipelException
    {
        Language language = null;
        if (ABSSettings.getCurrentLanguage().isTranslateDescription())
            language = ABSSettings.getCurrentLanguage();
        else
            language = ABSSettings.getCurrentBusinessUnit().getPlant().getLanguage();
        // Reloads the chosen language from the server by ID before returning it.
        return ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).genericLoad(language.getID(), Language.class);
    }
}
