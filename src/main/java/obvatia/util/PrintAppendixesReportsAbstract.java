/*
 * Declares the hooks that appendix printing calls for its data: record checks for each report,
 * typed system settings, the tax country, invoice data for export, days, CSV preparation and
 * report parameter creation. A subclass supplies them for the side it runs on, and handle receives
 * the exceptions passed to it.
 */
package obvatia.util;

import obvatia.bl.ABSModules;
import obvatia.bl.applicationaccess.ReportParam;
import obvatia.bl.billing.InvoiceHeader;
import obvatia.bl.customer.Day;

import java.util.List;

/** What printing the appendixes of an invoice needs from its surroundings (client or server). */
public abstract class PrintAppendixesReportsAbstract {

    protected abstract boolean toBeReturnedGarmentsReportHasRecords(long customerNumber, String languageCode, long invHeaderId);

    protected abstract List<Boolean> garmentChargesSubreportHasRecords(long invID, String languageCode);

    protected abstract boolean garmentChargesReportHasRecords(long invHeaderID);

    protected abstract boolean invoiceAdditionsReportHasRecords(long invHeaderID, String languageCode);

    /**
     * The setting getters and the later lookups throw Exception, so callers must catch or declare
     * it; the four record checks above do not throw checked exceptions.
     */
    protected abstract boolean getBooleanSystemSetting(String settingName) throws Exception;

    protected abstract String getStringSystemSetting(String settingName) throws Exception;

    protected abstract int getIntSystemSetting(String settingName) throws Exception;

    protected abstract long getTaxCountryID() throws Exception;

    protected abstract List retrievePwbData(long invoiceHeaderID) throws Exception;

    protected abstract void handle(Exception e);

    protected abstract boolean hasModule(String plantCode, ABSModules moduleName) throws Exception;

    protected abstract InvoiceHeader getInvoiceInfoForExport(InvoiceHeader ihExt) throws Exception;

    protected abstract List<Day> getAllDays(SelectionCriteria sc) throws Exception;

    protected abstract void prepareCsvExport(InvoiceHeader ih, long csvExportSessionNo, int appendixCsvType) throws Exception;

    protected abstract long createReportParams(List<ReportParam> parameters) throws Exception;
}
