/*
 * Shows customers in 15 columns with a flag for whether each has rag reasons. A row may be a
 * DTOCustomerForRagReason, whose flat getters supply every value directly, or a full Customer,
 * whose address, debtor, master account and business unit values are reached through nested
 * objects. Both branches fill the columns in the same order as getColumnName, so a column change
 * must be made in both branches and in the header and class switches.
 */
package obvatia.models.scan;

import obvatia.bl.customer.Customer;
import obvatia.dto.customer.DTOCustomerForRagReason;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;

public class CustomersForRagReasonTableModel extends ABSPOTableModel {

	/**
	 * Transient, so it is null after deserialization; getColumnName reloads it when needed.
	 */
	private transient ABSResourceBundle res = ABSResourceBundle.getBundle("RagReason_Res");
	
	public Object getValueAt(int row, int col) {
		// The instanceof test picks the branch; any row that is not the DTO is cast to Customer,
		// so rows must be one of these two types.
		if ( getObjectAt(row) instanceof DTOCustomerForRagReason) {
			DTOCustomerForRagReason c = (DTOCustomerForRagReason)getObjectAt(row);
			Object o;
			switch ( col ) {
			case 0:
				o = c.getNumber();
				break;
			case 1:
				o = c.getName();
				break;
			case 2:
				o = c.isHasRagReasons();
				break;
			case 3:
				o = c.getSearchName();
				break;
			case 4:
				o = c.getStreet();
				break;
			case 5:
				o = c.getZipCode();
				break;
			case 6:
				o = c.getCity();
				break;
			case 7:
				o = c.getPhoneNo();
				break;	
			case 8:
				o = c.getDebtorNr();
				break;
			case 9:
				o = c.getMasterAccNr();
				break;
			case 10:
				o = c.isActive();
				break;
			case 11:
				o = c.getDateActive();
				break;
			case 12:
				o = c.getDateInactive();
				break;				
			case 13:
				o = c.getDefaultBUcode();
				break;
			case 14:
				o = c.getDefaultBUdesc();
				break;
			default:
				o = null;
				break;
			}
			return o;
		} else {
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
				o = customer.isHasRagReasons();
				break;
			case 3:
				o = customer.getSearchName();
				break;
			case 4:
				// Street, zip code and city come from the visit address, so this branch expects a
				// Customer with a visit address, a debtor, a master account and a default business
				// unit to be set.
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
	}
	
	public int getColumnCount() {
		return 15;
	}
	
	/**
	 * Lazily restores the bundle; unknown columns give an empty header.
	 */
	public String getColumnName(int col) {
		if(res == null) res = ABSResourceBundle.getBundle("RagReason_Res");
		
		String s = "";
		switch ( col ) {
		case 0: s = res.getString("colCustomerNumber"); break;
		case 1: s = res.getString("colName"); break;
		case 2: s = res.getString("colHasRagReasons"); break;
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
	 * Only the two flag columns (2 and 10) are Boolean and the two date columns (11 and 12) are
	 * Date; all other columns, including the customer number, are reported as String.
	 */
	public Class getColumnClass( int col ){
		switch (col) {
		case 2: return Boolean.class;	
		case 10: return Boolean.class;
		case 11: return Date.class;
		case 12: return Date.class;
		
		default: return String.class;
		}
	}
}
