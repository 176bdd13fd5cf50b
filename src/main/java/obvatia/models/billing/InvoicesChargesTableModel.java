/*
 * Presents accounts-receivable transactions as a read-only table of 26 columns covering amounts,
 * aging buckets, route, due dates, customers, plant and tax status. The constructor reads the
 * aging method setting and all driving days from the application server once. getValueAt then
 * derives each cell from the row's transaction, using the aging method for the bucket amounts and
 * the day list to name a route's driving day. Most lookups try the DTO form of a related record
 * first, fall back to the entity form, and return null when both are absent. Column 24 carries the
 * document type but is hidden.
 */
package obvatia.models.billing;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.billing.ARTransaction;
import obvatia.bl.customer.Day;
import obvatia.bl.delivery.Route;
import obvatia.bl.plant.BusinessUnit;
import obvatia.forms.billing.AgingControl;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.Iterator;
import java.util.List;

public class InvoicesChargesTableModel extends ABSPOTableModel {
    
    /**
     * Loaded at construction; getColumnName reloads it if it is ever null.
     */
    ABSResourceBundle res = ABSResourceBundle.getBundle("CustomerFinDetails_Res");
    /**
     * Aging method read from the ARAGINGMETHOD setting and passed to AgingControl.getAmount for
     * every bucket column; it stays 0 if the read throws.
     */
    int settingAragingMethod;
    /**
     * Every Day record, searched by findDay to turn a route's driving day ID into a localized
     * description.
     */
    List<Day> days ;
    /**
     * Start dates of the four aging periods for the current month and year, filled only when the
     * aging method is 2 and null otherwise.
     */
    java.sql.Date startDate = null;
    java.sql.Date startDate30 = null;
    java.sql.Date startDate60 = null;
    java.sql.Date startDate90 = null;
    
    public InvoicesChargesTableModel(DTODialogInfo dialogInfo) {
        try {
            // Both server reads share one try block, so if the setting read throws, the day list
            // is not fetched either; the exception goes to ExceptionHandler and construction
            // continues.
            settingAragingMethod = ProxyAppServer.getInstance().getIntegerSettingValue("ARAGINGMETHOD");
            days = ProxyAppServer.getInstance().getCustomerMgr(dialogInfo).genericGetAll(null, Day.class);
        } catch (Exception e) {
            ExceptionHandler.handle(e);
        }
        
        // With method 2, AgingControl.getStartDate is asked for periods 1 to 4 of the month and
        // year taken from the current time.
        if (settingAragingMethod == 2) {
            int currentMonth = ABSDateUtils.getMonthNumber(new java.sql.Date(System.currentTimeMillis()));
            int currentYear = ABSDateUtils.getYearNumber(new java.sql.Date(System.currentTimeMillis()));
            startDate = AgingControl.getStartDate(1, currentMonth, currentYear);
            startDate30 = AgingControl.getStartDate(2, currentMonth, currentYear);
            startDate60 = AgingControl.getStartDate(3, currentMonth, currentYear);
            startDate90 = AgingControl.getStartDate(4, currentMonth, currentYear);
        }
    }
    
    /**
     * Linear scan of days for the given ID. A match yields its description in the current
     * language, or "??" when that lookup hits a null; no match yields an empty string.
     */
    private String findDay(long day_id) {
        Iterator it = days.iterator();
        while (it.hasNext()) {
            Day day = (Day) it.next();
            if (day.getID() == day_id) {
                try {
                    return day.getCode(ABSSettings.getCurrentLanguage()).getDescription();
                } catch (NullPointerException npe) {
                    return "??";
                }
            }
        }
        return "";
    }
    
    public Object getValueAt(int row, int col) {
        // Each row is an ARTransaction; the process business unit is read up front for the plant
        // columns 22 and 23.
        ARTransaction transaction =(ARTransaction) getObjectAt(row);
        BusinessUnit processBusinessUnit = transaction.getProcessBusinessUnit();
        switch (col) {
            case 0:
                return transaction.getArtransactionDate();
            case 1:
                return transaction.getInvoiceNumber();
            case 2:
                // Falls back to the type's code when the description chain for the current
                // language throws NullPointerException.
                try {
                    return transaction.getARTransactionType().getDescription(ABSSettings.getCurrentLanguage()).getDescription();
                } catch (NullPointerException e) {
                    return transaction.getARTransactionType().getCode();
                }
            case 3:
                // Payment type 0 shows the COD label; every other value shows Charge.
                if (transaction.getPaymenttype() == 0)
                    return res.getString("COD");
                return res.getString("Charge");
            case 4:
                return transaction.getAmount();
            case 5:
                // Paid column is total applied minus discount, e.g. 100.0 applied with 5.0
                // discount shows 95.0.
                return transaction.getTotalAppliedAmount() - transaction.getDiscount();
            case 6:
                // Columns 6 to 10 are the aging buckets; each passes age 0, 30, 60, 90 or 120 to
                // getAgingControlAmount.
                return getAgingControlAmount(transaction, 0);
            case 7:
                return getAgingControlAmount(transaction, 30);
            case 8:
                return getAgingControlAmount(transaction, 60);
            case 9:
                return getAgingControlAmount(transaction, 90);
            case 10:
                return getAgingControlAmount(transaction, 120);
            case 11:
                return transaction.getDiscount();
            case 12:
                // Resolves the user ID to a name through the application server on every cell
                // read.
                return ProxyAppServer.getInstance().getSysUserName(transaction.getSystemUserID());
            case 13:
                return transaction.getTimestamp();
            case 14:
                // Route columns 14 to 16 use the route from getRoute() when getRoute(false)
                // returns one, otherwise the DTO route, and give null if neither exists.
                if (transaction.getRoute(false) != null)
                    return transaction.getRoute().getRouteNumber();
                return transaction.getDTORoute() != null ? transaction.getDTORoute().getRouteNumber() : null;
            case 15:
                if (transaction.getRoute(false) != null)
                    return transaction.getRoute().getDescription();
                return transaction.getDTORoute() != null ? transaction.getDTORoute().getDescription() : null;
            case 16:
                if (transaction.getRoute(false) != null)
                    return findDay(transaction.getRoute().getDrivingDay().getID());
                // The driving day goes through findDay, so an ID not found in days shows as an
                // empty string.
                return transaction.getDTORoute() != null ? findDay(transaction.getDTORoute().getDrivingDay().getID()) : null;
            case 17:
                return getPaymentTermsDueDate(transaction, false);
            case 18:
                // Days past due is 0 without a DTO invoice header or when compareSQLDates does not
                // put the due date before today; otherwise it is ABSDateUtils.getNoDaysInBetween
                // of today and the due date.
                if (null == transaction.getDTOInvoiceHeader())
                    return 0;
                if (ABSDateUtils.compareSQLDates(transaction.getDTOInvoiceHeader().getPaymentTermsDueDate(), new java.sql.Date(System.currentTimeMillis())) < 0) 
                    return ABSDateUtils.getNoDaysInBetween(new java.sql.Date(System.currentTimeMillis()), transaction.getDTOInvoiceHeader().getPaymentTermsDueDate());
                else
                    return 0;
            case 19:
                // Wraps the delivery customer number in a Long to match the column class.
                return transaction.getDTODelToCustomerLink() != null ? Long.valueOf(transaction.getDTODelToCustomerLink().getNumber()) : null;
            case 20:
                // Bill-to number and name prefer the DTO link and fall back to the entity link's
                // customer number and name.
                if (transaction.getDTOBillToCustomerLinK() != null)
                    return transaction.getDTOBillToCustomerLinK().getNumber();
                return transaction.getBillToCustomerLinK() != null ? transaction.getBillToCustomerLinK().getCustomerNumber() : null;
            case 21:
                if (transaction.getDTOBillToCustomerLinK() != null)
                    return transaction.getDTOBillToCustomerLinK().getName();
                return transaction.getBillToCustomerLinK() != null ? transaction.getBillToCustomerLinK().getName() : null;
            case 22:
                // Plant code and name need both a process business unit and its plant; otherwise
                // null.
                return processBusinessUnit != null && processBusinessUnit.getPlant() != null ? processBusinessUnit.getPlant().getCode() : null;
            case 23:
                return processBusinessUnit != null && processBusinessUnit.getPlant() != null ? processBusinessUnit.getPlant().getName() : null;
            case 24:
                // Hidden column, see isColumnSuposeToShow.
                return getDocType(transaction);
            case 25: // Tax status
                // Tax status prefers the DTO invoice header, then the entity header; the numeric
                // status becomes a label through getTaxStatusNames.
                if (transaction.getDTOInvoiceHeader() != null)
                    return getTaxStatusNames(transaction.getDTOInvoiceHeader().getTaxStatus());
                return transaction.getInvoiceHeader() != null ? getTaxStatusNames(transaction.getInvoiceHeader().getTaxStatus()) : null;
            default:
                return null;
        }
    }
    
    /**
     * Hands the aging method, open amount, transaction date and the aging due date to
     * AgingControl.getAmount, which decides the amount shown for that age column.
     */
    private Double getAgingControlAmount(ARTransaction transaction, int age) {
        return AgingControl.getAmount(settingAragingMethod, transaction.getAmountOpen(), transaction.getArtransactionDate(), getPaymentTermsDueDate(transaction, true), age);
    }
    
    /**
     * Two lookup orders: for aging, the entity header from getInvoiceHeader(false) is tried before
     * the DTO header; for display in column 17, the DTO header is tried before getInvoiceHeader().
     * Either way the result is null when no header exists.
     */
    private java.sql.Date getPaymentTermsDueDate(ARTransaction transaction, boolean forAgingControl) {
        if (forAgingControl) {
            if (transaction.getInvoiceHeader(false) != null)
                return transaction.getInvoiceHeader(false).getPaymentTermsDueDate();
            return transaction.getDTOInvoiceHeader() != null ? transaction.getDTOInvoiceHeader().getPaymentTermsDueDate() : null;
        }
        if (transaction.getDTOInvoiceHeader() != null)
            return transaction.getDTOInvoiceHeader().getPaymentTermsDueDate();
        return transaction.getInvoiceHeader() != null ? transaction.getInvoiceHeader().getPaymentTermsDueDate() : null;
    }
    
    /**
     * Document type from the DTO header, else the entity header, else null.
     */
    private Integer getDocType(ARTransaction transaction) {
        if (transaction.getDTOInvoiceHeader() != null)
            return transaction.getDTOInvoiceHeader().getDocumentType();
        return transaction.getInvoiceHeader() != null ? transaction.getInvoiceHeader().getDocumentType() : null;
    }
    
    /**
     * Edits are ignored; isCellEditable also returns false for every cell.
     */
    public void setValueAt(Object value, int row, int col) {
    }
    
    public boolean isCellEditable(int row, int col) {
        return false;
    }
    
    public int getColumnCount() {
        // Must agree with cases 0 to 25 in getValueAt, getColumnName and getColumnClass.
        return 26;
    }
    
    public String getColumnName(int col) {
        // Guards against a null bundle before building headers.
        if (res == null)
            res = ABSResourceBundle.getBundle("CustomerFinDetails_Res");

        switch (col) {
            case 0:
                return res.getString("Date");
            case 1:
                return res.getString("Invoice_");
            case 2:
                return res.getString("Type");
            case 3:
                return res.getString("Terms");
            case 4:
                return res.getString("Billed");
            case 5:
                return res.getString("Paid");
            case 6:
                return res.getString("Current");
            case 7:
                return res.getString("30_Days");
            case 8:
                return res.getString("60_Days");
            case 9:
                return res.getString("90_Days");
            case 10:
                return res.getString("120_Days");
            case 11:
                return res.getString("Discount");
            case 12:
                return res.getString("System_user");
            case 13:
                return res.getString("Timestamp");
            case 14:
                return res.getString("lblRouteNumber");
            case 15:
                return res.getString("lblRouteDescription");
            case 16:
                return res.getString("lblDrivingDay");
            case 17:
                return res.getString("DueDate");
            case 18:
                return res.getString("DaysPastDue");
            case 19:
            	return res.getString("DelToCustNumber");
            case 20:
            	return res.getString("colBillToCustNumber");
            case 21:
            	return res.getString("colBillToCustName");
            case 22:
            	return res.getString("colPlantCode");
            case 23:
            	return res.getString("colPlantName");
            case 24:
            	// Column 24 has no header because it is never shown.
            	return null;                   
            case 25:
                return res.getString("lblTaxStatus");                 
            default:
                return "";
        }
    }
    
    /**
     * Declared classes follow the values getValueAt returns, e.g. Integer for days past due and
     * Double for the amount and bucket columns.
     */
    public Class getColumnClass(int col) {
        switch (col) {
            case 0:
                return java.sql.Date.class;
            case 1:
                return Long.class;
            case 2:
                return String.class;
            case 3:
                return String.class;
            case 4:
                return Double.class;
            case 5:
                return Double.class;
            case 6:
                return Double.class;
            case 7:
                return Double.class;
            case 8:
                return Double.class;
            case 9:
                return Double.class;
            case 10:
                return Double.class;
            case 11:
                return Double.class;
            case 12:
                return String.class;
            case 13:
                return java.sql.Timestamp.class;
            case 14:
                return Long.class;
            case 15:
                return String.class;
            case 16:
                return String.class;
            case 17:
                return java.sql.Date.class;
            case 18:
                return Integer.class;
            case 19:
            	  return Long.class;
            case 20:
            	  return Long.class;
            case 21:
            	  return String.class;
            case 22:
            	  return String.class;
            case 23:
            	  return String.class;
            case 24:
            	  return Integer.class;
            case 25:
                return String.class;
            default:
                return String.class;
        }
    }
    
    @Override
    public boolean isColumnSuposeToShow(int columnIndex) {
        // Only the document type column 24 is hidden.
        if(columnIndex==24) 
            return false; 
        return true;
    }    
    
    @Override
    public String getColumnProperty(int col) {
        // No column maps to a property name.
        return null;
    }
 
    /**
     * Maps tax status codes 0 to 6 to their labels; any other code gives an empty string.
     */
    private String getTaxStatusNames(int i) {
        switch (i) {
            case 0: // NEW
                return res.getString("lblTaxStatusNew");            
            case 1: // PREBILLING_IN_PROGRESS
                return res.getString("lblTaxStatusPreBillingInProgress");
            case 2: // PREBILLING_SUCCESSFUL
                return res.getString("lblTaxStatusPreBillingSuccessful");
            case 3: // PREBILLING_FAILED
                return res.getString("lblTaxStatusPreBillingFailed");
            case 4: // SETTLEMENT_IN_PROGRESS
                return res.getString("lblTaxStatusSettlementInProgress");
            case 5: // SETTLEMENT_SUCCESSFUL
                return res.getString("lblTaxStatusSettlementSuccessful"); 
            case 6: // SETTLEMENT_FAILED
                return res.getString("lblTaxStatusSettlementFailed");             
            default:
                return "";
        }        
    }
}
