/*
 * Shows TransactionType objects as a read-only table of six columns: ID, factory description, user
 * name, timestamp, description in the current language and legacy code. getValueAt, getColumnName,
 * getColumnClass and getColumnProperty all switch on the same column index, and getColumnCount
 * fixes the count at six. Headers come from the TransactionType_Res bundle.
 */
package obvatia.models.scan;

import obvatia.bl.scan.TransactionType;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class TransactionTypeTableModel extends ABSPOTableModel{
	
	/**
	 * Package-private, and used only by getColumnName.
	 */
	ABSResourceBundle res = ABSResourceBundle.getBundle("TransactionType_Res");
	
	public Object getValueAt(int row, int col) {
		Object value;
		// The cast expects every row object to be a TransactionType.
		TransactionType transactiontype = (TransactionType)this.getObjectAt(row);
		
		switch (col){
			case 0: {
				value = transactiontype.getID();
				break;
			}
			case 1: {
				value = transactiontype.getFactoryDescription();
				break;
			}
			case 2: {
				// The proxy is asked for the user name every time this cell is read.
				value = ProxyAppServer.getInstance().getSysUserName(transactiontype.getSystemUserID());
				break;
			}
			case 3: {
				value = transactiontype.getTimestamp();
				break;
			}
			case 4: {
				// The language is read on each call, so the text follows whatever language is
				// current when the cell is read.
				value = transactiontype.getDescription(ABSSettings.getCurrentLanguage());
				break;
			}
			case 5: {
				value = transactiontype.getLegacyCode();
				break;
			}
			default:
				value = null;
		}
		return value;
	}

	/**
	 * Empty, so any value written through the model is discarded. Together with isCellEditable
	 * returning false, the data cannot be changed through this model.
	 */
	public void setValueAt(Object value, int row, int col) { }
	
	public boolean isCellEditable(int row, int col) {
	    return false;
    }
	
	public int getColumnCount() {
		return 6;
	}
	
	public String getColumnName(int col) {
		String name;
		switch (col){
			case 0 : {
				name = res.getString("colCode");
				break;
			}
			case 1 : {
				name = res.getString("colFactory_Description");
				break;
			}
			case 2 : {
				name = res.getString("colSystemUserID");
				break;
			}
			case 3 : {
				name = res.getString("colTimestamp");
				break;
			}
			case 4 : {
				name = res.getString("colDescription");
				break;
			}
			case 5 : {
				// The legacy code header uses a label key, not one of the col keys.
				name = res.getString("lblLegacyTransactionCode_Text");
				break;
			}
			default:
				name = ""; 
		}
		return name;
	}
	
	public Class getColumnClass(int col) {
		Class columnClass;
		
		switch (col){
			case 0 : {
				// Must match the types getValueAt returns; column 3 is a Timestamp and the rest
				// other than the ID are Strings.
				columnClass = Long.class;
				break;
			}
			case 1 : {
				columnClass = String.class;
				break;
			}
			case 2 : {
				columnClass = String.class;
				break;
			}
			case 3 : {
				columnClass = Timestamp.class;
				break;
			}
			case 4 : {
				columnClass = String.class;
				break;
			}
			case 5 : {
				columnClass = String.class;
				break;
			}
			default :
				columnClass = String.class;
		}
		return columnClass;
	}

	public String getColumnProperty(int col) {
		String property;
		switch (col){
			case 0 : {
				// Only columns 0 and 1 have a property; every other column returns null.
				property = "TRANSACTIONTYPE_ID";
				break;
			}
			case 1 : {
				property = "factoryDescription";
				break;
			}
			case 2 : {
				property = null;
				break;
			}
			case 3 : {
				property = null;
				break;
			}
			case 4 : {
				property = null;
				break;
			}
			case 5 : {
				property = null;
				break;
			}
			default :
				property = null; 
		}
		return property;
	}
	
	
	
}
