/*
 * Presents a contract customer's purchase-order records as a thirteen-column table for the Swing
 * table base class, which passes each row object and a column index to getValueAtColumn. Three
 * parallel switches use the same column indexes: one for the cell value, one for the localized
 * header from the ContractPOCustomer_Res bundle, and one for the declared column class. Adding or
 * moving a column therefore means changing all three switches and getColumnCount together. Before
 * the invoiced amount is rounded, hasCurrencyLoaded checks that the path from a record to its
 * customer's currency is present.
 */
package obvatia.models.customer;

import obvatia.bl.IPOChild;
import obvatia.bl.contract.ContractPOCustomer;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.util.ABSNumberUtils;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;
import java.sql.Timestamp;

public class ContractPOCustomerTableModel extends ABSPOChildTableModel {

    /**
     * Created by the field initializer for each model instance; getColumnName reads every header
     * from it by key.
     */
    ABSResourceBundle res = ABSResourceBundle
            .getBundle("ContractPOCustomer_Res");

    @Override
    public Object getValueAtColumn(IPOChild poChild, int col) {
        Object out;
        // The cast assumes every row in this model is a ContractPOCustomer; any other IPOChild
        // fails here with a ClassCastException.
        ContractPOCustomer o = (ContractPOCustomer) poChild;

        switch (col) {
            case 0:
                out = o.getStartDateContractPOCustomer();
                break;
            case 1:
                out = o.getPurchaseOrderNumber();
                break;
            case 2:
                out = o.getExpirationDate();
                break;
            case 3:
                out = o.getValue();
                break;
            case 4:
                // Rounds to the customer's currency decimals when hasCurrencyLoaded passes,
                // otherwise to 2 places. For example, a currency with 3 decimals rounds the amount
                // to 3 places. A currency reporting 0 decimals fails the check, so that amount is
                // also rounded to 2.
                out = ABSNumberUtils.round(o.getInvoicedAmount(), (hasCurrencyLoaded(o) ? o.getContractCustomer().getCustomer().getCurrency().getDecimals() : 2));
                break;
            case 5:
                out = o.getEndDateContractPOCustomer();
                break;
            case 6:
                out = o.getWarnPercentage();
                break;
            case 7:
                out = o.getWarnDays();
                break;
            case 8:
                // A record without a business unit shows an empty string in both the code column
                // and the description column, and no getter is called on the missing unit.
                out = (o.getBusinessUnit() != null) ? o.getBusinessUnit()
                        .getCode() : "";
                break;
            case 9:
                out = (o.getBusinessUnit() != null) ? o.getBusinessUnit()
                        .getDescription() : "";
                break;
            case 10:
                // Only the user id is stored on the record; each read of this cell asks the
                // application-server proxy for the display name.
                out = ProxyAppServer.getInstance().getSysUserName((o.getSystemUserID()));
                break;
            case 11:
                out = o.getTimestamp();
                break;
            case 12:
                out = o.getEstimatedWeeksRemaining();
                break;
            // Any index outside 0 to 12 yields a null cell value.
            default:
                out = null;
        }
        return out;
    }

    @Override
    public int getColumnCount() {
        return 13;
    }

    @Override
    public String getColumnName(int col) {
        // Starts empty, so an index with no case returns "" as the header.
        String out = "";

        switch (col) {
            case 0:
                out = res.getString("txtStartDate");
                break;
            case 1:
                out = res.getString("txtPurchaseOrderNumber");
                break;
            case 2:
                out = res.getString("txtExpirationDate");
                break;
            case 3:
                out = res.getString("txtPurchaseOrderValue");
                break;
            case 4:
                out = res.getString("txtPurchaseOrderInvoiceAmount");
                break;
            case 5:
                out = res.getString("txtEndDate");
                break;
            case 6:
                out = res.getString("txtWarnPercentage");
                break;
            case 7:
                out = res.getString("txtWarnDays");
                break;
            case 8:
                out = res.getString("txtBusinessUnitCode");
                break;
            case 9:
                out = res.getString("txtBusinessUnitDesc");
                break;
            case 10:
                out = res.getString("txtSystemUser");
                break;
            case 11:
                out = res.getString("txtTimestamp");
                break;
            case 12:
                out = res.getString("colEstWeekRemaining");
                break;
        }
        return out;
    }

    @Override
    public Class<?> getColumnClass(int col) {
        Class<?> out;

        // These classes must stay aligned with the values from getValueAtColumn, because JTable
        // chooses its default renderers by column class.
        switch (col) {
            case 0:
                out = Date.class;
                break;
            case 1:
                out = String.class;
                break;
            case 2:
                out = Date.class;
                break;
            case 3:
                out = Integer.class;
                break;
            case 4:
                out = Double.class;
                break;
            case 5:
                out = Date.class;
                break;
            case 6:
                out = Double.class;
                break;
            case 7:
                out = Integer.class;
                break;
            case 8:
                out = String.class;
                break;
            case 9:
                out = String.class;
                break;
            case 10:
                out = String.class;
                break;
            case 11:
                out = Timestamp.class;
                break;
            case 12:
                out = Long.class;
                break;
            default:
                out = String.class;
        }
        return out;
    }  
    
    /**
     * Returns true only when the record, its contract customer, that customer's customer and the
     * currency are all non-null, and the currency reports more than zero decimals. Evaluation
     * stops at the first null, so no getter is called on a missing link. For example, a customer
     * with no currency returns false, and column 4 then rounds to 2 places.
     */
    public boolean hasCurrencyLoaded(ContractPOCustomer contractPOCustomer) {
        return contractPOCustomer != null 
                && contractPOCustomer.getContractCustomer() != null 
                && contractPOCustomer.getContractCustomer().getCustomer() != null 
                && contractPOCustomer.getContractCustomer().getCustomer().getCurrency() != null
                && contractPOCustomer.getContractCustomer().getCustomer().getCurrency().getDecimals() > 0;
    }
}
