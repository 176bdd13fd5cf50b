/*
 * Lists one ContractPriceList per row in a read-only 15-column table labelled from
 * GeneralPriceList_Res. Columns 0–4 and 10–14 read the row's contract and its contract type, while
 * columns 5–9 read the price-list entry's own dates, agreed flag, user and timestamp. getValueAt,
 * getColumnName and getColumnClass share this index layout, so a new column has to be added to all
 * three and to getColumnCount.
 */
package obvatia.models.customer;

import obvatia.bl.contract.ContractPriceList;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;

public class ContractsByPriceListTableModel extends ABSPOTableModel {

	ABSResourceBundle res = ABSResourceBundle.getBundle("GeneralPriceList_Res");
 
	public Object getValueAt(int row, int col) {  
  		// Every column outside 5–9 calls getContract(), so each row needs a contract; columns 13
  		// and 14 also need its contract type.
  		ContractPriceList cpl = (ContractPriceList)getObjectAt(row);
  		Object value;
  		switch (col) {
	  		case 0:  value = cpl.getContract().getCode();break;
	  		case 1:  value = cpl.getContract().getDescription();break;
	  		// The customer number is boxed to Long to match the column class, and a contract
	  		// without a customer gives an empty cell.
	  		case 2: value = cpl.getContract().getCustomer() != null ? Long.valueOf(cpl.getContract().getCustomer().getNumber()) : null; break;
	  		case 3:  value = cpl.getContract().getOwner();break;
	  		// Column 4 is the contract's sign date, while columns 5 and 6 are the price-list
	  		// entry's own start and end dates; the contract's own dates appear later, in columns
	  		// 10–12.
	  		case 4:  value = cpl.getContract().getSignDate();break;
	      	case 5:  value = cpl.getStartDate(); break;
      		case 6:  value = cpl.getEndDate();break;
      		case 7:  value = cpl.isAgreed();break;
      		// The user ID is resolved to a name through the application server proxy on every
      		// read.
      		case 8:  value = ProxyAppServer.getInstance().getSysUserName(cpl.getSystemUserID()); break;
      		case 9:  value = cpl.getTimestamp();break;
	  		 
      		case 10:  value = cpl.getContract().getStartDate();break;
	  		case 11:  value = cpl.getContract().getEndDate();break;
	  		case 12:  value = cpl.getContract().getTerminationDate();break;
	  		
	  		case 13:  value = cpl.getContract().getContractType().getCode();break;
	  		case 14:  value = cpl.getContract().getContractType().getDescription();break;
	  		 
	 		default:  value = null;
	   	}
	    return value;
  	}
	
	public void setValueAt(Object value, int row, int col) {
		//Intentionally Blank
	}
	
	/**
	 * Every cell reports itself as not editable, which is why setValueAt can ignore its input.
	 */
	public boolean isCellEditable(int row, int col) {
		return false;
	}
  	
	/**
	 * Must equal the highest case index in getValueAt, getColumnName and getColumnClass plus one.
	 */
	public int getColumnCount() {
		return 15;
	}

	public String getColumnName(int col) {
  		String name;
  		switch (col) {
  			case 0: name = res.getString("colCode"); break;
  			case 1: name = res.getString("colDescription"); break;
  			case 2: name = res.getString("colCustomer"); break;
  			case 3: name = res.getString("colOwner"); break;
  			case 4: name = res.getString("colSignDate"); break;
  			case 5: name = res.getString("colStartDate"); break;
  			case 6: name = res.getString("colEndDate"); break;
  			case 7: name = res.getString("colAgreed"); break;
  			case 8: name = res.getString("System_user"); break;
  			case 9: name = res.getString("Timestamp"); break;
	  		 
  			case 10: name = res.getString("colContractStartDate");break;
  			case 11: name = res.getString("colContractEndDate");break;
  			case 12: name = res.getString("colContractTerminationDate");break;
	  		case 13: name = res.getString("colContractTypeCode");break;
	  		case 14: name = res.getString("colContractTypeDescription"); break;
   	 
   		// An index outside 0–14 gets an empty header.
   		default: name = "";
  		}
 		return name;
	}

  	@SuppressWarnings("rawtypes")
	public Class getColumnClass(int col) {
		Class columnClass;
  		switch (col) {
			case 0: columnClass = String.class; break;
      		case 1: columnClass = String.class; break;
      		case 2: columnClass = Long.class; break;
      		case 3: columnClass = String.class; break;
      		case 4: columnClass = java.sql.Date.class; break;
      		case 5: columnClass = java.sql.Date.class; break;
      		case 6: columnClass = java.sql.Date.class; break;
      		case 7: columnClass = Boolean.class; break;
      		case 8: columnClass = String.class; break;
      		case 9: columnClass = java.sql.Timestamp.class; break;
	
      		// Date here is the imported java.sql.Date, so columns 10–12 share the type of columns
      		// 4–6.
      		case 10: columnClass = Date.class; break;
      		case 11: columnClass = Date.class; break;
      		case 12: columnClass = Date.class; break;
      
      		case 13: columnClass = String.class;break;
	  		case 14: columnClass = String.class;
   
     		default: columnClass = String.class;
   		}
   		return columnClass;
  	}
}
