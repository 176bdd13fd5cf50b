/*
 * Fixed one-column model of application type names whose value depends only on the row. Rows 0, 1
 * and 2 give the bundle texts RASA, LASA and MUA, which the template form maps to types 1, 2 and
 * 3; other rows give null.
 */
package obvatia.forms.mobile;

import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

public class MobileApplicationTypeComboModel extends ABSPOTableModel {
    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("MobileApplicationAccess_Res");
	
	@Override
	public int getColumnCount() {
		return 1;
	}
	
	@Override
	public String getColumnName(int col) {
		return res.getString("Type");
	}
	
	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		String string;
		switch (rowIndex) {
		case 0:
			string = res.getString("RASA");
			break;
		case 1:
			string = res.getString("LASA");
			break;
		case 2:
			string = res.getString("MUA");
			break;
		default:
			string = null;
			break;
		}
		
		return string;
	}
}
