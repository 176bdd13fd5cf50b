/*
 * Table model that shows template headers in a combo box as two columns, code and description,
 * with column names from the MobileApplicationAccess_Res bundle. Any other column index has no
 * name and no value.
 */
package obvatia.forms.mobile;

import obvatia.bl.mobile.MAATemplateHeader;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

public class MobileAppAccessTemplateComboModel extends ABSPOTableModel {
    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("MobileApplicationAccess_Res");
	
	@Override
	public int getColumnCount() {
		return 2;
	}
	
	@Override
	public String getColumnName(int col) {
		String string;
        switch (col) {
        case 0:
            string = res.getString("Code");
            break;
        case 1:
            string = res.getString("Description");
            break;
        default:
            string = null;
            break;
        }
        return string;
	}
	
	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		String code;
        switch (columnIndex) {
        case 0:
            // Each row is cast to MAATemplateHeader, so the data array must hold only those
            // objects.
            code = ((MAATemplateHeader) this.getObjectAt(rowIndex)).getCode();
            break;
        case 1:
            code = ((MAATemplateHeader) this.getObjectAt(rowIndex)).getDescription();
            break;
        default:
            code = null;
            break;
        }
        return code;
	}
}
