/*
 * Backs a read-only, five-column table of inventory categories: code, description, the name of the
 * system user, the timestamp and the use-for-invoicing setting. The user name is resolved through
 * the application server on every read of that cell. The nested radio-button group model carries
 * the five labels for the invoicing setting and is reported as that column's class.
 */
package obvatia.models.pwb;

import obvatia.bl.pwb.InventoryCategory;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class InventoryCategoriesTableModel extends ABSPOTableModel {
	ABSResourceBundle res = ABSResourceBundle.getBundle("ClientCategories_Res"); 
		
	public Object getValueAt(int row, int col) {
		
		InventoryCategory ic = (InventoryCategory)getObjectAt(row);
		Object value;
		switch (col) {
			case 0 :
				value = ic.getCategoryCode();
				break;
			case 1 :
				value = ic.getDescription();
				break;
			case 2 : 
				// No caching happens here: each read of this cell asks the server proxy for the
				// user name by ID.
				value = ProxyAppServer.getInstance().getSysUserName(ic.getSystemUserID());
				break;
			case 3 :
				value = ic.getTimestamp();
				break;
			case 4 : 
				value = ic.getUseForInvoicing();
				break;
			default :
				value = null;
		}
		return value;
	}

	public boolean isCellEditable(int row, int col) {
		// Every cell is read-only, whatever the row or column.
		return false;
	}

	public int getColumnCount() {
		return 5;
	}

	public String getColumnName(int col) {
		// Fetches the bundle again if the field is null, before any heading is looked up.
		if (res == null)
			res = ABSResourceBundle.getBundle("ClientCategories_Res");
			
		String name;
		switch (col) {
			case 0 :
				name = res.getString("lblCategoryCode");
				break;
			case 1 :
				name = res.getString("lblDescription");
				break;
			case 2 : 
				name = res.getString("lblSystem_User");
				break;
			case 3 :
				name = res.getString("lblTimestamp");
				break;
			case 4 : 
				name = res.getString("colUseForInvoicing");
				break;
			default :
				name = "";
		}
		return name;
	}

	public Class getColumnClass(int col) {
		Class columnClass;
		switch (col){
			case 0 :
				columnClass = String.class;
				break;
			case 1 :
				columnClass = String.class;
				break;
			case 2 : 
				columnClass = String.class;
				break;
			case 3 :
				columnClass = Timestamp.class;
				break;
			case 4 : 
				// The column class is the nested group model rather than the value's own type, so
				// anything choosing a renderer or editor by column class sees that model type.
				columnClass = UseForInvoicingRBBtnGroupModel.class;
				break;
			default :
				columnClass = String.class;
		}
		return columnClass;
	}

	public static class UseForInvoicingRBBtnGroupModel extends ABSRBBtnGroupModel{
		ABSResourceBundle res = ABSResourceBundle.getBundle("ClientCategories_Res");
		
		public UseForInvoicingRBBtnGroupModel(){
			// Labels rbUseForInvoicing_0 to rbUseForInvoicing_4 are passed in index order, one per
			// option of the group.
			configureABSRBBtnGroup(false,
				new String[]{
					res.getString("rbUseForInvoicing_0"), 
					res.getString("rbUseForInvoicing_1"),
					res.getString("rbUseForInvoicing_2"),
					res.getString("rbUseForInvoicing_3"),
					res.getString("rbUseForInvoicing_4")});
		}
		
	}		
}
