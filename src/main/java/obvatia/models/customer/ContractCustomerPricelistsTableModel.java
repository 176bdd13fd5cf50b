/*
 * Table model that lists the price lists attached to a customer, one PriceListPerCustomer per row,
 * in nine columns. Most values are read through the row's general price list, and the agreed flag
 * goes one step further to its contract price list. Cells are never editable. The header bundle is
 * loaded lazily the first time a header is requested.
 */
package obvatia.models.customer;

import obvatia.bl.price.PriceListPerCustomer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;
import java.sql.Timestamp;

public class ContractCustomerPricelistsTableModel extends ABSPOTableModel{

    /**
     * Null until the first getColumnName call; getValueAt does not use it.
     */
    ABSResourceBundle res;

    public ContractCustomerPricelistsTableModel(){
    }

    public Object getValueAt(int row, int col) {
        PriceListPerCustomer plc = (PriceListPerCustomer) getObjectAt(row);

        switch(col){
            case 0:
                return plc.getGeneralPriceList().getPriceType();
            case 1:
                return  plc.getGeneralPriceList().getCode();
            case 2:
                return plc.getGeneralPriceList().getDescription();
            case 3:
                return plc.getDateActive();
            case 4:
                return plc.getDateInactive();
            case 5:
                return plc.getGeneralPriceList().getUsage();
            case 6:
                // The agreed flag comes from the contract price list behind the general price
                // list, not from the customer row.
                return plc.getGeneralPriceList().getContractPriceList().isAgreed();
            case 7:
                // Shows the stored user ID itself, matching the Long class of column 7, rather
                // than a resolved user name.
                return plc.getSystemUserID();
            case 8:
                return plc.getTimestamp();
        }
        return null;
    }

    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    public int getColumnCount() {
      return 9;
    }

    public String getColumnName(int col) {
        // The bundle is loaded on the first header request, and later calls reuse it.
        if (res == null) {
            res = ABSResourceBundle.getBundle("Contract_Res");
        }

        switch (col) {
        case 0 :
               return res.getString("colGPLPriceType");
        case 1 :
                return res.getString("colGPLCode");
        case 2 :
                return res.getString("colGPLDescription");
        case 3 :
              return res.getString("colPLCDateActive");
        case 4 :
              return res.getString("colPLCDateInactive");
        case 5 :
              return res.getString("colGPLUsage");
        case 6 :
              return res.getString("colCPLAgreed");
        case 7 :
              return res.getString("colSystemUser");
        case 8 :
              return res.getString("colTimestamp");

    }
    // Indexes outside 0 to 8 get an empty header.
    return "";
    }

    public Class getColumnClass(int col) {
            switch (col) {
            case 0 :
                    // Price type here and usage in column 5 are both declared as Integer.
                    return Integer.class;
            case 1 :
                    return String.class;
            case 2 :
                    return String.class;
            case 3 :
                    return Date.class;
            case 4 :
                    return Date.class;
            case 5 :
                    return Integer.class;
            case 6 :
                    return Boolean.class;
            case 7 :
                return Long.class;
            case 8 :
                return Timestamp.class;
    }
    // Indexes outside 0 to 8 are typed as text.
    return String.class;
    }

    public String getColumnProperty(int col) {
    return null;
  }
}
