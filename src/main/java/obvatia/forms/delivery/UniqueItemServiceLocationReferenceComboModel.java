/*
 * Table model for a two-column combo list of unique item services, showing each row's primary ID
 * and its remark. The remark is shown under the location label. A row equal to the inherited
 * nullValue placeholder yields null in every column.
 */
package obvatia.forms.delivery;

import obvatia.bl.scan.DTOUniqueItemService;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

public class UniqueItemServiceLocationReferenceComboModel extends ABSPOTableModel {

	private transient ABSResourceBundle res = ABSResourceBundle.getBundle("DeliveryVariations_Res");
	
	public int getColumnCount() {                 
		return 2;
	}

	public String getColumnName(int col) {
		String string;
		switch (col) {
		case 0:
			string= res.getString("lblPrimaryID");
			break;
		case 1:
			string= res.getString("lblLocation");
			break;
		default:
			string= null;
		}
		return string;
	}

	public Object getValueAt(int row, int col) {
	   // This check runs before the cast below, so the placeholder row is never cast to
	   // DTOUniqueItemService.
	   if (this.nullValue.equals(getObjectAt(row))) {
			return null;	
		} 
		DTOUniqueItemService ui = (DTOUniqueItemService)getObjectAt(row);
		String primaryID;
		switch (col) {
		case 0:
			primaryID= ui.getPrimaryID();
			break;
		case 1:
			primaryID= ui.getRemark();
			break;
		default:
			primaryID= null;
		}
		return primaryID;
	}
}
