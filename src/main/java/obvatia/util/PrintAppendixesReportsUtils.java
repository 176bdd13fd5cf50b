/*
 * Implements the appendix report hooks of PrintAppendixesReportsAbstract by forwarding each record
 * check, setting lookup and data request to the application server proxy from
 * ProxyAppServer.getInstance(). The dialog info given at construction is passed to every manager
 * lookup: billing, customer and application access. The four record checks catch any exception,
 * pass it to ExceptionHandler through handle, and report no records. The tax country lookup falls
 * back to -1 without calling handle. Setting lookups and data fetches let exceptions reach the
 * caller.
 */
package obvatia.util;

import obvatia.bl.ABSModules;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.ReportParam;
import obvatia.bl.billing.InvoiceHeader;
import obvatia.bl.customer.Day;
import obvatia.proxy.ProxyAppServer;

import java.util.ArrayList;
import java.util.List;

public class PrintAppendixesReportsUtils extends PrintAppendixesReportsAbstract {
    
    /**
     * Context passed to each getBillingMgr, getCustomerMgr and getApplicationAccessMgr call; set
     * once in the constructor.
     */
    private DTODialogInfo dialogInfo;
    
    public PrintAppendixesReportsUtils(DTODialogInfo dialogInfo) {
        this.dialogInfo = dialogInfo;
    }

    @Override
    protected boolean toBeReturnedGarmentsReportHasRecords(long customerNumber, String languageCode, long invHeaderId) {
        boolean reportOK = false;
        
        try{
            reportOK = ProxyAppServer.getInstance().getBillingMgr(dialogInfo).checkAppendixToBeReturnedGarments(customerNumber, languageCode, invHeaderId);
        }catch(Exception ex){
            handle(ex);
            // The server result is discarded on failure, so an exception always reads as "no
            // records".
            reportOK = false;
        }
        
        return reportOK;
    }
    
    @Override
    protected List<Boolean> garmentChargesSubreportHasRecords(long invID, String languageCode) {
        // Sized for the seven subreport flags; on success the whole list is replaced by the one
        // the server returns.
        List<Boolean> rs = new ArrayList<Boolean>(7);
        try{
            rs = ProxyAppServer.getInstance().getBillingMgr(dialogInfo).checkAppendixGarmentCharges(invID, languageCode);
        }catch(Exception ex){
            handle(ex);
            
            // The assignment above did not complete, so rs is still the empty local list. These
            // adds fill indexes 0 to 6 with false, so callers reading any subreport position get
            // "no records" rather than an index error.
            rs.add(0, false);
            rs.add(1, false);
            rs.add(2, false);
            rs.add(3, false);
            rs.add(4, false);
            rs.add(5, false);
            rs.add(6, false);
        }

        return rs;
    }
    
    @Override
    protected boolean garmentChargesReportHasRecords(long invHeaderID) {
        boolean reportOK = false;
        
        try{
            reportOK = ProxyAppServer.getInstance().getBillingMgr(dialogInfo).checkAppendixGarmentCharges(invHeaderID);
        }catch(Exception ex){
            handle(ex);
            reportOK = false;
        }
        
        return reportOK;
    }

    @Override
    protected boolean invoiceAdditionsReportHasRecords(long invHeaderID, String languageCode) {
        boolean reportOK = false;
        
        try{
            reportOK = ProxyAppServer.getInstance().getBillingMgr(dialogInfo).checkAppendixInvoiceAdditions(invHeaderID, languageCode);
        }catch(Exception ex){
            handle(ex);
            reportOK = false;
        }
        
        return reportOK;
    }
    
    @Override
    protected boolean getBooleanSystemSetting(String settingName) throws Exception{
        // Setting lookups do not use the dialog info, and any server exception goes straight to
        // the caller.
        return ProxyAppServer.getInstance().getBooleanSettingValue(settingName);
    }
    
    @Override
    protected String getStringSystemSetting(String settingName) throws Exception{
        return ProxyAppServer.getInstance().getStringSettingValue(settingName);
    }
    
    @Override
    protected int getIntSystemSetting(String settingName) throws Exception{
        return ProxyAppServer.getInstance().getIntegerSettingValue(settingName);
    }
    
    @Override
    protected long getTaxCountryID() throws Exception{
        long taxCountryID = -1;
        try{
            // Any failure in this chain, including a null taxable country, gives -1 instead of an
            // exception; handle is not called here.
            taxCountryID = ProxyAppServer.getInstance().getCustomerMgr(dialogInfo).getTaxableCountry().getID();
        }catch(Exception ex){
            taxCountryID = -1;
        }
        
        return taxCountryID;
    }
    
    @Override
    protected List retrievePwbData(long invoiceHeaderID) throws Exception{
        return ProxyAppServer.getInstance().getBillingMgr(dialogInfo).getAdditionalPwbDataForInvoiceAppendix(invoiceHeaderID);
    }
    
    @Override
    protected void handle(Exception e) {
        ExceptionHandler.handle(e);
    }

    @Override
    protected boolean hasModule(String plantCode, ABSModules moduleName) throws Exception {
        // The plant code is not passed on; the server is asked only about the module.
        return ProxyAppServer.getInstance().hasModule(moduleName);
    }

    @Override
    protected InvoiceHeader getInvoiceInfoForExport(InvoiceHeader ihExt) throws Exception {
        return (InvoiceHeader)(ProxyAppServer.getInstance().getBillingMgr(dialogInfo).getInvoiceInfoForExport(ihExt));
    }

    @Override
    @SuppressWarnings({"unchecked"})
    protected List<Day> getAllDays(SelectionCriteria sc) throws Exception {
        // Returns the Day records selected by the criteria sc through the customer manager's
        // generic lookup.
        return ProxyAppServer.getInstance().getCustomerMgr(dialogInfo).genericGetAll(sc, Day.class);
    }

    @Override
    protected void prepareCsvExport(InvoiceHeader ih, long csvExportSessionNo, 
            int appendixCsvType) throws Exception {
        // The decimal count comes from the invoice's currency, so ih and its currency must be
        // non-null here.
        ProxyAppServer.getInstance().getBillingMgr(dialogInfo).prepareCSVExport(ih, csvExportSessionNo, ih.getCurrency().getDecimals(), appendixCsvType);
    }

    @Override
    protected long createReportParams(List<ReportParam> parameters) throws Exception {
        // Hands the parameter list to the application access manager and returns its long result
        // unchanged.
        return ProxyAppServer.getInstance().getApplicationAccessMgr(dialogInfo).createReportParams(parameters);
    }
}
