/*
 * Read-only table model over IssueHistoryDTO rows with seventeen columns. They cover the
 * circulation date, customer, wearer, ID code, product, reason, quantity, exchange charge status
 * and price, system user, timestamp and invoiced business unit. The byte charge status is turned
 * into a localized message, and the system user ID is resolved to a name through the app server
 * each time that cell is read. The tab number given at construction only decides whether the two
 * wearer columns are shown.
 */
package obvatia.forms.scan;

import obvatia.bl.scan.IssueHistoryDTO;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;
import java.sql.Timestamp;

public class ExchangeChargeTableModel extends ABSPOTableModel {
    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("IssueHistory_Res");
    /**
     * Read only by isColumnSuposeToShow; the value 2 hides the wearer columns.
     */
    private int tabNumber;

    public ExchangeChargeTableModel (int tabNumber) {
        super();

        this.tabNumber = tabNumber;
    }

    @Override
    public Object getValueAt (int row, int col) {
        IssueHistoryDTO issuehistory = (IssueHistoryDTO)getObjectAt(row);
        switch (col) {
            case 0: return  issuehistory.getCircDate();
            case 1: return issuehistory.getCustNo();
            case 2: return issuehistory.getCustName();
            case 3: return issuehistory.getWearerNo();
            case 4: return issuehistory.getWearerName();
            case 5: return issuehistory.getPrimaryID();
            case 6: return issuehistory.getProdCode();
            case 7: return issuehistory.getProdDesc();
            case 8: return issuehistory.getReasonCode();
            case 9: return issuehistory.getReasonDesc();
            case 10: return issuehistory.getQty();
            case 11: return getExchangeChargeStatus(issuehistory.getExchangeChargeStatus());
            case 12: return issuehistory.getExchangeChargePrice();
            // Each read of this cell makes a separate getSysUserName call with the row's user ID,
            // so the name is not cached here.
            case 13: return ProxyAppServer.getInstance().getSysUserName(issuehistory.getSystemUserID());
            case 14: return issuehistory.getTimestamp();
            case 15: return issuehistory.getBuCode();
            case 16: return issuehistory.getBuDesc();
            default: return null;
        }
    }


    /**
     * Codes 0 to 6 map to bundle messages; any other byte, for example 7 or a negative value,
     * gives null.
     */
    private String getExchangeChargeStatus(byte exchangeChargeStatus) {
        switch (exchangeChargeStatus) {
        case 0: return res.getString("msgToBeCharged");
        case 1: return res.getString("msgFreeOfCharge");
        case 2: return res.getString("msgCancelledCharge");
        case 3: return res.getString("msgReasonCodeNotCharged");
        case 4: return res.getString("msgInFreePeriod");
        case 5: return res.getString("msgNoPrepPriceDefined");
        case 6: return res.getString("msgCustSetAsNoCharge");
        default: return null;
        }
    }


    @Override
    public boolean isCellEditable (int row, int col) {
        return false;
    }


    @Override
    public int getColumnCount () {
        return 17;
    }


    @Override
    public String getColumnName (int col) {
        // A column outside 0 to 16 gets an empty header.
        String s ="";
        switch (col) {
            case 0: s = res.getString("colDate"); break;
            case 1: s = res.getString("colCustomer_"); break;
            case 2: s = res.getString("colCustomer_Name"); break;
            case 3: s = res.getString("colWearer_"); break;
            case 4: s = res.getString("colWearer_Name"); break;
            case 5: s = res.getString("colID_Code"); break;
            case 6: s = res.getString("colProduct"); break;
            case 7: s = res.getString("colProduct_Description"); break;
            case 8: s = res.getString("colReason"); break;
            case 9: s = res.getString("colReason_Description"); break;
            case 10: s = res.getString("colQuantity"); break;
            case 11: s = res.getString("colExchangeChargeStatus"); break;
            case 12: s = res.getString("colExchangeChargePrice"); break;
            case 13: s = res.getString("colSystem_User_ID"); break;
            case 14: s = res.getString("colTimestamp"); break;
            case 15: s = res.getString("colInvoiced_Business"); break;
            case 16: s = res.getString("colInvoiced_Business1"); break;
        }
        return s;
    }


    /**
     * Customer and wearer numbers are Long, quantity is Integer, price is Double, and columns 0
     * and 14 hold Date and Timestamp; everything else is String.
     */
    @Override
    public Class<?> getColumnClass (int col) {
        switch (col) {
            case 0: return Date.class;
            case 1: return Long.class;
            case 2: return String.class;
            case 3: return Long.class;
            case 4: return String.class;
            case 5: return String.class;
            case 6: return String.class;
            case 7: return String.class;
            case 8: return String.class;
            case 9: return String.class;
            case 10: return Integer.class;
            case 11: return String.class;
            case 12: return Double.class;
            case 13: return String.class;
            case 14: return Timestamp.class;
            case 15: return String.class;
            case 16: return String.class;
            default: return String.class;
        }
    }


    /**
     * Property paths exist only for columns 0, 1, 2, 5, 6, 7, 8, 10 and 11. The wearer columns,
     * reason description, price, user, timestamp and business unit columns return null.
     */
    @Override
    public String getColumnProperty (int col) {
        switch (col) {
            case 0: return "inCircDate";
            case 1: return "customer.customernumber";
            case 2: return "customer.name";
            case 5: return "uniqueItem.primaryID";
            case 6: return "product.code";
            case 7: return "product.description";
            case 8: return "reasonCode.code";
            case 10: return "quantity";
            case 11: return "exchangeChargeStatus";
            default: return null;
        }
    }


    /**
     * With tabNumber 2, columns 3 and 4 (wearer number and name) are reported hidden; with any
     * other tab, for example 1, all seventeen columns show.
     */
    @Override
    public boolean isColumnSuposeToShow (int columnIndex) {
        switch (columnIndex) {
            case 3:
            case 4: return (tabNumber != 2);
            default: return true;
        }
    }
}
