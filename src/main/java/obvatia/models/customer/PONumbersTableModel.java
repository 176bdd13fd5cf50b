/*
 * Presents ContractPOCustomer rows, supplied by the ABSPOTableModel base through getObjectAt, as a
 * read-only table with ten columns. getColumnName, getColumnClass and getValueAt share the same
 * column order. Headers come from the ContractCustomerAdd_Res bundle. Column 0 is derived from two
 * start dates. Column 4 is turned from a user ID into a name through the application server proxy
 * each time the cell is read.
 */
package obvatia.models.customer;

import obvatia.bl.contract.ContractPOCustomer;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;

public class PONumbersTableModel extends ABSPOTableModel
{
	/**
	 * Loaded once when the model is created; every header lookup reads from this instance.
	 */
	ABSResourceBundle res = ABSResourceBundle.getBundle("ContractCustomerAdd_Res");
	
    @Override
    public int getColumnCount() {
        return 10;
    }

    @Override
    public String getColumnName(int col) {
        switch(col)
        {
          case 0 :
            return res.getString("colStartDate_PO");
          case 1 :
            return res.getString("colPONumber_PO");
          case 2 :
            return res.getString("colExpirationDate_PO");
          case 3 :
            return res.getString("colTotalInvoiced_PO");
          case 4 :
            return res.getString("colSystemUser_PO");
          case 5 :
            return res.getString("colTimestamp_PO");
          case 6 :
            return res.getString("colContractStartDate_PO");
          case 7 :
            return res.getString("colContractEndDate_PO");
          case 8 :
            return res.getString("colCustomerStartDate_PO");
          case 9 :
            return res.getString("colCustomerEndDate_PO");
        }
        // An index outside 0..9 gets an empty header instead of an exception.
        return "";
    }

    public Class<?> getColumnClass(int col) {
    	switch(col)
        {
            case 0 :
              return java.sql.Date.class;
            case 1 :
              return String.class;
            case 2 :
              return java.sql.Date.class;
            case 3 :
              return Double.class;
            case 4 :
              return String.class;
            case 5 :
              return java.sql.Timestamp.class;
            case 6 :
              return java.sql.Date.class;
            case 7 :
              return java.sql.Date.class;
            case 8 :
              return java.sql.Date.class;
            case 9 :
                return java.sql.Date.class;
        }
          // Indexes outside 0..9 fall back to String.class.
          return String.class;
    }

    public Object getValueAt(int rowIndex, int columnIndex) {
      Object value = null;
      ContractPOCustomer cpoc = (ContractPOCustomer)getObjectAt(rowIndex);
      switch(columnIndex)
      {
          case 0 :
            // Passes the contract start date (column 6) and the PO-customer start date (column 8)
            // to getMaxDateAcceptNull, and shows that helper's result.
            value = ABSDateUtils.getMaxDateAcceptNull(cpoc.getStartDate(),cpoc.getStartDateContractPOCustomer());
            break;
          case 1 :               
            value = cpoc.getPurchaseOrderNumber();
            break;
          case 2 :
            value = cpoc.getExpirationDate();
            break;
          case 3 :
            value = cpoc.getInvoicedAmount();
            break;
          case 4 :
            // Each read of this cell makes a proxy call to turn the user ID into a name.
            value = ProxyAppServer.getInstance().getSysUserName(cpoc.getSystemUserID());
            break;
          case 5 :
            value = cpoc.getTimestamp();
            break;
          case 6 :
            value = cpoc.getStartDate();
            break;
          case 7 :
            // Reads getExpirationDate, the same value that column 2 shows.
            value = cpoc.getExpirationDate();
            break;
          case 8 :
              value = cpoc.getStartDateContractPOCustomer();
              break;
          case 9 :
              value = cpoc.getEndDateContractPOCustomer();
              break;
      }
      // Stays null for any column outside 0..9.
      return value;
    }

    public boolean isCellEditable(int row, int col) {
    	return false;
    }

}
