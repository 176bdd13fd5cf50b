/*
 * Shows ARTransaction objects in a read-only grid of eleven columns and adds a footer row. The
 * columns hold dates, the reference, payment type, posting user, amounts, remark, transaction type
 * and payment reference. getColumnFooterValue sums the amount and open-amount columns by calling
 * getValueAt for each row, so those two columns must keep giving numbers. Headers and the footer
 * label come from the CustomerFinDetails_Res bundle held in res.
 */
package obvatia.models.billing;

import obvatia.bl.billing.ARTransaction;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;

public class PaymentsTableModel extends ABSPOTableModel{
	
	/**
	 * An instance field that is neither transient nor private. getColumnName reloads it if it is
	 * null, while getColumnFooterValue uses it as it is.
	 */
	ABSResourceBundle res =  
		ABSResourceBundle.getBundle("CustomerFinDetails_Res");
	
	/* (non-Javadoc)
	 * @see obvatia.swing.table.ABSPOTableModel#getValueAt(int, int)
	 */
	public Object getValueAt(int row, int col) {
		// Each row object must be an ARTransaction; column indexes outside 0 to 10 give null.
		ARTransaction at = (ARTransaction) getObjectAt(row);
		
		switch (col) {
			case 0 : {
				return at.getArtransactionDate();
			}
			case 1 : {
				return at.getRemitIdentification();
			}
			case 2 : {
				return at.getPaymenttype();
			}
			case 3 : {
				// The posted date is the timestamp cut down to a date by ABSDateUtils, while
				// column 8 keeps the full timestamp.
				return ABSDateUtils.fromTimestampToDate(at.getTimestamp());
			}
			case 4 : {
					return ProxyAppServer.getInstance().getSysUserName(at.getSystemUserID());
			}
			case 5 : {
				return at.getAmount();
			}
			case 6: {
				// The open amount; for example, a payment of 120.0 with 45.0 applied shows 75.0.
				return at.getAmount()-at.getTotalAppliedAmount();
			}
			case 7: {
				return at.getRemark();
			}
			case 8: {
				return at.getTimestamp(); 
			}
			case 9: {
				// If the type has no description in the current language, this throws
				// NullPointerException and the cell falls back to the type code.
				try {
					return at.getARTransactionType().getDescription(ABSSettings.getCurrentLanguage()).getDescription();
				}
				catch (NullPointerException e){
					return at.getARTransactionType().getCode();
				}
			}
			case 10 : {
				return at.getPaymentReference(); 
			}
			default : {
				return null;
			}
		}
	}
	


	/* (non-Javadoc)
	 * @see javax.swing.table.TableModel#isCellEditable(int, int)
	 */
	public boolean isCellEditable(int arg0, int arg1) {
		return false;
	}

	/* (non-Javadoc)
	 * @see javax.swing.table.TableModel#getColumnCount()
	 */
	public int getColumnCount() {
		return 11;
	}

	/* (non-Javadoc)
	 * @see javax.swing.table.AbstractTableModel#getColumnName(int)
	 */
	public String getColumnName(int col) {
		String string;
		
		if (res == null) {
			res = ABSResourceBundle.getBundle("CustomerFinDetails_Res");
		}	
		
		switch (col) {
			case 0 : {
				string = res.getString("Date");
				break;
			}
			case 1 : {
				string = res.getString("Reference_");
				break;
			}
			case 2 : {
				string = res.getString("Type");
				break;
			}
			case 3 : {
				string = res.getString("Date_Posted");
				break;
			}
			case 4 : {
				string = res.getString("Posted_By");
				break;
			}
			case 5 : {
				string = res.getString("Amount");
				break;
			}
			case 6: {
				string = res.getString("Open_Amount");
				break;
			}
			case 7: {
				string = res.getString("Note");
				break;
			}
			case 8: {
				string = res.getString("Timestamp");
				break;
			}
			case 9: {
				string = res.getString("Transaction_Type");
				break;
			}
			case 10: {
				string = res.getString("Payment_Reference");
				break;
			}
			default : {
				string = "";
				break;
			}
		}
		return string;
	}
	/* (non-Javadoc)
	 * @see obvatia.swing.table.ABSPOTableModel#getColumnClass(int)
	 */
	public Class getColumnClass(int col) {
		Class c;
		switch (col) {
			case 0 : {
				c = java.sql.Date.class;
				break;
			}
			case 1 : {
				c = String.class;
				break;
			}
			case 2 : {
				c = ARTransactionPaymentTypeOptions.class;
				break;
			}
			case 3 : {
				c = java.sql.Date.class;
				break;
			}
			case 4 : {
				c = String.class;
				break;
			}
			case 5 : {
				c = Double.class;
				break;
			}
			case 6 : {
				c = Double.class;
				break;
			}
			case 7 : {
				c = String.class;
				break;
			}
			case 8 : {
				c = java.sql.Timestamp.class;
				break;
			}
			case 9 : {
				c = String.class;
			}
			break;
			case 10 : {
				c = String.class;
			}
			break;
			default : {
				c = String.class;
				break;
			}
		}
		return c;
	}

	/* Not needed. Grid only shows data.
	 * (non-Javadoc)
	 * @see obvatia.swing.table.ABSPOTableModel#getColumnProperty(int)
	 */
	
	public String getColumnProperty(int col) {
		// Not needed. Grid only shows data.
		return null;
	}
	
	/**
	 * Column 0 shows the Totals label, columns 5 and 6 show the sum over all rows, and every other
	 * column shows an empty string.
	 */
	public Object getColumnFooterValue(int columnIndex){		
		if (columnIndex == 0){
			return (res.getString("Totals"));
		}
		
		if (columnIndex == 5 || columnIndex == 6){
			int i = 0;
			int r = getRowCount();
			double s = 0.0;
			// Adds each row's value in turn: rows of 50.0, 30.0 and 20.0 give 100.0, and an empty
			// table gives 0.0. The cast relies on getValueAt returning a Double for these columns.
			while (i < r) {				
				s +=  (Double) getValueAt(i++, columnIndex);
			}
			
			return s;
		}
		return "";
	}	
}
