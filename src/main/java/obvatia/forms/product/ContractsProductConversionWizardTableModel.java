/*
 * Table model that lists contracts in two text columns, code and description, with headers taken
 * from the Contract_Res bundle. Missing values show as empty strings, and column indexes outside
 * 0–1 give a blank header and a null value.
 */
package obvatia.forms.product;

import obvatia.bl.IPOChild;
import obvatia.bl.contract.Contract;
import obvatia.swing.table.ABSPOActiveChildTableModel;
import obvatia.util.ABSResourceBundle;

public class ContractsProductConversionWizardTableModel extends ABSPOActiveChildTableModel {

	transient ABSResourceBundle res = ABSResourceBundle.getBundle("Contract_Res");
	
	/*
	 * ------------------
	 * Getters / setters
	 * ------------------
	 */
	@Override
	public int getColumnCount() {
		return 2;
	}
	
	@Override
	public String getColumnName(int col) {
		switch (col) {
		case 0: return res.getString("lblCode");
		case 1: return res.getString("lblDescription");
		default: return "";
		}
	}

	@Override
	public Class<?> getColumnClass(int param) {
		return String.class;
	}
	
	@Override
	protected Object getValueAtColumn(IPOChild poChild, int col) {
		// Rows must be Contract instances; any other child type fails this cast.
		Contract contract = (Contract) poChild;
				
		switch (col) {
		case 0: return (contract.getCode() != null ? contract.getCode() : "");
		case 1: return (contract.getDescription() != null ? contract.getDescription() : "");
		default: return null;
		}		
	}
}
