/*
 * Shows a read-only Swing table of on-site inventory adjustments, one adjustment object per row
 * and nine columns. getValueAt reads each cell from the row's adjustment, and getColumnName,
 * getColumnClass and getColumnProperty map the same column indexes to headers, value types and
 * property names. The user column is looked up by name on the application server for each cell
 * read. The nested OriginRBGroup gives the labelled option values that the origin column's class
 * points to.
 */
package obvatia.models.delivery;

import obvatia.bl.delivery.OnSiteInventoryAdjustment;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;
import java.sql.Timestamp;

/**
 * TableModel for a list of OnSiteInventoryAdjustment objects.
 */
public class OnSiteInventoryAdjustmentTableModel extends ABSPOTableModel {
    /**
     * Headers are read from the OnSiteInventory_Res bundle, which is loaded once per model
     * instance.
     */
    private ABSResourceBundle res = ABSResourceBundle.getBundle("OnSiteInventory_Res");

    public Object getValueAt(int row, int col){
        OnSiteInventoryAdjustment onsiteinventoryadjustment= (OnSiteInventoryAdjustment)getObjectAt(row);
        switch (col) {
            case 0: return onsiteinventoryadjustment.getInventoryDate();
            case 1: return onsiteinventoryadjustment.getOrigin();
            case 2: return onsiteinventoryadjustment.getReference();
            case 3: return onsiteinventoryadjustment.getQuantity();
            // The row stores only a system user ID, so each time this cell is read the name is
            // fetched through the ProxyAppServer singleton.
            case 4: return ProxyAppServer.getInstance().getSysUserName(onsiteinventoryadjustment.getSystemUserID());
            case 5: return onsiteinventoryadjustment.getTimestamp();
            // An invoice number of -999 is shown as an empty cell (null); any other number is
            // returned boxed, matching the Long class of column 6.
            case 6: return onsiteinventoryadjustment.getInvoiceNumber() == -999 ? null : onsiteinventoryadjustment.getInvoiceNumber();
            case 7: return onsiteinventoryadjustment.getBalance();
            case 8: return onsiteinventoryadjustment.getID();
            default: return null;
        }
    }

    /**
     * Edits are never stored, and isCellEditable returns false for every cell anyway.
     */
    public void setValueAt(Object value, int row, int col){
        //none
    }

    public boolean isCellEditable(int row, int col){
        return false;
    }

    /**
     * Must stay in step with the nine cases in getValueAt, getColumnName and getColumnClass
     * (indexes 0 to 8).
     */
    public int getColumnCount() {
        return 9;
   }

    public String getColumnName(int col) {
        switch (col) {
            case 0: return res.getString("Date");
            case 1: return res.getString("Origin");
            case 2: return res.getString("Reference");
            case 3: return res.getString("Quantity");
            case 4: return res.getString("System_User");
            case 5: return res.getString("Timestamp");
            case 6: return res.getString("invoiceNumber");
            case 7: return res.getString("lblBalance");
            case 8: return res.getString("lblTransactionID");

            default: return "";
        }
    }

    public Class getColumnClass(int col) {
        switch (col) {
            case 0: return Date.class;
            // The origin column reports OriginRBGroup as its class rather than a value type, so it
            // is tied to the option list defined below.
            case 1: return OriginRBGroup.class;
            case 2: return String.class;
            case 3: return Integer.class;
            case 4: return String.class;
            case 5: return Timestamp.class;
            case 6: return Long.class;
            case 7: return Integer.class;
            case 8: return Long.class;

            default: return String.class;
        }
    }

    /**
     * Only columns 0 to 3 have a property name; user, timestamp, invoice, balance and ID return
     * null.
     */
    public String getColumnProperty(int col){
        switch (col) {
            case 0: return "inventoryDate";
            case 1: return "origin";
            case 2: return "reference";
            case 3: return "quantity";
            case 4: return null;
            case 5: return null;
            case 6: return null;
            case 7: return null;
            case 8: return null;
            default: return null;
        }
    }

    /**
     * Pairs each stored origin code with a localized label; optionValues[i] and optionText[i] must
     * describe the same option.
     */
    public static class OriginRBGroup extends ABSRBBtnGroupModel{

        private ABSResourceBundle res = ABSResourceBundle.getBundle("OnSiteInventory_Res");

        public OriginRBGroup() {
            // Both arrays are sized 12 to hold exactly the twelve entries filled in below.
            optionValues=new int[12];
            optionText=new String[12];
            optionValues[0]=1;
            optionText[0]=res.getString("Manual");
            optionValues[1]=2;
            optionText[1]=res.getString("Delivery_Note");
            optionValues[2]=3;
            optionText[2]=res.getString("Correction_Ticket");
            optionValues[3]=4;
            optionText[3]=res.getString("Soil_Count");
            optionValues[4]=5;
            optionText[4]=res.getString("Inscan");
            optionValues[5]=6;
            optionText[5]=res.getString("Straight_Even_Return");
            optionValues[6]=7;
            optionText[6]=res.getString("On_site_Inventory");
            // The codes are not contiguous: 8 and 13 have no entry. From here on the array index
            // no longer equals the code minus one, so index 7 holds code 9.
            optionValues[7]=9;
            optionText[7]=res.getString("Conversion");
            optionValues[8]=10;
            optionText[8]=res.getString("ShortageAtDelivery");
            optionValues[9]=11;
            optionText[9]=res.getString("RejectedAtDelivery");
            optionValues[10]=12;
            optionText[10]=res.getString("Allocation");
            optionValues[11]=14;
            optionText[11]=res.getString("ElectronicOrder");
        }
    }
}
