/*
 * Lists the products assigned to an inventory category, one InventoryCategoryProduct child per
 * row, with product code, description in the current language, last editing user and timestamp.
 * The cells are read-only: isCellEditable returns false for every cell and setValueAt discards any
 * value.
 */
package obvatia.models.pwb;

import obvatia.bl.IPOChild;
import obvatia.bl.pwb.InventoryCategoryProduct;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.util.ABSResourceBundle;

public class ProductsPerInventoryCategoryTableModel extends ABSPOChildTableModel {

	ABSResourceBundle res = ABSResourceBundle.getBundle("ClientCategories_Res");

	/**
	 * Receives the child object for the row rather than a row index, so it only has to map a
	 * column to a field.
	 */
	protected Object getValueAtColumn(IPOChild poChild, int col) {
		InventoryCategoryProduct icp = (InventoryCategoryProduct) poChild;

		switch (col) {
			case 0 :
				return icp.getProduct().getCode();
			case 1 :
				// The description is looked up for the current language; when the product has none
				// for that language the cell is null.
				return icp.getProduct().getDescription(ABSSettings.getCurrentLanguage()) == null ? null : icp.getProduct().getDescription(ABSSettings.getCurrentLanguage()).getDescription();
			case 2 :
				return ProxyAppServer.getInstance().getSysUserName(icp.getSystemUserID());
			case 3 :
				return icp.getTimestamp();
			default :
				return null;
		}
	}

	public void setValueAt(Object value, int row, int col) {
	}

	public boolean isCellEditable(int row, int col) {
		return false;
	}

	public int getColumnCount() {
		return 4;
	}

	public String getColumnName(int col) {
		switch (col) {
			case 0 :
				return res.getString("lblProductCode");
			case 1 :
				return res.getString("lblProductDesc");
			case 2 :
				return res.getString("lblSystem_User");
			case 3 :
				return res.getString("lblTimestamp");
			default :
				return "";
		}
	}

	public Class getColumnClass(int col) {
		switch (col) {
			case 0 :
				return String.class;
			case 1 :
				return String.class;
			case 2 :
				return String.class;
			case 3 :
				return java.sql.Timestamp.class;
			default :
				return String.class;
		}
	}

	@Override
	public String getColumnProperty(int col) {
		return null;
}
}
