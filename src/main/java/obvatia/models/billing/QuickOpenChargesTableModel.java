/*
 * Two-column table of AR transactions for quick cash entry, showing the invoice or statement
 * number and the amount to apply.
 */
package obvatia.models.billing;

import obvatia.bl.billing.ARTransaction;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

public class QuickOpenChargesTableModel extends ABSPOTableModel{
	
	ABSResourceBundle res;
	
	public QuickOpenChargesTableModel(){
		// The bundle is loaded here, so column names can be read right after construction.
		res = ABSResourceBundle.getBundle("ApplyCashQuickEntry_Res");
	}

	public int getColumnCount() {
		return 2;
	}

	public Object getValueAt(int row, int col) {
		ARTransaction arTrans = (ARTransaction)getObjectAt(row);
		switch(col){
		case 0:
			return arTrans.getInvoiceNumber();
		case 1:
			// The shown amount is applied amount minus discount, e.g. 100.00 applied with 5.00
			// discount shows 95.00.
			return arTrans.getAppliedAmount()-arTrans.getDiscount();
		default:
			return null;
		}
	}
	
	public Class getColumnClass(int col){
		Class c;
		switch(col){
		case 0:
			c = Long.class;
			break;
		case 1:
			c = Double.class;
			break;
		default:
			c = String.class;
		}
		return c;
	}
	
	public String getColumnName(int col){
		String string;
		switch(col){
		case 0:
			string = res.getString("lblInvStatementNo");
			break;
		case 1:
			string = res.getString("lblApplyAmount");
			break;
		default:
			string = "";
		}
		return string;
	}
	
	public void setValueAt(Object value, int row, int col){
		
	}

	public boolean isCellEditable(int row, int col){
		return true;
	}
}
