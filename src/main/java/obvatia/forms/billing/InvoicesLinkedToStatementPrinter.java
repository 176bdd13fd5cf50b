/*
 * Prints the invoices linked to billing statements. Both methods ask the billing manager for the
 * invoices of the given statements, passing the cut-off dates converted to longs. They return
 * quietly when nothing is found and otherwise hand the invoices to PrintInvoiceReportNew.
 * printAttachedInvoices prints the whole list in one call, previewing when the operation is
 * PREVIEW. attachAndPrintInvoices handles the single statement named by the export record,
 * printing each invoice separately with that customer's e-mail and merge-PDF settings. Errors are
 * passed to ExceptionHandler and never rethrown.
 */
package obvatia.forms.billing;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.billing.InvoiceHeader;
import obvatia.dto.billing.DTOInvoiceHeaderForExport;
import obvatia.newprintingengine.ReportEngineNew;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.util.ABSDateUtils;
import obvatia.util.ExceptionHandler;

import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

public class InvoicesLinkedToStatementPrinter
{
    private String dlgName;
    private int operation;
    private ReportEngineNew reportEngineNew;
    private DTODialogInfo dialogInfo;
    
    public InvoicesLinkedToStatementPrinter(DTODialogInfo dialogInfo, ReportEngineNew ren, String dlgName,int operation)
    {
        this.dialogInfo = dialogInfo;
        this.reportEngineNew = ren;
        this.dlgName = dlgName;
        this.operation = operation;
    }
    
    public void printAttachedInvoices(List<Long> statements, List<Date> printStatementCutOffDateList)
    {
        try
         { 
          List<InvoiceHeader> invoices = ProxyAppServer.getInstance().getBillingMgr(dialogInfo).
                                        getInvoicesToPrintForStatement(statements, 
                                        ABSDateUtils.fromDateListToLongList(printStatementCutOffDateList));

          if(invoices == null || invoices.isEmpty())
              return;

          // Preview is chosen only when the stored operation equals PREVIEW; any other operation
          // value prints directly.
          PrintInvoiceReportNew    invoiceReportPrinter = new PrintInvoiceReportNew(dialogInfo, dlgName, (operation == PrintInvoiceReportNew.PREVIEW ? true: false));
          invoiceReportPrinter.printDirectInvoiceRpt(reportEngineNew, invoices, ABSSettings.getCurrentLanguage().getCode());
         }
        catch(Exception e)
         {
           // Any failure, including in the server lookup, is reported, and nothing more is
           // printed.
           ExceptionHandler.handle(e);
         }
    } 
    
    public void attachAndPrintInvoices(DTOInvoiceHeaderForExport invoiceInfo, ArrayList printStatementCutOffDateList)
    {
        try
        { 
         boolean sendPDFByEmail = invoiceInfo.isCustBillingInfoSendStatementByEMail();
         boolean isMergePDF = invoiceInfo.isCustBillingInfoMergePDF();
         // The statement number is taken from the export record's invoice number field and wrapped
         // in a one-element list for the lookup.
         long statementNo = invoiceInfo.getInvoiceNumber();
         ArrayList<Long>statementsNumberList = new ArrayList();
         statementsNumberList.add(statementNo);
         List<InvoiceHeader> invoices = 
             ProxyAppServer.getInstance().getBillingMgr(dialogInfo).getInvoicesToPrintForStatement(statementsNumberList, 
                                                                                                   ABSDateUtils.fromDateListToLongList(printStatementCutOffDateList));

          if(invoices == null || invoices.isEmpty())
              return;
          
         // Here the raw operation code goes to the printer, whereas printAttachedInvoices reduces
         // it to a preview boolean.
         PrintInvoiceReportNew invoiceReportPrinter = new PrintInvoiceReportNew(dialogInfo, dlgName, operation);
         for(InvoiceHeader invoiceHeader : invoices)
           {
             // Each invoice is printed in its own call, so the customer's e-mail and merge-PDF
             // settings apply per invoice.
             invoiceReportPrinter.printDirectInvoiceRptForStatement(reportEngineNew, invoiceHeader, true, 1, sendPDFByEmail,
                                                                                                                                                             isMergePDF);
           }
        }
       catch(Exception e)
        {
          ExceptionHandler.handle(e);
        }
    }
}
