/*
 * Shows customers in 15 columns with a flag for whether each has reason codes, one Customer per
 * row. getValueAt reads simple fields from the customer and nested values from its visit address,
 * debtor, master account and default business unit. Headers come from the reason-code resource
 * bundle, in the same column order that getValueAt and getColumnClass use.
 */
package obvatia.models.scan;

import obvatia.bl.customer.Customer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;

public class CustomersForReasonCodeTableModel extends ABSPOTableModel {

	/**
	 * Loaded at construction; getColumnName reloads it if it is null.
	 */
	ABSResourceBundle res = ABSResourceBundle.getBundle("ReasonCode_Res");
	
	public Object getValueAt(int row, int col) {
		// Every row object is cast to Customer, so the model must only hold customers.
		Customer customer = (Customer)getObjectAt(row);
		Object o;
		switch ( col ) {
		case 0:
			o = customer.getNumber();
			break;
		case 1:
			o = customer.getName();
			break;
		case 2:
			// Column 2 holds the has-reason-codes flag, which getColumnClass reports as Boolean so
			// it shows as a check box.
			o = customer.isHasReasonCodes();
			break;
		case 3:
			o = customer.getSearchName();
			break;
		case 4:
			// Address columns read through the visit address, and columns 8, 9, 13 and 14 read
			// through the debtor, master account and default business unit, so all of these must
			// be present on the customer.
			o = customer.getVisitAddress().getStreet();
			break;
		case 5:
			o = customer.getVisitAddress().getZipCode();
			break;
		case 6:
			o = customer.getVisitAddress().getCity();
			break;
		case 7:
			o = customer.getPhoneNo();
			break;	
		case 8:
			o = customer.getDebtor().getNumber();
			break;
		case 9:
			o = customer.getMasterAccount().getNumber();
			break;
		case 10:
			o = customer.isActive();
			break;
		case 11:
			o = customer.getDateActive();
			break;
		case 12:
			o = customer.getDateInactive();
			break;				
		case 13:
			o = customer.getDefaultBU().getCode();
			break;
		case 14:
			o = customer.getDefaultBU().getDescription();
			break;
		default:
			o = null;
			break;
		}
		return o;		
	}

	public int getColumnCount() {
		return 15;
	}
	

	public String getColumnName(int col) {
		if(res == null)	res = ABSResourceBundle.getBundle("ReasonCode_Res");
		
		// Starts empty so that a column index outside 0 to 14 gives an empty header.
		String s ="";
		switch ( col ) {
		case 0: s = res.getString("colCustomerNumber"); break;
		case 1: s = res.getString("colName"); break;
		case 2: s = res.getString("colHasReasonCodes"); break;
		case 3: s = res.getString("colSearchname"); break;
		case 4: s = res.getString("colStreet"); break;
		case 5: s = res.getString("colZipcode"); break;
		case 6: s = res.getString("colCity"); break;
		case 7: s = res.getString("colPhoneno"); break;
		case 8: s = res.getString("colDebtorNumber"); break;
		case 9: s = res.getString("colMasterAccountNumber"); break;
		case 10: s = res.getString("colActive"); break;
		case 11: s = res.getString("colDateActive"); break;
		case 12: s = res.getString("colDateInactive"); break;
		case 13: s = res.getString("colBusinessUnitCode"); break;				
		case 14: s = res.getString("colBusinessUnitDesc"); break;	
		}
		return s;
	}

	/**
	 * Columns 2 and 10 are Boolean and 11 and 12 are Date; every other column, and any index out
	 * of range, is String.
	 */
	public Class getColumnClass( int col ){
		switch (col) {
		case 0: return String.class;
		case 1: return String.class;
		case 2: return Boolean.class;
		case 3: return String.class;
		case 4: return String.class;
		case 5: return String.class;
		case 6: return String.class;
		case 7: return String.class;
		case 8: return String.class;
		case 9: return String.class;
		case 10: return Boolean.class;
		case 11: return Date.class;
		case 12: return Date.class;
		case 13: return String.class;
		case 14: return String.class;	
		default: return String.class;
		}
	}
}
