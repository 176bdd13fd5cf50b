/*
 * Shows the price discount lists assigned to customers as a read-only nine-column table, one
 * PriceDiscountListPerCustomer per row, with header names from PriceListPerCustomer_Res and a
 * column class for each index that matches what getValueAt returns.
 */
package obvatia.models.customer;

import obvatia.bl.price.PriceDiscountListPerCustomer;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

public class PriceListPerCustomerTableModel extends ABSPOTableModel {

    ABSResourceBundle res = ABSResourceBundle.getBundle("PriceListPerCustomer_Res");

    @Override
    public Object getValueAt(int row, int col) {
        PriceDiscountListPerCustomer pdlpc = (PriceDiscountListPerCustomer) getObjectAt(row);
        switch (col) {
            // The customer number is boxed as Long to match column 0's class; a row without a
            // customer shows null in both the number and name columns.
            case 0: return pdlpc.getCustomer() == null ? null : Long.valueOf(pdlpc.getCustomer().getNumber());
            case 1: return pdlpc.getCustomer() == null ? null : pdlpc.getCustomer().getName();
            case 2: return pdlpc.getPriority();
            case 3: return pdlpc.getPriceType();
            // True when the row refers to a general price discount list, false when it has none.
            case 4: return pdlpc.getGeneralPDList() != null;
            case 5: return pdlpc.getDateActive();
            case 6: return pdlpc.getDateInactive();
            // The system user name is fetched from the app server for each read.
            case 7: return ProxyAppServer.getInstance().getSysUserName(pdlpc.getSystemUserID());
            case 8: return pdlpc.getTimestamp();
        }
        return null;
    }

    /**
     * Does nothing; with isCellEditable returning false, no cell value is written back.
     */
    @Override
    public void setValueAt(Object value, int row, int col) {

    }

    @Override
    public boolean isCellEditable(int row, int col) {
        return false;
    }

    @Override
    public int getColumnCount() {
        return 9;
    }

    @Override
    public String getColumnName(int col) {
        switch (col) {
            case 0:   return res.getString("Number");
            case 1:   return res.getString("Name");
            case 2:   return res.getString("Priority1");
            case 3:   return res.getString("Price_Type");
            case 4:   return res.getString("General");
            case 5:   return res.getString("Start_Date1");
            case 6:   return res.getString("End_Date");
            case 7:   return res.getString("System_User");
            case 8:   return res.getString("Timestamp1");
        }
        return "";
    }

    @Override
    @SuppressWarnings("unchecked")
    public Class getColumnClass(int col) {
        switch (col) {
            case 0:  return Long.class;
            case 1:  return String.class;
            case 2:  return Short.class;
            case 3:  return Short.class;
            case 4:  return Boolean.class;
            case 5:  return java.sql.Date.class;
            case 6:  return java.sql.Date.class;
            case 7:  return String.class;
            case 8:  return java.sql.Timestamp.class;
        }
        // Unknown indexes fall back to String, matching the empty header that getColumnName gives
        // them.
        return String.class;
    }

    @Override
    public String getColumnProperty(int col) {
        // No column maps to a property name; null is returned for all nine.
        return null;
    }

}
